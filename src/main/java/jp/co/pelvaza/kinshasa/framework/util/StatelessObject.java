/*
 * A ScopedObject that discards every value, for places that need a scope which keeps nothing.
 */
package jp.co.pelvaza.kinshasa.framework.util;

/**
 * 値を保持しないScopedObject。<br>
 * set()しても値は保存されず、get()・remove()・set()は常にnullを返します。
 * 
 * @param <T> 対象の型。
 */
public class StatelessObject<T> implements ScopedObject<T> {
	@Override
	public T get() {
		return null;
	}

	@Override
	public T remove() {
		return null;
	}

	@Override
	public T set(T t) {
		return null;
	}
}
