/*
 * Publishes the Echo endpoint through the JAX-WS RI's WSServlet on an embedded Jetty server and
 * calls it from client ports created from the served WSDL. The endpoint object is wrapped by
 * AOPManager with ExceptionInterceptor and EndpointJournalInterceptor. The server's SOAPHandlers
 * sit in one SoapHandlerChain on the binding, while clients add their own chains with
 * WebServiceUtil. Handlers, journals and OuterScopeFilter append to the shared lists steps,
 * journal and outer, which are synchronized because server threads write them while the test
 * thread reads them. clear() empties the lists before each test, and outer() waits for the
 * filter's entry from the server thread.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jws.WebService;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;
import javax.xml.ws.soap.SOAPFaultException;
import javax.xml.xpath.XPathConstants;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionPair;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInterceptor;
import jp.co.pelvaza.kinshasa.framework.exception.ValidatorException;
import jp.co.pelvaza.kinshasa.framework.journal.Journal;
import jp.co.pelvaza.kinshasa.framework.journal.JournalImpl;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;
import jp.co.pelvaza.kinshasa.framework.log.UserIdManager;
import jp.co.pelvaza.kinshasa.framework.webservice.jbossws.JBossWSUtil;
import jp.co.pelvaza.kinshasa.framework.xml.XMLUtil;
import jp.co.pelvaza.kinshasa.framework.xml.XPathExpressionFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.xml.ws.api.BindingID;
import com.sun.xml.ws.api.WSBinding;
import com.sun.xml.ws.api.server.InstanceResolver;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.binding.BindingImpl;
import com.sun.xml.ws.transport.http.servlet.ServletAdapterList;
import com.sun.xml.ws.transport.http.servlet.WSServlet;
import com.sun.xml.ws.transport.http.servlet.WSServletDelegate;

/**
 * The JAX-WS handlers in real SOAP exchanges: an endpoint served by the RI's WSServlet under
 * embedded Jetty, its handlers on the binding in one SoapHandlerChain, its implementation wrapped
 * by ExceptionInterceptor and EndpointJournalInterceptor; clients add handlers with WebServiceUtil.
 */
public class WebServiceTest {

    @WebService(serviceName = "EchoService", portName = "EchoPort", targetNamespace = "urn:echo")
    public static class Echo {
        /**
         * The reply joins the argument with what the endpoint sees in its scope: request and user
         * ids, two HTTP headers, whether the request-local map holds a SOAPMessageContext, and the
         * call's parameters.
         */
        public String echo(String text) {
            HttpServletRequest req = Injector.getInstance(KSSContexts.class).getRequest();
            Map<String, Object> local = KSSContexts.getRequestLocalMap();
            return text + " id=" + RequestIdManager.getRequestId() + " user=" + UserIdManager.getUserId()
                    + " trace=" + req.getHeader("X-Trace") + " mime=" + req.getHeader("X-Mime")
                    + " context=" + (local.get("endpointRequestMessageContext") instanceof SOAPMessageContext)
                    + " params=" + Arrays.toString((Object[]) local.get("endpointParams"));
        }

        public String fail(String text) {
            // The thrown message selects the fault: "rule" matches the converter's condition, and
            // any other text falls to the default factory.
            throw new IllegalStateException(text);
        }
    }

    /**
     * Client view of the same service; name and namespace match the served port type, so getPort
     * can bind the interface to the WSDL.
     */
    @WebService(name = "Echo", targetNamespace = "urn:echo")
    public interface EchoPort {
        String echo(String text);

        String fail(String text);
    }

    /** Records its calls as name and direction; inbound it stops (false) or throws (null) as told. */
    static class Step implements SOAPHandler<SOAPMessageContext> {
        final String name;
        final Boolean inbound;

        Step(String name, Boolean inbound) {
            this.name = name;
            this.inbound = inbound;
        }

        public boolean handleMessage(SOAPMessageContext c) {
            boolean out = WebServiceUtil.isOutboundMessage(c);
            steps.add(name + (out ? ">" : "<"));
            if (!out && inbound == null) {
                throw new IllegalStateException(name);
            }
            // Outbound always continues. Inbound continues only when the flag is true; false stops
            // the chain. Because || stops early when out is true, a null flag is never unboxed on
            // the outbound side, and on the inbound side it has already thrown above.
            return out || inbound;
        }

        public boolean handleFault(SOAPMessageContext c) {
            steps.add(name + "!");
            return true;
        }

        public void close(MessageContext c) {
        }

        public Set<QName> getHeaders() {
            return null;
        }
    }

    static final List<String> steps = Collections.synchronizedList(new ArrayList<String>());
    static final List<String> journal = Collections.synchronizedList(new ArrayList<String>());
    static final List<String> outer = Collections.synchronizedList(new ArrayList<String>());
    static Server server;
    static String base;

    /**
     * Parses a layout template; the fault factories, journal and headers below are all configured
     * with these layouts.
     */
    static PatternLayout layout(String text) {
        return Injector.getInstance(Parser.class).parse(text);
    }

    @SuppressWarnings("unchecked")
    static <T> ValueExpression<T> el(String text) {
        return Injector.getInstance(ValueExpressionFactory.class).createExpression(text);
    }

    /**
     * Builds a fault factory with namespace urn:faults, the given code and fault string, actor
     * urn:actor, and one detail entry holding the exception's simple class name.
     */
    static SoapFaultExceptionFactory faults(String code, String string) {
        SoapFaultExceptionFactory factory = new SoapFaultExceptionFactory();
        factory.setQNameNamespaceURI(layout("urn:faults"));
        factory.setQNameLocalPart(layout(code));
        factory.setFaultString(layout(string));
        factory.setFaultActer(layout("urn:actor"));
        factory.setDetail(Collections.singletonMap(layout("reason"), layout("${exception.class.simpleName}")));
        // Must be called before use; a factory left unconfigured fails here with
        // ValidatorException KSSFRWWES00001, as the fault test checks.
        factory.initialize();
        return factory;
    }

    /** An application's filter that starts its own request scope when asked to. */
    static class OuterScopeFilter implements Filter {
        public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
                throws IOException, ServletException {
            HttpServletRequest request = (HttpServletRequest) req;
            boolean own = request.getHeader("X-Outer") != null;
            if (own) {
                KSSLifeCycle.startRequest(request, (HttpServletResponse) res);
            }
            try {
                chain.doFilter(req, res);
                // The tests expect alive=false for a plain call, so the endpoint's own scope has
                // already closed, and alive=true when X-Outer kept an outer scope open.
                outer.add(request.getMethod() + " alive=" + KSSLifeCycle.isStartReuqest());
            } finally {
                if (own) {
                    KSSLifeCycle.endRequset(request, (HttpServletResponse) res);
                }
            }
        }

        public void init(FilterConfig config) {
        }

        public void destroy() {
        }
    }

    @BeforeClass
    @SuppressWarnings("rawtypes")
    public static void start() throws Exception {
        // The endpoint's journal writes "start" on call, the WS_START snapshot "ws-start", and
        // "end" on return. Each line goes to the journal list, which the tests read in order.
        JournalImpl endpointJournal = Injector.getInstance(JournalImpl.class);
        endpointJournal.setCall(layout("start"));
        endpointJournal.setReturn(layout("end"));
        endpointJournal.setSnapshot(Collections.singletonMap("WS_START", layout("ws-start")));
        endpointJournal.setWriter((line, ex) -> journal.add(line));
        EndpointJournalInterceptor journalInterceptor = new EndpointJournalInterceptor();
        journalInterceptor.setJournal(endpointJournal);
        ConvertSoapFaultExceptionHandler convert = new ConvertSoapFaultExceptionHandler();
        // Its fault string is the exception's message, so fail("rule") yields the fault string
        // "rule".
        final SoapFaultExceptionFactory rule = faults("Rule", "${exception.message}");
        convert.setConverters(Arrays.asList(new ValueExpressionPair<Boolean, SoapFaultExceptionFactory>(
                WebServiceTest.<Boolean>el("${exception.message == 'rule'}"),
                new ValueExpression<SoapFaultExceptionFactory>() {
                    public SoapFaultExceptionFactory getValue() {
                        return rule;
                    }

                    public void setValue(SoapFaultExceptionFactory value) {
                    }

                    public boolean isReadOnly() {
                        return true;
                    }
                })));
        convert.setDefaultSoapFaultExceptionFactory(faults("Other", "other"));
        ExceptionInterceptor exceptions = new ExceptionInterceptor();
        exceptions.setExceptionHandlers(Arrays.asList(convert));
        exceptions.initComponent();
        // The endpoint serves this wrapped instance, so exceptions from fail pass through
        // ExceptionInterceptor and every call is journaled.
        final Echo echo = new AOPManager().wrapInterceptor(Echo.class, new Echo(), exceptions, journalInterceptor);

        RequestIdHandler requestId = new RequestIdHandler();
        // For arg0 "id=r-1;user=kin", substring-after gives "r-1;user=kin" and substring-before
        // the first ';' gives "r-1".
        requestId.setRequestIdXpath("substring-before(substring-after(//arg0, 'id='), ';')");
        UserIdHandler userId = new UserIdHandler();
        // Both sources are concatenated. "id=r-1;user=kin" with no header gives "kin" + "" =
        // "kin", and "plain" with the SOAP header userId=kin gives "" + "kin".
        userId.setUserIdXpath("concat(substring-after(/S:Envelope/S:Body/e:echo/arg0, 'user='), /S:Envelope/S:Header/h:userId)");
        userId.setNamespaceMap(Map.of("S", "http://schemas.xmlsoap.org/soap/envelope/", "e", "urn:echo", "h", "urn:example:hdr"));
        EndpointJournalHandler journalHandler = new EndpointJournalHandler();
        journalHandler.setJournal(endpointJournal);
        SoapHandlerChain chain = new SoapHandlerChain();
        // With false, the ordering test shows inbound messages running the list in order and
        // outbound ones in reverse. KSSLifeCycleHandler therefore opens the scope before the id
        // handlers run on the request, and the last Step records the return value before the
        // journal writes "end".
        chain.setJAXWSSpecOrder(false);
        chain.setHandlers(new ArrayList<SOAPHandler>(Arrays.asList(new KSSLifeCycleHandler(), requestId, userId,
                journalHandler, new Step("server", true) {
                    public boolean handleMessage(SOAPMessageContext c) {
                        if (WebServiceUtil.isOutboundMessage(c)) {
                            // Reads the return value that the endpoint's scope holds while the
                            // response goes out; the tests expect it between "ws-start" and "end".
                            journal.add("return=" + KSSContexts.getRequestLocalMap().get("endpointReturn"));
                        }
                        return true;
                    }
                })));
        WSBinding binding = BindingImpl.create(BindingID.SOAP11_HTTP);
        // The binding holds one handler, the whole SoapHandlerChain, so the chain's own ordering
        // decides the order of the five handlers.
        binding.setHandlerChain(Arrays.<Handler>asList(chain));
        // The singleton resolver makes every request call the one wrapped echo instance.
        WSEndpoint<Echo> endpoint = WSEndpoint.create(Echo.class, false, InstanceResolver.createSingleton(echo).createInvoker(), null, null, null, binding, null, null, (org.xml.sax.EntityResolver) null, true);

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ServletAdapterList adapters = new ServletAdapterList(context.getServletContext());
        adapters.createAdapter("echo", "/echo", endpoint);
        // WSServlet takes its delegate from this context attribute, so the adapter built for /echo
        // is used without a deployment descriptor.
        context.setAttribute(WSServlet.JAXWS_RI_RUNTIME_INFO, new WSServletDelegate(adapters, context.getServletContext()));
        context.addFilter(new FilterHolder(new OuterScopeFilter()), "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new WSServlet()), "/echo");
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        server.setHandler(context);
        server.start();
        // base already ends in /echo; service() appends ?wsdl to it.
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/echo";
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Before
    public void clear() {
        steps.clear();
        journal.clear();
        outer.clear();
    }

    static Service service() throws Exception {
        return Service.create(new URL(base + "?wsdl"), new QName("urn:echo", "EchoService"));
    }

    static EchoPort port(Service service) {
        return service.getPort(new QName("urn:echo", "EchoPort"), EchoPort.class);
    }

    /** What the filter saw after the chain, once the servlet's thread has got there. */
    static String outer() throws InterruptedException {
        // The filter records only after the chain returns, which can be after the client already
        // has its reply, so the test polls up to 200 times at 10 ms until a POST entry appears.
        for (int i = 0; i < 200 && !outer.toString().contains("POST"); i++) {
            Thread.sleep(10);
        }
        // Removes one WSDL fetch entry; remove(Object) drops only its first occurrence.
        outer.remove("GET alive=false");
        return outer.toString();
    }

    static SoapHandlerChain chain(boolean jaxwsSpecOrder, SOAPHandler<?>... handlers) {
        SoapHandlerChain chain = new SoapHandlerChain();
        chain.setJAXWSSpecOrder(jaxwsSpecOrder);
        chain.setHandlers(new ArrayList<SOAPHandler>(Arrays.asList(handlers)));
        return chain;
    }

    @Test
    public void endpointRunsInItsOwnRequestScopeWithIdsFromTheMessageJournalAndParameters() throws Exception {
        String reply = port(service()).echo("id=r-1;user=kin");
        // The request id and user come from the two XPath handlers, and params shows the one
        // argument the journal interceptor stored.
        assertEquals("id=r-1;user=kin id=r-1 user=kin trace=null mime=null context=true params=[id=r-1;user=kin]", reply);
        // The request scope had closed by the time the filter looked.
        assertEquals(Arrays.asList("start", "ws-start", "return=" + reply, "end"), journal);
        assertEquals("[POST alive=false]", outer());
    }

    @Test
    public void headersFromLayoutsTravelThroughTheMessageContextAndAnOuterScopeStaysOpen() throws Exception {
        // Puts X-Trace through the message context as an HTTP header, with MIME headers off; the
        // layout t-${'1'} gives t-1 at the endpoint.
        HTTPRequestHeadersConfigureHandler headers = new HTTPRequestHeadersConfigureHandler();
        headers.setMessageContextEnabled(true);
        headers.setMimeHeadersEnabled(false);
        headers.setRequestHeaders(Map.of(layout("X-Trace"), layout("t-${'1'}")));
        HTTPRequestHeadersConfigureHandler mime = new HTTPRequestHeadersConfigureHandler();
        // With default settings the header ends up on the sent message's MIME headers; the
        // endpoint still reports mime=null.
        mime.setRequestHeaders(Map.of(layout("X-Mime"), layout("m")));
        final List<SOAPMessage> sent = new ArrayList<SOAPMessage>();
        EchoPort port = port(service());
        WebServiceUtil.addSoapHandler(port, Arrays.<Handler>asList(headers, mime, new Step("soap", true) {
            public boolean handleMessage(SOAPMessageContext c) {
                if (WebServiceUtil.isOutboundMessage(c)) {
                    sent.add(c.getMessage());
                    // Adds a SOAP header userId=kin in urn:example:hdr, which the server's userId
                    // XPath reads.
                    WebServiceUtil.configureSOAPHeaders(c, Map.of(layout("{urn:example:hdr}userId"), layout("kin")));
                }
                return true;
            }
        }), true);
        // Makes OuterScopeFilter open a scope around the endpoint's own, so the test expects
        // alive=true after the chain.
        WebServiceUtil.configureHTTPHeaders((BindingProvider) port, Map.of(layout("X-Outer"), layout("1")));
        String reply = port.echo("plain");
        assertTrue(reply, reply.matches("plain id=.+ user=kin trace=t-1 mime=null context=true params=\\[plain\\]")
                && !reply.contains("id=null"));
        assertEquals("m", sent.get(0).getMimeHeaders().getHeader("X-Mime")[0]);
        assertEquals("[POST alive=true]", outer());
    }

    @Test
    public void chainsRunInJaxwsOrderOrReversedAndStopOnFalseOrAnException() throws Exception {
        Service service = service();
        WebServiceUtil.addSoapHandler(service, Arrays.<Handler>asList(chain(true, new Step("a", true), new Step("b", true))), false);
        WebServiceUtil.addSoapHandler(service, new ArrayList<Handler>(Arrays.<Handler>asList(
                chain(false, new Step("c", true), new Step("d", false), new Step("e", true)))), true);
        EchoPort port = port(service);
        assertTrue(port.echo("x").startsWith("x id="));
        // The first chain keeps list order outbound (a, b) and the reversed one runs e, d, c.
        // Inbound, c passes and d returns false, so e, b and a never see the reply.
        assertEquals(Arrays.asList("a>", "b>", "e>", "d>", "c>", "c<", "d<"), steps);
        steps.clear();
        port(service).echo("x");
        // Handlers added to the Service also apply to a port obtained later from it.
        assertEquals(Arrays.asList("a>", "b>", "e>", "d>", "c>", "c<", "d<"), steps);
        steps.clear();
        WebServiceUtil.addSoapHandler(port, Arrays.<Handler>asList(chain(true, new Step("f", true), new Step("g", null),
                new Step("h", true))), true);
        port.echo("x");
        // Added to this port only, after the Service's chains. Inbound, h runs first and g throws,
        // so f never sees the reply.
        assertEquals(Arrays.asList("a>", "b>", "e>", "d>", "c>", "f>", "g>", "h>", "h<", "g<"), steps);
    }

    @Test
    public void exceptionsBecomeTheFaultsTheirConditionChoosesAndBothJournalsEnd() throws Exception {
        // The client's own journal: a JournalImpl here would share the flash map that the server's
        // request end clears in this one JVM.
        JournalHandler journalHandler = new JournalHandler();
        // Each Journal call is recorded as "client " plus the method name. isStarted answers false
        // and every other call null, which gives the expected trailing "client end, client
        // isStarted".
        journalHandler.setJournal((Journal) Proxy.newProxyInstance(Journal.class.getClassLoader(),
                new Class<?>[] { Journal.class }, (proxy, method, args) -> {
                    journal.add("client " + method.getName());
                    return method.getName().equals("isStarted") ? false : null;
                }));
        Service service = service();
        WebServiceUtil.addSoapHandler(service, Arrays.<Handler>asList(journalHandler), true);
        EchoPort port = port(service);
        // The test thread has a scope of its own; its requestMessageContext entry must still read
        // "outer" after the call.
        KSSLifeCycle.startRequest();
        try {
            KSSContexts.getRequestLocalMap().put("requestMessageContext", "outer");
            try {
                port.fail("rule");
                fail();
            } catch (SOAPFaultException e) {
                assertEquals(new QName("urn:faults", "Rule"), e.getFault().getFaultCodeAsQName());
                assertEquals("rule", e.getFault().getFaultString());
                assertEquals("urn:actor", e.getFault().getFaultActor());
                // The detail's text is the simple class name of the exception the endpoint threw.
                assertEquals("IllegalStateException", e.getFault().getDetail().getTextContent());
            }
            assertEquals("outer", KSSContexts.getRequestLocalMap().get("requestMessageContext"));
            // Only the server Step's handleFault ran; the client chain has no Step.
            assertEquals(Arrays.asList("server!"), steps);
            assertEquals(Arrays.asList("client start", "start", "ws-start", "end", "client end", "client isStarted"), journal);
            try {
                port.fail("x");
                fail();
            } catch (SOAPFaultException e) {
                assertEquals(new QName("urn:faults", "Other"), e.getFault().getFaultCodeAsQName());
                assertEquals("other", e.getFault().getFaultString());
            }
        } finally {
            // Closed in finally so the test thread's scope does not leak into later tests.
            KSSLifeCycle.endRequest(true);
        }
        try {
            new SoapFaultExceptionFactory().initialize();
            fail();
        } catch (ValidatorException e) {
            assertEquals("KSSFRWWES00001", e.getLogMessageId());
        }
    }

    @Test
    public void messagesAsTextAndThroughXPath() throws Exception {
        final List<SOAPMessage> received = new ArrayList<SOAPMessage>();
        EchoPort port = port(service());
        WebServiceUtil.addSoapHandler(port, Arrays.<Handler>asList(new Step("text", true) {
            public boolean handleMessage(SOAPMessageContext c) {
                received.add(c.getMessage());
                return true;
            }
        }), false);
        String reply = port.echo("text");
        // A handler on the client side sees the outgoing request first, so index 1 is the
        // response.
        SOAPMessage message = received.get(1);
        String text = WebServiceUtil.soapMessage2String(message, null);
        assertTrue(text, text.contains("<return>" + reply + "</return>"));
        assertEquals(text, JBossWSUtil.soapMessage2String(message));
        assertEquals(text, XMLUtil.soapMessage2String(message));
        assertEquals(reply, XMLUtil.xpath("//return", message.getSOAPPart()));
        // A string XPath with no match returns the empty string, and a NODE query returns null.
        assertEquals("", XMLUtil.xpath("//missing", message.getSOAPPart()));
        assertEquals(null, XMLUtil.xpath("//missing", message.getSOAPPart(), XPathConstants.NODE));
        XPathExpressionFactory factory = Injector.getInstance(XPathExpressionFactory.class);
        // The factory resolves the prefix e through the given map, so the prefixed path finds the
        // same return value.
        assertEquals(reply, factory.create("//e:echoResponse/return", Map.of("e", "urn:echo")).evaluate(message.getSOAPPart()));
    }
}
