/*
 * Tests the two EL resolve interceptors, which evaluate lists of condition/value expression pairs
 * around a wrapped method call. The pairs run before the call, after it returns, when it throws,
 * and finally. Each call goes through call(), which binds the EL item "log" for the duration of
 * the call. It also turns any exception into a "SimpleName:message" string, so one assertion
 * covers both results and failures. The first test traces five inputs through all four phases. The
 * second shows that an exception built by a finally pair is thrown to the caller.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionPair;

import org.junit.Test;

/**
 * Pre- and PostElResolveInterceptor evaluate condition/value pairs before the call, after it, on
 * an exception and finally.
 */
public class ElResolveInterceptorTest {

    /**
     * Throws IOException for any text starting with "io" and otherwise returns the text unchanged.
     * This gives the interceptors both a normal return and an exception to act on.
     */
    public static class Service {
        public String echo(String text) throws IOException {
            if (text.startsWith("io")) {
                throw new IOException(text);
            }
            return text;
        }
    }

    /**
     * Builds a one-element list holding a single condition expression and its value expression,
     * created by the injected factory.
     */
    @SuppressWarnings("unchecked")
    private static List<ValueExpressionPair> pair(String condition, String value) {
        ValueExpressionFactory factory = Injector.getInstance(ValueExpressionFactory.class);
        return Collections.singletonList(new ValueExpressionPair(factory.createExpression(condition),
                factory.createExpression(value)));
    }

    /** Calls echo(text) with the EL item "log" bound, and returns the result or exception message. */
    private static String call(final Service service, final String text, List<String> log) throws Exception {
        // A one-slot array lets the anonymous Callable hand its result back, since a local String
        // could not be assigned from inside it.
        final String[] result = new String[1];
        // Binding "log" here makes it visible to the finally expression, which adds to it, and to
        // the condition in the second test, which checks whether it is empty.
        ELBinding.putItem("log", log, new Callable<Exception>() {
            public void invoke() throws Exception {
                try {
                    result[0] = service.echo(text);
                } catch (Exception e) {
                    // Exceptions are flattened into text, so the test can compare the IOException
                    // and IllegalStateException cases with assertEquals.
                    result[0] = e.getClass().getSimpleName() + ":" + e.getMessage();
                }
            }
        });
        return result[0];
    }

    @Test
    public void pairsAreEvaluatedBeforeAfterOnExceptionAndFinally() throws Exception {
        PreElResolveInterceptor interceptor = new PreElResolveInterceptor();
        // When the first argument is "stop", the value expression builds an IllegalStateException
        // with message "stopped", and that exception is thrown instead of calling echo.
        interceptor.setBeforeSwitchCase(pair("${args[0] == 'stop'}",
                "${kss.newException('java.lang.IllegalStateException', 'stopped')}"));
        // A return value of "x" is replaced by "y". Any other return value passes through.
        interceptor.setAfterSwitchCase(pair("${return == 'x'}", "${'y'}"));
        // Only an exception whose message is exactly "io" is recovered into a return value. That
        // is why "io2" still fails with its own IOException.
        interceptor.setExceptionSwitchCase(pair("${exception.message == 'io'}", "${'recovered'}"));
        // The condition is always true, so each call that reaches the finally phase adds one
        // "finally" to the bound log.
        interceptor.setFinallySwitchCase(pair("${true}", "${log.add('finally')}"));
        Service service = new AOPManager().wrapInterceptor(Service.class, new Service(), interceptor);
        List<String> log = new ArrayList<String>();

        assertEquals("y", call(service, "x", log));
        assertEquals("a", call(service, "a", log));
        // Trace: echo("io") throws IOException("io"). The exception pair matches its message, so
        // "recovered" is returned.
        assertEquals("recovered", call(service, "io", log));
        assertEquals("IOException:io2", call(service, "io2", log));
        // The before pair throws first, so the exception reaches call() as
        // IllegalStateException:stopped.
        assertEquals("IllegalStateException:stopped", call(service, "stop", log));
        // Five calls leave four entries: the call stopped by the before pair adds no "finally".
        assertEquals(Arrays.asList("finally", "finally", "finally", "finally"), log);
    }

    @Test
    public void exceptionValueFromAfterOrFinallyIsThrown() throws Exception {
        PostElResolveInterceptor interceptor = new PostElResolveInterceptor();
        // The exception is built only when the bound log is empty, so the same interceptor either
        // throws or lets the value through depending on what call() binds.
        interceptor.setFinallySwitchCase(pair("${log.isEmpty()}",
                "${kss.newException('java.lang.IllegalStateException', 'finally')}"));
        Service service = new AOPManager().wrapInterceptor(Service.class, new Service(), interceptor);
        // The log is empty, so the finally pair's exception replaces the normal result "a".
        assertEquals("IllegalStateException:finally", call(service, "a", new ArrayList<String>()));
        // The list is not empty, so the condition is false and echo's result comes back.
        assertEquals("a", call(service, "a", Arrays.asList("full")));
        try {
            // With no finally pairs left, the IOException from echo is not replaced. It is called
            // directly rather than through call(), so it reaches the catch below.
            interceptor.setFinallySwitchCase(Collections.<ValueExpressionPair>emptyList());
            service.echo("io");
            fail();
        } catch (IOException e) {
            assertEquals("io", e.getMessage());
        }
    }
}
