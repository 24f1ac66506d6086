package jp.co.pelvaza.kinshasa.framework.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;

import org.junit.Test;

/**
 * SessionLocal outside a servlet request (the request scope of a JMX call or of startRequest()).
 * Inside a servlet request see web.WebTest.
 */
public class SessionLocalTest {

    @Test
    public void withoutServletRequestValueIsLoggedAndDropped() {
        final List<String> logged = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger.getLogger("").addHandler(handler);
        SessionLocal<String> local = new SessionLocal<String>();
        KSSLifeCycle.startRequest();
        try {
            assertNull(local.set("kept?"));
            assertNull(local.get());
            assertNull(local.remove());
        } finally {
            KSSLifeCycle.endRequest(true);
            Logger.getLogger("").removeHandler(handler);
        }
        assertTrue(logged.toString(), logged.toString().contains("KSSFRWUTL00024"));
    }
}
