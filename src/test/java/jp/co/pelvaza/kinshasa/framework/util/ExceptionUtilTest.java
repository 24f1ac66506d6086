/*
 * Checks that ExceptionUtil, given a logger name and an exception, logs one record per call. It
 * looks through the exception's cause chain for a framework exception that carries a message id.
 * If it finds one, the record uses that id and its argument, and keeps the outer exception as the
 * thrown value. An exception with no such cause is logged under KSSFRWEXC00014. A handler on the
 * named java.util.logging logger collects the records for inspection.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;

import org.junit.Test;

/**
 * ExceptionUtil logs an exception under the id of the managed exception in its cause chain.
 */
public class ExceptionUtilTest {

    @Test
    public void managedCauseIsLoggedUnderItsOwnIdOthersAsUnmanaged() {
        // Collects every record published to the logger, so the test can check count, message and
        // thrown exception.
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        // This is the same name passed to logException below, so the records are published to this
        // logger and reach the handler.
        Logger jul = Logger.getLogger("exceptionUtilTest");
        jul.addHandler(handler);
        try {
            // The managed exception is only the cause. The test therefore shows that logException
            // looks past the outer RuntimeException.
            RuntimeException managed = new RuntimeException(
                    new IllegalArgumentException(LogMsgException.KSSFRWEXC00023, "Foo"));
            ExceptionUtil.logException("exceptionUtilTest", managed);
            ExceptionUtil.logException("exceptionUtilTest", new RuntimeException("plain"));
        } finally {
            // Removed in finally so the handler does not keep collecting records from later tests
            // that share this logger.
            jul.removeHandler(handler);
        }
        // Exactly two records: one per logException call.
        assertEquals(2, records.size());
        assertTrue(records.get(0).getMessage(), records.get(0).getMessage().contains("KSSFRWEXC00023")
                && records.get(0).getMessage().contains("[Handler = Foo]"));
        // The record's thrown value is the outer RuntimeException, not the managed cause found in
        // the chain.
        assertSame(RuntimeException.class, records.get(0).getThrown().getClass());
        assertTrue(records.get(1).getMessage(), records.get(1).getMessage().contains("KSSFRWEXC00014"));
    }
}
