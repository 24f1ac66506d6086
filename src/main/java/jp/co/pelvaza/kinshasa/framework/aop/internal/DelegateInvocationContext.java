package jp.co.pelvaza.kinshasa.framework.aop.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.ComponentClassWrapper;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

/**
 * インターセプタチェインの最後に委譲先のメソッドを呼び出すInvocationContext実装クラス
 *
 */
public class DelegateInvocationContext implements InvocationContext {

	/** コンテキストデータのコンポーネントクラスのキー */
	static final String CLASS_WRAPPER = "component.classwrapper";

	final Object delegate;

	final Method method;

	Object[] parameters;

	/**
	 * A new map per call, holding the delegate's unproxied class.
	 */
	final Map<String, Object> contextData = new HashMap<String, Object>();

	/**
	 * 構築子
	 * @param delegate 委譲先
	 * @param method 呼び出すメソッド
	 * @param args 引数
	 */
	public DelegateInvocationContext(Object delegate, Method method, Object[] args) {
		this.delegate = delegate;
		this.method = method;
		this.parameters = args;
		contextData.put(CLASS_WRAPPER, new ComponentClassWrapper(Reflections.unwrapClass(delegate)));
	}

	public Object proceed() throws Exception {
		try {
			return method.invoke(delegate, parameters);
		} catch (InvocationTargetException ex) {
			// The reflective wrapper is removed so callers see the delegate's own exception or
			// error, as a container's InvocationContext hands them on.
			if (ex.getCause() instanceof Exception)
				throw (Exception) ex.getCause();
			else if (ex.getCause() instanceof Error)
				throw (Error) ex.getCause();
			else
				throw ex;
		}
	}

	public Map<String, Object> getContextData() {
		return contextData;
	}

	public Method getMethod() {
		return method;
	}

	public Object[] getParameters() {
		return parameters;
	}

	public Object getTarget() {
		return delegate;
	}

	public void setParameters(Object[] parameters) {
		this.parameters = parameters;
	}
}
