/*
 * Exposes an object to JMX by building its MBeanInfo once from the bean properties and public
 * methods of a given class. Attribute reads and writes then go through the property descriptors,
 * and operations through reflective method lookup. The descriptors in info drive the get and set
 * paths, while mbeanInfo is only returned as built.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;

import jp.co.pelvaza.kinshasa.framework.util.Reflections;

/**
 * <p>JavaBeansのプロパティにアクセスするDynamicMBean実装。</p>
 */
public class BeansDynamicMBean implements DynamicMBean{
	/**
	 * コンストラクタ。
	 * <p>Beans情報を保持
	 */
	public BeansDynamicMBean(Object instance){
		// Uses the runtime class of instance, so a null instance fails here with
		// NullPointerException.
		this(instance, instance.getClass());
	}

	/**
	 * コンストラクタ。
	 * <p>BeanInfoを持つ
	 */
	public BeansDynamicMBean(Object instance, Class<?> clazz){
		this.info = Reflections.getBeanInfo(clazz);
		this.clazz = clazz;
		this.instance = instance;
		// Must come after info and clazz are assigned, since createMbeanInfo reads both fields.
		mbeanInfo = createMbeanInfo();
	}

	/**
	 * <p>MBeanInfoを生成する。</p>
	 * 
	 * @return MBeanInfo
	 */
	private MBeanInfo createMbeanInfo(){

		MBeanAttributeInfo[] attributes = JMXs.createBeanAttribute(clazz, info);
		MBeanOperationInfo[] operations = JMXs.createOperations(clazz);
		String description  = JMXs.getDescription(clazz);

		// No constructors or notifications are declared, hence the two nulls; this local info is
		// the MBeanInfo, not the BeanInfo field.
		MBeanInfo info = new MBeanInfo(clazz.getName(), description, attributes, null, operations, null);

		return info;

	}

	Class<?> clazz;

	BeanInfo info;

	MBeanInfo mbeanInfo;

	private Object instance;


	/**
	 * {@inheritDoc}
	 */
	public Object getAttribute(String attribute){
		for(PropertyDescriptor desc : info.getPropertyDescriptors()){
			// Matches case-insensitively against every descriptor in info, not only the attributes
			// JMXs kept in mbeanInfo; the first match wins and an unknown name yields null.
			if(!desc.getName().equalsIgnoreCase(attribute)) continue;
			Object object = Reflections.read(desc, instance);
			return object;
		}
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public AttributeList getAttributes(String[] attributes) {

		AttributeList list = new AttributeList();

		for(String attribute : attributes){
			list.add(new Attribute(attribute, getAttribute(attribute)));
		}

		return list;

	}

	/**
	 * {@inheritDoc}
	 */
	public MBeanInfo getMBeanInfo(){
		return mbeanInfo;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object invoke(String actionName, Object[] params, String[] signature){
		Method method = Reflections.getMethod(clazz, actionName, signature);
		Object object = Reflections.invoke(instance, method, params);
		return object;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setAttribute(javax.management.Attribute attribute) {

		String name = attribute.getName();

		for(PropertyDescriptor dec : info.getPropertyDescriptors()){
			// Unlike getAttribute, the loop does not stop at a match, so every descriptor whose
			// name equals the attribute ignoring case is written.
			if(!dec.getName().equalsIgnoreCase(name)) continue;

			Object value = attribute.getValue();

			Reflections.write(dec, instance, value);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public AttributeList setAttributes(AttributeList attributes) {

		for(int i = 0; i < attributes.size(); i++){
			setAttribute((Attribute)attributes.get(i));
		}
		// Returns the input list as given, not the values read back after writing.
		return attributes;
	}
}
