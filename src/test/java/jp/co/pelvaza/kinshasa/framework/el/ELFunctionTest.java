/*
 * Calls the kss functions both through EL expressions and directly on the injected ELFunction,
 * whose encryptor the expressions also use. Bean marks one getter with Mask and one with Encrypt.
 * Its XML and binary forms, read back with Reconstract, carry the masked and encrypted values.
 * Further checks cover foreach templates, building and inspecting exceptions, splitting strings,
 * character references, XPath and the request id taken from the logging MDC.
 */
package jp.co.pelvaza.kinshasa.framework.el;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.crypto.StringEncryptor;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.log.annotation.Encrypt;
import jp.co.pelvaza.kinshasa.framework.log.annotation.Mask;
import jp.co.pelvaza.kinshasa.framework.script.EL;
import jp.co.pelvaza.kinshasa.framework.util.Reconstract;

import org.junit.Test;

/**
 * The kss functions, reached from expressions and directly.
 */
public class ELFunctionTest {

    /**
     * The fields start as n, abc and c. After a round trip, the masked field reads *** and the
     * encrypted one reads c.encyrpt.
     */
    public static class Bean implements Serializable {
        String name = "n";
        String secret = "abc";
        String code = "c";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Mask
        public String getSecret() {
            return secret;
        }

        public void setSecret(String secret) {
            this.secret = secret;
        }

        @Encrypt
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    final ELFunction kss = Injector.getInstance(ELFunction.class);
    final EL el = Injector.getInstance(EL.class);

    @Test
    public void maskAndEncryptWithTheDefaultOrASetEncryptor() {
        // One star per character of the input: abc gives three, and a gives one.
        assertEquals("***", el.eval("${kss.mask('abc')}"));
        // kss: names the functions outside literals; inside one it stays as written
        assertEquals("kss:x", el.eval("${kss:mask('a') == '*' ? \"kss:x\" : 'no'}"));
        assertEquals("abc.encyrpt", el.eval("${kss.encrypt('abc')}"));
        // The encryptor in place before the test, restored in finally so that a failing assertion
        // does not leave the reversing encryptor on the instance the expressions use.
        StringEncryptor own = kss.encryptor;
        kss.setEncryptor(new StringEncryptor() {
            public String encrypt(String message) {
                return new StringBuilder(message).reverse().toString();
            }

            public String decrypt(String message) {
                return encrypt(message);
            }
        });
        try {
            // The reversed result shows the expression reaches the same ELFunction whose encryptor
            // was just set.
            assertEquals("cba", el.eval("${kss.encrypt('abc')}"));
        } finally {
            kss.setEncryptor(own);
        }
    }

    @Test
    public void beansToXmlAndBinaryAndBack() throws Exception {
        Bean bean = new Bean();
        Bean fromXml = Reconstract.xmlToBean(kss.beanToXml(bean), Bean.class);
        assertEquals(Arrays.asList("n", "***", "c.encyrpt"),
                Arrays.asList(fromXml.name, fromXml.secret, fromXml.code));
        Bean fromBinary = (Bean) Reconstract.binaryToBean(kss.beanToBinary(bean));
        assertEquals(Arrays.asList("n", "***", "c.encyrpt"),
                Arrays.asList(fromBinary.name, fromBinary.secret, fromBinary.code));
        // an array held twice stays one array, and an array holding itself is walked once
        Object[] shared = { bean };
        Object[] both = (Object[]) Reconstract.binaryToBean(kss.beanToBinary(new Object[] { shared, shared }));
        assertSame(both[0], both[1]);
        Object[] self = new Object[1];
        self[0] = self;
        Object[] back = (Object[]) Reconstract.binaryToBean(kss.beanToBinary(self));
        assertSame(back, back[0]);
    }

    @Test
    public void foreachCausesAndHelpers() throws Exception {
        // num counts from 0 and value is the item. The separator goes only between items, so there
        // is no trailing comma.
        assertEquals("[0:1],[1:2]", kss.foreach(Arrays.asList(1, 2), "[${num}:${value}]", ","));
        assertEquals("k=v", kss.foreach(Collections.singletonMap("k", "v"), "${key}=${value}"));
        // The class is given by name, and the message and cause passed in are kept, as the checks
        // below show.
        Exception e = kss.newException("java.lang.IllegalStateException", "m", new IOException("io"));
        assertEquals("m", e.getMessage());
        assertTrue(kss.matchCause(e, "java.io.IOException"));
        assertEquals("io", kss.getRootCause(e).getMessage());
        // Items are trimmed and an empty middle item stays, but nothing follows the final comma: "
        // a, b ,,c," gives a, b, an empty string and c.
        assertArrayEquals(new String[] {"a", "b", "", "c"}, kss.toArray(" a, b ,,c,"));
        assertEquals("A", kss.unescapeCharRef("&#65;"));
        // Returns the text of the node that the path selects.
        assertEquals("x", kss.xpath("/a/b", DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream("<a><b>x</b></a>".getBytes()))));
        Logs.pushMDC("requestId", "r1");
        try {
            assertEquals("r1", el.eval("${kss.requestId}"));
        } finally {
            // Removed in finally so the MDC entry does not stay on this thread for later tests.
            Logs.removeMDC("requestId");
        }
    }
}
