/*
 * Tests LogLevelChangeInterceptor. Service logs a journal message and a debug message that an INFO
 * logger drops when called directly. Each call is wrapped by AOPManager, and while the interceptor
 * runs, those messages are written at its "to" level. The filters on target and excluded ids and
 * categories, and the threshold, limit which messages are raised. Each test runs inside a request
 * opened in setUp and ended in tearDown. The handler on the "levelTest" logger counts what was
 * written.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.regex.Pattern;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.journal.internal.LogMsgJournal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * LogLevelChangeInterceptor: while the call runs, debug messages that the INFO logger would drop
 * are written at the "to" level, as the filters allow.
 */
public class LogLevelChangeInterceptorTest {

    /**
     * Logs two messages below INFO on "levelTest": a journal id message first, then a debug line.
     */
    public static class Service {
        public void work() {
            Logger logger = LogManager.getLogger("levelTest");
            logger.log(LogMsgJournal.KSSFRWJNL00008, "journal", "snap", true);
            logger.debug("detail $0", 1);
        }
    }

    private final java.util.logging.Logger jul = java.util.logging.Logger.getLogger("levelTest");
    private final List<LogRecord> records = new ArrayList<LogRecord>();
    private final Handler handler = new Handler() {
        public void publish(LogRecord record) { records.add(record); }
        public void flush() { }
        public void close() { }
    };
    private final LogLevelChangeInterceptor interceptor = Injector.getInstance(LogLevelChangeInterceptor.class);

    @Before
    public void setUp() {
        // INFO is what makes both of Service's messages drop when the interceptor is not involved.
        jul.setLevel(Level.INFO);
        jul.addHandler(handler);
        KSSLifeCycle.startRequest();
    }

    @After
    public void tearDown() {
        KSSLifeCycle.endRequest(true);
        jul.removeHandler(handler);
        // A null level makes the logger inherit from its parent again.
        jul.setLevel(null);
    }

    /** Runs the wrapped service and returns how many of its two messages were written. */
    private int written() {
        records.clear();
        // Calls work through a proxy so that the interceptor runs around it.
        new AOPManager().wrapInterceptor(Service.class, new Service(), interceptor).work();
        return records.size();
    }

    @Test
    public void droppedMessagesAreWrittenAtTheToLevelDuringTheCall() {
        // Both messages are written at INFO, in the order Service logs them.
        assertEquals(2, written());
        assertEquals(Level.INFO, records.get(0).getLevel());
        assertTrue(records.get(0).getMessage(), records.get(0).getMessage().contains("KSSFRWJNL00008"));
        assertTrue(records.get(1).getMessage(), records.get(1).getMessage().endsWith("detail 1"));
        // A direct call without the proxy adds nothing, so records stays at 2.
        new Service().work();
        assertEquals(2, records.size());

        // A "to" of 30000 writes the messages at java.util.logging's WARNING.
        interceptor.setTo(Logs.getLogLevel(30000));
        written();
        assertEquals(Level.WARNING, records.get(1).getLevel());
    }

    @Test
    public void thresholdIdAndCategoryFilters() {
        // Only the journal id matches the pattern, so one message is written.
        interceptor.setTargetLogId(Pattern.compile("KSSFRWJNL.*"));
        assertEquals(1, written());
        interceptor.setTargetLogId(null);
        // Excluding the journal id leaves only the debug message.
        interceptor.setExcludeLogId(Pattern.compile("KSSFRWJNL.*"));
        assertEquals(1, written());
        interceptor.setExcludeLogId(null);
        // The category "levelTest" matches, so both messages are written.
        interceptor.setTargetCategory(Pattern.compile("level.*"));
        assertEquals(2, written());
        // The exclusion wins over the target pattern that is still set, so nothing is written.
        interceptor.setExcludeCategory(Pattern.compile("levelTest"));
        assertEquals(0, written());
        interceptor.setExcludeCategory(null);
        // With the threshold at 20000, neither message is raised.
        interceptor.setThreshold(Logs.getLogLevel(20000));
        assertEquals(0, written());
    }
}
