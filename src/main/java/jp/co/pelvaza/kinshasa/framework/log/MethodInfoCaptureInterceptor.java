/*
 * Records, per request, which component method is executing. A callback run when a target is
 * intercepted maps its class to its target name, and aroundInvoke pushes a NameAndMethod and the
 * InvocationContext onto request-local stacks before proceeding, popping both in finally. The
 * stack tops therefore always name the innermost running call, while first and last method are
 * kept separately and are not popped. @Sort declares its place inside the lifecycle interceptor
 * and relative to the exception, journal and metrics interceptors.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.Inject;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.ComponentClassWrapper;
import jp.co.pelvaza.kinshasa.framework.aop.InterceptParameter;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.aop.annotation.InterceptCallBack;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInterceptor;
import jp.co.pelvaza.kinshasa.framework.journal.JournalImpl;
import jp.co.pelvaza.kinshasa.framework.statistics.MethodMetricsInterceptor;
import jp.co.pelvaza.kinshasa.framework.statistics.internal.LogMsgStatistics;
import jp.co.pelvaza.kinshasa.framework.util.NameAndMethod;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;

/**
 * メソッド情報キャプチャーのAOPクラス
 */
@Sort(within = KSSLifeCycleInterceptor.class,
    around = {ExceptionInterceptor.class, JournalImpl.class, MethodMetricsInterceptor.class})
public class MethodInfoCaptureInterceptor implements KSSInterceptor {

  // Class-to-name map filled by callBack and read by aroundInvoke. It is an instance field rather
  // than a request-local, and ConcurrentHashMap lets threads share it.
  Map<Class, String> map = new ConcurrentHashMap<Class, String>();

  /** メソッド保持 */
  @Inject
  RequestLocal<LinkedList<NameAndMethod>> method;

  /** メソッド保持 */
  @Inject
  RequestLocal<NameAndMethod> firstMethod;

  /** メソッド保持 */
  @Inject
  RequestLocal<NameAndMethod> lastMethod;

  /** コンテキスト保持 */
  @Inject
  RequestLocal<LinkedList<InvocationContext>> context;

  private static Logger logger = LogManager.getLogger(MethodInfoCaptureInterceptor.class);


  @InterceptCallBack
  public void callBack(InterceptParameter param) {
    // The first registration for a class wins; a later one is logged with KSSFRWSTS00007 and
    // ignored, keeping the earlier name.
    if (map.containsKey(param.getTargetClass())) {
      logger.log(LogMsgStatistics.KSSFRWSTS00007, param.getTargetClass(), param.getTargetName());
      return;
    }
    map.put(param.getTargetClass(), param.getTargetName());
  }

  /**
   * AOP（メソッド情報キャプチャー）
   * 
   * @param ic
   * @return Object
   * @throws Exception
   */
  @AroundInvoke
  public Object aroundInvoke(InvocationContext ic) throws Exception {
    try {
      ComponentClassWrapper wrapper =
          (ComponentClassWrapper) ic.getContextData().get("component.classwrapper");
      Class<?> targetClass = wrapper.getComponentClass();
      String name = map.get(targetClass);
      NameAndMethod nm = new NameAndMethod(name, ic.getMethod());
      // firstMethod is set once per request, while lastMethod is overwritten on every call, so
      // after A calls B, getFirst is A and getLast is B even once both return.
      if (firstMethod.get() == null) {
        firstMethod.set(nm);
      }
      lastMethod.set(nm);
      // Both stacks are pushed in step, so during nested A then B calls they hold [A,B], and
      // getCurrent and getContext refer to the same call.
      method().addLast(nm);
      context().addLast(ic);
      return ic.proceed();
    } finally {
      // Popping in finally means a call that throws still leaves the stacks as they were before it
      // was entered.
      method().removeLast();
      context().removeLast();
    }
  }

  /**
   * コンテキストを取得する.
   * 
   * @return
   */
  private LinkedList<InvocationContext> context() {
    // The request-local starts out null, so the list is created on first use within the request.
    if (context.get() == null) {
      context.set(new LinkedList<InvocationContext>());
    }
    return context.get();
  }


  /**
   * 一番始めに呼び出されたメソッドを取得します。<br>
   * 
   * @return
   */
  public NameAndMethod getFirst() {
    return firstMethod.get();
  }

  /**
   * 最後に呼び出されたメソッドを取得します。<br>
   * 
   * @return
   */
  public NameAndMethod getLast() {
    return lastMethod.get();
  }



  /**
   * メソッドを取得する.
   * 
   * @return
   */
  private LinkedList<NameAndMethod> method() {
    if (method.get() == null) {
      method.set(new LinkedList<NameAndMethod>());
    }
    return method.get();
  }

  /**
   * メソッドスタックを取得する.<br>
   * 
   * <pre>
   * メソッドスタックは、メソッド実行時のみ保持される。
   * 同じRequestScope中であっても、メソッドを実行していなければ保持されない。
   * </pre>
   * 
   * @return
   */
  public List<NameAndMethod> getStack() {
    // Returns the live request-local list, not a copy; outside a call it is empty.
    return method();
  }


  /**
   * 現在のメソッドを取得する
   * 
   * <pre>
   * スタックは、メソッド実行時のみ保持される。
   * 同じRequestScope中であっても、メソッドを実行していなければ保持されない。
   * </pre>
   * 
   * @return
   */
  public NameAndMethod getCurrent() {
    // Creates the list if needed so the empty check works; null means no intercepted method is
    // running.
    if (method.get() == null) {
      method.set(new LinkedList<NameAndMethod>());
    }
    LinkedList<NameAndMethod> m = method.get();
    if (m.isEmpty()) {
      return null;
    }
    return m.getLast();
  }

  /**
   * 現在のコンテキストを取得する
   * 
   * <pre>
   * スタックは、メソッド実行時のみ保持される。
   * 同じRequestScope中であっても、メソッドを実行していなければ保持されない。
   * </pre>
   * 
   * @return
   */
  public InvocationContext getContext() {
    // Same pattern as getCurrent: returns null when no intercepted call is in progress.
    if (context.get() == null) {
      context.set(new LinkedList<InvocationContext>());
    }
    LinkedList<InvocationContext> n = context.get();
    if (n.isEmpty())
      return null;
    return n.getLast();
  }

}
