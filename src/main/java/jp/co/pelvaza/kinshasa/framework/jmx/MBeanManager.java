/*
 * Registers objects as JMX MBeans on the first MBean server found by MBeanServerFactory, or on the
 * platform server when none exists. For each non-null element of a list passed to regist, set
 * takes the component name from the inverse lookup and picks what to register: the result of an
 * @MBeanFactory method, the results of @MBeanAttributeFactory getters, or the object itself when
 * neither registered anything. Each target is wrapped into a DynamicMBean and then a javassist
 * proxy carrying a DynamicMBeanInterceptor. Callbacks run on the target, and the proxy is
 * registered. Successful names are kept in registeredList so that destory can unregister them
 * later.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import com.google.inject.Inject;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;

import javax.management.DynamicMBean;
import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.exception.RuntimeMBeanException;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanAttributeFactory;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanFactory;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanServerCallBack;
import jp.co.pelvaza.kinshasa.framework.jmx.internal.LogMsgJMX;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.loader.InverseLookupManager;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

public class MBeanManager {

	/**
	 * Finds the component name that becomes the "component=" part of every object name.
	 */
	InverseLookupManager inverse;

	/**
	 * Holds the object name string of each successful registration; destory unregisters these
	 * names and then replaces the set.
	 */
	Set<String> registeredList = new HashSet<String>();

	@Inject
	public MBeanManager(InverseLookupManager inverse) {
		this.inverse = inverse;
	}

	/**
	 * Keyed by the list itself, so a HashMap lookup uses List.equals: a list whose contents equal
	 * those of an earlier list is skipped.
	 */
	HashMap<Object, Object> registered = new HashMap<Object, Object>();

	public void regist(List<?> mbeans, String domain, Map<String, String> key, IdGenerator idGenerator) {
		// The list is marked only after all its elements have registered without an exception.
		if (!registered.containsKey(mbeans)) {
			registMBean(mbeans, domain, key, idGenerator);
			registered.put(mbeans, mbeans);
		}
	}

	private void registMBean(List<?> mbeans, String domain, Map<String, String> key, IdGenerator idGenerator) {
		// A null list and null elements are skipped without error.
		if (mbeans != null) {
			for (Object o : mbeans) {
				if (o != null) {
					set(o, domain, key, idGenerator);
				}
			}
		}
	}

	public void destory() throws InstanceNotFoundException, MBeanRegistrationException,
			MalformedObjectNameException, NullPointerException {
		MBeanServer server = defaultMBeanServer();
		// Names already removed from the server by other code are passed over by isRegistered. If
		// unregisterMBean throws, the loop stops and the set keeps every name.
		for (String name : registeredList) {
			ObjectName on = new ObjectName(name);
			if (server.isRegistered(on)) {
				server.unregisterMBean(on);
			}
		}
		registeredList = new HashSet<String>();
	}

	/**
	 * Example: domain "app", key {type=db}, name "svc", attribute "pool" gives
	 * "app:type=db,component=svc,attribute=pool". The key string ends with a comma, so "component"
	 * follows it directly.
	 */
	public String toName(String name, String attributeName, String domain, Map<String, String> key) {
		if (attributeName == null) {
			return domain + ":" + key(key) + "component=" + name;
		} else {
			return domain + ":" + key(key) + "component=" + name + ",attribute=" + attributeName;
		}
	}

	/**
	 * Filled on the first call to key and returned on every later call, whatever map is passed
	 * then; a null first map caches "".
	 */
	private String keyCash;

	private String key(Map<String, String> key) {
		if (keyCash != null) {
			return keyCash;
		}
		if (key == null) {
			keyCash = "";
			return "";
		}

		StringBuffer sb = new StringBuffer();
		// Pairs follow the map's iteration order, and values are appended unquoted.
		for (String k : key.keySet()) {
			sb.append(k);
			sb.append('=');
			sb.append(key.get(k));
			sb.append(",");
		}
		keyCash = sb.toString();
		return keyCash;
	}

	private void set(Object input, String domain, Map<String, String> key, IdGenerator idGenerator) {
		String componentName = inverse.search(input);

		// Both registration paths run, because each result is stored before the test, so an object
		// with both kinds of annotation registers both kinds of MBean.
		boolean registFactory = registFactory(input, domain, key, idGenerator, componentName);
		boolean registAttribute = registerAttirbuteFactory(input, domain, key, idGenerator, componentName);
		if (!registFactory && !registAttribute) {
			Class<?> mbeanInterface = Reflections.unwrapClass(input);
			registeMBean(domain, key, idGenerator, input, mbeanInterface, componentName, null);
		}
	}

	private boolean registerAttirbuteFactory(Object input, String domain, Map<String, String> key,
			IdGenerator idGenerator, String componentName) {
		// Returns true once any annotated method exists, even when every call returns null; in
		// that case nothing at all is registered for input.
		Method[] m = getAttributeMethod(input);
		if (m.length == 0) {
			return false;
		}
		for (Method method : m) {
			Object o = Reflections.invoke(input, method);
			if (o == null) {
				continue;
			}
			// Each attribute MBean is named by its getter, so getPool yields ",attribute=pool"
			// next to the shared component name.
			String name = toPropertyName(method);
			Class<?> mbeanInterfaces = Reflections.unwrapClass(o);
			registeMBean(domain, key, idGenerator, o, mbeanInterfaces, componentName, name);
		}
		return true;
	}

	private boolean registFactory(Object input, String domain, Map<String, String> key, IdGenerator idGenerator,
			String componentName) {
		// Returns false when no @MBeanFactory method exists or when that method returns null.
		Object mbeanTarget = getFromMBeanFactory(input);
		if (mbeanTarget == null) {
			return false;
		}
		Class<?> mbeanInterface = Reflections.unwrapClass(mbeanTarget);
		registeMBean(domain, key, idGenerator, mbeanTarget, mbeanInterface, componentName, null);
		return true;

	}

	/**
	 * Examples: "getConnectionPool" gives "connectionpool", "isActive" gives "active", and any
	 * other name is lower-cased whole.
	 */
	private String toPropertyName(Method method) {
		String name = method.getName();
		if (name.startsWith("get")) {
			return name.substring(3).toLowerCase();
		} else if (name.startsWith("is")) {
			return name.substring(2).toLowerCase();
		}
		return name.toLowerCase();
	}

	private Method[] getAttributeMethod(Object input) {
		ArrayList<Method> method = new ArrayList<Method>();
		// getMethods already holds the inherited public methods, so no superclass is walked.
		for (Method m : input.getClass().getMethods()) {
			if (!m.isAnnotationPresent(MBeanAttributeFactory.class)) {
				continue;
			}
			// Only methods with no parameters are kept, since the registration path invokes them
			// without arguments.
			if (m.getParameterTypes() != null && m.getParameterTypes().length != 0) {
				continue;
			}
			method.add(m);
		}
		return method.toArray(new Method[method.size()]);
	}

	private void registeMBean(String domain, Map<String, String> key, IdGenerator idGenerator, Object mbeanTarget,
			Class<?> mbeanInterface, String componentName, String attributeName) {
		MBeanServer server = defaultMBeanServer();
		String objectName = toName(componentName, attributeName, domain, key);
		// Steps run in this order: build the name, adapt the target, wrap it in the proxy, log,
		// then parse the name.
		DynamicMBean mbean = createDynamicMBean(mbeanTarget, mbeanInterface);
		ProxyObject po = wrapIntereptor(idGenerator, mbean, objectName);
		logger.log(LogMsgJMX.KSSFRWJMX00006, new Object[] { objectName, mbeanInterface });
		ObjectName name;
		try {
			name = new ObjectName(objectName);
		} catch (MalformedObjectNameException e) {
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(e,
					LogMsgJMX.KSSFRWJMX00007, objectName);
		}
		try {
			// Callbacks run before registerMBean, so they have already run if registration then
			// fails. The name is recorded only after registration succeeds.
			callback(mbeanTarget, name);
			server.registerMBean(po, name);
			registeredList.add(objectName);
			return;
		} catch (MBeanException e) {
			throw new RuntimeMBeanException(e, LogMsgJMX.KSSFRWJMX00008, objectName);
		} catch (InstanceAlreadyExistsException e) {
			// A duplicate name gets its own message key; the other two failures share one.
			throw new RuntimeMBeanException(e, LogMsgJMX.KSSFRWJMX00009, objectName);
		} catch (NotCompliantMBeanException e) {
			throw new RuntimeMBeanException(e, LogMsgJMX.KSSFRWJMX00008, objectName);
		}
	}

	private void callback(Object mbeanTarget, ObjectName name) {
		// Runs each public @MBeanServerCallBack method: with no parameters it is invoked bare, and
		// with one RegisterMBeanEvent parameter it receives the shared event. Other signatures are
		// ignored.
		Class clazz = Reflections.unwrapClass(mbeanTarget);
		RegisterMBeanEvent e = new RegisterMBeanEvent(name);
		for (Method m : clazz.getMethods()) {
			if (!m.isAnnotationPresent(MBeanServerCallBack.class)) {
				continue;
			}
			Class[] type = m.getParameterTypes();
			if (type.length == 0) {
				Reflections.invoke(mbeanTarget, m);
			} else if (type.length == 1 && RegisterMBeanEvent.class.equals(type[0])) {
				Reflections.invoke(mbeanTarget, m, e);
			}
		}
	}

	private ProxyObject wrapIntereptor(IdGenerator idGenerator, DynamicMBean mbean,
			String name) {
		DynamicMBeanInterceptor handler = new DynamicMBeanInterceptor(mbean, name, idGenerator);
		// Each MBean gets a new instance of the shared proxy class, with its own handler bound to
		// the object name and id generator.
		ProxyObject po = Reflections.newInstance(dynamicMBeanProxy);
		po.setHandler(handler);
		return po;
	}

	/**
	 * Built once when the class loads; every instance implements DynamicMBean and forwards calls
	 * through its handler.
	 */
	static final Class<ProxyObject> dynamicMBeanProxy;
	static {
		ProxyFactory factory = new ProxyFactory();
		// Object as superclass keeps the proxy class out of the JDK's own package.
		factory.setSuperclass(Object.class);
		factory.setInterfaces(new Class<?>[] { DynamicMBean.class });
		dynamicMBeanProxy = (Class<ProxyObject>) factory.createClass();
	}

	private Object getFromMBeanFactory(Object object) {
		Class clazz = object.getClass();

		while (clazz != null) {
			// Returns the result of the first annotated method met in getMethods order, which the
			// JDK leaves unspecified.
			for (Method m : clazz.getMethods()) {
				if (!m.isAnnotationPresent(MBeanFactory.class))
					continue;
				return Reflections.invoke(object, m);
			}
			clazz = clazz.getSuperclass();
		}

		return null;
	}

	private DynamicMBean createDynamicMBean(Object object, Class<?> clazz) {
		// Precedence: a class named after the runtime class plus "MBean" (com.x.Foo gives
		// com.x.FooMBean) wins over @MBeanInterface, which wins over clazz. The lookup uses
		// object.getClass(), not the unwrapped clazz.
		Class mbeanInterface = null;
		if (clazz.isAnnotationPresent(MBeanInterface.class)) {
			mbeanInterface = clazz.getAnnotation(MBeanInterface.class).value();
		}
		try {
			Class mbeanClass = Class.forName(object.getClass().getName() + "MBean");
			mbeanInterface = mbeanClass;
		} catch (ClassNotFoundException e) {
		}
		if (mbeanInterface == null) {
			mbeanInterface = clazz;
		}
		// A Map-typed interface exposes map entries; any other type is exposed as a bean.
		if (Map.class.isAssignableFrom(mbeanInterface)) {
			return new MapDynamicMBean((Map) object, mbeanInterface);
		}
		return new BeansDynamicMBean(object, mbeanInterface);
	}

	public static MBeanServer defaultMBeanServer() {
		// The lookup runs on every call. A null agent id lists all servers created through
		// MBeanServerFactory, and the first is used.
		List<MBeanServer> servers = MBeanServerFactory.findMBeanServer(null);
		MBeanServer server;
		if (servers == null || servers.size() == 0) {
			server = ManagementFactory.getPlatformMBeanServer();
		} else {
			server = servers.get(0);
		}
		return server;
	}

	static Logger logger = LogManager.getLogger(MBeanManager.class);
}
