/*
 * Non-batching counterpart of KssBatchingBatcher. Each prepared statement is returned as a
 * PreparedStatementWrapper with its own SQLEventObserver. Query statements also have their entries
 * in AbstractBatcher's lastQuery and statementsToClose fields replaced through BatcherUtil, so the
 * parent's records point at the wrapper.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventManager;
import jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc.internal.PreparedStatementWrapper;

import org.hibernate.HibernateException;
import org.hibernate.Interceptor;
import org.hibernate.ScrollMode;
import org.hibernate.jdbc.ConnectionManager;
import org.hibernate.jdbc.NonBatchingBatcher;

public class KssNonBatchingBatcher extends NonBatchingBatcher {

	/**
	 * Creates the observer for each SQL string. There is no null check, so a null manager fails
	 * when the first statement is prepared.
	 */
	SQLEventManager factory;

	public KssNonBatchingBatcher(ConnectionManager connectionManager, Interceptor interceptor, SQLEventManager factory) {
		super(connectionManager, interceptor);

		this.factory = factory;
	}

	@Override
	public PreparedStatement prepareQueryStatement(String sql, boolean scrollable, ScrollMode scrollMode)
			throws SQLException, HibernateException {
		PreparedStatement obj = super.prepareQueryStatement(sql, scrollable, scrollMode);

		// The raw statement comes from the parent, and the wrapper forwards to it while reporting
		// events for this SQL.
		PreparedStatement wrapper = new PreparedStatementWrapper(obj, factory.createEventObserver(sql));

		/*
		 * PreparedStatementWrapperを使用するようにするために必要なハック処理を2つ行う。
		 * １．最新のSQLを保持しているAbstractBatcherのlastQueryフィールドの値を、 元のPreparedStatementからPreparedStatementWrapperに変更
		 * ２．AbstractBatcherのcloseが呼び出されたときにcloseをちゃんと呼び出すためAbstractBatcherのstatementsToCloseの中身入れ替え
		 */
		BatcherUtil.setLastQuery(this, wrapper);
		// Runs after the parent recorded obj, replacing it with the wrapper in statementsToClose
		// so the parent's close logic closes the wrapper.
		BatcherUtil.replaseStatementsToClose(this, wrapper, obj);
		// Callers receive the wrapper, never obj itself.
		return wrapper;
    }

	@Override
	public PreparedStatement prepareSelectStatement(String sql) throws SQLException, HibernateException {
		PreparedStatement obj = super.prepareSelectStatement(sql);
		// Only wrapped; the parent's fields are left as they are for select statements.
		return new PreparedStatementWrapper(obj, factory.createEventObserver(sql));
	}

	@Override
	public PreparedStatement prepareStatement(String sql, boolean getGeneratedKeys)
			throws SQLException, HibernateException {
		PreparedStatement obj = super.prepareStatement(sql, getGeneratedKeys);
		// Same as the select case: wrapped, with no changes to the parent's fields.
		return new PreparedStatementWrapper(obj, factory.createEventObserver(sql));
	}
}
