/*
 * Callback run for each value met; it may replace the value through the context.
 */
package jp.co.pelvaza.kinshasa.framework.bean;

public interface BeanVisitor {
	void visit(Object property, BeanParseContext context);
}
