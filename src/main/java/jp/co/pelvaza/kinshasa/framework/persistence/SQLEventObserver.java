/*
 * Receives the same statement events as SQLEventListener, with the same method names and arguments
 * but no handle. One observer stands for one SQL string, as
 * SQLEventManager.createEventObserver(sql) shows.
 */
package jp.co.pelvaza.kinshasa.framework.persistence;

import java.sql.SQLException;

public interface SQLEventObserver {

	// PreparedStatementWrapper
	void addBatch();

	void addBatch(String sql);

	// PreparedStatementWrapperSet
	void set(int index, Object value);

	void set(int index, Object value, Object... args);

	void set(String name, Object value);

	void set(String name, Object value, Object... args);

	/**
	 * The exception that arrives with the post-execution event is passed through as given.
	 */
	void postExecute(SQLException e);

	void preExecute(String sql);

	void clearParameters();

	void close();

	void cancel();

	void clearBatch();

}
