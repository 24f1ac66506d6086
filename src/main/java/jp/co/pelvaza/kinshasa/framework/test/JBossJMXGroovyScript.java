/*
 * Points a JMXGroovyScript at a JBoss server's MBean server, found through JNDI on a host's port
 * 1099. The constructors differ only in the object name, which is null when omitted, and the host,
 * which defaults to localhost. All of them go through get, which builds the jnp URL and hands it
 * to getConnector. getConnector uses JBoss's login initial context factory and looks up the RMI
 * adaptor, closing the context afterwards. main is a demo that prints the URLs held by the default
 * loader repository.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JBossJMXGroovyScript extends JMXGroovyScript {

    public JBossJMXGroovyScript(ObjectName name, String host) throws NamingException {
        super(name, get(host));
    }

    public JBossJMXGroovyScript(ObjectName name) throws NamingException {
        super(name, get("localhost"));
    }


    public JBossJMXGroovyScript() throws NamingException {
        super(null, get("localhost"));
    }
    
    public JBossJMXGroovyScript(String host) throws NamingException {
        super(null, get(host));
    }

    public static MBeanServerConnection get(String host) throws NamingException{
        String url = "jnp://" + host +":1099";
        return getConnector(url);
    }

    public static MBeanServerConnection getConnector(String url) throws NamingException {
        Hashtable env = new Hashtable();
        String factory = "org.jnp.interfaces.NamingContextFactory";
        env.put(Context.INITIAL_CONTEXT_FACTORY,
            "org.jboss.security.jndi.JndiLoginInitialContextFactory");
        env.put(Context.PROVIDER_URL, url);
        // The login is read from the system properties of the same names, admin by default.
        env.put(Context.SECURITY_CREDENTIALS,
            System.getProperty(Context.SECURITY_CREDENTIALS, "admin"));
        env.put(Context.SECURITY_PRINCIPAL, System.getProperty(Context.SECURITY_PRINCIPAL, "admin"));
        Context ctx = new InitialContext(env);
        try {
            MBeanServerConnection mconn = (MBeanServerConnection) ctx
                    .lookup("jmx/invoker/RMIAdaptor");
            return mconn;
        } finally {
            // The context is closed whether the lookup succeeds or throws.
            ctx.close();
        }
    }

    public static void main(String[] args) throws NullPointerException, NamingException, IOException {
        try {
            ObjectName name = new ObjectName(
                    "JMImplementation:name=Default,service=LoaderRepository");
            JBossJMXGroovyScript script = new JBossJMXGroovyScript(name, "203.0.113.34");
            // "mbean.URLs" reads the URLs attribute through the GroovyMBean bound as mbean; the
            // loop below casts the result to URL[], so any other type ends in a
            // ClassCastException.
            Object obj = script.invoke("mbean.URLs");
            System.out.println(obj);
            for (URL url : (URL[]) obj) {
                System.out.println(url);
            }
        } catch (MalformedObjectNameException e) {
            e.printStackTrace();
        }
    }
}
