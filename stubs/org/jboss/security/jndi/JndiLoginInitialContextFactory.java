/*
 * Stand-in for JBoss's JNDI login context factory: JBoss and its naming server are not to be had
 * here. It gives an in-memory naming context of this JVM, reached only for a provider URL on this
 * machine, in which jmx/invoker/RMIAdaptor is the platform MBean server.
 */
package org.jboss.security.jndi;

import java.lang.management.ManagementFactory;
import java.util.Hashtable;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class JndiLoginInitialContextFactory implements InitialContextFactory {

    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        String url = String.valueOf(environment.get(Context.PROVIDER_URL));
        if (!url.matches("jnp://(localhost|127\\.0\\.0\\.1)(:\\d+)?")) {
            throw new CommunicationException("no naming server at " + url);
        }
        return new InitialContext(true) {
            public Object lookup(String name) throws NamingException {
                if (name.equals("jmx/invoker/RMIAdaptor")) {
                    return ManagementFactory.getPlatformMBeanServer();
                }
                throw new NameNotFoundException(name);
            }
        };
    }
}
