/*
 * Stores one value per request in KSSContexts' request-local map, under a key unique to this
 * instance. Separate instances therefore never share a value, and every value is tied to the
 * current request's map.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.Inject;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;

/**
 * リクエストローカルのマップに値を保持します。<br>
 * リクエストに関するものは、{@link KSSContexts}を利用してください。
 * 
 * @param <T>
 *            保持する値の型。
 */
public class RequestLocal<T> implements ScopedObject<T> {
	final String id;

	public RequestLocal() {
		// For use outside injection: the shared SequenceManager is fetched from the framework
		// Injector.
		this(Injector.getInstance(SequenceManager.class));
	}

	@Inject
	public RequestLocal(SequenceManager manager) {
		String l = manager.generateId();
		// The key is "kss-request:" followed by the generated id. set and remove return the map's
		// previous value.
		id = "kss-request:" + l;
	}

	public T set(T t) {
		return (T) KSSContexts.getRequestLocalMap().put(id, t);
	}

	@Override
	public T get() {
		return (T) KSSContexts.getRequestLocalMap().get(id);
	}

	@Override
	public T remove() {
		return (T) KSSContexts.getRequestLocalMap().remove(id);
	}

	@Override
	public String toString() {
		return id + ":" + get();
	}
}
