package jp.co.pelvaza.kinshasa.framework.blockade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeCheckerElImpl;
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
    @Test
    public void elConditionRefusesWhenTrue() throws Exception {
        BlockadeCheckerElImpl checker = new BlockadeCheckerElImpl();
        checker.setConditionEL("${targetkey == '" + KEY + "'}");
        Service proxy = wrap(InterceptorHold.METHOD, checker, new MemoryBlockadePersister(), AutoPersist.ON);
        assertRefused(proxy, LogMsgBlockade.KSSFRWBLK00051.name());
        assertEquals("other", proxy.other());
    }

    @Test
    public void failuresWithinTheWindowCloseWithMappedStatusAndFlush() throws Exception {
        FileBlockadePersister persister = new FileBlockadePersister();
        persister.setFileName(file.getPath());
        persister.initComponent();
        Service proxy = wrap(InterceptorHold.METHOD, new BlockadeCheckerImpl(), persister, AutoPersist.ON);
        service.fault = new IOException();
        assertFailsWith(IOException.class, proxy);
        assertEquals(1, manager.getExceptionCount(KEY));
        assertFalse(file.exists());
        service.fault = new IllegalStateException();
        LogTestUtil.startLogEventRecoding();
        assertFailsWith(IllegalStateException.class, proxy);
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgBlockade.KSSFRWBLK00035);
        assertEquals("down", manager.getStatus(KEY));
        assertTrue(file.exists());
        assertRefused(proxy, LogMsgBlockade.KSSFRWBLK00051.name());
    }

    @Test
    public void successesWindowAndExceptionListsDecideWhatCounts() throws Exception {
        Service proxy = wrap();
        service.fault = new IOException();
        assertFailsWith(IOException.class, proxy);
        service.fault = null;
        proxy.call();
        proxy.call();
        service.fault = new IOException();
        assertFailsWith(IOException.class, proxy);
        assertEquals("normalCount successes reset the counter", "open", manager.getStatus(KEY));

        manager.resetExceptionCount(KEY);
        manager.setAutoCloseTime(KEY, 50);
        assertFailsWith(IOException.class, proxy);
        Thread.sleep(80);
        assertFailsWith(IOException.class, proxy);
        assertEquals("the first failure left the window", "open", manager.getStatus(KEY));

        manager.setAutoCloseTime(KEY, 60000);
        manager.resetExceptionCount(KEY);
        manager.setExcludeExceptions(KEY, new String[] { IOException.class.getName() });
        service.fault = new RuntimeException(new IOException());
        assertFailsWith(RuntimeException.class, proxy);
        assertFailsWith(RuntimeException.class, proxy);
        assertEquals("an excluded cause does not count", "open", manager.getStatus(KEY));

        manager.setIncludeExceptionsRegex(KEY, ".*IllegalArgument.*");
        assertFailsWith(RuntimeException.class, proxy);
        assertEquals(0, manager.getExceptionCount(KEY));
        service.fault = new IllegalArgumentException();
        assertFailsWith(IllegalArgumentException.class, proxy);
        assertFailsWith(IllegalArgumentException.class, proxy);
        assertEquals("error", manager.getStatus(KEY));
    }

    @Test
    public void blankRegexOfUpdateLeavesAutoCloseWorking() throws Exception {
        Service proxy = wrap();
        manager.update(KEY, "open", true, 2, 60000, 2, null, "", null, null);
        service.fault = new IOException();
        assertFailsWith(IOException.class, proxy);
        assertFailsWith(IOException.class, proxy);
        assertEquals("error", manager.getStatus(KEY));
    }

    @Test
    public void emptyArraysWithRegexAreAccepted() throws Exception {
        Service proxy = wrap();
        manager.update(KEY, "open", true, 2, 60000, 2, new String[0], ".*IOException", new String[0], null);
        manager.updateAll(NAME + ".*", "open", true, 2, 60000, 2, new String[0], ".*IOException", new String[0], null);
        assertEquals(".*IOException", manager.getIncludeExceptionsRegex(KEY));
        try {
            manager.update(KEY, "open", true, 2, 60000, 2, new String[] { "java.io.IOException" }, ".*", null, null);
            fail();
        } catch (BlockadeJMXFailedException e) {
            assertEquals(LogMsgBlockade.KSSFRWBLK00163.name(), e.getLogMessageId());
        }
        service.fault = new IllegalStateException();
        assertFailsWith(IllegalStateException.class, proxy);
        assertFailsWith(IllegalStateException.class, proxy);
        assertEquals("open", manager.getStatus(KEY));
    }
}
