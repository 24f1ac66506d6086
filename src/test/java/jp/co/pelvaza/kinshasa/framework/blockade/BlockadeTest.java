/*
 * Wraps a small service with a BlockadeInterceptor and checks the blockade rules. A key in a
 * refusing status blocks calls to it, and a status can map to a chosen exception. Failures inside
 * a time window close a key automatically, successes reset the count, and include or exclude lists
 * and regexes decide which exceptions count. The state is saved to and restored from a file. The
 * same manager is also driven over JMX, directly and through the integrated manager, and each
 * component rejects a missing or wrong setting with its own log message id.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.MissingResourceException;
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
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeConfigBean;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeConfigImpl;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeManagerImpl;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.FileBlockadePersister;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.InterceptorHold;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.LogMsgBlockade;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.MemoryBlockadePersister;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanMethodHandler;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.test.LogTestUtil;

import org.junit.After;
import org.junit.Test;

/**
 * Services wrapped by AOPManager with a BlockadeInterceptor: closed keys refuse calls, failures
 * close them, and the manager is operated over JMX and persisted.
 */
public class BlockadeTest {

    /**
     * Tests set fault directly on this unwrapped instance. The proxy wraps the same object, so the
     * next proxied call throws it.
     */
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
    /**
     * The key of call under InterceptorHold.METHOD: interceptor name, class name and method name
     * joined by dots.
     */
    static final String KEY = NAME + "." + Service.class.getName() + ".call";

    final Service service = new Service();
    BlockadeManagerImpl manager;
    /**
     * nanoTime makes the file name unique per instance. The file appears only once the persister
     * flushes, and tearDown deletes it.
     */
    final File file = new File(System.getProperty("java.io.tmpdir"), "blockadeTest-" + System.nanoTime() + ".ser");

    final MBeanServer server = MBeanManager.defaultMBeanServer();
    final MBeanManager mbeans = Injector.getInstance(MBeanManager.class);

    @After
    public void tearDown() throws Exception {
        mbeans.destory();
        file.delete();
        // Removes the interceptor and manager entries that wrap and publish put into the shared
        // application context, so the next test registers fresh ones.
        Injector.getInstance(KSSContexts.class).getApplication().keySet().removeAll(Arrays.asList(NAME, NAME + "Manager"));
    }

    /** Sets the components up in the order the code requires and wraps the service. */
    Service wrap(InterceptorHold hold, BaseBlockadeChecker checker, BlockadePersister persister, AutoPersist autoPersist) {
        BlockadeConfigImpl config = new BlockadeConfigImpl();
        // With these values, two counted failures within 60000 ms close a key, and two successes
        // reset the failure count.
        config.setCloseCount(2);
        config.setCountTime(60000);
        config.setNormalCount(2);
        // Each component is configured through setters first and then initialised, and a component
        // is passed to the next one only after its own initComponent.
        config.initComponent();
        AutoCloseCheckerImpl autoCloseChecker = new AutoCloseCheckerImpl();
        autoCloseChecker.setBlockadeConfig(config);
        // Failures close a key to "error" unless the cause is mapped; an IllegalStateException
        // closes it to "down".
        autoCloseChecker.setDefaultExceptionStatus("error");
        autoCloseChecker.getCauseStatus().put(IllegalStateException.class.getName(), "down");
        autoCloseChecker.setAutoPersist(autoPersist);
        autoCloseChecker.initComponent();
        checker.initComponent();
        manager = new BlockadeManagerImpl();
        // The persister is set before initComponent, so a new manager starts from the saved state
        // (see closedStateIsRestoredFromTheFile).
        manager.setPersister(persister);
        manager.initComponent();
        BlockadeInterceptor interceptor = new BlockadeInterceptor();
        interceptor.setBlockadeChecker(checker);
        interceptor.setAutoCloseChecker(autoCloseChecker);
        interceptor.setManager(manager);
        interceptor.setAutoClose(Autoclose.ON);
        interceptor.setHold(hold);
        interceptor.initComponent();
        Injector.getInstance(KSSContexts.class).set(NAME, interceptor);
        // Component name and target class let the interceptor build its keys from NAME and the
        // hold. The ".*" pattern covers every method, so both call and other get keys.
        interceptor.takeComponentName(new InterceptParameter(NAME, "service", Service.class, Pattern.compile(".*"), null));
        return new AOPManager().wrapInterceptor(Service.class, service, interceptor);
    }

    Service wrap() {
        return wrap(InterceptorHold.METHOD, new BlockadeCheckerImpl(), new MemoryBlockadePersister(), AutoPersist.ON);
    }

    /**
     * A refusal by a closed key arrives as BlockadeException with KSSFRWBLK00051, not as the
     * service's own exception.
     */
    static void assertRefused(Service proxy) throws Exception {
        try {
            proxy.call();
            fail();
        } catch (BlockadeException e) {
            assertEquals(LogMsgBlockade.KSSFRWBLK00051.name(), e.getLogMessageId());
        }
    }

    static void assertFailsWith(Class<? extends Exception> type, Service proxy) throws Exception {
        try {
            proxy.call();
            fail();
        } catch (Exception e) {
            // Exact class comparison, so a subclass or wrapper of the expected type fails.
            assertEquals(type, e.getClass());
        }
    }

    @Test
    public void closedKeyRefusesCallsAndStatusMapsToException() throws Exception {
        BlockadeCheckerImpl checker = new BlockadeCheckerImpl();
        // Maps the status "maintenance" to an exception class by name. A key in that status throws
        // UnsupportedOperationException instead of BlockadeException.
        checker.getStatusThrow().put("maintenance", UnsupportedOperationException.class.getName());
        Service proxy = wrap(InterceptorHold.METHOD, checker, new MemoryBlockadePersister(), AutoPersist.ON);
        assertEquals("done", proxy.call());

        manager.setStatus(KEY, "close");
        assertRefused(proxy);
        // other has its own key under METHOD hold, so closing call's key leaves it open.
        assertEquals("other", proxy.other());
        manager.setStatus(KEY, "maintenance");
        assertFailsWith(UnsupportedOperationException.class, proxy);
        manager.setStatus(KEY, "open");
        assertEquals("done", proxy.call());
    }

    @Test
    public void holdDecidesTheKey() throws Exception {
        // CLASS hold gives one key per class, with no method suffix.
        wrap(InterceptorHold.CLASS, new BlockadeCheckerImpl(), new MemoryBlockadePersister(), AutoPersist.ON);
        assertArrayEquals(new String[] { NAME + "." + Service.class.getName() }, manager.getManagedNames());

        LogTestUtil.startLogEventRecoding();
        // A null hold logs KSSFRWBLK00114 and leaves NAME alone as the only key. This second wrap
        // replaces the manager field.
        Service proxy = wrap(null, new BlockadeCheckerImpl(), new MemoryBlockadePersister(), AutoPersist.ON);
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgBlockade.KSSFRWBLK00114);
        assertArrayEquals(new String[] { NAME }, manager.getManagedNames());
        manager.setStatus(NAME, "close");
        assertRefused(proxy);
    }
    @Test
    public void elConditionRefusesWhenTrue() throws Exception {
        BlockadeCheckerElImpl checker = new BlockadeCheckerElImpl();
        // The EL condition is true only for call's key, so call is refused while other passes.
        checker.setConditionEL("${targetkey == '" + KEY + "'}");
        Service proxy = wrap(InterceptorHold.METHOD, checker, new MemoryBlockadePersister(), AutoPersist.ON);
        assertRefused(proxy);
        assertEquals("other", proxy.other());
    }

    @Test
    public void failuresWithinTheWindowCloseWithMappedStatusAndFlush() throws Exception {
        FileBlockadePersister persister = new FileBlockadePersister();
        persister.setFileName(file.getPath());
        persister.initComponent();
        Service proxy = wrap(InterceptorHold.METHOD, new BlockadeCheckerImpl(), persister, AutoPersist.ON);
        // Only one failure so far against a close count of 2, so the key stays open and nothing is
        // written yet.
        service.fault = new IOException();
        assertFailsWith(IOException.class, proxy);
        assertEquals(1, manager.getExceptionCount(KEY));
        assertFalse(file.exists());
        service.fault = new IllegalStateException();
        LogTestUtil.startLogEventRecoding();
        // The second failure within the window closes the key. The IllegalStateException picks the
        // "down" status, and AutoPersist.ON writes the file at once.
        assertFailsWith(IllegalStateException.class, proxy);
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgBlockade.KSSFRWBLK00035);
        assertEquals("down", manager.getStatus(KEY));
        assertTrue(file.exists());
        assertRefused(proxy);
    }

    @Test
    public void autoCloseWithoutAutoPersistWaitsForFlushUpdates() throws Exception {
        // With AutoPersist.OFF the key still closes, but the file is written only when
        // flushUpdates is called.
        Service proxy = wrap(InterceptorHold.METHOD, new BlockadeCheckerImpl(), filePersister(file.getPath()), AutoPersist.OFF);
        service.fault = new IOException();
        assertFailsWith(IOException.class, proxy);
        assertFailsWith(IOException.class, proxy);
        assertEquals("error", manager.getStatus(KEY));
        assertFalse(file.exists());
        manager.flushUpdates();
        assertTrue(file.exists());
    }

    @Test
    public void successesWindowAndExceptionListsDecideWhatCounts() throws Exception {
        // Trace: fail (count 1), two successes (normalCount 2 resets the count), fail (count 1
        // again), so the key stays open.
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
        // A 50 ms window: the sleep of 80 ms drops the first failure, so the second failure alone
        // gives count 1.
        manager.setAutoCloseTime(KEY, 50);
        assertFailsWith(IOException.class, proxy);
        Thread.sleep(80);
        assertFailsWith(IOException.class, proxy);
        assertEquals("the first failure left the window", "open", manager.getStatus(KEY));

        manager.setAutoCloseTime(KEY, 60000);
        manager.resetExceptionCount(KEY);
        manager.setExcludeExceptions(KEY, new String[] { IOException.class.getName() });
        // The cause is an IOException, which is excluded, so the RuntimeException wrapping it is
        // not counted.
        service.fault = new RuntimeException(new IOException());
        assertFailsWith(RuntimeException.class, proxy);
        assertFailsWith(RuntimeException.class, proxy);
        assertEquals("an excluded cause does not count", "open", manager.getStatus(KEY));

        // From here only exceptions whose class name matches the regex are counted. The
        // RuntimeException does not match, so the count stays 0.
        manager.setIncludeExceptionsRegex(KEY, ".*IllegalArgument.*");
        assertFailsWith(RuntimeException.class, proxy);
        assertEquals(0, manager.getExceptionCount(KEY));
        // java.lang.IllegalArgumentException matches the regex. Two of them close the key with the
        // default status "error", since it has no cause mapping.
        service.fault = new IllegalArgumentException();
        assertFailsWith(IllegalArgumentException.class, proxy);
        assertFailsWith(IllegalArgumentException.class, proxy);
        assertEquals("error", manager.getStatus(KEY));
    }

    @Test
    public void blankRegexOfUpdateLeavesAutoCloseWorking() throws Exception {
        Service proxy = wrap();
        // Arguments in order: key, status, autoClose, threshold, window ms, normal count, include
        // list, include regex, exclude list, exclude regex. An empty include regex acts as no
        // filter, so two IOExceptions still close the key.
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
        // updateAll applies the same settings to every key matching NAME + ".*".
        manager.updateAll(NAME + ".*", "open", true, 2, 60000, 2, new String[0], ".*IOException", new String[0], null);
        assertEquals(".*IOException", manager.getIncludeExceptionsRegex(KEY));
        try {
            // A non-empty include list together with an include regex is rejected with
            // KSSFRWBLK00163.
            manager.update(KEY, "open", true, 2, 60000, 2, new String[] { "java.io.IOException" }, ".*", null, null);
            fail();
        } catch (BlockadeJMXFailedException e) {
            assertEquals(LogMsgBlockade.KSSFRWBLK00163.name(), e.getLogMessageId());
        }
        service.fault = new IllegalStateException();
        // The rejected update left the regex at ".*IOException". IllegalStateException does not
        // match it, so two failures leave the key open.
        assertFailsWith(IllegalStateException.class, proxy);
        assertFailsWith(IllegalStateException.class, proxy);
        assertEquals("open", manager.getStatus(KEY));
    }
    /**
     * The context key NAME + "Manager" matches the component part of the returned ObjectName.
     */
    ObjectName publish() throws Exception {
        Injector.getInstance(KSSContexts.class).set(NAME + "Manager", manager);
        mbeans.regist(Arrays.asList(manager), NAME, null, Injector.getInstance(IdGenerator.class));
        return new ObjectName(NAME + ":component=" + NAME + "Manager");
    }

    FileBlockadePersister filePersister(String fileName) {
        FileBlockadePersister persister = new FileBlockadePersister();
        persister.setFileName(fileName);
        persister.initComponent();
        return persister;
    }

    @Test
    public void publishedManagerIsOperatedOverJmx() throws Exception {
        Service proxy = wrap(InterceptorHold.METHOD, new BlockadeCheckerImpl(), filePersister(file.getPath()), AutoPersist.ON);
        // A BlockadeOperator proxy that forwards each call as an MBean operation on the published
        // manager.
        BlockadeOperator operator = MBeanMethodHandler.create(BlockadeOperator.class, server, publish());
        // Two keys under METHOD hold: call and other.
        assertEquals(2, operator.getManagedNames().length);

        // The regex ".*call" matches only call's key.
        operator.setStatusAll(".*call", "close");
        assertEquals(Collections.singletonMap(KEY, "close"), operator.getStatusAll(".*\\.call"));
        assertRefused(proxy);
        // The third argument limits the change: closed call keeps "close", while other, which was
        // "open", becomes "stop".
        operator.setStatusAll(NAME + ".*", "stop", "open");
        assertEquals("close", operator.getStatus(KEY));
        assertEquals("stop", operator.getStatus(NAME + "." + Service.class.getName() + ".other"));

        operator.updateAll(".*call", "open", false, 3, 1000, 1, null, null, null, null);
        assertEquals(Collections.singletonMap(KEY, 3), operator.getAutoCloseThresholdAll(".*call"));
        assertEquals(false, operator.getAutoClose(KEY));
        // With autoClose false, even an included IOException leaves the count at 0.
        operator.update(KEY, "open", false, 3, 1000, 1, new String[] { "java.io.IOException" }, "", null, "");
        assertEquals(Arrays.asList("java.io.IOException"), Arrays.asList(operator.getIncludeExceptions(KEY)));
        service.fault = new IOException();
        assertFailsWith(IOException.class, proxy);
        assertEquals(0, operator.getExceptionCount(KEY));

        // The status and settings changes above left the file unwritten; flushUpdates writes it.
        assertFalse(file.exists());
        operator.flushUpdates();
        assertTrue(file.exists());
        operator.setAutoPersist(false);
        assertFalse(operator.getAutoPersist());
        try {
            // An unknown key fails with KSSFRWBLK00104.
            operator.getStatus("unknown");
            fail();
        } catch (BlockadeJMXFailedException e) {
            assertEquals(LogMsgBlockade.KSSFRWBLK00104.name(), e.getLogMessageId());
        }
    }

    @Test
    public void closedStateIsRestoredFromTheFile() throws Exception {
        wrap(InterceptorHold.METHOD, new BlockadeCheckerImpl(), filePersister(file.getPath()), AutoPersist.ON);
        // The flush writes the closed status to the file that the second wrap reads back.
        manager.setStatus(KEY, "close");
        manager.flushUpdates();

        // A new manager with a new persister on the same file starts with the key already closed.
        Service proxy = wrap(InterceptorHold.METHOD, new BlockadeCheckerImpl(), filePersister(file.getPath()), AutoPersist.ON);
        assertEquals("close", manager.getStatus(KEY));
        assertRefused(proxy);
    }

    @Test
    public void filePersisterStartsEmptyOnMissingUnreadableOrWrongTypedFile() throws Exception {
        // Each of three bad starting files logs its own id and gives an empty state: missing
        // (00019), unreadable bytes (00028), and a readable map of the wrong type (00050).
        assertStartsEmpty(LogMsgBlockade.KSSFRWBLK00019);
        Files.write(file.toPath(), "garbage".getBytes());
        assertStartsEmpty(LogMsgBlockade.KSSFRWBLK00028);
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        out.writeObject(Collections.singletonMap(KEY, "close"));
        out.close();
        assertStartsEmpty(LogMsgBlockade.KSSFRWBLK00050);

        FileBlockadePersister persister = filePersister(file.getPath());
        file.delete();
        // A directory now sits at the file's path, so the flush cannot write and logs
        // KSSFRWBLK00052.
        file.mkdir();
        LogTestUtil.startLogEventRecoding();
        persister.flush(null);
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgBlockade.KSSFRWBLK00052);

        file.delete();
        BlockadeConfigBean unwritable = new BlockadeConfigBean();
        unwritable.setBlockadeConfig(new BlockadeConfigImpl() { }); // holds this test: not serializable
        // A value that cannot be serialised makes the flush log KSSFRWBLK00154.
        persister.getPersistedInfo().put(KEY, unwritable);
        LogTestUtil.startLogEventRecoding();
        persister.flush(null);
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgBlockade.KSSFRWBLK00154);
    }

    void assertStartsEmpty(Enum<?> logId) {
        LogTestUtil.startLogEventRecoding();
        FileBlockadePersister persister = filePersister(file.getPath());
        LogTestUtil.endLogEventRecodingAndAssertLogged(logId);
        assertTrue(persister.getPersistedInfo().isEmpty());
    }

    @Test
    public void managerJoinsTheIntegratedManagerWhilePublished() throws Exception {
        wrap();
        // The integrated manager's name is set, and initComponent is called again so the name is
        // used.
        manager.setIntegratedManager(NAME + ":type=integrated");
        manager.initComponent();
        ObjectName integrated = new ObjectName(NAME + ":type=integrated");
        try {
            ObjectName name = publish();
            // Publishing adds the manager's canonical ObjectName to the integrated manager, and
            // destroyComponent removes it, leaving the list empty.
            assertArrayEquals(new String[] { name.getCanonicalName() }, (String[]) server.getAttribute(integrated, "ObjectNames"));
            manager.destroyComponent();
            assertEquals(0, ((String[]) server.getAttribute(integrated, "ObjectNames")).length);
        } finally {
            // The integrated MBean is unregistered here, because tearDown destroys only the
            // registrations of the MBeanManager.
            server.unregisterMBean(integrated);
        }
    }

    @Test
    public void initComponentRejectsMissingOrWrongSettings() {
        // Each component without its required settings fails initComponent with its own log
        // message id.
        assertRejected(LogMsgBlockade.KSSFRWBLK00044, () -> new BlockadeInterceptor().initComponent());
        assertRejected(LogMsgBlockade.KSSFRWBLK00045, () -> new BlockadeManagerImpl().initComponent());
        assertRejected(LogMsgBlockade.KSSFRWBLK00040, () -> new BlockadeConfigImpl().initComponent());
        assertRejected(LogMsgBlockade.KSSFRWBLK00039, () -> new AutoCloseCheckerImpl().initComponent());
        assertRejected(LogMsgBlockade.KSSFRWBLK00041, () -> new BlockadeCheckerElImpl().initComponent());
        // A checker's default exception is rejected if the class is unknown (00022), Exception
        // itself (00023) or MissingResourceException (00027).
        assertRejected(LogMsgBlockade.KSSFRWBLK00022, () -> checkerThrowing("no.such.Exception"));
        assertRejected(LogMsgBlockade.KSSFRWBLK00023, () -> checkerThrowing(Exception.class.getName()));
        assertRejected(LogMsgBlockade.KSSFRWBLK00027, () -> checkerThrowing(MissingResourceException.class.getName()));
        assertRejected(LogMsgBlockade.KSSFRWBLK00130, () -> {
            BlockadeManagerImpl manager = new BlockadeManagerImpl();
            manager.setPersister(new MemoryBlockadePersister());
            // "no name" is not a valid ObjectName, giving KSSFRWBLK00130.
            manager.setIntegratedManager("no name");
            manager.initComponent();
        });
        MemoryBlockadePersister memory = new MemoryBlockadePersister();
        memory.setPersistedInfo(null);
        assertRejected(LogMsgBlockade.KSSFRWBLK00047, memory::initComponent);
        assertRejected(LogMsgBlockade.KSSFRWBLK00046, () -> new FileBlockadePersister().initComponent());
        // The temp directory as the file name gives 00017. A path inside the not-yet-created test
        // file gives 00018.
        assertRejected(LogMsgBlockade.KSSFRWBLK00017, () -> filePersister(file.getParent()));
        assertRejected(LogMsgBlockade.KSSFRWBLK00018, () -> filePersister(new File(file, "state.ser").getPath()));
    }

    static void checkerThrowing(String exception) {
        BlockadeCheckerImpl checker = new BlockadeCheckerImpl();
        checker.setDefaultThrowException(exception);
        checker.initComponent();
    }

    static void assertRejected(Enum<?> logId, Runnable init) {
        try {
            init.run();
            fail();
        } catch (RuntimeException e) {
            // Any RuntimeException must also be an ExceptionInfo, otherwise the cast fails. The
            // AssertionError from fail() is not a RuntimeException, so it is not caught here.
            assertEquals(logId.name(), ((ExceptionInfo) e).getLogMessageId());
        }
    }
}
