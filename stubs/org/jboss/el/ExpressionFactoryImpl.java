/*
 * Stand-in for JBoss EL's ExpressionFactoryImpl, which no registry reachable here serves.
 * It is the EL expression factory of org.glassfish:javax.el under the name that
 * el/internal/ValueExpressionFactoryImpl uses, and adds nothing.
 */
package org.jboss.el;

public class ExpressionFactoryImpl extends com.sun.el.ExpressionFactoryImpl {
}
