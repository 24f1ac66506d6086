/*
 * Stand-in for JBoss EL's VariableMapperImpl, which no registry reachable here serves.
 * It is the variable mapper of org.glassfish:javax.el under the name that
 * el/internal/ValueExpressionFactoryImpl uses, and adds nothing.
 */
package org.jboss.el.lang;

public class VariableMapperImpl extends com.sun.el.lang.VariableMapperImpl {
    private static final long serialVersionUID = 1L;
}
