/*
 * Callback contract for watching prepared-statement activity. createHandler gives a handle of type
 * H for one SQL string, and that handle is passed back into every later callback so the listener
 * can keep state for each statement.
 */
package jp.co.pelvaza.kinshasa.framework.persistence;

import java.sql.SQLException;

public interface SQLEventListener<H> {

	/**
	 * SQLごとのハンドラを生成します。
	 * @param sql SQL文字列
	 * @return ハンドラ
	 */
	H createHandler(String sql);

	// PreparedStatementWrapper
	void addBatch(H handle);
	void addBatch(H handle, String sql);

	// PreparedStatementWrapperSet
	void set(H handle, int index, Object value);
	/**
	 * The overloads with varargs carry extra arguments beside the bound value. Both index-based
	 * and name-based binding have a form with and a form without them.
	 */
	void set(H handle, int index, Object value, Object... args);
	void set(H handle, String name, Object value);
	void set(H handle, String name, Object value, Object... args);

	void clearParameters(H handle);
	void close(H handle);
	void postExecute(H handle, SQLException e);
	/**
	 * preExecute receives the SQL string, and postExecute receives an SQLException parameter for
	 * the same handle.
	 */
	void preExecute(H handle, String sql);
	void cancel(H handle);
	void clearBatch(H handle);
}
