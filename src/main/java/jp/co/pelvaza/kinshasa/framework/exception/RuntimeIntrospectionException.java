/*
 * Turns a failure to introspect a class into an unchecked exception whose message is resolved from
 * one fixed message id, with the class as argument. The cause is kept as the chained Throwable,
 * and attribute objects can be attached afterwards.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeIntrospectionException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = -1613421788512837175L;
    public RuntimeIntrospectionException(Throwable t, Class<?> clazz) {
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00020, clazz), t);
    }
    @Override
    public Enum<?> getMessageId() { return LogMsgException.KSSFRWEXC00020; }
    /**
     * Created for each instance as soon as the super constructor returns, so setAttributes can be
     * called right after construction.
     */
    Attribute attribute = new Attribute();
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return LogMsgException.KSSFRWEXC00020.name(); }
    public void setAttributes(Object o) { attribute.put(o); }
}
