/*
 * Carries a caller-chosen message id with each instance. Three constructors fill in a missing
 * message or cause and delegate to the four-argument one, which passes the message and cause to
 * RuntimeException and stores the id that getLogMessageId reports by name.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeMBeanException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = 3773438674600710232L;
    Enum<?> messageId;
    public RuntimeMBeanException(Enum<?> messageId, Object... param) {
        // The message is resolved from the id and parameters; the cause is null, so getCause
        // returns null.
        this(Logs.getMessage(messageId, param), null, messageId, param);
    }
    public RuntimeMBeanException(Exception e, Enum<?> messageId, Object... param) {
        this(Logs.getMessage(messageId, param), e, messageId, param);
    }
    public RuntimeMBeanException(String message, Enum<?> messageId, Object... param) {
        // A caller-supplied message is used as is; param is passed along but builds no text.
        this(message, null, messageId, param);
    }
    public RuntimeMBeanException(String message, Exception e, Enum<?> messageId, Object... param) {
        super(message, e);
        // param is not kept; only the id survives construction. A null id makes getLogMessageId
        // throw NullPointerException.
        this.messageId = messageId;
    }
    Attribute attribute = new Attribute();
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    public void setAttributes(Object o) { attribute.put(o); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return messageId.name(); }
}
