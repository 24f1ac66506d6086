/*
 * Stores a value as an attribute of the current request's HttpSession, taken from KSSContexts,
 * under a key unique to this instance. No session is ever created. Without one, set logs the value
 * and drops it, while get and remove return null. set and remove return the previous attribute
 * value.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.Inject;

import javax.servlet.http.HttpSession;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

/**
 * リクエスト毎のsessionの属性として値を保持します。<br>
 * リクエストに関するものは、{@link KSSContexts}を利用してください。<br>
 * セッションが存在しない場合、値は保持されません。
 * 
 * @param <T>
 *            保持する値の型。
 */
public class SessionLocal<T> implements ScopedObject<T> {
	static final Logger logger = LogManager.getLogger(SessionLocal.class);
	final String id;

	public SessionLocal() {
		// For use outside injection: the shared SequenceManager is fetched from the framework
		// Injector.
		this(Injector.getInstance(SequenceManager.class));
	}

	@Inject
	public SessionLocal(SequenceManager manager) {
		String l = manager.generateId();
		id = "kss-session:" + l;
	}

	public T set(T t) {
		HttpSession session = KSSContexts.getHttpSession();
		if (session == null) {
			// The value is logged and discarded, and null is returned as if there were no previous
			// value.
			logger.log(LogMsgUtil.KSSFRWUTL00024, t);
			return null;
		}
		Object obj = session.getAttribute(id);
		// The read of the old value and the write of the new one are two separate session calls,
		// not one atomic step.
		KSSContexts.getHttpSession().setAttribute(id, t);
		return (T) obj;
	}

	@Override
	public T get() {
		HttpSession session = KSSContexts.getHttpSession();
		// Returns null both when there is no session and when the attribute is unset.
		if (session == null)
			return null;
		Object obj = session.getAttribute(id);
		return (T) obj;
	}

	@Override
	public T remove() {
		HttpSession session = KSSContexts.getHttpSession();
		if (session == null)
			return null;
		Object obj = session.getAttribute(id);
		session.removeAttribute(id);
		return (T) obj;
	}
}
