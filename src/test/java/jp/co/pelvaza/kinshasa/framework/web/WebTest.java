/*
 * Runs the framework's servlet pieces inside an embedded Jetty server on a free loopback port and
 * checks them through real HTTP requests. A request passes through LifeCycleFilter, which opens
 * the request scope and binds the request as req. It then passes through one or two
 * ValueSetterFilters, whose expressions set the attribute v, and ends in PageServlet, which prints
 * what the framework reports as one line of key=value pairs. Each test sends requests through
 * HttpClients that keep their own cookies, so one client stays in one HTTP session, and compares
 * the printed text. start must run first because it fills the static server, base and manager that
 * every request relies on.
 */
package jp.co.pelvaza.kinshasa.framework.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.CookieManager;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionPair;
import jp.co.pelvaza.kinshasa.framework.ui.AjaxSupport;
import jp.co.pelvaza.kinshasa.framework.util.ParameterManager;
import jp.co.pelvaza.kinshasa.framework.util.SessionLocal;
import jp.co.pelvaza.kinshasa.framework.web.internal.FirstAccessChecker;
import jp.co.pelvaza.kinshasa.framework.web.internal.HttpSessionTimeoutChecker;
import jp.co.pelvaza.kinshasa.framework.web.internal.LongConversationTimeoutChecker;
import jp.co.pelvaza.kinshasa.framework.web.internal.SessionTimeoutManagerImpl;
import jp.co.pelvaza.kinshasa.framework.web.internal.WarNavigationChecker;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The servlet pieces in embedded Jetty: the request lifecycle around each request (a filter as an
 * application writes it), ValueSetterFilter, SessionLocal, PRGManager's per-request phase, the
 * session-timeout checkers and Ajax detection, driven by real HTTP requests.
 */
public class WebTest {

    static Server server;
    static String base;
    /**
     * Counter kept per HTTP session: one cookie-keeping client reads 1 and then 2, while a new
     * client starts again at 1.
     */
    static final SessionLocal<Integer> visits = new SessionLocal<Integer>();
    /**
     * Shared by every request and client; the three long-conversation hooks that take a
     * FacesContext or PhaseEvent are overridden to do nothing, and PageServlet drives the checkers
     * and the conversation status directly.
     */
    static final SessionTimeoutManager manager = new SessionTimeoutManagerImpl() {
        public void checkLongConversationObserver(FacesContext context) {
        }

        public void checkLongConversation() {
        }

        public void checkLongConversationState(PhaseEvent event) {
        }
    };

    /** The application's filter: a request scope around the chain, the request bound as req. */
    static class LifeCycleFilter implements Filter {
        public void doFilter(final ServletRequest req, final ServletResponse res, final FilterChain chain)
                throws IOException, ServletException {
            // The scope opens before the chain and closes in the finally below, so it is ended
            // even when the chain throws.
            KSSLifeCycle.startRequest((HttpServletRequest) req, (HttpServletResponse) res);
            try {
                // req stays bound only while the callable runs, which is the whole rest of the
                // chain; the ValueSetterFilter expressions read it by that name.
                ELBinding.putItem("req", req, new Callable<Exception>() {
                    public void invoke() throws Exception {
                        chain.doFilter(req, res);
                    }
                });
            } catch (IOException | ServletException | RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // Any other checked exception from the callable is wrapped, because doFilter may
                // only throw IOException or ServletException.
                throw new ServletException(e);
            } finally {
                KSSLifeCycle.endRequset((HttpServletRequest) req, (HttpServletResponse) res);
            }
        }

        public void init(FilterConfig config) {
        }

        public void destroy() {
        }
    }

    /** After the request's scope ended, a scope without a servlet request on the same thread. */
    static class LaterScopeFilter extends LifeCycleFilter {
        /**
         * Mapped only to /later and registered before LifeCycleFilter, so chain.doFilter runs the
         * whole normal request, scope included, before this second parameterless scope opens on
         * the same thread.
         */
        public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
                throws IOException, ServletException {
            chain.doFilter(req, res);
            KSSLifeCycle.startRequest();
            try {
                // The test expects session=null and visits=null here, so a value set with no HTTP
                // session in the scope cannot be read back.
                visits.set(99);
                res.getWriter().print(" later: session=" + KSSContexts.getHttpSession() + " visits=" + visits.get());
            } finally {
                KSSLifeCycle.endRequest(true);
            }
        }
    }

    /** Writes what the framework sees in this request. */
    static class PageServlet extends HttpServlet {
        /**
         * same= is true only when the injected KSSContexts returns this very request, the scope's
         * session is the request's existing session, and the request-local map gives back the URI
         * that was just stored.
         */
        protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
            StringBuilder out = new StringBuilder();
            HttpSession session = KSSContexts.getHttpSession();
            KSSContexts.getRequestLocalMap().put("page", req.getRequestURI());
            Integer n = visits.get();
            visits.set(n == null ? 1 : n + 1);
            out.append("same=").append(Injector.getInstance(KSSContexts.class).getRequest() == req && session == req.getSession(false)
                    && req.getRequestURI().equals(KSSContexts.getRequestLocalMap().get("page")));
            out.append(" visits=").append(visits.get()).append(" v=").append(req.getAttribute("v"));
            out.append(" ajax=").append(Injector.getInstance(AjaxSupport.class).isAjax());
            PRGManager prg = Injector.getInstance(PRGManager.class);
            // The phase is printed before it is set to GET; every test expects NOT_IN_PHASE, so
            // the GET set here never reaches the next request.
            out.append(" phase=").append(prg.getRequestPhase());
            prg.setRequestPhase(PrgRequestPhase.GET);
            if (req.getRequestURI().equals("/check")) {
                ParameterManager parameters = Injector.getInstance(ParameterManager.class);
                // The control value that the previous /check printed, and that control() posts
                // back, goes to ParameterManager before the checkers run.
                String control = req.getParameter(parameters.getRequestParameterKey());
                if (control != null) {
                    parameters.setRequestParameter(control);
                }
                // On a first access the session is stamped under SESSION_FIRST_TIME_KEY, so the
                // next /check in the same session reports first=false.
                boolean first = new FirstAccessChecker().check(req, manager);
                if (first) {
                    session.setAttribute(Checker.SESSION_FIRST_TIME_KEY, String.valueOf(System.nanoTime()));
                }
                out.append(" first=").append(first);
                out.append(" timeout=").append(new HttpSessionTimeoutChecker().check(req, manager));
                out.append(" war=").append(new WarNavigationChecker().check(req, manager));
                out.append(" long=").append(new LongConversationTimeoutChecker().check(req, manager));
                // Recorded in the shared manager only after all four checkers have printed their
                // results.
                manager.setSessionId(SessionTimeoutUtil.createWBSessionID(req.getSession()));
                // A long parameter sets the conversation status: /check?long=open prints
                // long=false, and the next /check of that client prints long=true.
                if (req.getParameter("long") != null) {
                    manager.setLongConversationStatus(req.getParameter("long"));
                }
                // Must stay last in the output, because control() takes everything after
                // "control=" up to the end of the body.
                out.append(" control=").append(parameters.getRequestParameter());
            }
            if (req.getParameter("logout") != null) {
                // Invalidated after the output is built, so this response still shows the old
                // session's values.
                req.getSession().invalidate();
            }
            res.getWriter().print(out);
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        // ParameterManager and the timeout manager are prepared before the server starts, because
        // /check uses both.
        Injector.getInstance(ParameterManager.class).create();
        manager.initComponent();
        ValueExpressionFactory el = Injector.getInstance(ValueExpressionFactory.class);
        ValueSetterFilter setter = new ValueSetterFilter();
        // The first entry whose condition holds runs instead of the default: an Ajax request gets
        // v=ajax. A request with a bad parameter picks the second entry, whose method call fails;
        // the test expects v=null and a logged KSSFRWWEB00008, and the request still answers 200.
        setter.setEntry(Arrays.asList(
                new ValueExpressionPair<Boolean, Void>(el.createExpression("${kss.ajax}"),
                        el.createExpression("${req.setAttribute('v', 'ajax')}")),
                new ValueExpressionPair<Boolean, Void>(el.createExpression("${req.getParameter('bad') != null}"),
                        el.createExpression("${req.noSuchMethod()}"))));
        setter.setDefault((ValueExpression<Void>) el.createExpression("${req.setAttribute('v', 'default')}"));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        // Jetty applies matching filters in the order they are registered, so /later gets
        // LaterScopeFilter outside the scope. /default gets setter and then onlyDefault, and
        // onlyDefault's v=only overwrites v=default.
        context.addFilter(new FilterHolder(new LaterScopeFilter()), "/later", EnumSet.of(DispatcherType.REQUEST));
        context.addFilter(new FilterHolder(new LifeCycleFilter()), "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addFilter(new FilterHolder(setter), "/*", EnumSet.of(DispatcherType.REQUEST));
        ValueSetterFilter onlyDefault = new ValueSetterFilter();
        onlyDefault.setDefault((ValueExpression<Void>) el.createExpression("${req.setAttribute('v', 'only')}"));
        context.addFilter(new FilterHolder(onlyDefault), "/default", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new PageServlet()), "/*");
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    static HttpClient client() {
        // A new CookieManager per client gives each client its own session cookie, so the tests
        // get separate sessions by making new clients.
        return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    }

    static String get(HttpClient client, String path) throws Exception {
        HttpResponse<String> response = client.send(HttpRequest.newBuilder(URI.create(base + path)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode());
        return response.body();
    }

    /** The control parameter of a /check response, as the next request posts it. */
    static String control(String body) {
        // 8 is the length of "control=". For a body ending "control=abc" the result is
        // "&controlParam=abc", URL-encoded.
        return "&controlParam=" + URLEncoder.encode(body.substring(body.indexOf("control=") + 8),
                java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void lifecycleGivesRequestSessionAndSessionLocalPerSession() throws Exception {
        HttpClient one = client();
        assertEquals("same=true visits=1 v=default ajax=false phase=NOT_IN_PHASE", get(one, "/page"));
        assertEquals("same=true visits=2 v=default ajax=false phase=NOT_IN_PHASE", get(one, "/page"));
        // A fresh client has no session cookie, so its count starts again at 1.
        assertEquals("same=true visits=1 v=default ajax=false phase=NOT_IN_PHASE", get(client(), "/page"));
    }

    @Test
    public void aScopeWithoutServletRequestAfterARequestHasNoSession() throws Exception {
        String body = get(client(), "/later");
        assertTrue(body, body.endsWith("visits=1 v=default ajax=false phase=NOT_IN_PHASE later: session=null visits=null"));
    }

    @Test
    public void ajaxRequestIsDetectedAndItsFilterEntryRuns() throws Exception {
        // AJAXREQUEST in the query makes kss.ajax true, so the first entry sets v=ajax and the
        // default is not applied.
        assertTrue(get(client(), "/page?AJAXREQUEST=").endsWith("v=ajax ajax=true phase=NOT_IN_PHASE"));
    }

    @Test
    public void filterWithOnlyADefaultRunsIt() throws Exception {
        assertTrue(get(client(), "/default").endsWith("v=only ajax=false phase=NOT_IN_PHASE"));
    }

    @Test
    public void filterLogsAnElErrorAndTheRequestGoesOn() throws Exception {
        final List<String> logged = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // The handler goes on the root logger so that it catches the filter's log record; it is
        // removed in finally so other tests are not affected.
        Logger.getLogger("").addHandler(handler);
        try {
            assertTrue(get(client(), "/page?bad=1").endsWith("v=null ajax=false phase=NOT_IN_PHASE"));
        } finally {
            Logger.getLogger("").removeHandler(handler);
        }
        assertTrue(logged.toString(), logged.toString().contains("KSSFRWWEB00008"));
    }

    @Test
    public void checkersSeeNewExpiredAndForeignSessionsLongConversationAndWarNavigation() throws Exception {
        HttpClient one = client();
        // The first request of a new session: only first= is true, and long=open is stored for the
        // next request.
        String body = get(one, "/check?long=open");
        assertTrue(body, body.contains("first=true timeout=false war=false long=false"));
        // The same session posts a timeout control together with the control value just printed;
        // first turns false while war and long turn true.
        body = get(one, "/check?_timeoutControl=%201%20" + control(body));
        assertTrue(body, body.contains("first=false timeout=false war=true long=true"));
        HttpClient two = client();
        get(two, "/check");
        // A second client, after its own first /check, posts the first client's control value and
        // is reported as timed out.
        String foreign = get(two, "/check?_timeoutControl=2" + control(body));
        assertTrue(foreign, foreign.contains("first=false timeout=true war=false"));
        get(one, "/page?logout=1");
        // After logout, the same client's cookie leads to a new session: first is true again and
        // timeout is true.
        body = get(one, "/check?x" + control(body));
        assertTrue(body, body.contains("first=true timeout=true war=false long=true"));
    }
}
