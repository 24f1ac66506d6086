/*
 * Holds the ordered list of component interceptors for one component. On each call it runs them in
 * registration order through a fresh ChainInvocationContext, so the position counter belongs to
 * that one invocation. After the last interceptor, the original context proceeds to the target.
 */
package jp.co.pelvaza.kinshasa.framework.aop.internal;

import java.util.ArrayList;
import java.util.List;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;

/**
 * コンポーネント別インターセプタリストを保持するインターセプタ<br>
 * 呼び出しの都度ChainInvocationContextを作成し、<br>
 * 登録された順に各インターセプタのaroundInvokeメソッドを呼び出す。<br>
 *
 */
public class ChainInterceptor implements KSSInterceptor{

	/**
	 * インターセプタリスト
	 */
	List<ComponentInterceptor> interceptors = new ArrayList<ComponentInterceptor>();

	/**
	 * インターセプタ登録
	 * @param interceptor インターセプタ
	 */
	public void addInterceptor(ComponentInterceptor interceptor){
		interceptors.add(interceptor);
	}

	/**
	 * インターセプタ取得
	 * @return インターセプタリスト
	 */
	public List<ComponentInterceptor> getInterceptors() {
		return interceptors;
	}

	@AroundInvoke
	public Object aroundInvoke(InvocationContext ic) throws Exception {

		return new ChainInvocationContext(ic,interceptors).proceed();
	}

}
