/*
 * Checks that entities of the "kss" unit are written only while their dirty flag is set, and that
 * persist, refresh, commit and merge clear the flag. Each helper opens a fresh EntityManager with
 * a transaction, or commits and closes one. load reads a Parent and its children in a separate
 * transaction, so the assertions see what was actually stored.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import jp.co.pelvaza.kinshasa.framework.persistence.Child;
import jp.co.pelvaza.kinshasa.framework.persistence.Parent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DirtyCheckInterceptor and DirtyCheckEventListener, configured in the "kss" persistence unit.
 */
public class DirtyCheckTest {

    static EntityManagerFactory factory;

    @BeforeClass
    public static void createFactory() {
        factory = Persistence.createEntityManagerFactory("kss");
    }

    @AfterClass
    public static void closeFactory() {
        factory.close();
    }

    static EntityManager begin() {
        EntityManager em = factory.createEntityManager();
        em.getTransaction().begin();
        return em;
    }

    static void commit(EntityManager em) {
        em.getTransaction().commit();
        em.close();
    }

    static Parent load(Long id) {
        EntityManager em = begin();
        Parent parent = em.find(Parent.class, id);
        // Touching the collection loads the lazy children before the manager is closed. After that
        // they could no longer be fetched.
        parent.children.size();
        commit(em);
        return parent;
    }

    @Test
    public void onlyFlaggedChangesAreWritten() {
        EntityManager em = begin();
        Parent parent = new Parent("p");
        parent.setDirty(true);
        em.persist(parent);
        // persist clears the flag it was given.
        assertFalse(parent.isDirty());
        commit(em);

        em = begin();
        parent = em.find(Parent.class, parent.id);
        // The change is made without the flag, so the flush does not write it and refresh brings
        // back "p".
        parent.name = "unflagged";
        em.flush();
        parent.setDirty(true);
        // refresh reloads the row and also clears the flag set just before it.
        em.refresh(parent);
        assertFalse(parent.isDirty());
        assertEquals("p", parent.name);
        parent.name = "flagged";
        parent.setDirty(true);
        commit(em);
        assertFalse(parent.isDirty());
        assertEquals("flagged", load(parent.id).name);
    }

    @Test
    public void mergeCarriesTrueFlagToCascadedChildren() {
        EntityManager em = begin();
        Parent parent = new Parent("p", "c");
        em.persist(parent);
        commit(em);

        parent.name = "p2";
        parent.setDirty(true);
        Child child = parent.children.get(0);
        child.name = "c2";
        child.setDirty(true);
        em = begin();
        // The detached parent and child were both flagged. Merging cascades to the child, so both
        // changes are written and both merged copies end up unflagged.
        Parent merged = em.merge(parent);
        commit(em);
        assertFalse(merged.isDirty());
        assertFalse(merged.children.get(0).isDirty());
        Parent loaded = load(parent.id);
        assertEquals("p2", loaded.name);
        assertEquals("c2", loaded.children.get(0).name);
    }
}
