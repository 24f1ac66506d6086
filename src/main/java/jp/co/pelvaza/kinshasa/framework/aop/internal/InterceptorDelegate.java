package jp.co.pelvaza.kinshasa.framework.aop.internal;

import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;

/**
 * インターセプタ代行クラス<br>
 * 依存性注入による、インターセプタ実体の付け替えが行えるように実装された<br>
 * インターセプタ実装に結合を行わないためのKSSインターセプタ実装
 *
 */
public class InterceptorDelegate extends AbstractInterceptor implements KSSInterceptor{

	/**
	 * 構築子
	 * @param name inetrceptor名
	 * @param interceptor KSSInterceptor,または@AroundInvoke付きメソッドを含むクラス
	 */
	public InterceptorDelegate(String name, Object interceptor){
		// The wrapped object can be replaced by injection without touching the components that
		// hold this delegate.
		super(name, interceptor);

	}

}
