/*
 * Checks that NamingUtil.createInitialContext builds a JNDI context either from an explicit
 * environment prepared by InitialContextConfig or from system properties. In both cases the lookup
 * of "jmx/invoker/RMIAdaptor" must return the platform MBean server itself. The last test checks
 * the log message ids that initComponent reports for a missing factory and for a blank URL.
 */
package jp.co.pelvaza.kinshasa.framework.remoting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.management.ManagementFactory;
import java.util.Hashtable;

import javax.naming.Context;

import jp.co.pelvaza.kinshasa.framework.Injector;

import org.junit.Test;

/**
 * InitialContextConfig and NamingUtil give an InitialContext of the configured factory and URL,
 * served by the JBoss JNDI stand-in of stubs/.
 */
public class NamingUtilTest {

    static final String FACTORY = "org.jboss.security.jndi.JndiLoginInitialContextFactory";

    @Test
    public void contextFromTheConfiguredFactoryAndUrl() throws Exception {
        InitialContextConfig config = Injector.getInstance(InitialContextConfig.class);
        config.setFactory(FACTORY);
        config.setUrl("jnp://127.0.0.1:1099");
        // Called after both setters. As the last test shows, it validates them before
        // getEnvironment is read.
        config.initComponent();
        Hashtable<String, String> environment = config.getEnvironment();
        assertSame(ManagementFactory.getPlatformMBeanServer(),
                NamingUtil.createInitialContext(environment).lookup("jmx/invoker/RMIAdaptor"));
    }

    @Test
    public void noEnvironmentTakesTheDefault() throws Exception {
        // With no environment argument, the context is built from these standard JNDI system
        // properties. They are cleared in finally so later tests see none.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, FACTORY);
        System.setProperty(Context.PROVIDER_URL, "jnp://localhost");
        try {
            assertSame(ManagementFactory.getPlatformMBeanServer(),
                    NamingUtil.createInitialContext().lookup("jmx/invoker/RMIAdaptor"));
        } finally {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
            System.clearProperty(Context.PROVIDER_URL);
        }
    }

    @Test
    public void initComponentRefusesAMissingFactoryOrUrl() {
        InitialContextConfig config = Injector.getInstance(InitialContextConfig.class);
        config.setUrl("jnp://localhost");
        // Only the URL is set here, so initComponent refuses for lack of a factory. Next, a URL of
        // a single space is refused as well.
        assertEquals("KSSFRWREM00002", refusal(config));
        config.setFactory(FACTORY);
        config.setUrl(" ");
        assertEquals("KSSFRWREM00003", refusal(config));
    }

    /**
     * Returns the refusal's log message id, or null if initComponent accepts the configuration.
     */
    private static String refusal(InitialContextConfig config) {
        try {
            config.initComponent();
            return null;
        } catch (jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException e) {
            return e.getLogMessageId();
        }
    }
}
