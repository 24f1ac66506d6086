/*
 * Runs JournalJaxRpcHandler against a real SOAP exchange and against handler chains driven by
 * hand. One embedded Jetty server on a loopback port hosts AxisServlet for the whole class. Each
 * test opens a request lifecycle and points a JournalImpl at a MemoryWriter with "start" and "end"
 * layouts; tearDown closes the request. The writer also records, for each line, the MessageContext
 * the handler had stored in the request-local map at that moment, so tests can tell which exchange
 * each journal line belonged to.
 */
package jp.co.pelvaza.kinshasa.framework.jaxrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.Service;
import javax.xml.rpc.handler.HandlerChain;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.journal.JournalImpl;
import jp.co.pelvaza.kinshasa.framework.journal.MemoryWriter;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;

import org.apache.axis.handlers.HandlerInfoChainFactory;
import org.apache.axis.transport.http.AxisServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JournalJaxRpcHandler in Axis 1.4's client handler registry, against Axis's own Version service
 * served by AxisServlet in embedded Jetty.
 */
public class JaxRpcTest {

    static Server server;
    static String endpoint;

    /** The request-local MessageContexts that the journal sees when it writes. */
    final List<Object> seen = new ArrayList<Object>();
    /**
     * Looks up "requestMessageContext" for the "start" line and "responseMessageContext" for any
     * other line, so it relies on setUp's layouts producing exactly "start" and "end".
     */
    final MemoryWriter writer = new MemoryWriter() {
        public void write(String line, Throwable e) {
            super.write(line, e);
            seen.add(KSSContexts.getRequestLocalMap().get(line.equals("start") ? "requestMessageContext"
                    : "responseMessageContext"));
        }
    };
    final JournalImpl journal = Injector.getInstance(JournalImpl.class);

    @BeforeClass
    public static void start() throws Exception {
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(AxisServlet.class, "/services/*");
        // Port 0 lets the system pick a free port; the real port is read back from the first
        // connector, which is why the endpoint is built only after start().
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        server.setHandler(context);
        server.start();
        endpoint = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort()
                + "/services/Version";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        // The handler keeps its contexts in the request-local map, so a request must be open
        // before any exchange runs.
        KSSLifeCycle.startRequest();
        journal.setWriter(writer);
        journal.setCall(Injector.getInstance(Parser.class).parse("start"));
        journal.setReturn(Injector.getInstance(Parser.class).parse("end"));
    }

    @After
    public void tearDown() {
        KSSLifeCycle.endRequest(true);
    }

    @Test
    public void journalsAnAxisCall() throws Exception {
        Service service = new org.apache.axis.client.Service(new URL(endpoint + "?wsdl"), new QName(endpoint,
                "VersionService"));
        List<HandlerInfo> handlers = new ArrayList<HandlerInfo>(Arrays.asList(new HandlerInfo(
                JournalJaxRpcHandler.class, Collections.singletonMap("journal", journal), null)));
        JaxRpcUtil.addJaxRpcHandler(service, handlers, false);
        // Clearing the caller's list after registration does not stop the journaling below, since
        // the registry holds its own copy.
        handlers.clear(); // the registry holds its own copy
        Call call = service.createCall(new QName(endpoint, "Version"), "getVersion");
        String version = (String) call.invoke(new Object[0]);
        // The version string is the failure message, so a wrong reply shows what came back.
        assertEquals(version, true, version.startsWith("Apache Axis version: 1.4"));
        // One exchange gives one "start" on the request and one "end" on the response.
        assertEquals(Arrays.asList("start", "end"), writer.getList());
        assertEquals(MessageContext.class.isInstance(seen.get(0)), true);
        // Request and response lines saw the same MessageContext object for this exchange.
        assertSame(seen.get(0), seen.get(1));
    }

    /** A chain as Axis builds it for one exchange, with the given handler config. */
    private static HandlerChain chain(Map<String, Object> config) {
        // Each call builds a separate chain from one HandlerInfo, so the two chains below act as
        // two nested exchanges sharing one journal.
        return new HandlerInfoChainFactory(Arrays.asList(new HandlerInfo(JournalJaxRpcHandler.class, config, null)))
                .createHandlerChain();
    }

    @Test
    public void requestStartsResponseOrFaultEndsAndTheEarlierContextComesBack() {
        Map<String, Object> config = Collections.<String, Object>singletonMap("journal", journal);
        HandlerChain outer = chain(config);
        HandlerChain inner = chain(config);
        // Two distinct Axis MessageContexts with no engine, one per nested exchange.
        MessageContext a = new org.apache.axis.MessageContext(null);
        MessageContext b = new org.apache.axis.MessageContext(null);
        Map<String, Object> local = KSSContexts.getRequestLocalMap();
        // Trace: outer request stores a; inner request stores b over it; the inner fault ends b
        // and restores a; the outer response ends a and clears both keys, giving lines start,
        // start, end, end seen with a, b, b, a.
        outer.handleRequest(a);
        inner.handleRequest(b);
        assertSame(b, local.get("requestMessageContext"));
        inner.handleFault(b);
        assertSame(a, local.get("requestMessageContext"));
        outer.handleResponse(a);
        assertNull(local.get("requestMessageContext"));
        assertNull(local.get("responseMessageContext"));
        assertEquals(Arrays.asList("start", "start", "end", "end"), writer.getList());
        assertEquals(Arrays.<Object>asList(a, b, b, a), seen);
    }
}
