/*
 * Tests PropertiesImpl, which loads properties written in MS932 from dotted class path names and
 * from URLs. Files are read in that order, so a URL value replaces a class path value for the same
 * key. It returns values converted to a requested type, to a String array, or to a map. Loading
 * must run with the temporary folder on the context class loader, which the Body passed to
 * ClassLoaderUtil provides. The last test registers the instance through MBeanManager and calls
 * setProperty, reload and getProperty over JMX.
 */
package jp.co.pelvaza.kinshasa.framework.util.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.exception.MapFormatException;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.test.Body;
import jp.co.pelvaza.kinshasa.framework.test.ClassLoaderUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Typed properties read in MS932 from the class path and URLs, and their JMX face.
 */
public class PropertiesImplTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * JUnit creates a new test instance per test method, so each test starts with its own empty
     * PropertiesImpl.
     */
    final PropertiesImpl props = new PropertiesImpl();

    /**
     * Creates parent folders as needed and writes the text as MS932, the charset the loader reads.
     */
    File write(String name, String text) throws Exception {
        File f = new File(dir.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("MS932"));
        return f;
    }

    /**
     * Runs props.load() while ClassLoaderUtil has the folder on the context class loader; outside
     * that call the class path files cannot be found.
     */
    Body load = new Body() {
        public Object run() throws Exception {
            props.load();
            return null;
        }
    };

    void loadFromDir() throws Exception {
        // hosts and opts cover list and map parsing. The value "y=2=3" checks that only the first
        // "=" splits a map entry.
        write("app/conf.properties", "name=日本語\nport=8080\nhosts=a, b\nopts=x=1, y=2=3\n");
        props.setClasspath(Arrays.asList("app.conf"));
        // The URL file is also read, and its port=9090 replaces the class path value 8080.
        props.setUrls(Arrays.asList(write("over.properties", "port=9090\n").toURI().toString()));
        ClassLoaderUtil.addURLtoContextClassLoader(dir.getRoot().getPath(), load);
    }

    @Test
    public void typedValuesFromClassPathAndUrl() throws Exception {
        loadFromDir();
        assertEquals("日本語", props.get("name"));
        // The same text "9090" is converted to Integer and to the primitive int.
        assertEquals(Integer.valueOf(9090), props.get("port", Integer.class));
        assertEquals(9090, (int) props.get("port", int.class));
        // The list is split on commas without trimming, so the second entry keeps its leading
        // space.
        assertArrayEquals(new String[] { "a", " b" }, props.getList("hosts"));
        Map<String, String> opts = props.getMap("opts");
        assertEquals("1", opts.get("x"));
        assertEquals("2=3", opts.get("y"));
        // The default is returned for a missing key, with the type of the default: 80L gives a
        // Long.
        assertEquals(Long.valueOf(80), props.getDefualt("missing", 80L));
        props.put("port", "1");
        // Once the key exists, the stored "1" is converted to the default's type, Integer, and the
        // default 5 is not used.
        assertEquals(Integer.valueOf(1), props.getDefualt("port", 5));
    }

    @Test
    public void mappedResourceAndErrors() throws Exception {
        props.setClasspath(Arrays.asList("app.mapped"));
        // The resource name app/mapped.properties is mapped to a file with a different name, so
        // the loader finds the file only through the class loader.
        ClassLoaderUtil.addURLtoContextClassLoaderResources("app/mapped.properties",
                write("elsewhere.properties", "a=b\n").toURI().toURL(), load);
        assertEquals("b", props.get("a"));
        try {
            // Called outside the class loader body, the resource is not found and load fails with
            // KSSFRWUTL00025.
            props.load();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(LogMsgUtil.KSSFRWUTL00025.name(), e.getLogMessageId());
        }
        try {
            // A null target type is refused with KSSFRWUTL00018.
            props.get("a", null);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(LogMsgUtil.KSSFRWUTL00018.name(), e.getLogMessageId());
        }
        // The entry "y" has no "=", so getMap below throws MapFormatException.
        props.put("bad", "x=1,y");
        try {
            props.getMap("bad");
            fail();
        } catch (MapFormatException e) {
        }
    }

    @Test
    public void operatorPublishedThroughMBeanManager() throws Exception {
        loadFromDir();
        // the application starts with the folder on its class loader, and JMX calls run under it
        ClassLoaderUtil.addURLtoContextClassLoader(dir.getRoot().getPath(), new Body() {
            public Object run() {
                // The application starts while the folder is on the context class loader; JMX
                // calls below run under that class loader.
                KSSLifeCycle.startApplication(null);
                return null;
            }
        });
        // Registered under "appProps", which appears as component=appProps in the object name used
        // below.
        Injector.getInstance(KSSContexts.class).set("appProps", props);
        MBeanManager manager = Injector.getInstance(MBeanManager.class);
        Map<String, String> keys = new LinkedHashMap<String, String>();
        keys.put("type", "props");
        // The id generator always returns "p".
        manager.regist(Collections.singletonList(props), "propsTest", keys, new IdGenerator() {
            public String next() {
                return "p";
            }
        });
        try {
            MBeanServer server = MBeanManager.defaultMBeanServer();
            ObjectName name = new ObjectName("propsTest:type=props,component=appProps");
            String[] sig = { "java.lang.String", "java.lang.String" };
            server.invoke(name, "setProperty", new Object[] { "port", "7" }, sig);
            assertEquals(Integer.valueOf(7), props.get("port", Integer.class));
            // reload reads the files again, so the in-memory value 7 set over JMX gives way to
            // 9090 from the URL file. getProperty returns it as a String.
            server.invoke(name, "reload", new Object[0], new String[0]);
            assertEquals("9090", server.invoke(name, "getProperty", new Object[] { "port" }, new String[] { sig[0] }));
        } finally {
            // Unregisters the MBeans and removes the context entry, so later tests can register
            // the same name again.
            manager.destory();
            Injector.getInstance(KSSContexts.class).getApplication().remove("appProps");
        }
    }
}
