/*
 * Wraps a security failure in an unchecked exception. The cause serves both as the chained
 * Throwable and as the sole argument when the message is resolved from a fixed id.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeSecurityException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = -4499704196257781858L;
    public RuntimeSecurityException(Throwable t) {
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00012, t), t);
    }
    @Override
    public Enum<?> getMessageId() { return LogMsgException.KSSFRWEXC00012; }
    Attribute attribute = new Attribute();
    /**
     * Returns what the holder yields for that class, cast to T. Pair it with setAttributes, which
     * adds objects to the same per-instance holder.
     */
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return LogMsgException.KSSFRWEXC00012.name(); }
    public void setAttributes(Object o) { attribute.put(o); }
}
