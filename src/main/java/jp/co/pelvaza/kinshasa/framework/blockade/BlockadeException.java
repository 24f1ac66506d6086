/*
 * Runtime exception raised for a blockaded component, tied to one fixed message id. Its message is
 * formatted from that id and the current parameters each time it is read. Parameters come from the
 * constructor, but calling setComponentKey discards them and keeps only the key. Attributes live
 * in a per-instance Attribute store.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.LogMsgBlockade;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class BlockadeException extends RuntimeException implements ExceptionInfo, BlockadeExceptionInfo {

	private static final long serialVersionUID = -6922835481759075136L;
	private Enum<LogMsgBlockade> messageId;

	private Attribute attribute = new Attribute();

	private Object[] params;

	public BlockadeException() {
		this((Object[])null);
	}

	public BlockadeException(Object... params) {
		this.params = params;
		messageId = LogMsgBlockade.KSSFRWBLK00051;
	}

	@Override
	public void setComponentKey(String componentKey) {
		// Overwrites any constructor parameters, so the formatted message then carries only this
		// key.
		params = new Object[]{componentKey};
	}

	@Override
	public String getLogMessage() {
		return Logs.getMessage(messageId, params);
	}

	@Override
	public String getMessage() {
		return Logs.getMessage(messageId, params);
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
