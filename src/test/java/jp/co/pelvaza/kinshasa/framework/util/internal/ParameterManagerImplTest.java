/*
 * Tests the control parameters of ParameterManagerImpl, which are encoded into one string at
 * render time and posted back to restore them in the next request. In plain mode the Base64 text
 * shows the key/value pairs. In secret mode the bytes pass through a caller's encryptor first. The
 * helper renderedThenPosted runs one render request and then a posting request on the same
 * manager, checking what comes back, including the view id and the previous request id. The other
 * tests check which separators and keys create() accepts, how posted text is split, and the
 * save/restore of parameters across a restarted request scope.
 */
package jp.co.pelvaza.kinshasa.framework.util.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.lifecycle.Lifecycle;

import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.crypto.ByteEncryptor;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.jsf.FacesDouble;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;
import jp.co.pelvaza.kinshasa.framework.util.CryptType;

import org.junit.Test;

/**
 * Control parameters of ParameterManagerImpl: the encoded round trip between requests (plain and
 * secret), the separators and keys create() accepts, and the flash save/restore.
 */
public class ParameterManagerImplTest {

    /** A caller's encryptor: each byte turned over by a key byte. */
    static final ByteEncryptor XOR = new ByteEncryptor() {
        // Each byte is combined with the same key byte by exclusive-or. Applying it twice gives
        // back the original byte, which is why decrypt simply calls encrypt.
        public byte[] encrypt(byte[] content) {
            // Works on a clone so the caller's array is left unchanged.
            byte[] out = content.clone();
            for (int i = 0; i < out.length; i++) {
                out[i] ^= 0x5a;
            }
            return out;
        }

        public byte[] decrypt(byte[] encryptedContent) {
            return encrypt(encryptedContent);
        }
    };

    /**
     * Sets step to "2" and renders in one request, reads the posted string, then checks in a fresh
     * request that posting restores step, the view id and the request id. It returns the posted
     * string so callers can inspect its encoding.
     */
    static String renderedThenPosted(ParameterManagerImpl manager) throws Exception {
        UIViewRoot root = new UIViewRoot();
        root.setViewId("/order.xhtml");
        FacesContext context = FacesDouble.of(FacesDouble.class, Collections.singletonMap("getViewRoot", root),
                new ArrayList<String>());
        // Made current so code that looks up the current FacesContext finds this double with the
        // /order.xhtml view root.
        FacesDouble.setCurrent(context);
        KSSLifeCycle.startRequest();
        String posted;
        try {
            // The id of the rendering request; the posting request later reports it as the
            // previous request id.
            RequestIdManager.setRequestId("r1");
            manager.setControlParameter("step", "2");
            // A RENDER_RESPONSE phase event adds the view root's id as the "viewId" control
            // parameter, which is checked after posting.
            manager.setViewIdParameter(new PhaseEvent(context, PhaseId.RENDER_RESPONSE,
                    FacesDouble.of(Lifecycle.class, Collections.<String, Object>emptyMap(), new ArrayList<String>())));
            posted = manager.getRequestParameter();
        } finally {
            KSSLifeCycle.endRequest(true);
            // Cleared after the request so the double does not leak into later tests.
            FacesDouble.setCurrent(null);
        }
        KSSLifeCycle.startRequest();
        try {
            // A new request scope starts without the parameters of the last one; only the posted
            // string brings them back.
            assertNull(manager.getControlParameter("step"));
            manager.setRequestParameter(posted);
            assertEquals("2", manager.getControlParameter("step"));
            assertEquals("/order.xhtml", manager.getControlParameter("viewId"));
            assertEquals("r1", manager.getPreviousRequestId());
        } finally {
            KSSLifeCycle.endRequest(true);
        }
        return posted;
    }

    @Test
    public void plainAndSecretParametersRoundTrip() throws Exception {
        ParameterManagerImpl plain = new ParameterManagerImpl();
        plain.create();
        String posted = renderedThenPosted(plain);
        // In plain mode the decoded Base64 text shows the pair as "step:2".
        assertTrue(new String(java.util.Base64.getDecoder().decode(posted)).contains("step:2"));

        ParameterManagerImpl secret = new ParameterManagerImpl();
        secret.setType(CryptType.secret);
        secret.setEncryptor(XOR);
        secret.create();
        posted = renderedThenPosted(secret);
        // In secret mode the bytes are encrypted before Base64, so the decoded text no longer
        // shows the key "step".
        assertFalse(new String(java.util.Base64.getDecoder().decode(posted)).contains("step"));

        ParameterManagerImpl noEncryptor = new ParameterManagerImpl();
        noEncryptor.setType(CryptType.secret);
        try {
            // Secret mode with no encryptor is refused when create() runs, not later when
            // parameters are encoded.
            noEncryptor.create();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void separatorsAndKeys() {
        ParameterManagerImpl manager = new ParameterManagerImpl();
        // With "|" between parameters and "=" between key and value, ":" is an ordinary character
        // in values.
        manager.setControlParamSeparator("|");
        manager.setKeyValueSeparator("=");
        manager.create();
        KSSLifeCycle.startRequest();
        try {
            manager.setControlParameter("a", "1:2");
            manager.setControlParameter("b", "x");
            try {
                // A value containing the control separator "|" is refused, since it could not be
                // split apart again.
                manager.setControlParameter("c", "1|2");
                fail();
            } catch (IllegalArgumentException expected) {
            }
            // Only the named keys are written, in the order given; "none" has no value and is left
            // out. The result is "b=x|a=1:2".
            String posted = manager.getRequestParameter("b", "none", "a");
            assertEquals("b=x|a=1:2", new String(java.util.Base64.getDecoder().decode(posted)));
            manager.removeControlParameter("b");
            // Trace of the posted text: "c=3" is set, "d=4=5" is dropped for having two
            // separators, and "e" is dropped for having none. a was set earlier and is still there
            // afterwards.
            manager.setRequestParameter(java.util.Base64.getEncoder().encodeToString("c=3|d=4=5|e".getBytes()));
            assertEquals("1:2", manager.getControlParameter("a"));
            assertEquals("3", manager.getControlParameter("c"));
            assertNull(manager.getControlParameter("b"));
            assertNull(manager.getControlParameter("d"));
        } finally {
            KSSLifeCycle.endRequest(true);
        }
        // Each row sets one refused setting, with null for the other two: a control separator of
        // "||", a key-value separator of "a", and a view id key of "view_id".
        for (String[] bad : new String[][] { {"||", null, null}, {null, "a", null}, {null, null, "view_id"} }) {
            ParameterManagerImpl refused = new ParameterManagerImpl();
            refused.setControlParamSeparator(bad[0]);
            refused.setKeyValueSeparator(bad[1]);
            refused.setViewIdKey(bad[2]);
            try {
                refused.create();
                fail(Arrays.toString(bad));
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void flashKeepsTheParametersForARestartedRequestScope() {
        ParameterManagerImpl manager = new ParameterManagerImpl();
        manager.create();
        KSSLifeCycle.startRequest();
        try {
            // Returns false when nothing has been saved.
            assertFalse(manager.restoreMap());
            manager.setControlParameter("step", "2");
            manager.saveMap();
            // A new request scope is started while the old one is still open, so step is gone
            // until restoreMap brings back what saveMap kept.
            KSSLifeCycle.startRequest();
            assertNull(manager.getControlParameter("step"));
            assertTrue(manager.restoreMap());
            assertEquals("2", manager.getControlParameter("step"));
        } finally {
            KSSLifeCycle.endRequest(true);
        }
    }
}
