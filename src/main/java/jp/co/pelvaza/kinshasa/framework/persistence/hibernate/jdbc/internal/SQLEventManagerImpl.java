/*
 * Keeps one shared list of SQL event listeners and builds an SQLEventObserver per SQL string from
 * an array snapshot of that list, so later additions or removals affect only observers created
 * afterwards.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc.internal;

import com.google.inject.Singleton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventListener;
import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventManager;
import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventObserver;

@Singleton
public class SQLEventManagerImpl implements SQLEventManager {

	/**
	 * Copy-on-write lets registration run while snapshots are taken; duplicates are kept, and
	 * remove drops one occurrence.
	 */
	List<SQLEventListener> listners = new CopyOnWriteArrayList<SQLEventListener>();

	@Override
	public void addEventLietener(SQLEventListener listner) {
		listners.add(listner);
	}

	@Override
	public SQLEventObserver createEventObserver(String sql) {
		return new SQLEventObserverImpl(sql, listners.toArray(new SQLEventListener[listners
				.size()]));
	}

	@Override
	public List<SQLEventListener> getEventListeners() {
		return listners;
	}

	@Override
	public void removeEventListener(SQLEventListener listner) {
		listners.remove(listner);
	}

}
