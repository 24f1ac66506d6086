/*
 * Holds the state of one step of the bean walk: the kind of value met, the property descriptor and
 * declaring class for bean properties, and the result. The visitor calls proceed to hand a value
 * back to the chain.
 */
package jp.co.pelvaza.kinshasa.framework.bean;

import java.beans.PropertyDescriptor;

public class BeanParseContext {
	BeanType type;
	BeanFactory factory;
	final BeanVisitorChain chain;
	/**
	 * When true, result holds a replacement; when false, the chain sets result to the original
	 * value.
	 */
	boolean trancefered = false;
	PropertyDescriptor pd;
	Object result;
	Class clazz;

	public BeanParseContext proceed(Object property) {
		return chain.proceed(this, property);
	}

	public BeanParseContext(BeanType type, BeanFactory factory, BeanVisitorChain chain) {
		this.type = type;
		this.factory = factory;
		this.chain = chain;
	}

	public BeanType getType() {
		return type;
	}

	void setPropertyDescriptor(PropertyDescriptor pd) {
		this.pd = pd;
	}

	public PropertyDescriptor getPropertyDescriptor() {
		return pd;
	}

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public BeanFactory getFactory() {
		return factory;
	}

	public boolean isTrancefered() {
		return trancefered;
	}

	public void setTrancefered(boolean trancefered) {
		this.trancefered = trancefered;
	}

	public Class getDeclaredClass() {
		return clazz;
	}

	public void setDeclaredClass(Class clazz) {
		this.clazz = clazz;
	}

}
