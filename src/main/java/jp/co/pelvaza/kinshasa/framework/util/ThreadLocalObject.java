/*
 * Adapts ThreadLocal to ScopedObject: each thread sees its own value for this instance, and set
 * and remove return the previous one.
 */
package jp.co.pelvaza.kinshasa.framework.util;

/**
 * ThreadLocalのエイリアス
 */
public class ThreadLocalObject<T> implements ScopedObject<T> {
	ThreadLocal<T> value = new ThreadLocal<T>();

	@Override
	public T get() {
		return value.get();
	}

	@Override
	public T remove() {
		T t= value.get();
		// Removes the thread's entry instead of setting it to null, so nothing remains in that
		// thread's ThreadLocal map.
		value.remove();
		return t;
	}

	@Override
	public T set(T t) {
		T replaced = value.get();
		value.set(t);
		return replaced;
	}
}
