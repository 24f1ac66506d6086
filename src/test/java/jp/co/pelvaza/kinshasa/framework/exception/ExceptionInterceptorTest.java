/*
 * Wraps Service in an ExceptionInterceptor through AOPManager and checks what callers see when a
 * method throws. The handlers all receive the original throwable. If any handler returns null, the
 * exception is swallowed and the caller gets a default chosen by the return type. Otherwise the
 * last handler's result is thrown, whether it is a checked exception or an Error. initComponent
 * rejects a missing or wrong handler list, and root causes recorded by a handler last only until
 * the request ends.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;

import org.junit.Test;

/**
 * ExceptionInterceptor around a service: every handler sees the exception, one null result
 * swallows it and the method's return type gives the default value.
 */
public class ExceptionInterceptorTest {

    public static class Service {
        /**
         * Each method from count to number throws this one exception, so only the return type
         * decides the default handed back. The full name picks the java.lang class over a
         * same-named class in this package.
         */
        RuntimeException next = new java.lang.IllegalStateException("boom");
        public int count() { throw next; }
        public boolean flag() { throw next; }
        public Long total() { throw next; }
        public BigDecimal amount() { throw next; }
        public String[] names() { throw next; }
        public long[] ids() { throw next; }
        public List<String> list() { throw next; }
        public Map<String, String> map() { throw next; }
        public Object any() { throw next; }
        public StringBuilder text() { throw next; }
        public Integer number() { throw next; }
        public void io() throws IOException { throw new IOException("disk"); }
        public void wrapped() { throw new RuntimeException(new IOException("root")); }
        public int error() { throw new AssertionError("broken"); }
    }

    static class Handler implements ExceptionHandler {
        final Throwable result;
        final List<Throwable> seen = new ArrayList<Throwable>();
        /**
         * Records each throwable it receives and answers with the fixed result; null means the
         * exception is swallowed.
         */
        Handler(Throwable result) { this.result = result; }
        public Throwable handleException(Throwable t) {
            seen.add(t);
            return result;
        }
    }

    private static Service wrap(ExceptionHandler... handlers) {
        ExceptionInterceptor interceptor = new ExceptionInterceptor();
        interceptor.setExceptionHandlers(Arrays.asList(handlers));
        // Checks the handler list, as initComponentRejectsBadConfiguration shows, and runs before
        // the proxy is built.
        interceptor.initComponent();
        return new AOPManager().wrapInterceptor(Service.class, new Service(), interceptor);
    }

    @Test
    public void nullFromAnyHandlerSwallowsAndTypedDefaultComesBack() {
        Handler first = new Handler(null);
        Handler second = new Handler(new IOException("x"));
        Service service = wrap(first, second);

        // first returns null, so the IOException from second is never thrown and count gives 0.
        assertEquals(0, service.count());
        assertEquals(1, second.seen.size());
        // second gets the original exception, not the null that first returned.
        assertSame(first.seen.get(0), second.seen.get(0));
        assertFalse(service.flag());
        // Defaults follow the return type: zero for int, Long and BigDecimal; false; empty arrays,
        // list, map and builder; null for Object.
        assertEquals(Long.valueOf(0), service.total());
        assertEquals(new BigDecimal(0), service.amount());
        assertArrayEquals(new String[0], service.names());
        assertEquals(0, service.ids().length);
        assertEquals(Collections.emptyList(), service.list());
        assertEquals(Collections.emptyMap(), service.map());
        assertNull(service.any());
        assertEquals("", service.text().toString());
    }

    @Test
    public void lastHandlerResultIsThrown() throws IOException {
        IOException replaced = new IOException("replaced");
        Handler first = new Handler(new java.lang.IllegalArgumentException("first"));
        Service service = wrap(first, new Handler(replaced));
        try {
            service.count();
            fail();
        } catch (Exception e) {
            // The last handler's result wins over what first returned.
            assertSame(replaced, e);
        }
        try {
            // A checked exception from the handler leaves io through its throws clause.
            wrap(new Handler(new IOException("disk2"))).io();
            fail();
        } catch (IOException e) {
            assertEquals("disk2", e.getMessage());
        }
    }

    @Test
    public void anExceptionTurnedIntoAnErrorIsThrownAsThatError() throws IOException {
        LinkageError converted = new LinkageError("converted");
        try {
            // An Error from the handler is thrown even from count, which declares no exceptions.
            wrap(new Handler(converted)).count();
            fail();
        } catch (LinkageError e) {
            assertSame(converted, e);
        }
        try {
            wrap(new Handler(converted)).io();
            fail();
        } catch (LinkageError e) {
            assertSame(converted, e);
        }
    }

    @Test
    public void errorFromTheServiceReachesTheHandlersAsItself() {
        Handler swallow = new Handler(null);
        // An AssertionError from the service is handed over as it is, and a null result still
        // gives the int default.
        assertEquals(0, wrap(swallow).error());
        assertEquals("broken", swallow.seen.get(0).getMessage());
        StackOverflowError replaced = new StackOverflowError();
        try {
            wrap(new Handler(replaced)).error();
            fail();
        } catch (StackOverflowError e) {
            assertSame(replaced, e);
        }
    }

    @Test
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void initComponentRejectsBadConfiguration() {
        ExceptionInterceptor interceptor = new ExceptionInterceptor();
        try {
            interceptor.initComponent();
            fail();
        } catch (ValidatorException e) {
            // With no handlers set at all, initComponent fails with a ValidatorException.
            assertEquals(LogMsgException.KSSFRWEXC00007.name(), e.getLogMessageId());
        }
        // The raw cast puts a String where handlers belong. The unqualified catch below takes this
        // package's IllegalArgumentException.
        interceptor.setExceptionHandlers((List) Arrays.asList("not a handler"));
        try {
            interceptor.initComponent();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(LogMsgException.KSSFRWEXC00023.name(), e.getLogMessageId());
        }
    }

    @Test
    public void handlerRecordsRootCausesForTheRequest() {
        final ExceptionRecorder recorder = ExceptionRecorder.instance();
        Service service = wrap(new ExceptionHandler() {
            public Throwable handleException(Throwable t) {
                recorder.recordRootCause(t);
                return null;
            }
        });
        // The request is opened before the call so the recording has a scope, and ending the
        // request discards what was recorded.
        KSSLifeCycle.startRequest();
        Throwable root;
        try {
            service.wrapped();
            root = recorder.getRecordedExceptionList().get(0);
            assertEquals("root", root.getMessage());
            assertTrue(recorder.isRecorded(root));
            // A wrapper counts as recorded when its root cause is a recorded exception.
            assertTrue(recorder.isRootCauseRecorded(new RuntimeException(root)));
            // Matching is by the recorded object, not by its message.
            assertFalse(recorder.isRecorded(new IOException("root")));
        } finally {
            KSSLifeCycle.endRequest(true);
        }
        assertFalse(recorder.isRecorded(root));
    }
}
