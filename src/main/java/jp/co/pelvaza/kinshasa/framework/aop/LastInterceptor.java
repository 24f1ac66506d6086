/*
 * A framework interceptor that only passes the call on. Its @Sort annotation names three framework
 * interceptors as within, which sets it apart from a plain pass-through.
 */
package jp.co.pelvaza.kinshasa.framework.aop;

import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.util.PostElResolveInterceptor;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;
import jp.co.pelvaza.kinshasa.framework.validator.CharacterCodeCheckInterceptor;

/**
 * フレームワーク内部制御用のインターセプタ
 *
 */

@Sort(within={KSSLifeCycleInterceptor.class,
              PostElResolveInterceptor.class,
              CharacterCodeCheckInterceptor.class })

public class LastInterceptor implements KSSInterceptor {

    /** {@inheritDoc} **/
    public Object aroundInvoke(InvocationContext ic) throws Exception {
        // Passes on the next step's result and exceptions unchanged.
        return ic.proceed();
    }
}
