/*
 * Builds a chain of five interceptors for the component "orders" and registers each one with
 * InterceptorManager by name and as a per-component entry. The chain is sorted from SortItems and
 * placed around an Orders instance by AOPManager. The interceptors append to a shared trace list,
 * and the tests compare that trace with the expected path of a call. The cases cover sort order,
 * the request scope opened by KSSLifeCycleInterceptor, on/off switches and method patterns at the
 * delegate and at the component level, method matching by InterceptParameter, and the same
 * switches set as MBean operations and attributes.
 */
package jp.co.pelvaza.kinshasa.framework.aop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import javax.interceptor.InvocationContext;
import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.internal.ChainInterceptor;
import jp.co.pelvaza.kinshasa.framework.aop.internal.ComponentInterceptor;
import jp.co.pelvaza.kinshasa.framework.aop.internal.InterceptorDelegate;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.util.SortItem;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;

import org.junit.Before;
import org.junit.Test;

/**
 * Per-component chains of InterceptorManager: order, switches, and their operation over JMX.
 */
public class InterceptorManagerTest {

    /**
     * Static because the interceptor classes are static and have no other way to report. setUp
     * clears it, so each test sees only its own calls.
     */
    static final List<String> trace = Collections.synchronizedList(new ArrayList<String>());

    public static class Outer implements KSSInterceptor {
        public Object aroundInvoke(InvocationContext ic) throws Exception {
            // The sorted chain puts the lifecycle interceptor ahead of this one, so a call through
            // the chain records "outer:true".
            trace.add("outer:" + KSSLifeCycle.isStartReuqest());
            return ic.proceed();
        }
    }

    /**
     * After sorting, inner sits directly after outer in the chain.
     */
    @Sort(within = Outer.class)
    public static class Inner implements KSSInterceptor {
        public Object aroundInvoke(InvocationContext ic) throws Exception {
            trace.add("inner");
            return ic.proceed();
        }
    }

    public static class Orders {
        public String find(String id) {
            trace.add("find");
            return "order " + id;
        }

        public void cancel(String id) {
            trace.add("cancel");
        }
    }

    InterceptorManager manager;
    InterceptorDelegate outer;
    ChainInterceptor chain;
    Orders orders;

    @Before
    public void setUp() {
        // The manager comes from the Injector, so setUp clears its sort items before adding its
        // own. Without that, items added by earlier runs would affect the order.
        manager = Injector.getInstance(InterceptorManager.class);
        outer = new InterceptorDelegate("outer", new Outer());
        // Deliberately listed out of the expected order, so the sort has to move every interceptor
        // except inner.
        InterceptorDelegate[] delegates = { new InterceptorDelegate("last", new LastInterceptor()),
                new InterceptorDelegate("lifecycle", new KSSLifeCycleInterceptor()),
                new InterceptorDelegate("inner", new Inner()), new InterceptorDelegate("first", new FirstInterceptor()),
                outer };
        chain = new ChainInterceptor();
        for (InterceptorDelegate delegate : delegates) {
            // Each delegate is registered three times: by name with the manager, as the "orders"
            // entry for that name, and as a link of the chain, in listing order.
            manager.setInterceptor(delegate.getName(), delegate);
            ComponentInterceptor component = new ComponentInterceptor("orders", delegate);
            manager.setComponents("orders", delegate.getName(), component);
            chain.addInterceptor(component);
        }
        manager.setChain("orders", chain, true);
        manager.getSortItems().clear();
        // Each SortItem names Outer or Inner together with the sets {LastInterceptor} and
        // {FirstInterceptor}. The expected result puts both classes after FirstInterceptor and
        // before LastInterceptor.
        for (Class<?> own : new Class<?>[] { Outer.class, Inner.class }) {
            manager.getSortItems().add(new SortItem(null, own, new HashSet<Class>(Arrays.asList(LastInterceptor.class)),
                    new HashSet<Class>(Arrays.asList(FirstInterceptor.class))));
        }
        manager.sortChainInterceptors();
        // The whole chain is passed as one interceptor. Any switch changed on the manager or the
        // delegates later applies to calls through this proxy.
        orders = new AOPManager().wrapInterceptor(Orders.class, new Orders(), chain);
        trace.clear();
    }

    @Test
    public void sortedChainRunsInsideRequestScope() {
        List<Object> names = new ArrayList<Object>();
        for (ComponentInterceptor component : chain.getInterceptors()) {
            names.add(component.getInterceptorName());
        }
        // Sorted order: lifecycle moves to the front, and outer and inner sit between first and
        // last.
        assertEquals(Arrays.asList("lifecycle", "first", "outer", "inner", "last"), names);

        assertEquals("order 7", orders.find("7"));
        // Of the interceptors that write to trace, only outer and inner appear, and the lifecycle
        // interceptor had started the request before outer ran.
        assertEquals(Arrays.asList("outer:true", "inner", "find"), trace);
        // Once the call returns, the request scope opened by the lifecycle interceptor is no
        // longer active.
        assertFalse(KSSLifeCycle.isStartReuqest());
    }

    @Test
    public void switchesAndMethodPatterns() {
        // Disables outer through its delegate, not through the "orders" component entry.
        outer.setDisable(true);
        // Inner now runs only for methods matching "can.*", so find skips it.
        manager.getComponents("orders", "inner").setTarget(Pattern.compile("can.*"));
        orders.find("1");
        orders.cancel("1");
        // find: outer is off and inner does not match, leaving "find". cancel: inner matches,
        // giving "inner", "cancel".
        assertEquals(Arrays.asList("find", "inner", "cancel"), trace);

        trace.clear();
        outer.setDisable(false);
        // Re-enabling the delegate is not enough, because the component-level switch now keeps
        // outer off for "orders".
        manager.getComponents("orders", "outer").setDisable(true);
        // The exclude pattern wins over the "can.*" target, so cancel no longer passes through
        // inner.
        manager.getComponents("orders", "inner").setExclude(Pattern.compile("cancel"));
        orders.cancel("2");
        assertEquals(Arrays.asList("cancel"), trace);
    }

    @Test
    public void interceptParameterChoosesMethodsByName() throws Exception {
        // The target pattern selects find and cancel, and the exclude pattern removes cancel
        // again.
        InterceptParameter param = new InterceptParameter("outer", "orders", Orders.class, Pattern.compile("find|cancel"),
                Pattern.compile("cancel"));
        assertTrue(param.isTargetMethod(Orders.class.getMethod("find", String.class)));
        // cancel matches both patterns, and the exclusion decides the result.
        assertFalse(param.isTargetMethod(Orders.class.getMethod("cancel", String.class)));
        // toString, declared by Object, matches neither name.
        assertFalse(param.isTargetMethod(Object.class.getMethod("toString")));
    }

    @Test
    public void operatorOverJmxSwitchesTheChain() throws Exception {
        // The context key "interceptorManager" matches the component part of the ObjectName built
        // below.
        Injector.getInstance(KSSContexts.class).set("interceptorManager", manager);
        MBeanManager mbeans = Injector.getInstance(MBeanManager.class);
        // A fixed id generator, so the registration has no varying id.
        mbeans.regist(Arrays.asList(manager), "aopTest", null, new IdGenerator() {
            public String next() {
                return "jmx-1";
            }
        });
        try {
            MBeanServer server = MBeanManager.defaultMBeanServer();
            ObjectName name = new ObjectName("aopTest:component=interceptorManager");
            // Signature of two String parameters, reused for getComponentTarget;
            // setComponentTarget needs a third String for the pattern.
            String[] pair = { String.class.getName(), String.class.getName() };
            // Same effect as setTarget(Pattern.compile("cancel")) on the "orders"/"inner" entry,
            // given as text.
            server.invoke(name, "setComponentTarget", new Object[] { "orders", "inner", "cancel" },
                    new String[] { pair[0], pair[1], String.class.getName() });
            // An attribute named "interceptor@component"; "true" switches outer off for "orders",
            // as the trace below confirms.
            server.setAttribute(name, new Attribute("outer@orders", "true"));
            orders.find("3");
            orders.cancel("3");

            // The same trace as in the direct switch case: no outer, and inner only on cancel.
            assertEquals(Arrays.asList("find", "inner", "cancel"), trace);
            assertEquals("cancel", server.invoke(name, "getComponentTarget", new Object[] { "orders", "inner" }, pair));
            assertEquals("true", server.getAttribute(name, "outer@orders"));
            assertArrayEquals(new String[] { "lifecycle", "first", "outer", "inner", "last" },
                    (String[]) server.invoke(name, "getInterceptors", new Object[] { "orders" },
                            new String[] { pair[0] }));
        } finally {
            // In finally so the registration under "aopTest" is destroyed even when an assertion
            // fails.
            mbeans.destory();
        }
    }
}
