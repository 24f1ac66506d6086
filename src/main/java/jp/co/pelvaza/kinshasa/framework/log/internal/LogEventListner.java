/*
 * Contract for event handlers: isEnableFor decides whether an event applies, and log handles it.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import jp.co.pelvaza.kinshasa.framework.log.LogEvent;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;

public interface LogEventListner {
	boolean isEnableFor(LoggerAdaptor<?> logger,LogMessageInfo info);
	void log(LogEvent info);
}
