/*
 * Small tests, one per utility class in this package. They cover a counter that forgets counts
 * older than its window, a cyclic sequence, a Method wrapper that can be serialized, and the EJB
 * rule for which exceptions roll back a transaction. They also cover three-valued Kleene logic and
 * pattern compilation that reports bad regexes with a message id. Each test builds its subject
 * directly and checks its results.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;

import javax.ejb.ApplicationException;
import javax.ejb.EJBException;

import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

import org.junit.Test;

/**
 * Small utilities: time-window counter, cyclic sequence, serializable method, rollback rule,
 * three-valued logic and patterns.
 */
public class UtilitiesTest {

    @Test
    public void counterKeepsOnlyTheTimeWindow() throws Exception {
        // Window of 200 milliseconds: only countups within the last 200 ms are counted.
        TimeOutCounter counter = new TimeOutCounter(200);
        counter.countup();
        counter.countup();
        assertEquals(2, counter.getCount());
        // 250 ms is longer than the 200 ms window, so both earlier countups fall out. After the
        // next countup the count is 1, not 3.
        Thread.sleep(250);
        counter.countup();
        assertEquals(1, counter.getCount());
    }

    @Test
    public void sequenceCyclesAndContinuesPastOverflow() {
        Sequence s = new Sequence(3);
        // Sequence(3) yields 0, 1, 2 and then starts again at 0.
        assertEquals("0120", "" + s.next() + s.next() + s.next() + s.next());
        Sequence wrap = new Sequence(10, Long.MAX_VALUE);
        // The first value, 7, is the last digit of Long.MAX_VALUE. The next values continue 8, 9,
        // 0 even though the underlying long has overflowed.
        assertEquals("7890", "" + wrap.next() + wrap.next() + wrap.next() + wrap.next());
    }

    @Test
    public void methodSurvivesSerialization() throws Exception {
        // java.lang.reflect.Method is not Serializable itself, so it is wrapped before being
        // written.
        Method m = String.class.getMethod("regionMatches", int.class, String.class, int.class, int.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new MethodSerializable(m));
        out.close();
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Method.equals compares declaring class, name, parameter types and return type, so the
        // method read back is the same method.
        assertEquals(m, ((MethodSerializable) read).getMethod());
    }

    /**
     * A checked exception that is marked to roll back.
     */
    @ApplicationException(rollback = true)
    static class RollbackChecked extends Exception {
    }

    /**
     * A runtime exception marked as an application exception, with rollback left at its default of
     * false.
     */
    @ApplicationException
    static class KeptRuntime extends RuntimeException {
    }

    @Test
    public void rollbackRuleOfEjb() {
        // An unmarked runtime exception is a system exception and rolls back; an unmarked checked
        // exception does not.
        assertTrue(TransactionUtil.isRollbackException(new IllegalStateException()));
        assertFalse(TransactionUtil.isRollbackException(new IOException()));
        assertTrue(TransactionUtil.isRollbackException(new RollbackChecked()));
        assertFalse(TransactionUtil.isRollbackException(new KeptRuntime()));
        // An EJBException is judged by its cause: a checked cause does not roll back, a runtime
        // cause does.
        assertFalse(TransactionUtil.isRollbackException(new EJBException(new IOException())));
        assertTrue(TransactionUtil.isRollbackException(new EJBException(new IllegalStateException())));
        // no caused-by exception: the EJBException itself is a system exception
        assertTrue(TransactionUtil.isRollbackException(new EJBException("failed")));
    }

    @Test
    public void kleeneLogic() {
        // Kleene logic: FALSE and anything is FALSE, while UNKNOWN and TRUE stays UNKNOWN.
        assertEquals(ThreeBoolean.FALSE, ThreeBoolean.UNKNOWN.and(ThreeBoolean.FALSE));
        assertEquals(ThreeBoolean.UNKNOWN, ThreeBoolean.UNKNOWN.and(ThreeBoolean.TRUE));
        assertEquals(ThreeBoolean.TRUE, ThreeBoolean.UNKNOWN.or(ThreeBoolean.TRUE));
        assertEquals(ThreeBoolean.UNKNOWN, ThreeBoolean.FALSE.or(ThreeBoolean.UNKNOWN));
        assertEquals(ThreeBoolean.UNKNOWN, ThreeBoolean.UNKNOWN.not());
        // null maps to UNKNOWN, but an unrecognized string such as "yes" maps to FALSE.
        assertEquals(ThreeBoolean.UNKNOWN, ThreeBoolean.to((String) null));
        assertEquals(ThreeBoolean.FALSE, ThreeBoolean.to("yes"));
        // UNKNOWN has no Boolean value unless a default is supplied.
        assertNull(ThreeBoolean.UNKNOWN.toBoolean());
        assertEquals(Boolean.TRUE, ThreeBoolean.UNKNOWN.toBoolean(true));
    }

    @Test
    public void badPatternIsRefusedWithItsId() {
        assertTrue(Patterns.comlie("a+").matcher("aa").matches());
        try {
            // An unclosed bracket cannot compile. The framework IllegalArgumentException imported
            // here, not java.lang's, carries KSSFRWUTL00041.
            Patterns.comlie("[");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(LogMsgUtil.KSSFRWUTL00041.name(), e.getLogMessageId());
        }
    }
}
