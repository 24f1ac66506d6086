/*
 * Connects a JMXGroovyScript to a JVM's standard JMX RMI connector at a host and port. From the
 * command line, it runs Groovy snippets against one MBean. main takes the host, the port, an
 * object name and then any number of scripts, and prints the last result via DefaultLayout.convert
 * with each comma turned into a newline.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import java.io.IOException;
import java.util.ArrayList;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import jp.co.pelvaza.kinshasa.framework.layout.DefaultLayout;

public class JDKGroovyScript extends JMXGroovyScript {

    public static MBeanServerConnection createServer(String host, String port) throws IOException {
        JMXServiceURL url = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://"+host+":"+port+"/jmxrmi");
        // A null environment map means no credentials are sent.
        JMXConnector connector = JMXConnectorFactory.connect(url, null);
        MBeanServerConnection server = connector.getMBeanServerConnection();
        return server;
    }
    
    public JDKGroovyScript(String host, String port) throws IOException {
        // The implicit no-argument super constructor leaves objectName null until setObjectName is
        // called.
        setServer(createServer(host, port));
    }
    
    public static void main(String[] args) throws IOException {
        String host=args[0];
        // args[1] is the port, held under the name ip.
        String ip=args[1];
        String objectName=args[2];
        ArrayList<String> scripts = new ArrayList<String>();
        for(int i=3;i<args.length;i++){
            scripts.add(args[i]);
        }
        JDKGroovyScript s = new JDKGroovyScript(host, ip);
        s.setObjectName(objectName);
        Object o = s.invoke(scripts.toArray(new String[scripts.size()]));
        System.out.println(DefaultLayout.convert(o).replace(",", "\n"));
    }


}
