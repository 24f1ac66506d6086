/*
 * Wraps the exception thrown by a reflectively invoked target in an unchecked exception. The
 * message comes from one fixed message id, with the cause passed to the message lookup ahead of
 * the extra parameters.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeInvocationTargetException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = 2559863326404594918L;
    Enum<?> messageId;
    /**
     * The same Throwable is both a message argument and the chained cause, so getCause returns it.
     */
    public RuntimeInvocationTargetException(Throwable e, Object... param) {
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00010, e, param), e);
    }
    @Override
    public Enum<?> getMessageId() { return LogMsgException.KSSFRWEXC00010; }
    Attribute attribute = new Attribute();
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return LogMsgException.KSSFRWEXC00010.name(); }
    public void setAttributes(Object o) { attribute.put(o); }
}
