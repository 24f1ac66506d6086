package jp.co.pelvaza.kinshasa.framework.aop;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * インターセプタ用マーカーInterface<br>
 *
 * <pre>
 *  public class TestInterceptor implements KSSInterceptor {
 *
 *      public Object aroundInvoke(InvocationContext ic) throws Exception {
 *          return ic.proceed();
 *      }
 *  }
 * </pre>
 */
public interface KSSInterceptor {

    /**
     * InvocationContextの拡張(Componentインタセプタ用)
     *
     * @param ic　invocation
     * @return (Object)
     * @throws Exception 例外
     */
    @AroundInvoke
    public abstract Object aroundInvoke(InvocationContext ic) throws Exception;
}
