/*
 * Exception for failures while persisting blockade settings. Its message is formatted once, in the
 * constructor, from a message id and parameters, and may wrap a cause. getLogMessage returns that
 * stored text, and getLogMessageId returns the enum constant's name.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class PersistFailedException extends RuntimeException implements ExceptionInfo {

	private static final long serialVersionUID = -6374951457468219909L;
	private Enum<?> messageId;

	private Attribute attribute = new Attribute();

	public PersistFailedException(Enum<?> messageId, Object... param) {
		// Delegates with a null cause, so getCause returns null.
		this(null, messageId, param);
	}

	public PersistFailedException(Exception e, Enum<?> messageId, Object... param) {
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
