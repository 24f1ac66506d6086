/*
 * Builds FlowControlInterceptor instances by hand, wraps Service with them, and fills permits by
 * holding callers inside hold() on the static latches. The tests cover the concurrency limit and
 * timeout, and keys per interceptor, class or method. They also cover a permit released when the
 * call throws, an EL condition choosing which keys are limited, and the manager read and changed
 * over JMX while callers wait. The last two tests map bad operator arguments and bad startup
 * settings to their log message ids. setUp gives each test fresh latches, and tearDown releases
 * any held thread before shutting the pool down.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.aop.InterceptParameter;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.FlowControlConfigImpl;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.FlowControlManagerImpl;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.InterceptorHold;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.LogMsgFlowControl;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.SemaphoreGetterElImpl;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.SemaphoreGetterImpl;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanMethodHandler;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.test.LogTestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Services wrapped by AOPManager with a FlowControlInterceptor: threads are held inside with a latch.
 */
public class FlowControlInterceptorTest {

    /**
     * Static so that Service instances created inside wrap can reach them. inside counts threads
     * that entered hold, and release lets those threads leave.
     */
    static CountDownLatch inside;
    static CountDownLatch release;

    public static class Service {
        public String hold() throws InterruptedException {
            inside.countDown();
            release.await();
            return "done";
        }

        public String echo(String s) {
            if (s == null) {
                throw new IllegalStateException("no value");
            }
            return s;
        }
    }

    /**
     * Cast to the implementation for the count and update methods the tests call directly.
     */
    final FlowControlManagerImpl manager = (FlowControlManagerImpl) Injector.getInstance(Manager.class);
    final ExecutorService threads = Executors.newCachedThreadPool();

    @Before
    public void setUp() {
        inside = new CountDownLatch(1);
        release = new CountDownLatch(1);
    }

    @After
    public void tearDown() {
        release.countDown();
        threads.shutdownNow();
    }

    static FlowControlConfigImpl config(int concurrent, long timeout) {
        // Each call must yield its own config, because two getters sharing one config are refused
        // at startup, as the last test shows.
        FlowControlConfigImpl config = (FlowControlConfigImpl) Injector.getInstance(Config.class);
        config.setConcurrent(concurrent);
        config.setTimeout(timeout);
        return config;
    }

    /**
     * initComponent is left to wrap or to the test, so startup refusals can be triggered on their
     * own.
     */
    FlowControlInterceptor interceptor(InterceptorHold hold, SemaphoreGetter getter) {
        FlowControlInterceptor fc = new FlowControlInterceptor();
        fc.setHold(hold);
        fc.setManager(manager);
        fc.setSemaphoreGetter(getter);
        return fc;
    }

    SemaphoreGetter getter(int concurrent, long timeout) {
        SemaphoreGetter getter = new SemaphoreGetterImpl();
        getter.setFlowControlConfig(config(concurrent, timeout));
        return getter;
    }

    Service wrap(String name, FlowControlInterceptor fc) {
        fc.initComponent();
        // The name given here begins every key. For an INTERCEPTOR hold, the counts are read under
        // this name alone.
        fc.takeComponentName(new InterceptParameter(name, "service", Service.class, null, null));
        return new AOPManager().wrapInterceptor(Service.class, new Service(), fc);
    }

    Future<String> holdInside(final Service service) throws InterruptedException {
        Future<String> held = threads.submit(new Callable<String>() {
            public String call() throws Exception {
                return service.hold();
            }
        });
        // Waits up to five seconds for the thread to enter hold, so a permit is taken before the
        // caller goes on. inside counts down only once, so a second use needs a new latch.
        assertTrue(inside.await(5, TimeUnit.SECONDS));
        return held;
    }

    static void assertRefused(Enum<?> id, Runnable call) {
        try {
            call.run();
            fail(id.name());
        } catch (RuntimeException e) {
            // fail throws an AssertionError, which is not a RuntimeException, so a call that
            // passes is never mistaken for a refusal. The cast fails if the exception is not an
            // ExceptionInfo.
            assertEquals(id.name(), ((ExceptionInfo) e).getLogMessageId());
        }
    }

    static void assertTimesOut(final Service service) {
        assertRefused(LogMsgFlowControl.KSSFRWFCL00002, new Runnable() {
            public void run() {
                service.echo("late");
            }
        });
    }

    @Test
    public void atMostConcurrentCallersAndTheNextTimesOut() throws Exception {
        // One permit and a 50 ms timeout: the held call takes the permit, so the next caller waits
        // and is refused.
        Service service = wrap("fc", interceptor(InterceptorHold.INTERCEPTOR, getter(1, 50)));
        Future<String> held = holdInside(service);
        long start = System.currentTimeMillis();
        assertTimesOut(service);
        // The caller really waited close to the timeout, allowing 10 ms of timer slack.
        assertTrue(System.currentTimeMillis() - start >= 40);

        release.countDown();
        assertEquals("done", held.get(5, TimeUnit.SECONDS));
        // Once the held call returns, its permit is free again.
        assertEquals("now", service.echo("now"));
    }

    @Test
    public void classAndMethodHoldsKeepSeparateLimits() throws Exception {
        Service perMethod = wrap("perMethod", interceptor(InterceptorHold.METHOD, getter(1, 20)));
        Service perClass = wrap("perClass", interceptor(InterceptorHold.CLASS, getter(1, 20)));
        String cls = Service.class.getName();
        // METHOD adds the class and method to the name, while CLASS adds only the class.
        assertEquals(1, manager.getConcurrent("perMethod." + cls + ".echo"));
        assertEquals(1, manager.getConcurrent("perClass." + cls));

        holdInside(perMethod);
        // Under METHOD, hold and echo have separate permits, so echo passes while hold's permit is
        // taken.
        assertEquals("free", perMethod.echo("free"));
        // The first latch is already at zero, so holdInside needs a fresh one to wait on.
        inside = new CountDownLatch(1);
        holdInside(perClass);
        // Under CLASS, every method shares one permit, so echo times out.
        assertTimesOut(perClass);
    }

    @Test
    public void permitIsReleasedWhenTheCallThrowsAndNotTakenWhenInterrupted() throws Exception {
        // No hold is set, yet the counts are still read under the bare name.
        final Service service = wrap("fc", interceptor(null, getter(1, 20)));
        try {
            service.echo(null);
            fail();
        } catch (IllegalStateException e) {
            // The permit is back although the call threw.
            assertEquals(0, manager.activeThreadCount("fc"));
        }
        // With the interrupt flag already set, the call is refused as interrupted even though a
        // permit is free.
        Thread.currentThread().interrupt();
        assertRefused(LogMsgFlowControl.KSSFRWFCL00003, new Runnable() {
            public void run() {
                service.echo("x");
            }
        });
        // The next call goes through, so the refused call kept no permit.
        assertEquals("x", service.echo("x"));
    }

    @Test
    public void elConditionSelectsTheLimitedKeys() throws Exception {
        SemaphoreGetterElImpl getter = new SemaphoreGetterElImpl();
        getter.setFlowControlConfig(config(1, 20));
        getter.setConditionEl("${'targetkey' == 'limited'}");
        getter.initComponent();
        // With this condition the key limited is under the limit, so a second caller times out.
        Service service = wrap("limited", interceptor(InterceptorHold.INTERCEPTOR, getter));
        holdInside(service);
        assertTimesOut(service);

        // A condition changed after initComponent takes effect on the next call. The negated
        // condition lets echo in while hold still has the permit.
        getter.setConditionEl("${'targetkey' != 'limited'}");
        assertEquals("in", service.echo("in"));
        for (String el : new String[] { "${'targetkey'}", "${'targetkey' ==}" }) {
            getter.setConditionEl(el);
            LogTestUtil.startLogEventRecoding();
            assertEquals("in", service.echo("in"));
            // A condition whose result is a plain string, and one that does not parse, each log
            // their own message, and the call runs without a limit.
            LogTestUtil.endLogEventRecodingAndAssertLogged(el.endsWith("==}") ? LogMsgFlowControl.KSSFRWFCL00042
                    : LogMsgFlowControl.KSSFRWFCL00031);
        }
    }

    @Test
    public void operatorOverJmxReadsCountsAndChangesTheLimitWhileCallsWait() throws Exception {
        final Service service = wrap("fc", interceptor(InterceptorHold.INTERCEPTOR, getter(1, 5000)));
        // Put in the application context under the same name that appears as component in the
        // ObjectName queried below; it is removed in finally.
        Injector.getInstance(KSSContexts.class).set("flowControlManager", manager);
        MBeanManager mbeans = Injector.getInstance(MBeanManager.class);
        mbeans.regist(Arrays.asList(manager), "flowControlTest", null, new IdGenerator() {
            public String next() {
                return "fc-1";
            }
        });
        try {
            MBeanServer server = MBeanManager.defaultMBeanServer();
            ObjectName name = server.queryNames(new ObjectName("flowControlTest:component=flowControlManager,*"), null)
                    .iterator().next();
            // The operator's calls go through the MBean server, not straight to the manager.
            final FlowControlOperator operator = MBeanMethodHandler.create(FlowControlOperator.class, server, name);

            // Two entries are expected: the first caller now, and the second once the limit is
            // raised.
            inside = new CountDownLatch(2);
            Future<String> first = threads.submit(new Callable<String>() {
                public String call() throws Exception {
                    return service.hold();
                }
            });
            Future<String> second = threads.submit(new Callable<String>() {
                public String call() throws Exception {
                    return service.hold();
                }
            });
            // Polls until the second caller is queued behind the one holding the only permit; the
            // 5000 ms timeout keeps it waiting meanwhile.
            while (operator.waitThreadCount("fc") < 1) {
                Thread.sleep(5);
            }
            // Read while one caller is inside and one is waiting.
            assertEquals("[1, 1]", Arrays.toString(operator.threadInfo("fc")));

            // Raising the limit to 2 admits the waiting caller, which lets the latch reach zero.
            operator.setConcurrent("fc", 2, 100);
            assertTrue(inside.await(5, TimeUnit.SECONDS));
            assertEquals(2, operator.activeThreadCount("fc"));
            // Lowering the limit to 1 while two callers hold permits is refused.
            assertRefused(LogMsgFlowControl.KSSFRWFCL00024, new Runnable() {
                public void run() {
                    operator.setConcurrent("fc", 1, 20);
                }
            });

            release.countDown();
            assertEquals("done", first.get(5, TimeUnit.SECONDS));
            assertEquals("done", second.get(5, TimeUnit.SECONDS));
            operator.update("fc", 1, 30, 1000);
            assertEquals(1, operator.getConcurrent("fc"));
            assertEquals(30L, operator.getTimeout("fc"));
            assertEquals(Arrays.asList("fc"), Arrays.asList(operator.getManagedNames()));
            assertEquals("echo", service.echo("echo"));
            // After every call has finished, echo included, no thread is active.
            assertEquals(0, manager.getManagingInfo().get("fc").getActiveThreadCount());
        } finally {
            // Unregisters the MBeans and removes the context entry even when an assertion fails.
            mbeans.destory();
            Injector.getInstance(KSSContexts.class).getApplication().remove("flowControlManager");
        }
    }

    @Test
    public void operatorRefusesBadArguments() {
        wrap("fc", interceptor(InterceptorHold.INTERCEPTOR, getter(1, 20)));
        // Each row holds the expected id, the name, the concurrency and the timeout. The names are
        // blank, empty, unknown or fc, and the last two rows give fc a concurrency of 0 or a
        // timeout of 0.
        Object[][] cases = { { LogMsgFlowControl.KSSFRWFCL00022, " ", 1, 1L }, { LogMsgFlowControl.KSSFRWFCL00043, "no", 1, 1L },
                { LogMsgFlowControl.KSSFRWFCL00053, "", 1, 1L }, { LogMsgFlowControl.KSSFRWFCL00050, "no", 1, 1L },
                { LogMsgFlowControl.KSSFRWFCL00055, "fc", 0, 1L }, { LogMsgFlowControl.KSSFRWFCL00056, "fc", 1, 0L } };
        for (final Object[] c : cases) {
            // The first two rows go through waitThreadCount, and the rest go through update.
            final boolean read = c[0] == LogMsgFlowControl.KSSFRWFCL00022 || c[0] == LogMsgFlowControl.KSSFRWFCL00043;
            assertRefused((Enum<?>) c[0], new Runnable() {
                public void run() {
                    if (read) {
                        manager.waitThreadCount((String) c[1]);
                    } else {
                        manager.update((String) c[1], (Integer) c[2], (Long) c[3], 10);
                    }
                }
            });
        }
        assertRefused(LogMsgFlowControl.KSSFRWFCL00018, new Runnable() {
            public void run() {
                // createSemaphore refuses a blank name here and a null config below.
                manager.createSemaphore(" ", config(1, 1));
            }
        });
        assertRefused(LogMsgFlowControl.KSSFRWFCL00019, new Runnable() {
            public void run() {
                manager.createSemaphore("fc", null);
            }
        });
    }

    @Test
    public void startUpRefusesSharedGetterOrConfigAndMissingSettings() {
        final SemaphoreGetter shared = getter(1, 20);
        // This getter already belongs to a wrapped interceptor, so a second interceptor using it
        // is refused.
        wrap("first", interceptor(InterceptorHold.INTERCEPTOR, shared));
        assertRefused(LogMsgFlowControl.KSSFRWFCL00001, new Runnable() {
            public void run() {
                interceptor(InterceptorHold.INTERCEPTOR, shared).initComponent();
            }
        });
        final SemaphoreGetter sameConfig = new SemaphoreGetterImpl();
        // A new getter holding the same config is refused as well.
        sameConfig.setFlowControlConfig(shared.getFlowControlConfig());
        assertRefused(LogMsgFlowControl.KSSFRWFCL00013, new Runnable() {
            public void run() {
                interceptor(InterceptorHold.INTERCEPTOR, sameConfig).initComponent();
            }
        });
        assertRefused(LogMsgFlowControl.KSSFRWFCL00021, new Runnable() {
            public void run() {
                // A getter with no config, an interceptor with nothing set, a concurrency of 0 and
                // a blank condition each have their own id.
                interceptor(InterceptorHold.INTERCEPTOR, new SemaphoreGetterImpl()).initComponent();
            }
        });
        assertRefused(LogMsgFlowControl.KSSFRWFCL00005, new Runnable() {
            public void run() {
                new FlowControlInterceptor().initComponent();
            }
        });
        assertRefused(LogMsgFlowControl.KSSFRWFCL00038, new Runnable() {
            public void run() {
                config(0, 20).initComponent();
            }
        });
        assertRefused(LogMsgFlowControl.KSSFRWFCL00015, new Runnable() {
            public void run() {
                SemaphoreGetterElImpl el = new SemaphoreGetterElImpl();
                el.setFlowControlConfig(config(1, 20));
                el.setConditionEl(" ");
                el.initComponent();
            }
        });
    }
}
