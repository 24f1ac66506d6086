/*
 * Stores one value per instance in the framework's flash map, under a key formed by prefixing an
 * ID from SequenceManager. Separate instances use separate keys as long as the generated IDs
 * differ. set, get and remove all act on that one key.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.Inject;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;

/**
 * <p>
 * フラッシュマップに値を保持するスコープオブジェクトです。
 *
 */
public class FlashLocal<T> implements ScopedObject<T>{

	final String id;
	/**
	 * Without injection, this obtains the SequenceManager from the static Injector.
	 */
	public FlashLocal() {
		this(Injector.getInstance(SequenceManager.class));
	}

	@Inject
	public FlashLocal(SequenceManager manager) {
		String sequenceId = manager.generateId();
		id = "kss-flash:"+ sequenceId;
	}

	public T set(T t){
		return (T) KSSContexts.getFlashMap().put(id,t);
	}

	public T get(){
		return (T) KSSContexts.getFlashMap().get(id);
	}

	public T remove(){
		return (T) KSSContexts.getFlashMap().remove(id);
	}

	/**
	 * Calls get, so the text reflects the value currently in the flash map.
	 */
	public String toString(){
		return id +":" +get();
	}

}
