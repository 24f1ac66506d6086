/*
 * Tests that an id enum's annotations decide the level and text of the java.util.logging record.
 * Records are captured by a handler on the root logger, and find picks the one that carries a
 * given id. A null id does not throw; the framework logs a SEVERE KSSFRWLOG00010 record instead.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The logging job: an id enum's annotations give the level and the text that reach
 * java.util.logging.
 */
public class LoggingTest {

    private final List<LogRecord> records = new ArrayList<LogRecord>();

    private final Handler handler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            records.add(record);
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void setUp() {
        // Every logger sends records up to the root, so this handler sees the framework's output.
        java.util.logging.Logger.getLogger("").addHandler(handler);
    }

    @After
    public void tearDown() {
        java.util.logging.Logger.getLogger("").removeHandler(handler);
    }

    /**
     * Returns the first record whose message contains id, or fails and lists all the records.
     */
    private LogRecord find(String id) {
        for (LogRecord r : records) {
            if (r.getMessage() != null && r.getMessage().contains(id)) {
                return r;
            }
        }
        throw new AssertionError(id + " not logged: " + records);
    }

    @Test
    public void messageReachesJulWithLevelAndArguments() {
        // The three arguments appear as key=value pairs in brackets after the id and the text, and
        // the logger is named after the class.
        LogManager.getLogger(LoggingTest.class).log(LogMsgLog.KSSFRWLOG00004, "app.props", true, false);
        LogRecord r = find("KSSFRWLOG00004");
        assertEquals(Level.INFO, r.getLevel());
        assertTrue(r.getMessage(), r.getMessage().endsWith(
                "KSSFRWLOG00004 ログメッセージファイルを読み込みます。[property=app.props,mask=true,encrypt=false]"));
        assertEquals(LoggingTest.class.getName(), r.getLoggerName());
    }

    @Test
    public void nullIdIsReportedNotThrown() {
        // The cast picks the Enum overload so that a null id can be passed.
        LogManager.getLogger(LoggingTest.class).log((Enum<?>) null, "x");
        assertEquals(Level.SEVERE, find("KSSFRWLOG00010").getLevel());
    }
}
