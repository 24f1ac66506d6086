package jp.co.pelvaza.kinshasa.framework.script;

import static org.junit.Assert.assertEquals;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;

import org.junit.Test;

/**
 * EL and Groovy scripts; Groovy reaches EL, and with it the bound parameters, as "el".
 */
public class ScriptTest {

    @Test
    public void groovyEvaluatesWithElBound() throws Exception {
        ELBinding.setParameter(new Object[] {20}, new Callable<Exception>() {
            public void invoke() {
                assertEquals(21L, Injector.getInstance(EL.class).eval("${$0 + 1}"));
                assertEquals(42L, Injector.getInstance(Groovy.class).eval("el.eval('${$0 + 1}') * 2"));
            }
        });
    }
}
