/*
 * Wraps an intercepted call in a request lifecycle when the current thread has none: it starts
 * request-local state, stores the calling thread under "thread", proceeds, and ends the request in
 * a finally block.
 */
package jp.co.pelvaza.kinshasa.framework.core;

import java.util.Map;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;

/**
 * 呼び出しの前後でリクエストのライフサイクルを開始・終了するインターセプタです。<br>
 */
public class KSSLifeCycleInterceptor implements KSSInterceptor {

  private boolean clearMdc = true;
  private static final String THREAD_KEY = "thread";

  public void setClearMdc(boolean clearMdc) {
    this.clearMdc = clearMdc;
  }

  @AroundInvoke
  public Object aroundInvoke(InvocationContext ic) throws Exception {
    // Nested intercepted calls reuse the outer request, so only the outermost call starts and ends
    // it.
    if (KSSLifeCycle.isStartReuqest()) {
      //すでにリクエストが開始されているか確認
      return ic.proceed();
    } else {
      //呼び出し時に共通に行う初期処理です。
      KSSLifeCycle.startRequest();
      KSSContexts con = Injector.getInstance(KSSContexts.class);
      Map<String, Object> map = con.getRequestLocal();
      map.put(THREAD_KEY, Thread.currentThread());
      try {
        return ic.proceed();
      } finally {
        KSSLifeCycle.endRequest(clearMdc);
      }
    }
  }
}
