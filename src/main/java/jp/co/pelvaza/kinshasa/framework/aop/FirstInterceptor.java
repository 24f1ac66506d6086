/*
 * A framework interceptor that does nothing but pass the call on. It differs from a plain
 * pass-through only by its @Sort annotation, which names KSSLifeCycleInterceptor as within and
 * three framework interceptors as around.
 */
package jp.co.pelvaza.kinshasa.framework.aop;

import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.log.LogLevelChangeInterceptor;
import jp.co.pelvaza.kinshasa.framework.log.MethodInfoCaptureInterceptor;
import jp.co.pelvaza.kinshasa.framework.util.PreElResolveInterceptor;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;

/**
 * フレームワーク内部制御用のインターセプタ
 *
 */
@Sort(within=KSSLifeCycleInterceptor.class, around= {PreElResolveInterceptor.class,
                                                     LogLevelChangeInterceptor.class,
                                                     MethodInfoCaptureInterceptor.class})
public class FirstInterceptor implements KSSInterceptor {

    /** {@inheritDoc} **/
    public Object aroundInvoke(InvocationContext ic) throws Exception {
        // Returns the next step's result unchanged, and lets its exceptions through.
        return ic.proceed();
    }
}
