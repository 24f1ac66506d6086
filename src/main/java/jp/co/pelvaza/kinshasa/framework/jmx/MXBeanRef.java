/*
 * Gives access to nine platform MXBeans by their object-name strings, each backed by a supplier
 * that calls ManagementFactory. The constructor accepts only those exact strings and keeps the
 * chosen supplier. get calls the supplier and returns a javassist proxy that implements the
 * interfaces declared by the result's runtime class and forwards each call to that result by
 * reflection.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyObject;

import javax.management.MalformedObjectNameException;

import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.jmx.internal.LogMsgJMX;

public class MXBeanRef {

	interface _Proxy {
		Object get();
	}

	/**
	 * Unmodifiable; lookups need an exact match such as "java.lang:type=Memory", with no further
	 * keys.
	 */
	private static final Map<String, _Proxy> MX_BEANS;

	static {
		Map<String, _Proxy> map = new HashMap<String, _Proxy>();
		map.put("java.lang:type=ClassLoading", new _Proxy() {
			@Override
			public Object get() {
				return ManagementFactory.getClassLoadingMXBean();
			}
		});
		map.put("java.lang:type=Compilation", new _Proxy() {
			@Override
			public Object get() {
				return ManagementFactory.getCompilationMXBean();
			}
		});
		map.put("java.lang:type=GarbageCollector", new _Proxy() {
			@Override
			public Object get() {
				// The GarbageCollector, MemoryManager and MemoryPool entries return lists of
				// MXBeans rather than a single bean.
				return ManagementFactory.getGarbageCollectorMXBeans();
			}
		});
		map.put("java.lang:type=MemoryManager", new _Proxy() {
			@Override
			public Object get() {
				return ManagementFactory.getMemoryManagerMXBeans();
			}
		});
		map.put("java.lang:type=Memory", new _Proxy() {
			@Override
			public Object get() {
				return ManagementFactory.getMemoryMXBean();
			}
		});
		map.put("java.lang:type=MemoryPool", new _Proxy() {
			@Override
			public Object get() {
				return ManagementFactory.getMemoryPoolMXBeans();
			}
		});
		map.put("java.lang:type=OperatingSystem", new _Proxy() {
			@Override
			public Object get() {
				return ManagementFactory.getOperatingSystemMXBean();
			}
		});
		map.put("java.lang:type=Runtime", new _Proxy() {
			@Override
			public Object get() {
				return ManagementFactory.getRuntimeMXBean();
			}
		});
		map.put("java.lang:type=Threading", new _Proxy() {
			@Override
			public Object get() {
				return ManagementFactory.getThreadMXBean();
			}
		});
		MX_BEANS = Collections.unmodifiableMap(map);
	}

	_Proxy proxy;

	public MXBeanRef(String name) throws MalformedObjectNameException, NullPointerException {
		// A name outside the nine keys is rejected with the framework IllegalArgumentException.
		if (!MX_BEANS.containsKey(name)) {
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgJMX.KSSFRWJMX00003, name);
		}
		proxy = MX_BEANS.get(name);
	}

	@SuppressWarnings("unchecked")
	public Object get() throws InstantiationException, IllegalAccessException {
		// The supplier runs on each get, so every call fetches the MXBean again and builds a new
		// proxy.
		final Object o = proxy.get();
		AOPManager aop = new AOPManager();
		// getInterfaces returns only the interfaces declared directly by the runtime class, not
		// those inherited from its superclasses.
		ProxyObject po = aop.getProxyClass(Object.class, o.getClass().getInterfaces()).newInstance();
		po.setHandler(new MethodHandler() {
			@Override
			public Object invoke(Object self, Method thisMethod, Method proceed, Object[] args)
					throws Throwable {
				// Reflection wraps an exception thrown by the target in InvocationTargetException
				// before it reaches the proxy caller.
				return thisMethod.invoke(o, args);
			}
		});
		return po;
	}
}
