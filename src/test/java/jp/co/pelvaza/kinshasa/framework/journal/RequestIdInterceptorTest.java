/*
 * Wraps a self-calling Service in RequestIdInterceptor and reads the id back through
 * RequestIdManager at the innermost call. One test uses a RequestIdGenerator with fixed parts and
 * checks that an id is set once and then kept, and that an id set beforehand is not replaced; the
 * other checks the format of the default generator. tearDown clears the MDC so no id passes from
 * one test to the next.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.journal.internal.RequestIdGenerator;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;
import jp.co.pelvaza.kinshasa.framework.log.UserIdManager;

import org.junit.After;
import org.junit.Test;

/**
 * RequestIdInterceptor gives a call the next id of its IdGenerator unless an id is already set.
 */
public class RequestIdInterceptorTest {

    public static class Service {
        Service self;
        public String id(int depth) {
            return depth == 0 ? RequestIdManager.getRequestId() : self.id(depth - 1);
        }
    }

    @After
    public void tearDown() {
        Logs.clearMDC();
    }

    private static Service wrap(RequestIdInterceptor interceptor) {
        Service service = new Service();
        service.self = new AOPManager().wrapInterceptor(Service.class, service, interceptor);
        return service.self;
    }

    @Test
    public void idOfTheGeneratorIsSetOnceAndKept() throws Exception {
        RequestIdGenerator generator = new RequestIdGenerator(1000, 7, new SimpleDateFormat("yyyy"));
        generator.setHostNameLength(4);
        generator.setContextRootLength(0);
        RequestIdInterceptor interceptor = new RequestIdInterceptor();
        interceptor.setIdGenerator(generator);
        interceptor.initialize();
        Service service = wrap(interceptor);

        // The host name padded with spaces and cut to 4 characters, matching setHostNameLength(4);
        // a context root length of 0 adds nothing.
        String host = (InetAddress.getLocalHost().getHostName() + "    ").substring(0, 4);
        String year = new SimpleDateFormat("yyyy").format(new Date());
        // Expected id: host part, year, then "007", taken once even though depth 2 makes three
        // intercepted calls.
        assertEquals(host + year + "007", service.id(2));
        // The id from the first call is still set, so the interceptor keeps it instead of taking a
        // new one.
        assertEquals(host + year + "007", service.id(0));
        RequestIdManager.setRequestId("given");
        // An id set by the caller wins over the generator.
        assertEquals("given", service.id(1));
    }

    @Test
    public void defaultGeneratorAndUserId() {
        RequestIdInterceptor interceptor = new RequestIdInterceptor();
        interceptor.initialize();
        // The default generator gives 16 characters followed by 22 digits.
        assertTrue(wrap(interceptor).id(0).matches(".{16}\\d{22}"));
        UserIdManager.setUserId("kin");
        assertEquals("kin", UserIdManager.getUserId());
    }
}
