/*
 * Exercises the scopes that KSSLifeCycle opens and closes. startRequest and endRequest bound the
 * life of the request, flash, stack and counter holders. A request-map entry in KSSContexts
 * shadows the application value only while the request is open. Each thread keeps its own request
 * values, and KSSLifeCycleInterceptor opens one scope for a chain of nested calls through a proxy.
 * Other tests cover thread-local, application and stateless holders, KSSContexts.active passing a
 * checked exception through, and startApplication keeping the servlet context until
 * endApplication.
 */
package jp.co.pelvaza.kinshasa.framework.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.CyclicBarrier;

import javax.servlet.ServletContext;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.journal.internal.RequestIdGenerator;
import jp.co.pelvaza.kinshasa.framework.util.FlashLocal;
import jp.co.pelvaza.kinshasa.framework.util.KSSScope;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocalStack;
import jp.co.pelvaza.kinshasa.framework.util.ScopedCounter;
import jp.co.pelvaza.kinshasa.framework.util.ScopedObject;

import org.junit.Test;

/**
 * Application and request scopes of KSSLifeCycle, and the values KSSContexts and the scoped
 * holders keep in them.
 */
public class KSSLifeCycleTest {

    /**
     * Calls itself through self, which the interceptor test sets to the proxy, so every level of
     * recursion passes through the interceptor. The field first keeps the depth of whichever call
     * set it in the current request.
     */
    public static class Counter {
        Counter self;
        final RequestLocal<String> first = new RequestLocal<String>();

        public String call(int depth) {
            if (first.get() == null) {
                first.set("depth " + depth);
            }
            // Only depth 0 answers, pairing the value set by the outermost call with whether a
            // request is open. call(2) yields depth 2 true because all the nested calls share the
            // outermost call's request.
            return depth == 0 ? first.get() + " " + KSSLifeCycle.isStartReuqest() : self.call(depth - 1);
        }
    }

    @Test
    public void requestScopeKeepsValuesUntilItEnds() {
        RequestLocal<String> local = new RequestLocal<String>();
        FlashLocal<String> flash = new FlashLocal<String>();
        RequestLocalStack<String> stack = new RequestLocalStack<String>();
        ScopedCounter counter = new ScopedCounter(KSSScope.request);
        KSSContexts contexts = Injector.getInstance(KSSContexts.class);
        // Set before the request starts, this is the value the lookup falls back to once the
        // request ends.
        contexts.set("lifeCycleTest.user", "application");

        KSSLifeCycle.startRequest();
        assertTrue(KSSLifeCycle.isStartReuqest());
        local.set("a");
        flash.set("b");
        stack.push("x");
        stack.push("y");
        counter.getAndIncrement();
        // A value put straight into the request map wins over the application value while the
        // request lasts.
        KSSContexts.getRequestLocalMap().put("lifeCycleTest.user", "request");
        assertEquals("request", contexts.lookupInStatefulContexts("lifeCycleTest.user"));
        assertEquals("y", stack.pop());
        assertEquals(1, counter.get());
        KSSLifeCycle.endRequest(true);

        assertFalse(KSSLifeCycle.isStartReuqest());
        assertNull(local.get());
        assertNull(flash.get());
        assertTrue(stack.empty());
        // After endRequest, each holder is back to its empty state and the lookup falls back to
        // the application value.
        assertEquals(0, counter.get());
        assertEquals("application", contexts.lookupInStatefulContexts("lifeCycleTest.user"));
    }

    @Test
    public void eachThreadKeepsItsOwnFlash() throws Exception {
        final FlashLocal<String> flash = new FlashLocal<String>();
        // The barrier set waits until both threads have stored a flash value. The barrier ended
        // waits until thread 1 has ended its request, so thread 0 reads only after that end.
        final CyclicBarrier set = new CyclicBarrier(2);
        final CyclicBarrier ended = new CyclicBarrier(2);
        final String[] seen = new String[4];
        Thread[] threads = new Thread[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            threads[i] = new Thread() {
                public void run() {
                    try {
                        KSSLifeCycle.startRequest();
                        // set returns the value held before, which is null in a fresh request;
                        // seen[0] and seen[1] check this.
                        seen[n] = flash.set("request " + n);
                        set.await();
                        if (n == 1) {
                            KSSLifeCycle.endRequest(true);
                        }
                        ended.await();
                        // Thread 0 still sees its own value although thread 1 ended its request
                        // first, while thread 1 sees null.
                        seen[n + 2] = flash.get();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    } finally {
                        // Ends the request on every path, including in thread 1 after its early
                        // end.
                        KSSLifeCycle.endRequest(true);
                    }
                }
            };
            threads[i].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }

        assertNull(seen[0]);
        assertNull(seen[1]);
        assertEquals("request 0", seen[2]);
        assertNull(seen[3]);
    }

    @Test
    public void interceptorOpensOneScopeAroundTheOutermostCall() {
        Counter counter = new Counter();
        counter.self = new AOPManager().wrapInterceptor(Counter.class, counter, new KSSLifeCycleInterceptor());

        assertEquals("depth 2 true", counter.self.call(2));
        assertFalse(KSSLifeCycle.isStartReuqest());
        // Once the outermost call returns, its scope is closed and the request value is gone.
        assertNull(counter.first.get());
    }

    @Test
    public void holdersOfOtherScopes() throws Exception {
        final ScopedObject<String> perThread = KSSScope.threadlocal.create();
        ScopedObject<String> single = KSSScope.application.create();
        ScopedObject<String> none = KSSScope.stateless.create();
        perThread.set("main");
        single.set("one");
        none.set("lost");
        final String[] seen = new String[1];
        Thread other = new Thread() {
            public void run() {
                seen[0] = perThread.get();
            }
        };
        other.start();
        other.join();

        // The other thread has its own slot, so it sees null; remove hands back the main thread's
        // value.
        assertNull(seen[0]);
        assertEquals("main", perThread.remove());
        assertEquals("one", single.get());
        // The application holder keeps its value, while the stateless one keeps nothing.
        assertNull(none.get());
    }

    @Test
    public void activeRunsTheCallableAndPassesItsException() {
        try {
            // The type argument of Callable is the checked exception that invoke may throw. This
            // lets active pass the IOException out as itself, and lets the catch below compile.
            KSSContexts.active(new Callable<IOException>() {
                public void invoke() throws IOException {
                    throw new IOException("io");
                }
            });
            fail();
        } catch (IOException e) {
            assertEquals("io", e.getMessage());
        }
    }

    @Test
    public void applicationStartKeepsServletContextAndClassLoader() {
        ServletContext servletContext = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { ServletContext.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Answers only getContextPath, with /shop; every other method returns
                        // null.
                        return method.getName().equals("getContextPath") ? "/shop" : null;
                    }
                });
        KSSLifeCycle.startApplication(servletContext);

        assertSame(servletContext, KSSContexts.getContext());
        assertSame(Thread.currentThread().getContextClassLoader(), KSSContexts.getClassLoader());
        RequestIdGenerator ids = new RequestIdGenerator();
        ids.setHostNameLength(0);
        // With the host part set to length 0, the id opens with the context path, without its
        // slash, followed by spaces.
        assertTrue(ids.next().startsWith("shop    "));

        KSSContexts before = Injector.getInstance(KSSContexts.class);
        KSSLifeCycle.endApplication();
        // After endApplication, the injector hands out a new KSSContexts and no servlet context
        // remains.
        assertNotSame(before, Injector.getInstance(KSSContexts.class));
        assertNull(KSSContexts.getContext());
    }
}
