/*
 * Runtime exception whose text is built from a fixed message id and a parameter array. The text is
 * formatted on every call to getMessage or getLogMessage, so it always reflects the latest
 * parameters. setComponentKey replaces whatever the constructor stored with a single-element array
 * holding the key. Attributes are kept in a per-instance Attribute store and returned with an
 * unchecked cast.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.LogMsgBlockade;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class AutoBlockadeException extends RuntimeException implements ExceptionInfo, BlockadeExceptionInfo {

	private static final long serialVersionUID = -7817205297398550214L;
	private Enum<LogMsgBlockade> messageId;

	private Attribute attribute = new Attribute();

	private Object[] params;

	public AutoBlockadeException() {
		// The cast makes the varargs array itself null, rather than a one-element array that holds
		// null.
		this((Object[])null);
	}

	public AutoBlockadeException(Object... params) {
		this.params = params;
		messageId = LogMsgBlockade.KSSFRWBLK00069;
	}

	public void setComponentKey(String componentKey) {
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
