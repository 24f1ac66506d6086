/*
 * Passes each statement event on to a fixed array of listeners, giving each listener the handler
 * object it created for this SQL. Handlers are created once in the constructor, one per listener
 * and in listener order, and handler[i] is always passed to listners[i]. Listeners are called in
 * array order without isolation, so an exception from one ends the loop and reaches the caller.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc.internal;

import java.sql.SQLException;

import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventListener;
import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventObserver;

public class SQLEventObserverImpl implements SQLEventObserver {

	static Logger logger = LogManager.getLogger(SQLEventObserverImpl.class);

	final SQLEventListener[] listners;
	/**
	 * Parallel to listners; each entry is what that listener's createHandler returned, and it is
	 * handed back unchanged on every event.
	 */
	final Object[] handler;

	public SQLEventObserverImpl(String sql, SQLEventListener[] listners) {
		// The array is stored as given, not copied; SQLEventManagerImpl passes a fresh toArray
		// result.
		this.listners = listners;
		handler = new Object[listners.length];
		for (int i = 0; i < listners.length; i++) {
			handler[i] = listners[i].createHandler(sql);
		}

	}

	@Override
	public void addBatch() {
		// Only this event is logged; the other events reach the listeners without a log entry.
		logger.debug("fire addBatch Event");
		for (int i = 0; i < listners.length; i++) {
			listners[i].addBatch(handler[i]);
		}
	}

	@Override
	public void addBatch(String sql) {
		for (int i = 0; i < listners.length; i++) {
			listners[i].addBatch(handler[i], sql);
		}
	}

	@Override
	public void cancel() {
		for (int i = 0; i < listners.length; i++) {
			listners[i].cancel(handler[i]);
		}
	}

	@Override
	public void clearBatch() {
		for (int i = 0; i < listners.length; i++) {
			listners[i].clearBatch(handler[i]);
		}
	}

	@Override
	public void clearParameters() {
		for (int i = 0; i < listners.length; i++) {
			listners[i].clearParameters(handler[i]);
		}
	}

	@Override
	public void close() {
		for (int i = 0; i < listners.length; i++) {
			listners[i].close(handler[i]);
		}
	}

	@Override
	public void postExecute(SQLException sql) {
		for (int i = 0; i < listners.length; i++) {
			listners[i].postExecute(handler[i], sql);
		}
	}

	@Override
	public void preExecute(String sql) {
		for (int i = 0; i < listners.length; i++) {
			listners[i].preExecute(handler[i], sql);
		}
	}

	@Override
	public void set(int num, Object value) {
		for (int i = 0; i < listners.length; i++) {
			listners[i].set(handler[i], num, value);
		}
	}

	/**
	 * Extra arguments such as a length, a Calendar or an SQL type arrive here as one array and are
	 * passed on unchanged.
	 */
	@Override
	public void set(int num, Object value, Object... param) {
		for (int i = 0; i < listners.length; i++) {
			listners[i].set(handler[i], num, value, param);
		}
	}

	@Override
	public void set(String name, Object value) {
		for (int i = 0; i < listners.length; i++) {
			listners[i].set(handler[i], name, value);
		}
	}

	@Override
	public void set(String name, Object value, Object... param) {
		for (int i = 0; i < listners.length; i++) {
			listners[i].set(handler[i], name, value, param);
		}
	}
}
