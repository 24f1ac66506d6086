/*
 * Wraps an InvocationContext so that each proceed() advances to the next interceptor in a list.
 * Only after the list is exhausted does it call the wrapped context's proceed(). All other members
 * pass straight through to the wrapped context.
 */
package jp.co.pelvaza.kinshasa.framework.aop.internal;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;

/**
 * チェイン可能なInvocationContext実装クラス
 *
 */
public class ChainInvocationContext implements InvocationContext{

	int chain = -1;

	final InvocationContext delegate;

	/***
	 * インターセプタリスト
	 */
	final List<? extends KSSInterceptor> interceptors;

	/**
	 * 構築子
	 * @param contexts InvocationContext
	 * @param interceptors KSSインターセプタリスト
	 */
	public ChainInvocationContext(InvocationContext contexts, List<? extends KSSInterceptor> interceptors){
		this.interceptors = interceptors;
		this.delegate = contexts;

	}

	public Object proceed() throws Exception {

		// chain starts at -1, so the first proceed() uses index 0. With two interceptors the calls
		// reach index 0, then 1, then 2, which is past the end and invokes the target.
		chain++;

		if (chain >= interceptors.size())
			return delegate.proceed();
		else
			return interceptors.get(chain).aroundInvoke(this);

	}

	public Map<String, Object> getContextData() {
		return delegate.getContextData();
	}

	public Method getMethod() {

		return delegate.getMethod();
	}

	public Object[] getParameters() {

		return delegate.getParameters();
	}

	public Object getTarget() {

		return delegate.getTarget();
	}

	public void setParameters(Object[] parameters) {
			delegate.setParameters(parameters);
	}

}
