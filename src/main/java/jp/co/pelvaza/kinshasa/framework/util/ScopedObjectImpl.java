/*
 * Puts five stores (request, flash, thread-local, session, application) behind one ScopedObject.
 * The per-scope get, set and remove dispatch on KSSScope. set(t) and remove() act only on
 * defaultScope, while get() may return a value found in another scope. The four injected fields
 * stay null unless the object is created through Guice injection.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.Inject;

/**
 * スコープ単位に保持されているオブジェクトを保存します。<br>
 * get()は request, flash, threadlocal, session, application の順に探し、最初に見つかった値を返します。
 * 
 * @param <T>
 */
public class ScopedObjectImpl<T> implements ScopedObject<T> {
	@Inject
	FlashLocal<T> flash;
	@Inject
	RequestLocal<T> request;
	@Inject
	SessionLocal<T> session;
	@Inject
	SingletonObject<T> application;
	/**
	 * A plain per-instance ThreadLocal, not injected. Its value is visible only to the setting
	 * thread and only through this instance.
	 */
	ThreadLocal<T> threadLocal = new ThreadLocal<T>();

	/**
	 * デフォルトのスコープを示します。
	 */
	KSSScope defaultScope = KSSScope.request;

	public T get(KSSScope scope) {
		switch (scope) {
		case request:
			return request.get();
		case flash:
			return flash.get();
		case threadlocal: {
			T tt = threadLocal.get();
			return tt;
		}
		case session:
			return session.get();
		case application:
			return application.get();
		// KSSScope values not listed here return null, and the set and remove switches below
		// ignore them.
		default:
			return null;
		}
	}

	/**
	 * Reads only the default scope, unlike get(), which searches all scopes.
	 */
	public T getDefault() {
		return get(defaultScope);
	}

	public KSSScope getDefaultScope() {
		return defaultScope;
	}

	public void setDefaultScope(KSSScope defaultScope) {
		this.defaultScope = defaultScope;
	}

	public T get() {
		T o = null;
		o = request.get();
		if (o != null) {
			return o;
		}
		o = flash.get();
		if (o != null) {
			return o;
		}
		o = threadLocal.get();
		if (o != null) {
			return o;
		}
		o = session.get();
		if (o != null) {
			return o;
		}

		o = application.get();
		if (o != null) {
			return o;
		}
		return null;
	}

	public T remove(KSSScope scope) {
		switch (scope) {
		case request:
			return request.remove();
		case flash:
			return flash.remove();
		case threadlocal: {
			// The old value is captured before clearing, to match the other scopes' remove, which
			// returns the previous value.
			T tt = threadLocal.get();
			threadLocal.remove();
			return tt;
		}
		case session:
			return session.remove();
		case application:
			return application.remove();
		default:
			return null;
		}
	}

	public T set(T t, KSSScope scope) {
		switch (scope) {
		case request:
			return request.set(t);
		case flash:
			return flash.set(t);
		case threadlocal: {
			// Returns the previous value, as the other scopes' set does.
			T tt = threadLocal.get();
			threadLocal.set(t);
			return tt;
		}
		case session:
			return session.set(t);
		case application:
			return application.set(t);
		default:
			return null;
		}
	}

	public T remove() {
		return remove(defaultScope);
	}

	/**
	 * Writes to the default scope only, so a value set here may be hidden in get() by a non-null
	 * value in an earlier-searched scope.
	 */
	public T set(T t) {
		return set(t, defaultScope);
	}

}
