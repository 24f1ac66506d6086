/*
 * Binds an InterceptorDelegate to one component under a key built from the component and delegate
 * names, so this component's disable flag and patterns are checked before the delegate's own.
 */
package jp.co.pelvaza.kinshasa.framework.aop.internal;

import jp.co.pelvaza.kinshasa.framework.aop.InterceptorManager;

/**
 * 対象コンポーネントに登録されるインターセプタ(＝InterceptorDelegate)
 *
 */
public class ComponentInterceptor extends AbstractInterceptor{

	String delegatename;

	public ComponentInterceptor(String componentName, InterceptorDelegate delegate){
		super(InterceptorManager.toKey(componentName,delegate.getName()), delegate);
		delegatename = delegate.getName();

	}

	public Object getInterceptorName() {
		return delegatename;
	}

}
