/*
 * Turns a failure to instantiate a class into an unchecked exception. The constructor resolves the
 * message text from a fixed message id and the class before calling super. getLogMessage then
 * returns that text, and getLogMessageId returns the id's enum name.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeInstantiationException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = 5210205639535777713L;
    public RuntimeInstantiationException(Throwable t, Class<?> clazz) {
        // The message is computed inline because super must be the first statement. The class
        // object itself is the message argument.
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00008, clazz), t);
    }
    @Override
    public Enum<?> getMessageId() { return LogMsgException.KSSFRWEXC00008; }
    Attribute attribute = new Attribute();
    /**
     * Looks up a stored context object by class and casts it to the requested type; objects are
     * added through setAttributes.
     */
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return LogMsgException.KSSFRWEXC00008.name(); }
    public void setAttributes(Object o) { attribute.put(o); }
}
