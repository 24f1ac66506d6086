/*
 * Evaluates expressions inside nested ELBinding.setParameter calls. $ with an index reads items of
 * the innermost array, $ alone gives the whole array, and a bare name is found in the newest
 * binding that has it. kss resolves to the injected ELFunction, and an unknown name resolves to
 * null.
 */
package jp.co.pelvaza.kinshasa.framework.el;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;

import org.junit.Test;

/**
 * Top-level names in expressions: kss, the $ parameters and the newest bound item.
 */
public class KSSELResolverTest {

    /**
     * A new expression is created for each text and evaluated at once, under the bindings active
     * at that moment.
     */
    private static Object eval(String expression) {
        return Injector.getInstance(ValueExpressionFactory.class).createExpression(expression).getValue();
    }

    @Test
    public void parametersAndItemsResolveFromTheNewestBinding() throws Exception {
        final Object[] params = {"first", 2};
        ELBinding.setParameter(Collections.<String, Object>singletonMap("item", "outer"),
                new Callable<Exception>() {
                    public void invoke() throws Exception {
                        ELBinding.setParameter(params, new Callable<Exception>() {
                            public void invoke() throws Exception {
                                assertEquals("first", eval("${$0}"));
                                // Adding 1 to the Integer 2 yields the Long 3.
                                assertEquals(3L, eval("${$1 + 1}"));
                                assertArrayEquals(params, (Object[]) eval("${$}"));
                                // the inner map has no "item": the outer value is found
                                assertEquals("outer", eval("${item}"));
                                assertSame(Injector.getInstance(ELFunction.class), eval("${kss}"));
                            }
                        });
                    }
                });
    }

    @Test
    public void unknownNameIsNullNotAnError() {
        assertNull(eval("${noSuchName}"));
    }
}
