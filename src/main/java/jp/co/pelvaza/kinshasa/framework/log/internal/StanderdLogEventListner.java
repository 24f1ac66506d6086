/*
 * Standard listener: a message is enabled only when it uses the default category and the event's
 * adaptor accepts its level. Logging hands the message's id, its level, the event's message text
 * and the exception straight to that adaptor.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import jp.co.pelvaza.kinshasa.framework.log.LogEvent;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;

public class StanderdLogEventListner implements LogEventListner {

    @Override
    public boolean isEnableFor(LoggerAdaptor logger, LogMessageInfo info) {
        if (!info.isDefaultCategory())
            return false;
        return logger.isEnableFor(info.getLevel());
    }

    @Override
    public void log(LogEvent event) {
        LoggerAdaptor logger = event.getLogger();
        String message = event.getMessage();
        Throwable e = event.getException();
        LogMessageInfo info = event.getMessageInfo();
        // ロガーアダプターへ出力を委譲する
        logger.log(info.getId(), info.getLevel(), message, e);
    }

}
