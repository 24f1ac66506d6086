/*
 * Extends the timed journal record with the measured call's class, method and exception, reports
 * itself as a METHOD record, and renders as one tab-separated line.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import java.lang.reflect.Method;

import jp.co.pelvaza.kinshasa.framework.journal.RecordType;
import jp.co.pelvaza.kinshasa.framework.journal.TimeRecord;

/**
 * One intercepted method call measured by MethodMetricsInterceptor.
 */
public class MethodRecord extends TimeRecord {

  Class<?> target;
  Method method;
  Exception exception;

  public Class<?> getTarget() {
    return target;
  }

  public void setTarget(Class<?> target) {
    this.target = target;
  }

  public Method getMethod() {
    return method;
  }

  public void setMethod(Method method) {
    this.method = method;
  }

  public Exception getException() {
    return exception;
  }

  public void setException(Exception exception) {
    this.exception = exception;
  }

  @Override
  public RecordType getType() {
    return RecordType.METHOD;
  }

  /**
   * Number 12, class java.lang.String, method length, time 35 and no exception give those five
   * values joined by tabs, ending in null; a missing class or method also prints as null.
   */
  @Override
  public String toString() {
    // Tab-separated: number, class, method, elapsed time, exception.
    return getNum() + "\t" + (target == null ? null : target.getName()) + "\t"
        + (method == null ? null : method.getName()) + "\t" + getTime() + "\t" + exception;
  }
}
