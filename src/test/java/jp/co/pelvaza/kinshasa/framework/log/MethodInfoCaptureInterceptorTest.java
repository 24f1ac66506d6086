/*
 * Tests that MethodInfoCaptureInterceptor tracks the component methods on the current call path.
 * Service calls inner through its own proxy, so both outer and inner pass through the interceptor.
 * From inside inner, the test reads the first and last entries, the stack, the current entry and
 * the context. Once the outer call has returned, the stack is empty and current and context are
 * null. The last entry stays set. The request is opened and ended around the calls.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.aop.InterceptParameter;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;

import org.junit.Test;

/**
 * MethodInfoCaptureInterceptor reports the component methods on the current call path.
 */
public class MethodInfoCaptureInterceptorTest {

    public static class Service {
        /**
         * The proxied copy of this service, so that outer's call to inner is intercepted too.
         */
        Service self;
        MethodInfoCaptureInterceptor capture;

        public String outer() {
            return self.inner();
        }

        public String inner() {
            // While inner runs, the expected values are: first is orderService.outer, last is
            // inner, the stack holds 2, and current and context are both inner.
            return capture.getFirst().getName() + " " + capture.getFirst().getMethod().getName() + " "
                    + capture.getLast().getMethod().getName() + " " + capture.getStack().size() + " "
                    + capture.getCurrent().getMethod().getName() + " "
                    + capture.getContext().getMethod().getName();
        }
    }

    @Test
    public void methodsOnTheCallPathAreReported() {
        MethodInfoCaptureInterceptor capture = Injector.getInstance(MethodInfoCaptureInterceptor.class);
        // Registers Service under the component name "orderService", which getFirst().getName()
        // later returns.
        capture.callBack(new InterceptParameter("capture", "orderService", Service.class, null, null));
        // a second registration of the class is logged and ignored
        capture.callBack(new InterceptParameter("capture", "otherService", Service.class, null, null));
        Service service = new Service();
        service.capture = capture;
        // The proxy is stored in the service itself so that nested calls go through it.
        service.self = new AOPManager().wrapInterceptor(Service.class, service, capture);
        KSSLifeCycle.startRequest();
        try {
            assertEquals("orderService outer inner 2 inner inner", service.self.outer());
            assertTrue(capture.getStack().isEmpty());
            assertNull(capture.getCurrent());
            assertNull(capture.getContext());
            // The last method seen is still reported after the call has returned.
            assertEquals("inner", capture.getLast().getMethod().getName());
        } finally {
            KSSLifeCycle.endRequest(true);
        }
    }
}
