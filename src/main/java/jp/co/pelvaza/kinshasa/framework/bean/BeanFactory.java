/*
 * Creates the objects the bean walk needs: instances through Reflections, arrays of a given
 * component type, and shallow property copies.
 */
package jp.co.pelvaza.kinshasa.framework.bean;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import jp.co.pelvaza.kinshasa.framework.util.Reflections;

public class BeanFactory {
	public <T> T newInstance(Class<T> clazz) {
		return Reflections.newInstance(clazz);
	}

	/**
	 * True when some public constructor takes no parameters; the chain treats any other class as
	 * NoBean and leaves it unchanged.
	 */
	public boolean canCreate(Class<?> clazz) {
		for (Constructor<?> c : clazz.getConstructors()) {
			if (c.getParameterTypes() == null || c.getParameterTypes().length == 0) {
				return true;
			}
		}
		return false;
	}

	public Object createArray(Class<?> componentType, final int size) {
		return Array.newInstance(componentType, size);
	}

	/**
	 * Getters and setters come from clazz, not from the source's class; only properties having
	 * both are copied, and values are passed across as is.
	 */
	public Object map(Object source, Class clazz) {
		Object obj = newInstance(clazz);
		for (PropertyDescriptor desc : Reflections.getBeanInfo(clazz).getPropertyDescriptors()) {
			Method getter = desc.getReadMethod();
			Method setter = desc.getWriteMethod();
			if (getter != null && setter != null) {
				Object property = Reflections.invoke(source, getter);
				Reflections.invoke(obj, setter, property);
			}
		}
		return obj;
	}

	public Class newInstanceClass(Class<? extends Object> clazz) {
		return clazz;
	}
}
