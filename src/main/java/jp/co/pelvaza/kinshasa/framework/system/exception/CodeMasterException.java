/*
 * Unchecked exception for code-master failures. Its text is resolved from an enum message ID and
 * parameters when it is constructed. It implements ManagedException, so logging code can read the
 * ID's name and any objects attached through an Attribute.
 */
package jp.co.pelvaza.kinshasa.framework.system.exception;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * コードマスタの初期化、ロードに失敗した場合の例外です。
 */
public class CodeMasterException extends RuntimeException implements ManagedException {

    private static final long serialVersionUID = 1L;

    /** メッセージID */
    private final Enum<?> messageId;

    private final Attribute attribute = new Attribute();

    /**
     * @param messageId メッセージID
     * @param cause 要因となった例外
     * @param param メッセージのプレースホルダーに設定する値
     */
    public CodeMasterException(Enum<?> messageId, Throwable cause, Object... param) {
        // The resolved text becomes getMessage, which getLogMessage returns unchanged.
        super(Logs.getMessage(messageId, param), cause);
        this.messageId = messageId;
    }

    public String getLogMessage() { return getMessage(); }

    public String getLogMessageId() { return messageId.name(); }

    public Enum<?> getMessageId() { return messageId; }

    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }

    public void setAttributes(Object o) { attribute.put(o); }
}
