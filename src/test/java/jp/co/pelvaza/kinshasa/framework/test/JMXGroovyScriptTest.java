/*
 * Runs Groovy scripts against a Counter MBean that is registered on the default MBean server for
 * each test. The scripts go through JMXGroovyScript directly, through JDKGroovyScript.main over a
 * JMX RMI connector bound to the loopback address, and through JBossJMXGroovyScript's JNDI lookup.
 * Scripts see mbean, objectName and server plus any variable added with bind, and invoke returns
 * the value of its last script. register and unregister bracket each test, so the same ObjectName
 * can be reused with a new counter.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collections;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.naming.CommunicationException;

import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Groovy scripts against an MBean: on the local MBean server, through a JMX RMI connector on
 * 127.0.0.1, and through the JBoss JNDI lookup.
 */
public class JMXGroovyScriptTest {

    public interface CounterMBean {
        int getSize();

        int grow(int by);
    }

    public static class Counter implements CounterMBean {
        /**
         * A new Counter is registered per test, so each test starts from 4. Expected sizes build
         * on this: 4+3=7, 4+2=6, 4+1=5.
         */
        int size = 4;

        public int getSize() {
            return size;
        }

        public int grow(int by) {
            if (by < 0) {
                // Negative growth throws, so a test can check that the MBean's own exception comes
                // out of a script.
                throw new IllegalStateException("negative");
            }
            return size += by;
        }
    }

    final MBeanServer server = MBeanManager.defaultMBeanServer();
    ObjectName name;

    @Before
    public void register() throws Exception {
        name = new ObjectName("groovyTest:type=Counter");
        // The StandardMBean exposes the Size attribute and the grow operation declared by
        // CounterMBean.
        server.registerMBean(new StandardMBean(new Counter(), CounterMBean.class), name);
    }

    @After
    public void unregister() throws Exception {
        server.unregisterMBean(name);
    }

    @Test
    public void scriptsSeeServerObjectNameAndMBean() throws Exception {
        JMXGroovyScript script = new JMXGroovyScript("groovyTest:type=Counter");
        // n is bound to 3, so grow(3) takes the size from 4 to 7.
        assertEquals(7, script.bind("n", 3).invoke("mbean.grow(n)"));
        // x, set by the first script, is visible to the second. The second script's value, type
        // plus the current Size of 7, is the result.
        assertEquals("Counter 7", script.invoke("x = objectName.getKeyProperty('type')",
                "x + ' ' + server.getAttribute(objectName, 'Size')"));
        try {
            script.invoke("mbean.grow(-1)");
            fail();
        } catch (IllegalStateException e) {
            // The MBean's IllegalStateException reaches the caller as is, not wrapped in a JMX
            // exception.
            assertEquals("negative", e.getMessage());
        }
        try {
            new JMXGroovyScript("groovyTest:type=None").invoke("1");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof InstanceNotFoundException);
        }
    }

    @Test
    public void commandLineAgainstAConnectorOnLoopback() throws Exception {
        // Every socket the registry and the connector open listens on the loopback address only.
        RMIServerSocketFactory loopback = port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        int port;
        // A free port is found by binding port 0 and closing the socket again. The registry then
        // reuses that number.
        try (ServerSocket free = loopback.createServerSocket(0)) {
            port = free.getLocalPort();
        }
        String hostname = System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        Registry registry = LocateRegistry.createRegistry(port, null, loopback);
        JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer(
                new JMXServiceURL("service:jmx:rmi://127.0.0.1/jndi/rmi://127.0.0.1:" + port + "/jmxrmi"),
                Collections.singletonMap(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback),
                server);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            connector.start();
            // System.out is swapped only after the connector has started and is restored first in
            // finally, so the capture holds just the script output.
            System.setOut(new PrintStream(printed, true));
            // The arguments are host, port, object name and then the scripts. grow(2) takes the
            // size from 4 to 6.
            JDKGroovyScript.main(new String[] { "127.0.0.1", "" + port, "groovyTest:type=Counter",
                    "mbean.grow(2)", "[mbean.Size, 1]" });
        } finally {
            System.setOut(out);
            connector.stop();
            // Forced unexport releases the registry's port even if calls are still pending.
            UnicastRemoteObject.unexportObject(registry, true);
            if (hostname == null) {
                System.clearProperty("java.rmi.server.hostname");
            } else {
                System.setProperty("java.rmi.server.hostname", hostname);
            }
        }
        assertEquals("[6\n1]", printed.toString().trim());
    }

    @Test
    public void jbossAdaptorFromJndi() throws Exception {
        // grow(1) on the fresh counter of size 4 gives 5.
        assertEquals(5, new JBossJMXGroovyScript(name, "localhost").invoke("mbean.grow(1)"));
        try {
            // remote.invalid uses the reserved .invalid domain and never resolves, so the
            // constructor itself fails with a naming CommunicationException.
            new JBossJMXGroovyScript(name, "remote.invalid");
            fail();
        } catch (CommunicationException e) {
        }
    }
}
