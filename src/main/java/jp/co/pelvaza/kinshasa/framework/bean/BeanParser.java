/*
 * Walks an object graph with a visitor and returns the original object, or the replacement the
 * visitor produced for it.
 */
package jp.co.pelvaza.kinshasa.framework.bean;

import com.google.inject.Inject;

public class BeanParser {

	BeanFactory factory;

	@Inject
	public BeanParser(BeanFactory factory) {
		this.factory = factory;
	}

	public <T> T parse(T t, BeanVisitor visitor) {
		BeanVisitorChain chain = new BeanVisitorChain(visitor, factory);
		BeanParseContext c = chain.visit(t);
		return (T) c.getResult();
	}
}
