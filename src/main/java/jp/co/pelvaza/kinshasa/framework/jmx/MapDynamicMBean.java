/*
 * Exposes a Map as a DynamicMBean: each key is an attribute name and its value is the attribute
 * value. Operations are the public methods of the map class, invoked reflectively on the map.
 * getMBeanInfo builds attribute and operation metadata through JMXs on every call, so keys added
 * later appear in the next description.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import java.lang.reflect.Method;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.ReflectionException;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.Description;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

public class MapDynamicMBean<V> implements DynamicMBean {

	/**
	 * Map実装クラス
	 */
	Class<?> clazz;
	/**
	 * Map
	 */
	private Map<String, V> map;

	public MapDynamicMBean(Map<String, V> obj) {
		// The runtime class of the map supplies the operations and the description.
		this(obj, obj.getClass());
	}

	public MapDynamicMBean(Map<String, V> obj, Class<? extends Map> mapClass) {
		this.clazz = mapClass;
		this.map = obj;
	}

	private MBeanInfo createMbeanInfo() {
		MBeanAttributeInfo[] attributes = JMXs.createMapAttribute(map);
		// Attributes come from the current contents, and operations and description come from the
		// class.
		MBeanOperationInfo[] operations = JMXs.createMapOperation(clazz);
		String description = JMXs.getDescription(clazz);
		MBeanInfo info = new MBeanInfo(clazz.getName(), description, attributes, null, operations, null);
		return info;
	}

	@Override
	public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException,
			ReflectionException {
		// An absent key yields null, not AttributeNotFoundException.
		return map.get(attribute);
	}

	@Override
	public AttributeList getAttributes(String[] attributes) {
		AttributeList al = new AttributeList();
		// Every requested name is included; absent keys appear with a null value.
		for (String attributeName : attributes) {
			al.add(new Attribute(attributeName, map.get(attributeName)));
		}
		return al;
	}

	@Override
	public void setAttribute(Attribute attribute) throws AttributeNotFoundException, InvalidAttributeValueException,
			MBeanException, ReflectionException {
		// The value is stored through an unchecked cast, and setting an unknown name adds a new
		// key.
		map.put(attribute.getName(), (V) attribute.getValue());

	}

	@Override
	public AttributeList setAttributes(AttributeList attributes) {
		for (Object element : attributes) {
			Attribute att = (Attribute) element;
			map.put(att.getName(), (V) att.getValue());
		}
		// Returns the input list unchanged, reporting every attribute as set.
		return attributes;
	}

	@Override
	public MBeanInfo getMBeanInfo() {
		return createMbeanInfo();
	}

	@Override
	public Object invoke(String actionName, Object[] params, String[] signature) {
		if (actionName == null) {
			return null;
		}

		// The method is resolved on the map class by name and signature, so only methods of that
		// class are callable.
		Method m = Reflections.getMethod(clazz, actionName, signature);
		Object out = Reflections.invoke(map, m, params);
		return out;
	}

	public static void main(String[] args) throws SecurityException, NoSuchMethodException {

	}

	public interface MapDynamicMBeanReLoad {
		@Description("MBeanのメタデータをリロードします")
		void mbeanInfoReload();
	}
}
