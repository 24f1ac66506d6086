/*
 * Registers a Pool and a Cache with MBeanManager before each test, under domain "jmxTest" and keys
 * type=svc, env=test, and checks them through the platform MBean server. The tests cover metadata
 * built from annotations, invocations that run inside their own request with the application's
 * class loader, typed proxies from MBeanMethodHandler, refused names and domains, and that destory
 * removes only the manager's own registrations. The application is started with a separate
 * URLClassLoader as context loader so a test can see which loader a call ran under. tearDown calls
 * destory so the next setUp can register the same names again.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtNewMethod;

import javax.interceptor.InvocationContext;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.timer.Timer;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeMBeanException;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.Description;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanAttributeFactory;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanServerCallBack;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.ParameterName;
import jp.co.pelvaza.kinshasa.framework.jmx.internal.LogMsgJMX;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.test.LogTestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Components published by MBeanManager on the platform MBean server, and reached back as typed
 * objects.
 */
public class MBeanManagerTest {

    /**
     * The typed proxy maps these methods onto the pool's size attribute and grow operation by name
     * and signature.
     */
    public interface PoolView {
        int getSize();

        void setSize(int size);

        int grow(int by);
    }

    @Description("connection pool")
    public static class Pool {
        /**
         * Starts at 4, so grow(3) in the first test returns 7.
         */
        int size = 4;
        ObjectName registeredAs;
        /**
         * Set by grow to "<request started> <context loader>", read back after a call through the
         * server.
         */
        String seen;

        @Description("pool size")
        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            // The proxy test expects this exact exception type and message to reach the caller
            // through JMX.
            if (size < 0) {
                throw new IllegalStateException("negative");
            }
            this.size = size;
        }

        /**
         * Kept off the MBean: the first test expects exactly one attribute, size.
         */
        @JMXPrivate
        public String getPassword() {
            return "secret";
        }

        public int grow(@ParameterName("by") @Description("added") int by) {
            seen = KSSLifeCycle.isStartReuqest() + " " + Thread.currentThread().getContextClassLoader();
            return size += by;
        }

        /**
         * The manager calls this on registration with the ObjectName it built, which the first
         * test compares.
         */
        @MBeanServerCallBack
        public void registered(RegisterMBeanEvent event) {
            registeredAs = event.getObjectName();
        }
    }

    public static class Cache {
        final Map<String, String> entries = new TreeMap<String, String>();

        /**
         * The returned map is published as its own MBean, named with attribute=entries, whose
         * attributes are the map's keys; reads are live, so entries added later are seen.
         */
        @MBeanAttributeFactory
        public Map<String, String> getEntries() {
            return entries;
        }
    }

    final MBeanServer server = MBeanManager.defaultMBeanServer();
    final MBeanManager manager = Injector.getInstance(MBeanManager.class);
    /**
     * The key properties of every name the manager builds; it appends component (and attribute for
     * factories), as in jmxTest:type=svc,env=test,component=pool.
     */
    final Map<String, String> keys = new LinkedHashMap<String, String>();
    static class Ids implements IdGenerator {
        int n;

        public String next() {
            // Pre-increment makes the first id "jmx-1", so n counts the ids handed out.
            return "jmx-" + ++n;
        }
    }

    final Ids ids = new Ids();
    final Pool pool = new Pool();
    /** Its attribute factory is inherited, and is published once. */
    public static class LocalCache extends Cache {
    }

    final Cache cache = new LocalCache();
    /**
     * An empty loader used only as a marker for the application's loader.
     */
    final ClassLoader startup = new URLClassLoader(new URL[0]);

    @Before
    public void setUp() {
        keys.put("type", "svc");
        keys.put("env", "test");
        Injector.getInstance(KSSContexts.class).set("pool", pool);
        Injector.getInstance(KSSContexts.class).set("cache", cache);
        // The context loader is swapped only around startApplication so the application records
        // startup, then restored so the test thread keeps its own.
        ClassLoader own = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(startup);
        KSSLifeCycle.startApplication(null);
        Thread.currentThread().setContextClassLoader(own);
        // The names set on KSSContexts above match the component keys the tests expect,
        // component=pool and component=cache.
        manager.regist(Arrays.asList(pool, cache), "jmxTest", keys, ids);
    }

    @After
    public void tearDown() throws Exception {
        manager.destory();
    }

    @Test
    public void publishedComponentIsCalledInItsOwnRequest() throws Exception {
        ObjectName name = new ObjectName("jmxTest:type=svc,env=test,component=pool");
        assertEquals(name, pool.registeredAs);
        MBeanInfo info = server.getMBeanInfo(name);
        assertEquals("connection pool", info.getDescription());
        assertEquals(1, info.getAttributes().length);
        assertEquals("pool size", info.getAttributes()[0].getDescription());
        // Operation order is not fixed, so grow is found by name.
        for (MBeanOperationInfo operation : info.getOperations()) {
            if (operation.getName().equals("grow")) {
                assertEquals("by", operation.getSignature()[0].getName());
                assertEquals("added", operation.getSignature()[0].getDescription());
            }
        }

        // Log events are recorded around the invoke, which must log both messages.
        LogTestUtil.startLogEventRecoding();
        // size 4 plus 3 gives 7.
        assertEquals(7, server.invoke(name, "grow", new Object[] { 3 }, new String[] { "int" }));
        LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgJMX.KSSFRWJMX00001, LogMsgJMX.KSSFRWJMX00002);
        // "true" shows grow ran inside a started request, and the loader is the one captured at
        // application start, not the test thread's.
        assertEquals("true " + startup, pool.seen);
        // The single invoke took exactly one id from the generator.
        assertEquals(1, ids.n);
        // The request opened for the call is ended again, leaving the test thread outside any
        // request.
        assertFalse(KSSLifeCycle.isStartReuqest());

        ObjectName entries = new ObjectName("jmxTest:type=svc,env=test,component=cache,attribute=entries");
        cache.entries.put("hits", "12");
        // The entry is added after registration and still read, since the attribute view reads the
        // live map.
        assertEquals("12", server.getAttribute(entries, "hits"));
    }

    @Test
    public void typedProxyReadsWritesAndInvokes() throws Exception {
        // setSize becomes an attribute write, getSize a read and grow an invoke: 10 plus 2 gives
        // 12.
        PoolView view = MBeanMethodHandler.create(PoolView.class, server,
                new ObjectName("jmxTest:type=svc,env=test,component=pool"));
        view.setSize(10);
        assertEquals(10, view.getSize());
        assertEquals(12, view.grow(2));
        try {
            view.setSize(-1);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("negative", e.getMessage());
        }
    }

    @Test
    public void proxiesOfAnInterfaceFromAChildClassLoader() throws Exception {
        // Javassist builds the GrowView interface at runtime and writes it to a temp dir, so the
        // type can be loaded only through the child loader below.
        CtClass view = new ClassPool(true).makeInterface("jmxTest.child.GrowView");
        view.addMethod(CtNewMethod.abstractMethod(CtClass.intType, "grow", new CtClass[] { CtClass.intType }, null, view));
        File dir = Files.createTempDirectory("child").toFile();
        view.writeFile(dir.getPath());
        Class type = new URLClassLoader(new URL[] { dir.toURI().toURL() }, getClass().getClassLoader())
                .loadClass("jmxTest.child.GrowView");
        Method grow = type.getMethod("grow", int.class);

        Object typed = MBeanMethodHandler.create(type, server, new ObjectName("jmxTest:type=svc,env=test,component=pool"));
        // A fresh pool per test starts at 4, so grow(2) returns 6.
        assertEquals(6, grow.invoke(typed, 2));
        Object wrapped = new AOPManager().wrapInterceptor(new Class[] { type }, typed, new KSSInterceptor() {
            public Object aroundInvoke(InvocationContext ic) throws Exception {
                return (Integer) ic.proceed() * 10;
            }
        });
        // size is now 6, grow(1) gives 7, and the interceptor multiplies by 10 to 70.
        assertEquals(70, grow.invoke(wrapped, 1));
    }

    @Test
    public void sameNameTwiceIsRefused() {
        try {
            // setUp already registered this pool under the same name.
            manager.regist(Arrays.asList(pool), "jmxTest", keys, ids);
            fail();
        } catch (RuntimeMBeanException e) {
            assertEquals(LogMsgJMX.KSSFRWJMX00009.name(), e.getLogMessageId());
        }
    }

    @Test
    public void destoryUnregistersOnlyWhatWasRegistered() throws Exception {
        try {
            // A colon in the domain is refused before anything is registered.
            manager.regist(Arrays.asList(pool), "jmx:Test", keys, ids);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(LogMsgJMX.KSSFRWJMX00007.name(), e.getLogMessageId());
        }
        ObjectName foreign = new ObjectName("jmxForeign:type=svc,env=test,component=pool");
        // A Timer takes the exact name the manager would build for the pool in jmxForeign, so the
        // registration below collides with a name the manager does not own.
        server.registerMBean(new Timer(), foreign);
        try {
            manager.regist(Arrays.asList(pool), "jmxForeign", keys, ids);
            fail();
        } catch (RuntimeMBeanException e) {
            assertEquals(LogMsgJMX.KSSFRWJMX00009.name(), e.getLogMessageId());
        }

        // The manager's own pool goes, the foreign Timer stays and is removed by the test itself.
        manager.destory();
        assertFalse(server.isRegistered(new ObjectName("jmxTest:type=svc,env=test,component=pool")));
        assertTrue(server.isRegistered(foreign));
        server.unregisterMBean(foreign);
    }

    @Test
    public void platformMXBeanByName() throws Exception {
        RuntimeMXBean runtime = (RuntimeMXBean) new MXBeanRef("java.lang:type=Runtime").get();
        assertTrue(runtime.getUptime() > 0);
        try {
            // An unknown name fails at construction, before any get().
            new MXBeanRef("java.lang:type=Unknown");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(LogMsgJMX.KSSFRWJMX00003.name(), e.getLogMessageId());
        }
    }
}
