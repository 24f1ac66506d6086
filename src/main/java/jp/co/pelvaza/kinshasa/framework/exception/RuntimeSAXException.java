/*
 * Wraps XML parsing failures in an unchecked exception that stores a caller-chosen message id. The
 * shorter constructors either resolve the text from that id and the parameters or take a given
 * message. Each of them ends in the four-argument constructor, which sets the message, cause and
 * id.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeSAXException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = -8309444370259209260L;
    Enum<?> messageId;
    public RuntimeSAXException(Enum<?> messageId, Object... param) {
        // Resolves the text from the id; no cause is attached.
        this(Logs.getMessage(messageId, param), null, messageId, param);
    }
    public RuntimeSAXException(Exception e, Enum<?> messageId, Object... param) {
        // The cause is typed as Exception, so an Error cannot be chained through these
        // constructors.
        this(Logs.getMessage(messageId, param), e, messageId, param);
    }
    public RuntimeSAXException(String message, Enum<?> messageId, Object... param) {
        this(message, null, messageId, param);
    }
    public RuntimeSAXException(String message, Exception e, Enum<?> messageId, Object... param) {
        super(message, e);
        // getMessageId and getLogMessageId both read this field, so a null id yields null from the
        // first and NullPointerException from the second.
        this.messageId = messageId;
    }
    @Override
    public Enum<?> getMessageId() { return messageId; }
    Attribute attribute = new Attribute();
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return messageId.name(); }
    public void setAttributes(Object o) { attribute.put(o); }
}
