/*
 * Checks the proxies that AOPManager.wrapInterceptor builds, either as a subclass of a concrete
 * class or over a list of interfaces. Each call passes through the given interceptors in argument
 * order and then reaches the wrapped object. Plain objects that only carry an @AroundInvoke method
 * join the chain through InterceptorDelegate. A checked exception from the target reaches the
 * caller as its own type.
 */
package jp.co.pelvaza.kinshasa.framework.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.management.Notification;
import javax.management.NotificationFilter;

import jp.co.pelvaza.kinshasa.framework.aop.internal.InterceptorDelegate;
import jp.co.pelvaza.kinshasa.framework.aop.internal.LogMsgAop;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;

import org.junit.Test;

/**
 * A component wrapped by AOPManager: every call runs the interceptors, then the delegate.
 */
public class AOPManagerTest {

    /**
     * Target of the class proxies: it is a concrete class with no interface, so the proxy must
     * extend it.
     */
    public static class Service {
        public String greet(String name) {
            return "hello " + name;
        }

        public void fail() throws IOException {
            throw new IOException("disk");
        }
    }

    /** An interceptor that is no KSSInterceptor, only an @AroundInvoke method. */
    public static class Brackets {
        @AroundInvoke
        public Object around(InvocationContext ic) throws Exception {
            // Wraps whatever the rest of the chain returns, so "hello kin" from greet becomes
            // "[hello kin]".
            return "[" + ic.proceed() + "]";
        }
    }

    @Test
    public void callPassesInterceptorsInOrderThenDelegate() {
        final List<String> calls = new ArrayList<String>();
        // Listed first in wrapInterceptor, so it runs before Brackets and records "greet[kin]"
        // (the method name plus Arrays.toString of the arguments).
        KSSInterceptor recorder = new KSSInterceptor() {
            public Object aroundInvoke(InvocationContext ic) throws Exception {
                calls.add(ic.getMethod().getName() + Arrays.toString(ic.getParameters()));
                return ic.proceed();
            }
        };
        Service service = new AOPManager().wrapInterceptor(Service.class, new Service(), recorder,
                new InterceptorDelegate("brackets", new Brackets()));

        // The recorder proceeds to Brackets, Brackets proceeds to greet, and the brackets are
        // added on the way back out.
        assertEquals("[hello kin]", service.greet("kin"));
        // A single entry shows the recorder ran once for the one call.
        assertEquals(Arrays.asList("greet[kin]"), calls);
    }

    @Test
    public void checkedExceptionOfDelegateReachesCallerUnchanged() {
        Service service = new AOPManager().wrapInterceptor(Service.class, new Service(),
                new InterceptorDelegate("brackets", new Brackets()));
        try {
            // The IOException passes up through Brackets' proceed and the proxy, and it is caught
            // as IOException.
            service.fail();
            fail();
        } catch (IOException e) {
            assertEquals("disk", e.getMessage());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void proxyOfJdkInterfacesAlone() {
        NotificationFilter accept = new NotificationFilter() {
            public boolean isNotificationEnabled(Notification notification) {
                return "on".equals(notification.getType());
            }
        };
        KSSInterceptor negate = new KSSInterceptor() {
            public Object aroundInvoke(InvocationContext ic) throws Exception {
                // proceed returns Object, so the Boolean from the target is cast and unboxed
                // before it is negated.
                return !(Boolean) ic.proceed();
            }
        };
        // The proxy implements only the listed JDK interface, with no class behind it.
        NotificationFilter filter = new AOPManager().wrapInterceptor(
                new Class[] { NotificationFilter.class }, accept, negate, null);

        // The target accepts type "on", and the interceptor turns that true into false; "off" goes
        // the other way.
        assertFalse(filter.isNotificationEnabled(new Notification("on", this, 1)));
        assertTrue(filter.isNotificationEnabled(new Notification("off", this, 2)));
    }

    @Test
    public void objectWithoutAroundInvokeIsNoInterceptor() {
        try {
            // A plain Object has no @AroundInvoke method, so the constructor throws the
            // framework's IllegalArgumentException carrying KSSFRWAOP00001.
            new InterceptorDelegate("plain", new Object());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(LogMsgAop.KSSFRWAOP00001.name(), e.getLogMessageId());
        }
    }
}
