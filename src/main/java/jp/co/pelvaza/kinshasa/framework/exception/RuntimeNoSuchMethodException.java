/*
 * Reports a method that could not be found as an unchecked exception. It resolves its message from
 * a fixed id with the class name and method name, chains the original failure, and holds
 * attachable context objects.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeNoSuchMethodException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = 3710000707806087822L;
    public RuntimeNoSuchMethodException(Throwable t, Class<?> clazz, String methodName) {
        // A null clazz fails here with NullPointerException from getName, before any message is
        // built.
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00009, clazz.getName(), methodName), t);
    }
    @Override
    public Enum<?> getMessageId() { return LogMsgException.KSSFRWEXC00009; }
    Attribute attribute = new Attribute();
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return LogMsgException.KSSFRWEXC00009.name(); }
    /**
     * Adds a context object to this instance's holder; retrieve it later with getAttribute and its
     * class.
     */
    public void setAttributes(Object o) { attribute.put(o); }
}
