/*
 * Collects log events at or above a threshold level so tests can inspect them; the threshold is
 * INFO by default. isEnableFor applies the same integer comparison. Events are kept in arrival
 * order, equal events are stored once, and the live set is returned to callers.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import java.util.LinkedHashSet;
import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.log.LogEvent;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogEventListner;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMessageInfo;

public class LogEventTestListner implements LogEventListner {

    public LogEventTestListner() {
        this(LogLevel.INFO);
    }

    public LogEventTestListner(int level) {
        this.level = level;
    }

    int level;

    Set<LogEvent> messageInfo = new LinkedHashSet<LogEvent>();

    public Set<LogEvent> getLogEventParameter() {
        return messageInfo;
    }

    @Override
    public void log(LogEvent event) {
        // A level equal to the threshold counts as enabled, because the test is greater-or-equal.
        if (event.getMessageInfo().getLevel().getLevelInt() >= level) {
            messageInfo.add(event);
        }
    }

    @Override
    public boolean isEnableFor(LoggerAdaptor<?> logger, LogMessageInfo info) {
        return info.getLevel().getLevelInt() >= level;
    }
}
