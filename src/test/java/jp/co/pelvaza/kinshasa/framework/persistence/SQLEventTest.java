/*
 * Checks that SQL run through the wrapped JDBC statements reaches every listener registered on the
 * shared SQLEventManager. A dynamic-proxy recorder turns each callback into a text event and keeps
 * the bound values. An SQLMetricsListener hands its records to an in-memory Measurements sink.
 * Both listeners are added before each test and removed after it, and JUnit builds a new instance
 * per test, so events, bound and records start empty each time. The tests drive Hibernate through
 * the class-wide "kss" factory and through a second factory with the non-batching batcher, then
 * use a raw HSQLDB connection, and assert on event order and record contents.
 */
package jp.co.pelvaza.kinshasa.framework.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.io.ReaderWrapper;
import jp.co.pelvaza.kinshasa.framework.journal.Record;
import jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc.KssNonBatchingBatcherFactory;
import jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc.internal.PreparedStatementWrapper;
import jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc.internal.StatementWrapper;
import jp.co.pelvaza.kinshasa.framework.statistics.Measurements;
import jp.co.pelvaza.kinshasa.framework.statistics.SQLMetricsListener;
import jp.co.pelvaza.kinshasa.framework.statistics.SQLRecord;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Statements that Hibernate runs through KssBatchingBatcherFactory reach the SQLEventListeners.
 */
public class SQLEventTest {

    static EntityManagerFactory factory;
    final List<String> events = new ArrayList<String>();
    final List<Object> bound = new ArrayList<Object>();
    final List<Record> records = new ArrayList<Record>();
    /**
     * Obtained from Injector. The tests only see events because the statement wrappers report to
     * the listeners added to this instance.
     */
    final SQLEventManager manager = Injector.getInstance(SQLEventManager.class);
    SQLEventListener recorder;
    SQLMetricsListener metrics = new SQLMetricsListener();

    @BeforeClass
    public static void createFactory() {
        factory = Persistence.createEntityManagerFactory("kss");
    }

    @AfterClass
    public static void closeFactory() {
        factory.close();
    }

    @Before
    public void addListeners() {
        // handle: the first word of the SQL; each event is recorded as "handle event [argument]"
        recorder = (SQLEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SQLEventListener.class}, (p, m, a) -> {
                switch (m.getName()) {
                // The returned handle comes back as a[0] in every later callback. For example,
                // "update Child set ..." gives the handle "update".
                case "createHandler": return ((String) a[0]).split(" ")[0];
                // Identity equality with a constant hash code keeps the proxy's equals and
                // hashCode consistent with each other.
                case "equals": return p == a[0];
                case "hashCode": return 0;
                default:
                    // A third argument is the value bound by a set callback. It is kept in bound
                    // so a test can check its type.
                    if (a.length > 2) {
                        bound.add(a[2]);
                    }
                    // The event text is the handle, then the method name, then the second argument
                    // if there is one. So set logs its index, preExecute and postExecute log null,
                    // the SQL or the exception, and close logs nothing.
                    events.add(a[0] + " " + m.getName() + (a.length > 1 ? " " + a[1] : ""));
                    return null;
                }
            });
        // Records are created through Injector and collected as soon as they start. end does
        // nothing, so the records hold whatever the metrics listener filled in.
        metrics.setMeasurements(new Measurements() {
            public <T extends Record> T create(Class<T> clazz) { return Injector.getInstance(clazz); }
            public void start(Record r) { records.add(r); }
            public <T extends Record> T start(Class<T> clazz) { return null; }
            public void end(Record record) {}
        });
        manager.addEventLietener(recorder);
        manager.addEventLietener(metrics);
    }

    @After
    public void removeListeners() {
        manager.removeEventListener(recorder);
        manager.removeEventListener(metrics);
    }

    @Test
    public void hibernateStatementsReachListenersAndMetrics() {
        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        Parent parent = new Parent("p", "c1", "c2");
        em.persist(parent);
        em.flush();
        // The dirty flag is set along with the name. As DirtyCheckTest shows, only flagged
        // entities are written, so without the flag there would be no update events.
        for (Child child : parent.children) {
            child.name += "!";
            child.setDirty(true);
        }
        em.flush();
        em.createQuery("select p from Parent p where p.name = ?1").setParameter(1, "p").getResultList();
        em.getTransaction().commit();
        // Events 0–4 are the Parent insert, which binds two values. Events 5–14 are the two Child
        // inserts and are not asserted.
        assertEquals(Arrays.asList("insert set 1", "insert set 2", "insert preExecute null",
            "insert postExecute null", "insert close"), events.subList(0, 5));
        // Both child updates go into one batch that is executed once, so preExecute, postExecute
        // and close follow only the second addBatch.
        assertEquals(Arrays.asList("update set 1", "update set 2", "update set 3", "update addBatch",
            "update set 1", "update set 2", "update set 3", "update addBatch", "update preExecute null",
            "update postExecute null", "update close", "select set 1", "select preExecute null",
            "select postExecute null", "select close"), events.subList(15, 30));
        // One record per execution: the three inserts, the batched update and the select. The
        // batch gets a single record holding one parameter list per entry.
        assertEquals(5, records.size());
        SQLRecord update = (SQLRecord) records.get(3);
        assertEquals("update Child set name=?, parent_id=? where id=?", update.getSql());
        // get(0) is the first batch entry. Its value for parameter 1, the name, carries the
        // appended "!".
        assertEquals("c1!", update.getParameters().get(0).get(1));
        assertEquals("c2!", update.getParameters().get(1).get(1));
        // The whole batch runs in a single execution, so the record holds exactly one execute
        // time.
        assertEquals(1, update.getExecuteTimes().size());
        assertTrue(update.getTime() >= 0);

        // a failing execution hands its SQLException on
        em.getTransaction().begin();
        try {
            // Reusing the persisted id violates the primary key, so the driver rejects the insert.
            em.createNativeQuery("insert into Parent (id, name) values (?, ?)").setParameter(1, parent.id)
                .setParameter(2, "again").executeUpdate();
            fail();
        } catch (PersistenceException expected) {
            em.getTransaction().rollback();
        }
        em.close();
        // Events 30–32 are this insert's two set calls and its preExecute. postExecute then
        // receives the exception instead of null.
        assertTrue(events.get(33).startsWith("insert postExecute java.sql.SQLIntegrityConstraintViolationException"));
        // Index 5 is the sixth execution, the failed insert, and its record keeps the
        // SQLException.
        assertTrue(((SQLRecord) records.get(5)).getExceptions().get(0) instanceof SQLException);
    }

    @Test
    public void nonBatchingBatcherExecutesEachStatement() {
        // hibernate.jdbc.factory_class swaps in the non-batching factory for this unit only, so
        // the class-wide factory keeps batching.
        EntityManagerFactory nonBatching = Persistence.createEntityManagerFactory("kss", Collections.singletonMap(
            "hibernate.jdbc.factory_class", KssNonBatchingBatcherFactory.class.getName()));
        try {
            EntityManager em = nonBatching.createEntityManager();
            em.getTransaction().begin();
            Parent parent = new Parent("p", "c");
            em.persist(parent);
            em.flush();
            parent.children.get(0).name = "d";
            parent.children.get(0).setDirty(true);
            // Cleared after the insert flush so that only the commit's update is left to compare.
            events.clear();
            em.getTransaction().commit();
            em.close();
            // Without batching there is no addBatch: preExecute follows the third set directly.
            // Compare the batched sequence in the first test.
            assertEquals("[update set 1, update set 2, update set 3, update preExecute null, update postExecute null, "
                + "update close]", events.toString());
        } finally {
            nonBatching.close();
        }
    }

    @Test
    public void readerCaptureFollowsKSSPersistence() {
        KSSPersistence persistence = Injector.getInstance(KSSPersistence.class);
        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        try {
            Parent parent = new Parent("p");
            parent.memo = "memo";
            em.persist(parent);
            // Each persist inserts at once, so the first insert runs with reader support on and
            // the second with it off.
            persistence.setReaderSupport(false);
            parent = new Parent("q");
            parent.memo = "memo";
            em.persist(parent);
        } finally {
            // Restored in finally so that a failing persist cannot leave reader support switched
            // off.
            persistence.setReaderSupport(true);
            em.getTransaction().rollback();
            em.close();
        }
        // Each insert binds two values, the memo reader first. Index 0 is the first memo, wrapped
        // because support was on. Index 2 is the second memo, left as a plain StringReader.
        assertTrue(bound.get(0) instanceof ReaderWrapper);
        assertTrue(bound.get(2) instanceof StringReader);
    }

    @Test
    public void plainStatementEvents() throws SQLException {
        try (Connection connection = DriverManager.getConnection("jdbc:hsqldb:mem:kss", "SA", "")) {
            // The handle is "plain", the first word of the observer's text, so every event of this
            // statement starts with it.
            Statement statement = new StatementWrapper(connection.createStatement(), manager.createEventObserver("plain"));
            statement.addBatch("update Parent set name = name");
            statement.executeBatch();
            statement.clearBatch();
            try {
                // Table Nothing does not exist, so execute throws. The wrapper still reports
                // postExecute, carrying the exception.
                statement.execute("select * from Nothing");
                fail();
            } catch (SQLException expected) {
            }
            statement.cancel();
            statement.close();
            // a driver may clear the parameters before any is bound
            String sql = "select * from Parent where name = ?";
            PreparedStatement prepared = new PreparedStatementWrapper(connection.prepareStatement(sql),
                manager.createEventObserver(sql));
            // Clearing parameters before any is bound must not fail. This statement's handle is
            // "select".
            prepared.clearParameters();
            prepared.setString(1, "p");
            prepared.executeQuery().close();
        }
        // executeBatch reports preExecute with null, while execute passes on the SQL it was given.
        assertEquals("[plain addBatch update Parent set name = name, plain preExecute null, plain postExecute null, "
            + "plain clearBatch, plain preExecute select * from Nothing]", events.subList(0, 5).toString());
        assertTrue(events.get(5).startsWith("plain postExecute java.sql.SQLSyntaxErrorException"));
        assertEquals("[plain cancel, plain close]", events.subList(6, 8).toString());
        // the SQL given at execution gets a record of its own
        assertEquals("select * from Nothing", ((SQLRecord) records.get(1)).getSql());
    }
}
