/*
 * Evaluates Groovy scripts against one MBean on an MBean server connection. Each call builds a
 * fresh GroovyShell with the variables server, objectName and mbean (a GroovyMBean proxy), plus
 * any names added through bind. It then evaluates the scripts in order and returns the last
 * result. The connection and object name are mutable fields set by constructors or setters; the
 * no-argument constructor leaves both null. MBean runtime exceptions are rethrown as their cause,
 * and JMException or IOException are wrapped in RuntimeException.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import groovy.lang.GroovyShell;
import groovy.util.GroovyMBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.RuntimeMBeanException;

import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

import org.codehaus.groovy.control.CompilationFailedException;

public class JMXGroovyScript {

    /**
     * One logger shared by every instance; all messages from this class go out at debug level.
     */
    static Logger logger = LogManager.getLogger(JMXGroovyScript.class);

    public JMXGroovyScript() {
    }

    public JMXGroovyScript(String objectName) throws MalformedObjectNameException,
            NullPointerException {
        this(new ObjectName(objectName));
    }

    public JMXGroovyScript(ObjectName objectName) {
        this.objectName = objectName;
        this.server = MBeanManager.defaultMBeanServer();
    }

    /**
     * A malformed or null name is rethrown as an unchecked RuntimeException wrapping the original.
     */
    public void setObjectName(String string) {
        try {
            objectName = new ObjectName(string);
        } catch (MalformedObjectNameException e) {
            throw new RuntimeException(e);
        } catch (NullPointerException e) {
            throw new RuntimeException(e);
        }

    }

    public JMXGroovyScript(ObjectName objectName, MBeanServerConnection server) {
        this.objectName = objectName;
        this.server = server;
    }

    MBeanServerConnection server;
    ObjectName objectName;
    /**
     * Script run by the no-argument invoke on both this class and Binding.
     */
    String script;

    /**
     * Inner, non-static class: it reads the outer server, objectName and script fields at invoke
     * time, not when names are bound.
     */
    public class Binding {

        /**
         * Binding a name again overwrites its earlier value.
         */
        Map<String, Object> bindingItem = new HashMap<String, Object>();

        public Binding bind(String name, Object value) {
            bindingItem.put(name, value);
            return this;
        }

        public Object invoke() {
            // The single script field is wrapped as a one-element array by the varargs call.
            return invoke(script);
        }

        public Object invoke(final String... script) {
            try {
                // An unregistered name is logged at debug level here; building the GroovyMBean
                // below then fails.
                if (!server.isRegistered(objectName)) {
                    logger.debug("no registered" + objectName, new Object[0]);
                }
                GroovyShell shell = new GroovyShell();
                shell.setVariable("server", getServer());
                shell.setVariable("objectName", objectName);
                GroovyMBean mban = new GroovyMBean(server, objectName);
                shell.setVariable("mbean", mban);

                // Bound entries are set after server, objectName and mbean, so a binding under one
                // of those names replaces the default.
                for (
                Map.Entry<String, Object> entry : bindingItem.entrySet()) {
                    shell.setVariable(entry.getKey(), entry.getValue());
                }
                Object ret = null;
                // All scripts share one shell, so variables assigned without def stay in its
                // binding for later scripts; with an empty array the loop never runs and null is
                // returned.
                for (int i = 0; i < script.length; i++) {
                    try {
                        logger.debug("evaluate groovy[$0]", new Object[] { script[i] });
                        ret = shell.evaluate(script[i]);
                        logger.debug("return groovy[$0]->[$1]", new Object[] { script[i], ret });
                    } catch (RuntimeException e) {
                        logger.debug("throw exception " + e.getCause(), e, new Object[0]);
                        throw e;
                    }
                }
                return ret;
            } catch (CompilationFailedException e) {
                logger.debug("throw exception " + e.getCause(), e, new Object[0]);
                throw e;
            } catch (RuntimeMBeanException e) {
                logger.debug("throw exception " + e.getCause(), e, new Object[0]);
                // The cause is the runtime exception thrown inside the MBean, so callers see that
                // exception rather than the JMX wrapper.
                throw (RuntimeException) e.getCause();
            } catch (JMException e) {
                // JMException and IOException are logged and rethrown wrapped in RuntimeException.
                logger.debug("throw exception " + e.getCause(), e, new Object[0]);
                throw new RuntimeException(e);
            } catch (IOException e) {
                logger.debug("throw exception " + e.getCause(), e, new Object[0]);
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * Each call starts a new Binding; further names are chained onto the returned object before
     * calling its invoke.
     */
    public Binding bind(String key, Object value) {
        return new Binding().bind(key, value);
    }

    public Object invoke() {
        return invoke(script);
    }

    public Object invoke(final String... script) {
        // Runs with no extra bindings, only server, objectName and mbean.
        return new Binding().invoke(script);
    }

    public MBeanServerConnection getServer() {
        return server;
    }

    public void setServer(MBeanServerConnection server) {
        this.server = server;
    }

    public ObjectName getObjectName() {
        return objectName;
    }

    public void setObjectName(ObjectName objectName) {
        this.objectName = objectName;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

}
