/*
 * Reflection helpers that resolve classes, create instances, look up public methods and invoke
 * them, turning checked reflection exceptions into the framework's runtime exceptions. Classes are
 * resolved with the current thread's context class loader and are initialized. Both methodInvoke
 * variants unwrap InvocationTargetException, so callers see the target method's own runtime
 * exceptions and errors directly. Only checked causes are wrapped.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;

import jp.co.pelvaza.kinshasa.framework.exception.RuntimeClassNotFoundException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeInstantiationException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeInvocationTargetException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeNoSuchMethodException;

public class ClassUtil {
	/**
	 * Orders classes by fully qualified name, giving an order that does not depend on load order.
	 */
	public static Comparator<Class> CLASS_COMPARE = new Comparator<Class>() {
		public int compare(Class o1, Class o2) {
			return o1.getName().compareTo(o2.getName());
		}
	};

	public static Class<?> forName(String className) {
		try {
			// Passing true runs static initializers. A missing class surfaces as the unchecked
			// RuntimeClassNotFoundException.
			Class<?> forName = Class.forName(className, true, Thread
					.currentThread().getContextClassLoader());
			return forName;
		} catch (ClassNotFoundException e) {
			throw new RuntimeClassNotFoundException(e);
		}
	}

	public static Object newInstance(String className)
			throws RuntimeInstantiationException {
		return newInstance(forName(className));
	}

	public static <T> T newInstance(Class<T> clazz)
			throws RuntimeInstantiationException {
		try {
			// Needs an accessible no-argument constructor. Any failure, including an exception
			// thrown by that constructor, becomes RuntimeInstantiationException.
			return clazz.newInstance();
		} catch (Exception e) {
			throw new RuntimeInstantiationException(e, clazz);
		}
	}

	public static <T> T newInstance(Class<T> clazz, Class<?>[] types,
			Object[] args) throws RuntimeInstantiationException {
		try {
			// getConstructor finds only public constructors whose parameter types exactly match
			// types.
			Constructor<T> constructor = clazz.getConstructor(types);
			return constructor.newInstance(args);
		} catch (Exception e) {
			throw new RuntimeInstantiationException(e, clazz);
		}
	}

	public static Method getMethod(Class<?> clazz, String methodName,
			Class<?>[] parameterTypes) throws RuntimeNoSuchMethodException {
		try {
			return clazz.getMethod(methodName, parameterTypes);
		} catch (Exception e) {
			throw new RuntimeNoSuchMethodException(e, clazz, methodName);
		}
	}

	public static Object methodInvoke(Object instance, Class<?> clazz,
			String methodName, Class<?>[] parameterTypes, Object[] args)
			throws RuntimeNoSuchMethodException {
		// A failed lookup is reported as RuntimeNoSuchMethodException before any invocation is
		// attempted.
		Method method = getMethod(clazz, methodName, parameterTypes);
		try {

			return method.invoke(instance, args);
		} catch (InvocationTargetException e) {
			// An unchecked cause is rethrown as is, and a checked cause is wrapped with the class
			// and method name. The whole exception is wrapped only when it has no cause.
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			if (cause != null) {
				throw new RuntimeInvocationTargetException(cause, clazz,
						methodName);
			}
			throw new RuntimeInvocationTargetException(e);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static Object methodInvoke(Method method, Object target,
			Object[] args) {
		try {
			Object rtn = method.invoke(target, args);
			return rtn;
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			if (cause != null) {
				// The class reported here is the target object's runtime class, not the method's
				// declaring class.
				throw new RuntimeInvocationTargetException(cause, target
						.getClass(), method.getName());
			}
			throw new RuntimeInvocationTargetException(e);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

}
