/*
 * Checks lookup both ways. KSSComponent.getInstance finds a component set in KSSContexts by its
 * name, and InverseLookupManager.search maps the instance back to that name. An unknown name gives
 * null. An object that is equal to a registered value but is a different instance also gives null,
 * because the reverse search matches by identity.
 */
package jp.co.pelvaza.kinshasa.framework.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.KSSComponent;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;

import org.junit.Test;

/**
 * Components registered with KSSContexts.set are found by name, and by instance the name back.
 */
public class LookupTest {

    @Test
    public void registeredComponentIsFoundByNameAndNameByInstance() {
        StringBuilder component = new StringBuilder("service");
        Injector.getInstance(KSSContexts.class).set("lookupTest.service", component);

        assertSame(component, KSSComponent.getInstance("lookupTest.service"));
        InverseLookupManager inverse = Injector.getInstance(InverseLookupManager.class);
        assertEquals("lookupTest.service", inverse.search(component));
        // Once search has returned, the manager reports isBegin as false.
        assertFalse(inverse.isBegin());
    }

    @Test
    public void unknownNameAndEqualButOtherInstanceGiveNull() {
        // new String makes a separate instance, and the search at the end uses another one that is
        // equal to it but not the same object.
        Injector.getInstance(KSSContexts.class).set("lookupTest.text", new String("same"));

        assertNull(KSSComponent.getInstance("lookupTest.absent"));
        assertNull(Injector.getInstance(InverseLookupManager.class).search(new String("same")));
    }
}
