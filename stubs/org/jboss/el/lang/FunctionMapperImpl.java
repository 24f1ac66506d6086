/*
 * Stand-in for JBoss EL's FunctionMapperImpl, which no registry reachable here serves.
 * It is the function mapper of org.glassfish:javax.el under the name that
 * el/internal/ValueExpressionFactoryImpl uses, and adds nothing.
 */
package org.jboss.el.lang;

public class FunctionMapperImpl extends com.sun.el.lang.FunctionMapperImpl {
    private static final long serialVersionUID = 1L;
}
