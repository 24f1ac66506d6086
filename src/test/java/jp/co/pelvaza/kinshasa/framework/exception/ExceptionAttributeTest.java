package jp.co.pelvaza.kinshasa.framework.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import jp.co.pelvaza.kinshasa.framework.util.ExceptionUtil;
import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

import org.junit.Test;

/**
 * Values put on a managed exception come back by their class, or by a type they are an instance
 * of.
 */
public class ExceptionAttributeTest {

    @Test
    public void attributesComeBackByExactClassElseByInstance() {
        IllegalArgumentException e = new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00027, "x");
        StringBuilder builder = new StringBuilder("b");
        e.setAttributes(builder);
        e.setAttributes("s");

        assertEquals("s", e.getAttribute(String.class));
        assertSame(builder, e.getAttribute(StringBuilder.class));
        // CharSequence is not a stored class: the first stored instance of it answers
        assertSame(builder, e.getAttribute(CharSequence.class));
        assertNull(e.getAttribute(Integer.class));
        assertEquals("KSSFRWUTL00027", ExceptionUtil.getManagedException(new RuntimeException(e)).getLogMessageId());
    }
}
