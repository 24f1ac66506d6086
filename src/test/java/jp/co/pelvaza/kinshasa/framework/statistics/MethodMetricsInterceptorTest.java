/*
 * Checks that MethodMetricsInterceptor, wrapped around a Service through AOPManager, reports each
 * call to a Measurements sink. MemoryMeasurements keeps one MethodRecord per call. LogMeasurements
 * writes a layout line only while an EL condition holds. LayoutMeasurements renders its layout at
 * the end of the call when immediate. Each test runs inside a request started in setUp and ended
 * in tearDown, and callWith binds an EL item around a single call so that layouts and conditions
 * can read it.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * MethodMetricsInterceptor around a service times each call into a Measurements sink.
 */
public class MethodMetricsInterceptorTest {

    /**
     * The intercepted target. work(true) throws an IOException so that a failing call can be
     * recorded.
     */
    public static class Service {
        public String work(boolean fail) throws IOException {
            if (fail) {
                throw new IOException("io");
            }
            return "done";
        }
    }

    @Before
    public void setUp() {
        KSSLifeCycle.startRequest();
    }

    @After
    public void tearDown() {
        KSSLifeCycle.endRequest(true);
    }

    private static Service wrap(Measurements measurements) {
        MethodMetricsInterceptor interceptor = new MethodMetricsInterceptor();
        interceptor.setMeasurements(measurements);
        return new AOPManager().wrapInterceptor(Service.class, new Service(), interceptor);
    }

    private static PatternLayout layout(String text) {
        // Parses text with ${...} expressions, such as ${num}, into a PatternLayout.
        return Injector.getInstance(Parser.class).parse(text);
    }

    /** Calls work(false) while the EL item name has the given value. */
    private static void callWith(final Service service, String name, Object value) throws Exception {
        ELBinding.putItem(name, value, new Callable<Exception>() {
            public void invoke() throws Exception {
                service.work(false);
            }
        });
    }

    @Test
    public void memoryMeasurementsKeepARecordPerCall() throws Exception {
        MemoryMeasurements measurements = Injector.getInstance(MemoryMeasurements.class);
        Service service = wrap(measurements);
        service.work(false);
        try {
            // The IOException passes through the interceptor unchanged, so the caller still
            // catches it.
            service.work(true);
            fail();
        } catch (IOException expected) {
        }
        MethodRecord first = (MethodRecord) measurements.getRecords().get(0);
        MethodRecord second = (MethodRecord) measurements.getRecords().get(1);
        assertEquals("work", first.getMethod().getName());
        assertSame(Service.class, first.getTarget());
        assertNull(first.getException());
        assertTrue(first.getTime() >= 0);
        // num counts calls from 0, so the second call is 1. The log test's "2 work" shows the
        // count keeps running across calls.
        assertEquals(1, second.getNum());
        assertEquals("io", second.getException().getMessage());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void logMeasurementsWriteALineWhileTheConditionHolds() throws Exception {
        final List<String> lines = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { lines.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        };
        LogMeasurements measurements = Injector.getInstance(LogMeasurements.class);
        // ${num} is the call count and ${record.method.name} is the name of the intercepted
        // method.
        measurements.setLayout(layout("${num} ${record.method.name}"));
        measurements.setLogger(LogManager.getLoggerAdaptor("metricsTest"));
        // ${slow} is read from the EL item that callWith binds for each call.
        measurements.setCondition(Injector.getInstance(ValueExpressionFactory.class).createExpression("${slow}"));
        Service service = wrap(measurements);
        // The handler is attached to the java.util.logging logger with the adaptor's name, so the
        // lines the adaptor writes are collected there.
        Logger.getLogger("metricsTest").addHandler(handler);
        try {
            callWith(service, "slow", true);
            callWith(service, "slow", false);
            callWith(service, "slow", true);
        } finally {
            Logger.getLogger("metricsTest").removeHandler(handler);
        }
        // Calls 0 and 2 ran with slow true and were logged. Call 1 was counted but not logged, so
        // the numbers skip from 0 to 2.
        assertEquals(Arrays.asList("0 work", "2 work"), lines);
    }

    @Test
    public void layoutMeasurementsRenderAtTheEndOfTheCallWhenImmediate() throws Exception {
        LayoutMeasurements measurements = Injector.getInstance(LayoutMeasurements.class);
        measurements.setLayout(layout("${num} ${record.method.name} ${user}"));
        Service service = wrap(measurements);
        callWith(service, "user", "kin");
        // With immediate off, the layout is not rendered at the end of the call while user is
        // still bound, so the second result shows null for it.
        measurements.setImmediate(false);
        callWith(service, "user", "sha");
        assertEquals("0 work kin", measurements.getRecords().get(0).getResult());
        assertEquals("1 work null", measurements.getRecords().get(1).getResult());
    }
}
