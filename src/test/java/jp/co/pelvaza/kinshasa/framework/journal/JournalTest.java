/*
 * Runs JournalImpl as an AOP interceptor around a self-calling Service and checks the lines it
 * writes: a call and a return line per intercepted method, bean masking in the XML view, the
 * explicit start, setItem, snapshot and end API, and a LogWriter that hands lines to
 * java.util.logging. setUp opens a request and sets default call and return layouts; tests needing
 * other layouts replace them before calling, and tearDown closes the request.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.annotation.Mask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * JournalImpl around a service: a call line and a return line per method, written to a
 * MemoryWriter; the Journal API around a unit of work.
 */
public class JournalTest {

    /** A bean as the journal's XML view needs it: no-arg constructor, getter and setter. */
    public static class Card {
        private String number;
        private String holder = "kin";
        public Card() { }
        public Card(String number) { this.number = number; }
        /**
         * With masking on, beanToXml shows this property as "****" while holder stays readable.
         */
        @Mask
        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
        public String getHolder() { return holder; }
        public void setHolder(String holder) { this.holder = holder; }
        /**
         * ${journal.param} renders a Card through toString, giving lines like "call pay [1234,1]".
         */
        public String toString() { return number; }
    }

    public static class Service {
        /**
         * Holds the proxy, so each recursive call passes through the interceptor again.
         */
        Service self;
        public String pay(Card card, int depth) {
            // depth 1 makes one nested call through self, so two intercepted calls in all.
            return depth == 0 ? "paid" : self.pay(card, depth - 1);
        }
    }

    private final MemoryWriter writer = new MemoryWriter();
    private final JournalImpl journal = Injector.getInstance(JournalImpl.class);

    private static PatternLayout layout(String text) {
        return Injector.getInstance(Parser.class).parse(text);
    }

    @Before
    public void setUp() {
        KSSLifeCycle.startRequest();
        journal.setWriter(writer);
        journal.setCall(layout("call ${journal.method.name} ${journal.param}"));
        journal.setReturn(layout("return ${journal.method.name} ${journal.return}"));
    }

    @After
    public void tearDown() {
        KSSLifeCycle.endRequest(true);
    }

    private Service wrap() {
        Service service = new Service();
        // Callers get the proxy stored in self, so both the outer and the nested calls are
        // journaled.
        service.self = new AOPManager().wrapInterceptor(Service.class, service, journal);
        return service.self;
    }

    @Test
    public void callAndReturnLinePerMethodNestedOnlyWhenImmediate() {
        Service service = wrap();
        service.pay(new Card("1234"), 1);
        // By default the nested call writes its own pair inside the outer one.
        assertEquals(Arrays.asList("call pay [1234,1]", "call pay [1234,0]", "return pay paid",
                "return pay paid"), writer.getList());

        writer.getList().clear();
        // With immediate off the nested call writes nothing; only the outer pair remains.
        journal.setImmediate(false);
        service.pay(new Card("1234"), 1);
        assertEquals(Arrays.asList("call pay [1234,1]", "return pay paid"), writer.getList());
    }

    @Test
    public void maskedBeanPropertiesInTheLine() {
        journal.setEagerEdit(false);
        journal.setCall(layout("${kss.beanToXml(journal.param[0])}"));
        // With no return layout each call writes one line, so the lines sit at indices 0 and 1.
        journal.setReturn(null);
        wrap().pay(new Card("1234"), 0);
        String line = writer.getList().get(0);
        assertEquals(line, true, line.contains("****") && !line.contains("1234") && line.contains("kin"));

        // Masking off lets the raw number into the line.
        journal.setMask(false);
        wrap().pay(new Card("5678"), 0);
        line = writer.getList().get(1);
        assertEquals(line, true, line.contains("5678"));
    }

    @Test
    public void journalApiWritesItemsAndSnapshots() {
        journal.setCall(layout("start ${journal.user}"));
        journal.setReturn(layout("end ${journal.user} ${journal.exception.message}"));
        journal.setSnapshot(Collections.singletonMap("mid", layout("snapshot ${journal.user}")));
        Map<String, Object> items = new HashMap<String, Object>();
        items.put("user", "kin");
        // start writes the call layout with the given items, so user is "kin".
        journal.start(items);
        // Later lines see the changed item: the snapshot and end lines both show "sha".
        journal.setItem("user", "sha");
        journal.snapshot("mid", null);
        // The exception's message fills ${journal.exception.message}, and end leaves the journal
        // not started.
        journal.end(new IllegalStateException("late"));
        assertEquals(Arrays.asList("start kin", "snapshot sha", "end sha late"), writer.getList());
        assertEquals(false, journal.isStarted());
    }

    @Test
    public void logWriterFiresALogEvent() {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        // The handler sits on the same logger name the adaptor uses, and the finally removes it so
        // later tests log nothing into this list.
        Logger.getLogger("journalTest").addHandler(handler);
        LogWriter logWriter = new LogWriter();
        logWriter.setLogger(LogManager.getLoggerAdaptor("journalTest"));
        journal.setWriter(logWriter);
        try {
            wrap().pay(new Card("1234"), 0);
        } finally {
            Logger.getLogger("journalTest").removeHandler(handler);
        }
        assertEquals("call pay [1234,0]", records.get(0).getMessage());
        // Records 0 and 1 are the call and return lines; the return line is logged at INFO.
        assertEquals(Level.INFO, records.get(1).getLevel());
    }
}
