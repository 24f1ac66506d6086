/*
 * Lets calls on a javassist proxy of an ordinary class act on an MBean registered under a fixed
 * ObjectName. create obtains the proxy class from the AOPManager and installs a new handler.
 * invoke sends a bean getter or setter to getAttribute or setAttribute when the server's MBeanInfo
 * lists a matching readable or writable attribute. Any other method becomes a server.invoke
 * operation. Exceptions that JMX wraps are rethrown as their causes.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyObject;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.RuntimeMBeanException;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIllegalAccessException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeInstantiationException;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

public class MBeanMethodHandler implements MethodHandler {

	private ObjectName name;
	private MBeanServer server;

	private MBeanMethodHandler(MBeanServer server, ObjectName name) {
		this.name = name;
		this.server = server;
	}

	@Override
	public Object invoke(Object target, Method thisMethod, Method proceed, Object[] parameter) throws Throwable {
		try {
			Class[] parameterType = thisMethod.getParameterTypes();
			// Methods with more than one parameter always go to operation; only methods with zero
			// or one parameter are checked against the attribute list.
			if (parameterType == null || parameterType.length > 1 || !isAttributeOperation(thisMethod)) {
				Object ret = operation(thisMethod, parameter, parameterType);
				return ret;
			}
			// Attribute
			return attribute(thisMethod, parameter);
		} catch (RuntimeMBeanException e) {
			// JMX wraps exceptions thrown by the MBean; rethrowing the cause lets the proxy caller
			// see the original exception type.
			throw (RuntimeException) e.getCause();
		} catch (MBeanException e) {
			throw (Exception) e.getCause();
		}
	}

	private boolean isAttributeOperation(Method thisMethod) throws InstanceNotFoundException, IntrospectionException,
			ReflectionException {
		// The server's MBeanInfo is fetched on every call. Names are compared lower-cased, so the
		// property "poolSize" matches the attribute "PoolSize".
		BeanInfo info = Reflections.getBeanInfo(thisMethod.getDeclaringClass());
		Map<String, MBeanAttributeInfo> beanInfo = getAttributeInfo(server.getMBeanInfo(name));
		for (PropertyDescriptor desc : info.getPropertyDescriptors()) {
			MBeanAttributeInfo attribute = beanInfo.get(desc.getName().toLowerCase());
			if (attribute == null) {
				continue;
			}
			Method setter = desc.getWriteMethod();
			Method getter = desc.getReadMethod();
			if (setter != null && thisMethod.equals(setter) && attribute.isWritable()) {
				return true;
			} else if (getter != null && thisMethod.equals(getter) && attribute.isReadable()) {
				return true;
			}
		}
		return false;
	}

	private Object attribute(Method thisMethod, Object[] parameter) throws InstanceNotFoundException,
			AttributeNotFoundException, InvalidAttributeValueException, MBeanException, ReflectionException,
			IntrospectionException {
		// The attribute name is the method name minus its prefix, with case kept: setPoolSize
		// gives "PoolSize" and a boolean isActive gives "Active". Returns null when no property
		// matches.
		BeanInfo info = Reflections.getBeanInfo(thisMethod.getDeclaringClass());
		for (PropertyDescriptor desc : info.getPropertyDescriptors()) {
			Method setter = desc.getWriteMethod();
			Method getter = desc.getReadMethod();
			if (setter != null && thisMethod.equals(setter)) {
				server.setAttribute(name, new Attribute(setter.getName().substring(3), parameter[0]));
				return null;
			} else if (getter != null && thisMethod.equals(getter)) {
				Class returnType = getter.getReturnType();
				// The "is" prefix is stripped only for boolean getters; every other getter loses
				// three characters.
				if (returnType != null && (returnType.equals(Boolean.class) || returnType.equals(Boolean.TYPE))
						&& getter.getName().startsWith("is")) {
					return server.getAttribute(name, getter.getName().substring(2));
				} else {
					return server.getAttribute(name, getter.getName().substring(3));
				}
			}
		}
		return null;
	}

	private Map<String, MBeanAttributeInfo> getAttributeInfo(MBeanInfo beanInfo) {
		HashMap<String, MBeanAttributeInfo> map = new HashMap<String, MBeanAttributeInfo>();
		for (MBeanAttributeInfo att : beanInfo.getAttributes()) {
			// Keys are lower-cased; when two attribute names differ only in case, the later one
			// replaces the earlier.
			map.put(att.getName().toLowerCase(), att);
		}
		return map;
	}

	private Object operation(Method thisMethod, Object[] parameter, Class[] parameterType)
			throws InstanceNotFoundException, MBeanException, ReflectionException {
		// Operationここから
		String[] sig = new String[parameterType.length];
		for (int i = 0; i < sig.length; i++) {
			sig[i] = parameterType[i].getName();
		}

		return server.invoke(name, thisMethod.getName(), parameter, sig);
	}

	public static <T> T create(Class<T> clazz, MBeanServer server, ObjectName name) {
		AOPManager manager = Injector.getInstance(AOPManager.class);
		// The proxy class comes from the injected AOPManager; newInstance needs its no-argument
		// constructor, and failures become framework exceptions.
		Class<ProxyObject> proxyClass = manager.getProxyClass(clazz);
		try {
			ProxyObject proxyObject = proxyClass.newInstance();
			proxyObject.setHandler(new MBeanMethodHandler(server, name));
			return (T) proxyObject;
		} catch (InstantiationException e) {
			throw new RuntimeInstantiationException(e, proxyClass);
		} catch (IllegalAccessException e) {
			throw new RuntimeIllegalAccessException(e, clazz, "<init>");
		}
	}

}
