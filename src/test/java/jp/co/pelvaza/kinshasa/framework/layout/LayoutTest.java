/*
 * Exercises the layout package. Layouts.interpolate expands $-tokens and ${EL} against positional
 * or named values, and ComLogParser interleaves comma-separated text with parameters. Layouts.edit
 * chooses a layout by the value's type through ClassTypeEditor. A SwitchLayout and a PatternLayout
 * are registered as MBeans and then changed through the platform MBeanServer, and the test checks
 * that those changes reach the live objects. The JMX registrations and the application-map entries
 * are removed in a finally block so that later tests do not see them.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.message.Interpolator;

import org.junit.Test;

/**
 * Pattern parsing and interpolation, the comma parser, type-dependent editors and the layouts
 * operated over JMX.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class LayoutTest {

    // The parameter factory that each Layouts.edit call below receives.
    final LayoutParameterFactory factory = Injector.getInstance(LayoutParameterFactory.class);

    @Test
    public void eachTokenOfThePattern() {
        // $n expands to the platform line separator, so the expected text is built with it.
        String n = System.getProperty("line.separator");
        // Trace: $0=x, '-', $1=y, $a gives the rest from index 2 (z), '|', $n, $s space, $t tab,
        // $$ gives '$', ${1+1} gives 2, '[', $i gives nothing, ']', and $x, $3 (no fourth value)
        // and the trailing '$' stay literal.
        assertEquals("x-yz|" + n + " \t$2[]$x$3$", Layouts.interpolate("$0-$1$a|$n$s$t$$${1+1}[$i]$x$3$", "x", "y", "z"));
        // ${k} is resolved from the map, whose "k" entry holds "k".
        assertEquals("k=v", Layouts.interpolate("${k}=v", new HashMap<String, Object>(Map.of("k", "k"))));
        // Parsing "a,b" and converting with parameters 1 and 2 gives "a1b2": each comma-separated
        // piece is followed by the next parameter.
        assertEquals("a1b2", Injector.getInstance(ComLogParser.class).parse("a,b").convert(
                new LayoutParameter() {
                    {
                        setParam(new Object[] {1, 2});
                        setEditor(Injector.getInstance(Editor.class));
                    }
                }));
    }

    @Test
    public void allParametersWithoutAnIndexStartAtTheFirst() {
        // With no indexed token before it, $a starts at index 0 and joins every value: x then y.
        assertEquals("xy", Layouts.interpolate("$a", "x", "y"));
    }

    @Test
    public void interpolatorMasksOnlyWhenAsked() {
        Interpolator interpolator = Injector.getInstance(Interpolator.class);
        // The second argument turns masking on: "abc" becomes "***" here, and with false the value
        // passes through unchanged.
        assertEquals("***", interpolator.interpolate("${kss.mask($0)}", true, false, new Object[] {"abc"}));
        assertEquals("abc", interpolator.interpolate("${kss.mask($0)}", false, false, new Object[] {"abc"}));
        // The #{...} part is evaluated as EL and the plain text is kept.
        assertEquals("3 plain", Injector.getInstance(EnvironmentValueResolver.class).resolve("#{1+2} plain"));
    }

    @Test
    public void editorsByTypeAndLayoutsOverJmx() throws Exception {
        SwitchLayout sw = Injector.getInstance(SwitchLayout.class);
        sw.setLayouts(new ArrayList<ValueExpressionAndLayout>());
        // The text before the colon is an EL condition on the value, and the text after it is the
        // output when the condition holds.
        sw.addSwitchLayout(0, "${value == 'a'}:A");
        sw.setDefaultLayout("other");
        PatternLayout pattern = Injector.getInstance(Parser.class).parse("p $0");
        Map<Class, Layout> editors = new HashMap<Class, Layout>();
        editors.put(java.util.Date.class, new DateLayout(new SimpleDateFormat("yyyy")));
        // CharSequence is also used for String values such as "a" and "b"; a List matches no entry
        // and falls to the DefaultLayout, which gives "[1,2]".
        editors.put(CharSequence.class, sw);
        ClassTypeEditor editor = new ClassTypeEditor(new DefaultLayout());
        editor.setTypeEditors(editors);
        assertEquals("A", Layouts.edit("a", factory, editor));
        assertEquals("other", Layouts.edit("b", factory, editor));
        assertEquals("2020", Layouts.edit(new GregorianCalendar(2020, 5, 1).getTime(), factory, editor));
        assertEquals("[1,2]", Layouts.edit(Arrays.asList(1, 2), factory, editor));

        // Starts the application so that the application map used by KSSContexts exists for the
        // registrations below.
        KSSLifeCycle.startApplication(null);
        // These names become the component key of the ObjectNames used below.
        Injector.getInstance(KSSContexts.class).set("layTestSwitch", sw);
        Injector.getInstance(KSSContexts.class).set("layTestPattern", pattern);
        MBeanManager mbeans = Injector.getInstance(MBeanManager.class);
        Map<String, String> keys = new LinkedHashMap<String, String>();
        keys.put("type", "layout");
        mbeans.regist(Arrays.asList(sw, pattern), "layTest", keys, new IdGenerator() {
            public String next() {
                return "lay";
            }
        });
        try {
            MBeanServer server = MBeanManager.defaultMBeanServer();
            ObjectName s = new ObjectName("layTest:type=layout,component=layTestSwitch");
            // A second case is added at index 1 through JMX; the next edit of "b" gives "B" rather
            // than "other", which shows the MBean acts on the same SwitchLayout instance.
            server.invoke(s, "addSwitchLayout", new Object[] {1, "${value == 'b'}:B"},
                    new String[] {"int", String.class.getName()});
            assertEquals("B", Layouts.edit("b", factory, editor));
            assertEquals("other", server.getAttribute(s, "DefaultLayout"));
            ObjectName p = new ObjectName("layTest:type=layout,component=layTestPattern");
            assertEquals("p $0", server.getAttribute(p, "Layout"));
            // Setting the Layout attribute reparses the pattern, so ${1+1} is evaluated to 2 on
            // convert.
            server.setAttribute(p, new Attribute("Layout", "q ${1+1}"));
            assertEquals("q 2", pattern.convert());
        } finally {
            // Unregisters the MBeans; the application-map entries are removed too so that later
            // tests start clean.
            mbeans.destory();
            KSSContexts.getApplicationMap().remove("layTestSwitch");
            KSSContexts.getApplicationMap().remove("layTestPattern");
        }
    }
}
