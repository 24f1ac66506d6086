/*
 * Keeps one value in a plain field, shared by every caller of the same instance, whatever the
 * request or thread. set and remove return the value they replace.
 */
package jp.co.pelvaza.kinshasa.framework.util;

/**
 * Applicationスコープやシングルトンのように、単一の値を保持する場合に利用します。
 * 
 * @param <T> 対象の型。
 */
public class SingletonObject<T> implements ScopedObject<T> {
	T t;

	public T get() {
		return t;
	}

	public T remove() {
		T remved = t;
		t = null;
		return remved;
	}

	public T set(T t) {
		T replaced = this.t;
		this.t = t;
		return replaced;
	}
}
