/*
 * Reads a parent with three children through a code master over the "codemaster" persistence unit,
 * after HibernateEntityLoader has loaded it. The loader is then reloaded through its MBean, for
 * one interface and for all. The master has no data until postInitialization, so get fails before
 * that. A reload shows rows inserted since the last load. A second loader under the same
 * ObjectName with an unknown unit fails only when its factory is requested.
 */
package jp.co.pelvaza.kinshasa.framework.codemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.persistence.Child;
import jp.co.pelvaza.kinshasa.framework.persistence.Parent;
import jp.co.pelvaza.kinshasa.framework.system.exception.CodeMasterException;
import jp.co.pelvaza.kinshasa.framework.system.exception.CodeMasterNoCacheException;

import org.junit.Test;

/**
 * A code master loaded by HibernateEntityLoader from the "codemaster" persistence unit, and
 * reloaded through its CodeMasterManager MBean.
 */
public class CodeMasterTest {

    /** The code master interface: all parents, and the first child. */
    public interface Family {
        Parent[] getParents();

        Child getChild();
    }

    /**
     * Each insert commits in its own EntityManager, so a later load sees the row.
     */
    static void insert(EntityManagerFactory factory, Parent parent) {
        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        em.persist(parent);
        em.getTransaction().commit();
        em.close();
    }

    @Test
    public void loadServeAndReloadOverJmx() throws Exception {
        // the "kss" unit creates the tables the code master reads
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("kss");
        // The assertions below expect a parent named "p" with three children.
        insert(factory, new Parent("p", "c1", "c2", "c3"));
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("kssTest:type=CodeMasterTest");
        HibernateEntityLoader loader = Injector.getInstance(HibernateEntityLoader.class);
        loader.setPersistenceUnit("codemaster");
        loader.setObjectName(name);
        loader.create();
        try {
            CodeMaster<Family> master = new CodeMaster<Family>();
            master.setLoader(loader);
            master.setInterface(Family.class);
            master.init();
            try {
                // Before postInitialization there is nothing loaded, so get throws
                // CodeMasterNoCacheException.
                master.get();
                fail();
            } catch (CodeMasterNoCacheException expected) {
            }
            loader.postInitialization();
            Family family = master.get();
            // the join over three children returns the parent once, with its children loaded
            assertEquals(1, family.getParents().length);
            assertEquals(3, family.getParents()[0].children.size());
            assertEquals("p", family.getChild().parent.name);

            insert(factory, new Parent("q"));
            // Reloads only the named interface; the count goes from 1 to 2.
            server.invoke(name, "load", new Object[] {Family.class.getName()}, new String[] {"java.lang.String"});
            assertEquals(2, master.get().getParents().length);
            insert(factory, new Parent("r"));
            // With no arguments every interface is reloaded; parent "r" brings the count to 3.
            server.invoke(name, "load", null, null);
            assertEquals(3, master.get().getParents().length);
            assertEquals(Family.class.getName(), ((String[]) server.getAttribute(name, "Interfaces"))[0]);

            // a second loader under the same name shares the manager; an unknown unit fails
            HibernateEntityLoader missing = Injector.getInstance(HibernateEntityLoader.class);
            missing.setPersistenceUnit("none");
            missing.setObjectName(name);
            missing.create();
            try {
                // The unknown unit "none" is reported when getFactory is called, with
                // KSSFRWCDM00007.
                missing.getFactory();
                fail();
            } catch (CodeMasterException e) {
                assertEquals("KSSFRWCDM00007", e.getLogMessageId());
            }
            missing.destory();
        } finally {
            loader.destory();
            // destory removed the loader from the manager
            assertEquals(0, ((String[]) server.getAttribute(name, "Interfaces")).length);
            // Unregistered here, so a later run can register the same ObjectName again.
            server.unregisterMBean(name);
            factory.close();
        }
    }
}
