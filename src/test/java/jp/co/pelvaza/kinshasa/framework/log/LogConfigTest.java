/*
 * Tests log configuration. Message text and levels come from enum annotations and from property
 * files loaded by LogConfigurator or O3WLogConfigurator. Logs.clearRepository or reload discards
 * runtime changes so that values are read again from those sources. A handler on the root
 * java.util.logging logger captures each record as "loggerName message" so tests can check the
 * output. tearDown restores the root level, removes the "lct" category layout and clears the
 * repository. This keeps state from leaking between tests. The last test publishes LogManager over
 * JMX and drives LogOperator operations through the MBeanServer.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.log.annotation.Mask;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogEventListner;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Log configuration from enums and property files, the static Logs calls, and the LogOperator
 * published over JMX.
 */
public class LogConfigTest {

    /**
     * Both constants log at WARN; A's annotation text is expected to be overridden by a file
     * entry, and B masks its parameters.
     */
    public enum Msg {
        @LogLevel(LogLevel.WARN) @Message("注釈 $0") A,
        @LogLevel(LogLevel.WARN) @Message("隠す $0") @Mask B
    }

    /**
     * A separate enum, so that looking up SEEN's message first does not share repository state
     * with Msg.
     */
    public enum Looked {
        @LogLevel(LogLevel.WARN) @Message("見る $0") SEEN,
        @LogLevel(LogLevel.WARN) @Message("隠す $0") @Mask HIDDEN
    }

    final List<String> records = new ArrayList<String>();
    final Handler handler = new Handler() {
        public void publish(LogRecord r) {
            records.add(r.getLoggerName() + " " + r.getMessage());
        }

        public void flush() {
        }

        public void close() {
        }
    };
    final java.util.logging.Logger root = java.util.logging.Logger.getLogger("");
    /**
     * Saved at construction so that tearDown can put the root level back after setRootLogLevel
     * changes it.
     */
    final Level rootLevel = root.getLevel();
    final LogConfigurator configurator = Injector.getInstance(LogConfigurator.class);
    final LogManager manager = Injector.getInstance(LogManager.class);

    @Before
    public void setUp() {
        // Every logger passes records up to the root, so one handler here sees all of the test's
        // loggers.
        root.addHandler(handler);
    }

    @After
    public void tearDown() {
        root.removeHandler(handler);
        root.setLevel(rootLevel);
        manager.removeCategoryLayout("lct");
        // Drops the levels, messages and categories the tests changed, so each test reads them
        // again from annotations and files.
        Logs.clearRepository();
    }

    /**
     * Returns the first captured record that contains part, or fails and lists everything that was
     * logged.
     */
    private String logged(String part) {
        for (String r : records) {
            if (r.contains(part)) {
                return r;
            }
        }
        throw new AssertionError(part + " not logged: " + records);
    }

    @Test
    public void enumFileBeatsAnnotationAndMasksMarkedParameters() {
        // The masked two-character argument appears as "**".
        LogManager.getLogger("lct.enum").log(Msg.B, "秘密");
        assertTrue(logged("lct.enum").endsWith("隠す **"));
        // With no argument, $0 is left as literal text.
        LogManager.getLogger("lct.bare").log(Msg.B);
        assertTrue(logged("lct.bare").endsWith("隠す $0"));
        assertEquals("ファイル x", Logs.getMessage(Msg.A, "x"));
        // The runtime level change is dropped by clearRepository, so the next lookup gives WARN
        // again.
        Logs.setLogLevel(Msg.A, LogLevel.ERROR);
        Logs.clearRepository();
        assertEquals(LogLevel.WARN, Logs.getLogLevel(Msg.A).getLevelInt());
    }

    @Test
    public void aMessageLookedUpFirstLeavesMaskingOn() {
        // The message is looked up before anything is logged, and HIDDEN's parameter must still be
        // masked.
        assertEquals("見る x", Logs.getMessage(Looked.SEEN, "x"));
        LogManager.getLogger("lct.looked").log(Looked.HIDDEN, "秘密");
        assertTrue(logged("lct.looked").endsWith("隠す **"));
    }

    @Test
    public void explicitFileSetsEachEntryAndRejectsBadOnes() {
        configurator.load("log.conf", true, true);
        // The single-character parameter is masked to "*".
        assertEquals("明示 *", Logs.getMessage("LCT1", "p"));
        assertEquals(LogLevel.ERROR, Logs.getLogLevel("LCT1").getLevelInt());
        List<String> categories = new ArrayList<String>();
        for (LoggerAdaptor<?> a : Logs.getCategory("LCT1")) {
            categories.add(a.getName());
        }
        assertTrue(categories.toString(), categories.containsAll(Arrays.asList("lct.file", "lct.extra")));
        // The file's "bogus" level for LCT2 is rejected and the WARN level is kept; KSSFRWLOG00007
        // reports the file, key and value, and KSSFRWLOG00006 reports the unknown key LCT2.other.
        assertEquals(LogLevel.WARN, Logs.getLogLevel("LCT2").getLevelInt());
        assertTrue(logged("KSSFRWLOG00007").endsWith("[file=log.conf,key=LCT2.loglevel,value=bogus]"));
        assertTrue(logged("KSSFRWLOG00006").endsWith("[key=LCT2.other,value=x]"));

        Logs.setLogLevel("LCT1", LogLevel.DEBUG);
        // reload reads the file again, so LCT1 goes back from DEBUG to the file's ERROR.
        configurator.reload();
        assertEquals(LogLevel.ERROR, Logs.getLogLevel("LCT1").getLevelInt());
    }

    @Test
    public void o3wFileConvertsItsLevelScaleAndCommaMessages() {
        O3WLogConfigurator o3w = Injector.getInstance(O3WLogConfigurator.class);
        o3w.readProperties("log.o3w");
        assertEquals(LogLevel.INFO, Logs.getLogLevel("O3W1").getLevelInt());
        assertEquals(LogLevel.DEBUG, Logs.getLogLevel("O3W2").getLevelInt());
        // The three arguments are interleaved with the message text to give "axbyz".
        assertEquals("axbyz", Logs.getMessage("O3W1", "x", "y", "z"));
        assertEquals("lct.o3w", Logs.getCategory("O3W1")[0].getName());
        Logs.setLogLevel("O3W1", LogLevel.ERROR);
        // As with the other configurator, reload replaces the runtime ERROR with the file's INFO.
        o3w.reload();
        assertEquals(LogLevel.INFO, Logs.getLogLevel("O3W1").getLevelInt());
    }

    @Test
    public void categoryLevelsOnTheFrameworkScaleAndMdc() {
        // A category that has never been set reports -1.
        assertEquals(-1, Logs.getCategotyLevel("lct.unset"));
        // 25000 lies on the framework scale, and it is read back as INFO.
        Logs.setCategoryLogLevel("lct.cat", 25000);
        assertEquals(LogLevel.INFO, Logs.getCategotyLevel("lct.cat"));
        assertTrue(Logs.getAllLoggers().contains("lct.cat") && Logs.exists("lct.cat"));

        Logs.pushMDC("lct", "v");
        assertEquals("v", Logs.getMDC("lct"));
        Logs.removeMDC("lct");
        assertNull(Logs.getMDC("lct"));
    }

    @Test
    public void categoryLayoutAndThreadListeners() {
        // The layout is set on "lct" and is also used for the child "lct.layout"; it wraps the
        // formatted message, whose own text ends in "[properties=f]", in brackets.
        manager.setCategoryLayout("lct", Injector.getInstance(Parser.class).parse("[${message}]"));
        LogManager.getLogger("lct.layout").log(LogMsgLog.KSSFRWLOG00016, "f");
        assertTrue(logged("lct.layout").endsWith("[properties=f]]"));

        records.clear();
        // An empty listener list for the current request lets no record reach java.util.logging;
        // it is reset to null before the assertion so that later logging is not affected.
        manager.setCurrentRequestEventListner(Collections.<LogEventListner>emptyList());
        LogManager.getLogger("lct.layout").log(LogMsgLog.KSSFRWLOG00016, "f");
        manager.setCurrentRequestEventListner(null);
        assertEquals(0, records.size());
    }

    @Test
    public void logOperatorOverJmx() throws Exception {
        // Starts the application so that KSSContexts can hold the manager for JMX registration.
        KSSLifeCycle.startApplication(null);
        Injector.getInstance(KSSContexts.class).set("lctLogManager", manager);
        MBeanManager mbeans = Injector.getInstance(MBeanManager.class);
        Map<String, String> keys = new LinkedHashMap<String, String>();
        keys.put("type", "log");
        mbeans.regist(Arrays.asList(manager), "lctTest", keys, new IdGenerator() {
            public String next() {
                return "lct";
            }
        });
        try {
            MBeanServer server = MBeanManager.defaultMBeanServer();
            ObjectName name = new ObjectName("lctTest:type=log,component=lctLogManager");
            // MBeanServer.invoke needs the parameter types as class names: two strings, or one.
            String[] two = {String.class.getName(), String.class.getName()};
            String[] one = {String.class.getName()};
            // The file is loaded so that LCT1 has the level and text that the operator reads back.
            configurator.load("log.conf", true, true);
            assertEquals("ERROR", server.invoke(name, "getMessageLogLevel", new Object[] {"LCT1"}, one));
            server.invoke(name, "setMessageLogLevel", new Object[] {"LCT1", "ERROR"}, two);
            server.invoke(name, "setMessage", new Object[] {"LCT1", "新 $0"}, two);
            assertEquals("新 $0", server.invoke(name, "getMessage", new Object[] {"LCT1"}, one));
            server.invoke(name, "addMessageCategory", new Object[] {"LCT1", "lct.jmx"}, two);
            assertTrue(Arrays.asList((String[]) server.invoke(name, "getMessageCategory", new Object[] {"LCT1"}, one))
                    .contains("lct.jmx"));
            // The framework level name WARN is applied to the root as java.util.logging's WARNING.
            server.invoke(name, "setRootLogLevel", new Object[] {"WARN"}, one);
            assertEquals(Level.WARNING, root.getLevel());
            assertEquals("WARN", server.invoke(name, "getRootLogLevel", new Object[0], new String[0]));
            Logs.setCategoryLogLevel("lct.jmx", LogLevel.INFO);
            // The regex lct\.j.* matches lct.jmx, so its INFO level becomes DEBUG.
            server.invoke(name, "setCategoryLogLevelAll", new Object[] {"lct\\.j.*", "DEBUG"}, two);
            assertEquals("DEBUG", server.invoke(name, "getCategoryLogLevel", new Object[] {"lct.jmx"}, one));
            // reload replaces the text set through JMX with the file's text.
            server.invoke(name, "reload", new Object[0], new String[0]);
            assertEquals("明示 $0", server.invoke(name, "getMessage", new Object[] {"LCT1"}, one));
            try {
                // An unknown id makes the operator throw the framework IllegalArgumentException
                // carrying KSSFRWLOG00017.
                Injector.getInstance(LogOperator.class).getMessage("LCT9");
                fail();
            } catch (IllegalArgumentException e) {
                assertEquals(LogMsgLog.KSSFRWLOG00017.name(), e.getLogMessageId());
            }
        } finally {
            // Unregisters the MBeans and removes the manager from the application map.
            mbeans.destory();
            KSSContexts.getApplicationMap().remove("lctLogManager");
        }
    }
}
