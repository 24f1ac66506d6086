/*
 * Times each intercepted method call and hands the result to the configured Measurements.
 * aroundInvoke starts a MethodRecord and stamps the start time, target class and method, then
 * proceeds. The end time is stamped and end is called in finally, so calls that throw are recorded
 * too, with the exception attached before it is rethrown.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.ComponentClassWrapper;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.FlowControlInterceptor;
import jp.co.pelvaza.kinshasa.framework.journal.JournalImpl;
import jp.co.pelvaza.kinshasa.framework.system.util.SystemTime;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * フレームワークインターセプタ メソッドの計測を行う記録します。
 */
@Sort(within = {JournalImpl.class, KSSLifeCycleInterceptor.class, FlowControlInterceptor.class})
public class MethodMetricsInterceptor implements KSSInterceptor {
  Measurements measurements;

  @AroundInvoke
  public Object aroundInvoke(InvocationContext ic) throws Exception {
    MethodRecord record = measurements.start(MethodRecord.class);
    record.setStart(SystemTime.getCurrentTimeMillis());
    // The wrapper must be in the context data under this key; with none, getComponentClass throws
    // before the method runs.
    ComponentClassWrapper wrapper = (ComponentClassWrapper) ic.getContextData().get("component.classwrapper");
    Class<?> targetClass = wrapper.getComponentClass();
    record.setTarget(targetClass);
    record.setMethod(ic.getMethod());
    try {
      return ic.proceed();
    } catch (Exception e) {
      record.setException(e);
      // Rethrowing leaves the caller's outcome unchanged; the record only observes the exception.
      throw e;
    } finally {
      record.setEnd(SystemTime.getCurrentTimeMillis());
      measurements.end(record);
    }
  }

  @NotNullError
  public Measurements getMeasurements() {
    return measurements;
  }

  public void setMeasurements(Measurements measurements) {
    this.measurements = measurements;
  }
}
