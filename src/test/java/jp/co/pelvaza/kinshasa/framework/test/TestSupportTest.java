/*
 * Exercises the test helpers against a shared Runnable that counts its runs and sleeps 10 ms. It
 * covers PerformanceTest.execute timing, ConcurrentTestUtil.test with success, failure and
 * timeout, and LogTestUtil capturing log events from a block or between a start call and an end
 * call. runs is an instance field, so each test counts from zero.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.pelvaza.kinshasa.framework.log.LogEvent;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog;

import junit.framework.AssertionFailedError;

import org.junit.Test;

/**
 * The harness that applications use in their tests: performance, concurrency and log assertions.
 */
public class TestSupportTest {

    final AtomicInteger runs = new AtomicInteger();

    final Runnable sleep = new Runnable() {
        public void run() {
            runs.incrementAndGet();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    };

    @Test
    public void performanceOfThreadsTimesRuns() throws Exception {
        // Three threads run the task five times each: 15 runs in all, one time per thread, each at
        // least 5 × 10 ms = 50 ms.
        Performance p = PerformanceTest.execute(3, 5, sleep);
        assertEquals(15, runs.get());
        assertEquals(3, p.getTimes().size());
        assertTrue(p.getMedian() >= 50 && p.getAverage() >= 50 && p.getTime() >= p.getMax());
        assertTrue(p.getCputime() >= 0 && p.getGctime() >= 0);
    }

    @Test
    public void concurrentRunsFailuresAndTimeout() throws Throwable {
        // 16 runs = 4 threads × 2 repetitions × 2 runnables.
        ConcurrentTestUtil.test(5, TimeUnit.SECONDS, 4, 2, sleep, sleep);
        assertEquals(16, runs.get());
        try {
            // The failing runnable's own exception is rethrown to the caller, with its message
            // intact.
            ConcurrentTestUtil.test(5, TimeUnit.SECONDS, 2, 1, sleep, new Runnable() {
                public void run() {
                    throw new IllegalStateException("boom");
                }
            });
            fail();
        } catch (IllegalStateException e) {
            assertEquals("boom", e.getMessage());
        }
        final CountDownLatch gate = new CountDownLatch(1);
        try {
            // Both threads block on the latch, so the 200 ms limit passes and the TimeoutException
            // names the thread count. countDown in finally releases them.
            ConcurrentTestUtil.test(200, TimeUnit.MILLISECONDS, 2, 1, new Runnable() {
                public void run() {
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                    }
                }
            });
            fail();
        } catch (TimeoutException e) {
            assertEquals("2 threads timeout", e.getMessage());
        } finally {
            gate.countDown();
        }
    }

    @Test
    public void logEventsOfABlock() throws Exception {
        Set<LogEvent> events = LogTestUtil.logEvent(new Body() {
            public Object run() {
                LogManager.getLogger(TestSupportTest.class).log(LogMsgLog.KSSFRWLOG00004, "app.props", true, false);
                return null;
            }
        });
        assertEquals(LogMsgLog.KSSFRWLOG00004.name(), events.iterator().next().getId());

        // Recording runs from here until the end call. The end call fails because the message was
        // logged, and its failure text includes the logged property.
        LogTestUtil.startLogEventRecoding();
        LogManager.getLogger(TestSupportTest.class).log(LogMsgLog.KSSFRWLOG00004, "app.props", true, false);
        try {
            LogTestUtil.endLogEventRecodingAndAssertNotLogged(LogMsgLog.KSSFRWLOG00004);
            fail();
        } catch (AssertionFailedError e) {
            assertTrue(e.getMessage().contains("property=app.props"));
        }
    }
}
