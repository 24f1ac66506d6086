/*
 * Exception for blockade update operations. Its message is formatted once, at construction, from a
 * message id and parameters through Logs, with an optional wrapped cause. getLogMessage returns
 * that fixed text, and the log id is the enum constant's name.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * 自動遮断更新で発生する例外を扱う部品の例外
 */
public class BlockadeJMXFailedException extends RuntimeException implements ExceptionInfo {

	private static final long serialVersionUID = 3550803635021068258L;
	private Enum<?> messageId;

	private Attribute attribute = new Attribute();

	public BlockadeJMXFailedException(Enum<?> messageId, Object... param) {
		// Passes a null cause, so getCause returns null for this form.
		this(null, messageId, param);
	}

	public BlockadeJMXFailedException(Exception e, Enum<?> messageId, Object... param) {
		super(Logs.getMessage(messageId, param), e);
		this.messageId = messageId;
	}

	@Override
	public String getLogMessage() {
		return super.getMessage();
	}

	@Override
	public String getLogMessageId() {
		return messageId.name();
	}

	@Override
	public <T> T getAttribute(Class<T> clazz) {
		return (T)attribute.get(clazz);
	}

	@Override
	public void setAttributes(Object objects) {
		attribute.put(objects);
	}
}
