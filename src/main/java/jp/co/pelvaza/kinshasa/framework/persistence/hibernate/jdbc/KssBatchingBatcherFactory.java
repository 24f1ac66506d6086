/*
 * BatcherFactory that produces KssBatchingBatcher and looks up its SQLEventManager through
 * Injector.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventManager;

import org.hibernate.Interceptor;
import org.hibernate.jdbc.Batcher;
import org.hibernate.jdbc.BatcherFactory;
import org.hibernate.jdbc.ConnectionManager;

public class KssBatchingBatcherFactory implements BatcherFactory {

	/**
	 * @see org.hibernate.jdbc.BatcherFactory#createBatcher(org.hibernate.jdbc.ConnectionManager,
	 *      org.hibernate.Interceptor)
	 */
	public Batcher createBatcher(ConnectionManager connectionManager, Interceptor interceptor) {
		// Each call asks Injector again; whether the manager is shared or new depends on the
		// binding, which defaults to SQLEventManagerImpl.
		return new KssBatchingBatcher(connectionManager, interceptor, Injector.getInstance(SQLEventManager.class));
	}

}
