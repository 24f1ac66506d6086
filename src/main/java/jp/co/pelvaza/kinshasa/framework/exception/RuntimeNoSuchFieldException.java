/*
 * Reports a missing field as an unchecked exception. The message is resolved from a fixed id with
 * the class name and the field name as arguments, and the lookup failure is kept as the cause.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeNoSuchFieldException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = -5152885799893897748L;
    public RuntimeNoSuchFieldException(Throwable t, Class<?> clazz, String field) {
        // clazz.getName() is evaluated before super, so a null class throws NullPointerException
        // instead of creating this exception.
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00011, clazz.getName(), field), t);
    }
    @Override
    public Enum<?> getMessageId() { return LogMsgException.KSSFRWEXC00011; }
    Attribute attribute = new Attribute();
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return LogMsgException.KSSFRWEXC00011.name(); }
    public void setAttributes(Object o) { attribute.put(o); }
}
