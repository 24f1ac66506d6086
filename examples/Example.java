/*
 * Runs the framework once from main: starts the application, sets a Greeter under the name
 * "greeter", calls it through an interceptor proxy, logs one message, publishes the Greeter as an
 * MBean and reads its call count back, then ends the application. Every component used between
 * startApplication and endApplication comes from Injector.
 */
import java.lang.management.ManagementFactory;
import java.util.Arrays;

import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;

/**
 * Starts the framework the way an application does: components from Injector, a service behind
 * an interceptor, a logged message, and a component published on the platform MBean server.
 */
public class Example {

    /** The application's own log ids. */
    public enum LogMsgExample {
        /**
         * The template fills in the level, the id and $0, the first argument after the id; main
         * logs with "kinshasa", which ends the line with "greeted [name=kinshasa]".
         */
        @LogLevel(20000)
        @Message("<${logLevel}> ${logId} greeted [name=$0]")
        EXAMPLE00001
    }

    public static class Greeter {
        /**
         * Raised by every greet call and exposed through getCalls.
         */
        int calls;

        public String greet(String name) {
            calls++;
            return "hello " + name + " (request started: " + KSSLifeCycle.isStartReuqest() + ")";
        }

        public int getCalls() {
            return calls;
        }
    }

    public static void main(String[] args) throws Exception {
        KSSLifeCycle.startApplication(null);

        Greeter greeter = new Greeter();
        Injector.getInstance(KSSContexts.class).set("greeter", greeter);
        // service is the intercepted proxy, while greeter itself stays the instance that was set
        // in KSSContexts and is later published.
        Greeter service = Injector.getInstance(AOPManager.class).wrapInterceptor(Greeter.class, greeter,
                new KSSLifeCycleInterceptor());
        System.out.println(service.greet("kinshasa"));

        LogManager.getLogger(Example.class).log(LogMsgExample.EXAMPLE00001, "kinshasa");

        Injector.getInstance(MBeanManager.class).regist(Arrays.asList(greeter), "example", null,
                Injector.getInstance(IdGenerator.class));
        // The queried name pairs the domain "example" given to regist with the name "greeter" the
        // instance was set under.
        Object calls = ManagementFactory.getPlatformMBeanServer().getAttribute(
                new ObjectName("example:component=greeter"), "calls");
        System.out.println("example:component=greeter calls = " + calls);

        KSSLifeCycle.endApplication();
    }
}
