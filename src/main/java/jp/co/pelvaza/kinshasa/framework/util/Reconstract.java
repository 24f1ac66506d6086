/*
 * Rebuilds objects from strings: binaryToBean Base64-decodes and Java-deserializes, and xmlToBean
 * parses XML into a bean of the given class with a Commons Betwixt BeanReader. The static entry
 * points get an instance from Injector so Base64 is injected, and xmlToBean wraps each checked
 * exception in a runtime one carrying KSSFRWUTL00030 or the target class.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.Inject;

import java.beans.IntrospectionException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;

import javax.xml.parsers.ParserConfigurationException;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeClassNotFoundException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIOException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIntrospectionException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeSAXException;
import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

import org.apache.commons.betwixt.io.BeanReader;
import org.xml.sax.SAXException;

public class Reconstract {
    Base64 base64;

    public static Object binaryToBean(String binary) throws IOException,
            ClassNotFoundException {
        // Each call obtains an instance from Injector, so the injected Base64 is used rather than
        // a static one.
        return Injector.getInstance(Reconstract.class).binary2Bean(binary);
    }

    public static <T> T xmlToBean(String xml, Class<T> clazz) {
        try {
            return Injector.getInstance(Reconstract.class).xml2Bean(xml, clazz);
        }
        catch (IOException e) {
            throw new RuntimeIOException(e, LogMsgUtil.KSSFRWUTL00030, clazz);
        }
        catch (SAXException e) {
            throw new RuntimeSAXException(e, LogMsgUtil.KSSFRWUTL00030, clazz);
        }
        catch (IntrospectionException e) {
            // Introspection failures carry the class only, without the message code.
            throw new RuntimeIntrospectionException(e, clazz);
        }
    }

    public static Object decrypt(String encryptedText) {
        return null;
    }

    @Inject
    public Reconstract(Base64 base64) {
        this.base64 = base64;
    }

    protected Object binary2Bean(String binary) throws IOException,
    ClassNotFoundException {
        byte[] b;
        // The Base64 text is decoded before any object stream is opened.
        b = this.base64.decode(binary);

        ByteArrayInputStream bai = new ByteArrayInputStream(b);
        ObjectInputStream ois = new ObjectInputStream(bai);

        try {
            Object o = ois.readObject();
            return o;
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeClassNotFoundException(e);
        }
        finally {
            // The stream is closed whether reading succeeds or throws.
            ois.close();
        }
    }

    protected <T> T xml2Bean(String xml, Class<T> clazz)
            throws IntrospectionException, IOException, SAXException {
        // The declaration names utf-8 to match the byte encoding and reader charset used below.
        String input = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xml;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(input
                .getBytes("utf-8"));

        BeanReader reader = new BeanReader();
        // external entities are not resolved
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        // Registering the class lets the reader map the XML onto it.
        reader.registerBeanClass(clazz);
        // The cast is unchecked, so a mismatched result surfaces as a ClassCastException at the
        // caller.
        T o = (T) reader.parse(new InputStreamReader(inputStream, "utf-8"));
        return o;
    }

}
