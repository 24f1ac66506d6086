package jp.co.pelvaza.kinshasa.framework.util;

import static org.junit.Assert.assertNull;

import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.test.LogTestUtil;
import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

import org.junit.Test;

/**
 * SessionLocal outside a servlet request (the request scope of a JMX call or of startRequest()).
 * Inside a servlet request see web.WebTest.
 */
public class SessionLocalTest {

    @Test
    public void withoutServletRequestValueIsLoggedAndDropped() {
        SessionLocal<String> local = new SessionLocal<String>();
        KSSLifeCycle.startRequest();
        try {
            LogTestUtil.startLogEventRecoding();
            assertNull(local.set("kept?"));
            assertNull(local.get());
            assertNull(local.remove());
            LogTestUtil.endLogEventRecodingAndAssertLogged(LogMsgUtil.KSSFRWUTL00024);
        } finally {
            KSSLifeCycle.endRequest(true);
        }
    }
}
