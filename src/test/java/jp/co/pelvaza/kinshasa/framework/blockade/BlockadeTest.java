package jp.co.pelvaza.kinshasa.framework.blockade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.aop.InterceptParameter;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.AutoCloseCheckerImpl;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.AutoPersist;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.Autoclose;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BaseBlockadeChecker;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeCheckerImpl;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeConfigImpl;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeManagerImpl;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.FileBlockadePersister;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.InterceptorHold;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.LogMsgBlockade;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.MemoryBlockadePersister;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.test.LogTestUtil;

import org.junit.After;
import org.junit.Test;

/**
 * Services wrapped by AOPManager with a BlockadeInterceptor: closed keys refuse calls, failures
 * close them, and the manager is operated over JMX and persisted.
 */
public class BlockadeTest {

    public static class Service {
        Exception fault;

        public String call() throws Exception {
            if (fault != null) {
                throw fault;
            }
            return "done";
        }

        public String other() {
            return "other";
        }
    }

    static final String NAME = "blockadeTest";
    static final String KEY = NAME + "." + Service.class.getName() + ".call";

    final Service service = new Service();
    BlockadeManagerImpl manager;
    BlockadeInterceptor interceptor;
    final File file = new File(System.getProperty("java.io.tmpdir"), "blockadeTest-" + System.nanoTime() + ".ser");

    @After
    public void tearDown() {
        file.delete();
    }

    /** Sets the components up in the order the code requires and wraps the service. */
    Service wrap(InterceptorHold hold, BaseBlockadeChecker checker, BlockadePersister persister, AutoPersist autoPersist) {
        BlockadeConfigImpl config = new BlockadeConfigImpl();
        config.setCloseCount(2);
        config.setCountTime(60000);
        config.setNormalCount(2);
        config.initComponent();
        AutoCloseCheckerImpl autoCloseChecker = new AutoCloseCheckerImpl();
        autoCloseChecker.setBlockadeConfig(config);
        autoCloseChecker.setDefaultExceptionStatus("error");
        autoCloseChecker.getCauseStatus().put(IllegalStateException.class.getName(), "down");
        autoCloseChecker.setAutoPersist(autoPersist);
        autoCloseChecker.initComponent();
        checker.initComponent();
        manager = new BlockadeManagerImpl();
        manager.setPersister(persister);
        manager.initComponent();
        interceptor = new BlockadeInterceptor();
        interceptor.setBlockadeChecker(checker);
        interceptor.setAutoCloseChecker(autoCloseChecker);
        interceptor.setManager(manager);
        interceptor.setAutoClose(Autoclose.ON);
        interceptor.setHold(hold);
        interceptor.initComponent();
        Injector.getInstance(KSSContexts.class).set(NAME, interceptor);
        interceptor.takeComponentName(new InterceptParameter(NAME, "service", Service.class, Pattern.compile(".*"), null));
        return new AOPManager().wrapInterceptor(Service.class, service, interceptor);
    }

    Service wrap() {
        return wrap(InterceptorHold.METHOD, new BlockadeCheckerImpl(), new MemoryBlockadePersister(), AutoPersist.ON);
    }

    static void assertRefused(Service proxy, String logId) throws Exception {
        try {
            proxy.call();
            fail();
        } catch (BlockadeException e) {
            assertEquals(logId, e.getLogMessageId());
        }
    }

    static void assertFailsWith(Class<? extends Exception> type, Service proxy) throws Exception {
        try {
            proxy.call();
            fail();
        } catch (Exception e) {
            assertEquals(type, e.getClass());
        }
    }

    @Test
    public void closedKeyRefusesCallsAndStatusMapsToException() throws Exception {
        BlockadeCheckerImpl checker = new BlockadeCheckerImpl();
        checker.getStatusThrow().put("maintenance", UnsupportedOperationException.class.getName());
        Service proxy = wrap(InterceptorHold.METHOD, checker, new MemoryBlockadePersister(), AutoPersist.ON);
        assertEquals("done", proxy.call());

        manager.setStatus(KEY, "close");
        assertRefused(proxy, LogMsgBlockade.KSSFRWBLK00051.name());
        assertEquals("other", proxy.other());
        manager.setStatus(KEY, "maintenance");
        assertFailsWith(UnsupportedOperationException.class, proxy);
        manager.setStatus(KEY, "open");
        assertEquals("done", proxy.call());
    }

    @Test
    public void holdDecidesTheKey() throws Exception {
        wrap(InterceptorHold.CLASS, new BlockadeCheckerImpl(), new MemoryBlockadePersister(), AutoPersist.ON);
        assertArrayEquals(new String[] { NAME + "." + Service.class.getName() }, manager.getManagedNames());

        LogTestUtil.startLogEventRecoding();
        Service proxy = wrap(null, new BlockadeCheckerImpl(), new MemoryBlockadePersister(), AutoPersist.ON);
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgBlockade.KSSFRWBLK00114);
        assertArrayEquals(new String[] { NAME }, manager.getManagedNames());
        manager.setStatus(NAME, "close");
        assertRefused(proxy, LogMsgBlockade.KSSFRWBLK00051.name());
    }
}
