/*
 * Interceptor that gives the current request an id from an IdGenerator when RequestIdManager has
 * none, then proceeds; an existing id is left as it is. The generator must be set, or fetched from
 * the Injector by initialize, before the first call.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;

public class RequestIdInterceptor implements KSSInterceptor {

	private IdGenerator idGenerator;

	public void initialize() {
		if (idGenerator == null) {
			idGenerator = Injector.getInstance(IdGenerator.class);
		}
	}

	public void setIdGenerator(final IdGenerator idGenerator) {
		this.idGenerator = idGenerator;
	}

	@Override
	public Object aroundInvoke(final InvocationContext ic) throws Exception {

		String currentId = RequestIdManager.getRequestId();

		if (currentId == null) {
			String id = idGenerator.next();
			RequestIdManager.setRequestId(id);
		}

		return ic.proceed();
	}

}
