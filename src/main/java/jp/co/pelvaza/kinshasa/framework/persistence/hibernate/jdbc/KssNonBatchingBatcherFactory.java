/*
 * BatcherFactory that builds KssNonBatchingBatcher, taking its SQLEventManager from Injector.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventManager;

import org.hibernate.Interceptor;
import org.hibernate.jdbc.Batcher;
import org.hibernate.jdbc.BatcherFactory;
import org.hibernate.jdbc.ConnectionManager;

public class KssNonBatchingBatcherFactory implements BatcherFactory {
	public Batcher createBatcher(ConnectionManager cm, Interceptor interceptor) {
		// The manager is asked for from Injector on every call; by default it is bound to
		// SQLEventManagerImpl.
		return new KssNonBatchingBatcher(cm, interceptor, Injector.getInstance(SQLEventManager.class));
	}
}
