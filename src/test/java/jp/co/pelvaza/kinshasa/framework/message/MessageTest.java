/*
 * Tests message lookup by channel and locale. MessageManager is configured with the Ch channels,
 * Japanese as a locale and the Msg enum, and init builds the bundle. Lookups fall back from
 * channel and locale, to channel or locale alone, to the default text. Errors carry KSSFRWMSG ids.
 * reload applies the files again. Over JMX, an attribute named "key@qualifier" reads or writes one
 * channel's or locale's text. tearDown resets the settings and calls init again so other tests
 * start from a plain manager.
 */
package jp.co.pelvaza.kinshasa.framework.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalStateException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeClassNotFoundException;
import jp.co.pelvaza.kinshasa.framework.exception.ValidatorException;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.message.annotation.DetailMessage;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.message.internal.AnnotationReader;
import jp.co.pelvaza.kinshasa.framework.message.internal.LogMsgMessage;
import jp.co.pelvaza.kinshasa.framework.message.internal.SelectableMessageBundleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Message bundles by locale and channel, set up through MessageManager and operated over JMX.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class MessageTest {

    public enum Ch {
        PC, MB
    }

    public enum Msg {
        /**
         * A has default text in its annotation and a detail message; the tests expect a file entry
         * to replace the default text.
         */
        @Message("既定 $0") @DetailMessage("詳細") A,
        /**
         * A field in the constant's body holds B's Japanese text.
         */
        @Message("既定B") B {
            @Message("日本B") String ja;
        }
    }

    final MessageManager manager = Injector.getInstance(MessageManager.class);
    final SelectableMessageBundle<Ch> bundle = Injector.getInstance(SelectableMessageBundle.class);

    @Before
    public void setUp() {
        manager.setChannelClass(Ch.class);
        manager.setLocales(new Locale[] {Locale.JAPANESE});
        manager.getEnums().add(Msg.class);
        // init must follow the setters, because it builds the bundle from the settings made above.
        MessageManager.init();
    }

    @After
    public void tearDown() {
        manager.setChannelClass(null);
        manager.setLocales(null);
        manager.getEnums().remove(Msg.class);
        // init is called again with the settings cleared, so other tests see a manager without Ch,
        // Japanese or Msg.
        MessageManager.init();
    }

    @Test
    public void messagesFallBackFromChannelAndLocaleToTheDefault() {
        assertEquals("ファイル x", bundle.get(Msg.A, "x"));
        assertEquals("詳細", bundle.get(Msg.A, DetailMessage.class));
        // PC with Japanese has its own text, PC with English falls back to PC alone, and MB with
        // Japanese has no entry, so it falls back to the default.
        assertEquals("PC和 x", bundle.getByChannelAndLocale(Msg.A, Ch.PC, Locale.JAPANESE, "x"));
        assertEquals("PC x", bundle.getByChannelAndLocale(Msg.A, Ch.PC, Locale.ENGLISH, "x"));
        assertEquals("ファイル x", bundle.getByChannelAndLocale(Msg.A, Ch.MB, Locale.JAPANESE, "x"));
        assertEquals("日本B", bundle.getByChannelAndLocale(Msg.B, Ch.PC, Locale.JAPANESE));
        assertEquals("日本B", bundle.getByLocale(Msg.B, Locale.JAPANESE));
        // B has no PC entry, so the default annotation text is returned.
        assertEquals("既定B", bundle.getByChannel(Msg.B, Ch.PC));
        assertEquals("PC x", bundle.getChannel(Ch.PC).get("A", "x"));

        manager.setChannel("PC");
        manager.setLocale("ja");
        try {
            // With no channel or locale given, the current ones set just above are used; the
            // finally block clears them.
            assertEquals("PC和 x", bundle.get("A", "x"));
        } finally {
            manager.setCurrentChannel(null);
            manager.setCurrentLocale(null);
        }
        try {
            // An unknown key throws IllegalStateException with KSSFRWMSG00002.
            bundle.get("NONE");
            fail();
        } catch (IllegalStateException e) {
            assertEquals(LogMsgMessage.KSSFRWMSG00002.name(), e.getLogMessageId());
        }
        try {
            // "TV" is not a constant of Ch, so setting it is rejected with KSSFRWMSG00013.
            manager.setChannel("TV");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(LogMsgMessage.KSSFRWMSG00013.name(), e.getLogMessageId());
        }
        // English is not among the configured locales, so init rejects it with KSSFRWMSG00009; the
        // finally block resets the default locale.
        manager.setDefaultLocale(Locale.ENGLISH);
        try {
            MessageManager.init();
            fail();
        } catch (ValidatorException e) {
            assertEquals(LogMsgMessage.KSSFRWMSG00009.name(), e.getLogMessageId());
        } finally {
            manager.setDefaultLocale(null);
        }
    }

    @Test
    public void reloadAppliesTheFilesAgain() {
        ((SelectableMessageBundleImpl) bundle).setMessage("A", "変更");
        // reload applies the files again, so the runtime change is replaced.
        MessageManager.reload();
        assertEquals("ファイル x", bundle.get("A", "x"));
    }

    @Test
    public void operatorOverJmxReadsAndWritesEachBundle() throws Exception {
        KSSLifeCycle.startApplication(null);
        Injector.getInstance(KSSContexts.class).set("msgTestBundle", bundle);
        MBeanManager mbeans = Injector.getInstance(MBeanManager.class);
        Map<String, String> keys = new LinkedHashMap<String, String>();
        keys.put("type", "msg");
        mbeans.regist(Arrays.asList(bundle), "msgTest", keys, new IdGenerator() {
            public String next() {
                return "msg";
            }
        });
        try {
            MBeanServer server = MBeanManager.defaultMBeanServer();
            ObjectName name = new ObjectName("msgTest:type=msg,component=msgTestBundle");
            // Attribute names have the form "key@qualifier", with a locale or channel as the
            // qualifier; a plain key reads the default text.
            assertEquals("日本B", server.getAttribute(name, "B@ja"));
            server.setAttribute(name, new Attribute("A@PC", "新PC"));
            assertEquals("新PC", bundle.getByChannel(Msg.A, Ch.PC));
            assertEquals("既定B", server.getAttribute(name, "B"));
        } finally {
            mbeans.destory();
            KSSContexts.getApplicationMap().remove("msgTestBundle");
        }
    }

    @Test
    public void unreadableEnumNamesItsClass() {
        Thread t = Thread.currentThread();
        ClassLoader own = t.getContextClassLoader();
        // A loader with no URLs and no parent cannot find the test's classes, so reading Msg's
        // annotations must fail with an error that names the enum class.
        t.setContextClassLoader(new URLClassLoader(new URL[0], null));
        try {
            AnnotationReader.getAnnotations(Msg.A);
            fail();
        } catch (RuntimeClassNotFoundException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(Msg.class.getName()));
        } finally {
            // The thread's own loader is put back so that later tests can load classes.
            t.setContextClassLoader(own);
        }
    }
}
