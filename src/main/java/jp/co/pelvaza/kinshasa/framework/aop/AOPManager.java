/*
 * Builds javassist proxy classes for a class and/or interfaces and caches them in proxyObjectCash
 * by a name key. wrapInterceptor gets the cached or newly made class, instantiates it through
 * Reflections, and installs a handler. That handler sends every handled call through a chain made
 * from the interceptor list, ending at the delegate object. Proxy classes are shared across calls;
 * handlers and interceptor lists are per proxy instance.
 */
package jp.co.pelvaza.kinshasa.framework.aop;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javassist.util.proxy.MethodFilter;
import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;
import javassist.util.proxy.ProxyObject;

import jp.co.pelvaza.kinshasa.framework.aop.internal.ChainInvocationContext;
import jp.co.pelvaza.kinshasa.framework.aop.internal.DelegateInvocationContext;
import jp.co.pelvaza.kinshasa.framework.util.ClassUtil;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

public class AOPManager {

    /**
     * Key is the class name, or for interface sets the joined key built in getProxyClass(Class,
     * Class...); value is the generated proxy class.
     */
    private Hashtable<String, Class<ProxyObject>> proxyObjectCash = new Hashtable<String, Class<ProxyObject>>();

    /**
     * Unlike the overload that takes interfaces, null entries in interceptors are copied into the
     * list as they are.
     */
    public <T> T wrapInterceptor(Class<T> clazz, T delegateObject, KSSInterceptor... interceptors) {
        List<KSSInterceptor> interceptor = new ArrayList<KSSInterceptor>();
        for (KSSInterceptor i : interceptors) {
            interceptor.add(i);
        }
        Class<ProxyObject> proxy = getProxyClass(clazz);

        ProxyObject poj = Reflections.newInstance(proxy);
        poj.setHandler(createHandler(delegateObject, interceptor));
        return (T) poj;
    }

    /**
     * Passes a null class, so the proxy is built from the interfaces alone.
     */
    public <T> T wrapInterceptor(Class<T>[] interfaces, T delegateObject, KSSInterceptor... interceptors) {
        return wrapInterceptor(null, interfaces, delegateObject, interceptors);
    }

    /**
     * Null interceptors are dropped here, so the chain only sees real ones.
     */
    public <T> T wrapInterceptor(Class<T> clazz, Class<T>[] interfaces, T delegateObject, KSSInterceptor... interceptors) {
        List<KSSInterceptor> interceptorList = new ArrayList<KSSInterceptor>();
        for (KSSInterceptor interceptor : interceptors) {
            if (interceptor != null) {
                interceptorList.add(interceptor);
            }
        }
        Class<ProxyObject> proxy = getProxyClass(clazz, interfaces);

        ProxyObject poj = Reflections.newInstance(proxy);
        poj.setHandler(createHandler(delegateObject, interceptorList));
        return (T) poj;
    }

    /**
     * The javassist proceed method is never called, so calls run against delegatObject rather than
     * the proxy's own superclass code. Each call gets a new context pair.
     */
    public <T> MethodHandler createHandler(final T delegatObject, final List<KSSInterceptor> interceptors) {
        return new MethodHandler() {
            public Object invoke(Object self, Method thisMethod, Method proceed, Object[] args) throws Throwable {
                return new ChainInvocationContext(
                        new DelegateInvocationContext(delegatObject, thisMethod, args),
                        interceptors
                ).proceed();
            }
        };
    }

    /**
     * The first request for a class name creates and stores its proxy class; later requests reuse
     * it.
     */
    public Class<ProxyObject> getProxyClass(Class<?> clazz) {
        if (!proxyObjectCash.containsKey(clazz.getName())) {
            proxyObjectCash.put(clazz.getName(), create(clazz));
        }
        return proxyObjectCash.get(clazz.getName());
    }

    /**
     * With no interfaces, this falls back to the single-class cache entry.
     */
    public Class<ProxyObject> getProxyClass(Class<?> clazz, Class... interfaces) {
        if (interfaces == null || interfaces.length == 0) {
            return getProxyClass(clazz);
        }
        // Sorting a copy leaves the caller's array untouched and makes the same interfaces given
        // in another order produce one key. Example: class a.Foo with interfaces sorting to a.I1,
        // a.I2 gives "a.Foo-a.I1-a.I2"; a null class gives "-a.I1-a.I2".
        Class[] interfacesCopy = interfaces.clone();
        Arrays.sort(interfacesCopy, ClassUtil.CLASS_COMPARE);
        StringBuilder sb = new StringBuilder();
        if (clazz != null) {
            sb.append(clazz.getName());
        }
        for (Class s : interfacesCopy) {
            sb.append("-").append(s.getName());
        }

        String name = sb.toString();

        if (!proxyObjectCash.containsKey(name)) {
            proxyObjectCash.put(name, create(clazz, interfacesCopy));
        }
        return proxyObjectCash.get(name);
    }

    private Class<ProxyObject> create(Class<?> clazz, Class... interfeces) {

        if (interfeces == null) {
            interfeces = new Class[0];
        }

        ProxyFactory factory = new ProxyFactory();

        // An interface passed as clazz cannot be a superclass, so it is added as the last
        // interface instead.
        if (clazz != null && clazz.isInterface()) {
            Class[] setInterfaces = new Class[interfeces.length + 1];
            System.arraycopy(interfeces, 0, setInterfaces, 0, interfeces.length);
            setInterfaces[interfeces.length] = clazz;
            factory.setInterfaces(setInterfaces);

        } else {
            // Reached for a concrete class, or for null when only interfaces are given.
            factory.setSuperclass(clazz);
            factory.setInterfaces(interfeces);
        }
        // Without a superclass the proxy is defined beside its first interface. The JDK's packages
        // can't take new classes, so Object as superclass keeps such a proxy out of them.
        Class[] set = factory.getInterfaces();
        if (factory.getSuperclass() == null && set.length > 0 && (set[0].getClassLoader() == null
                || set[0].getClassLoader() == ClassLoader.getPlatformClassLoader())) {
            factory.setSuperclass(Object.class);
        }

        factory.setFilter(new MethodFilter() {
            public boolean isHandled(Method m) {
                // Every method is routed to the handler except no-argument finalize, which keeps
                // its inherited behaviour and never reaches the delegate.
                if (m.getName().equals("finalize") && (m.getParameterTypes() == null || m.getParameterTypes().length == 0)) {
                    return false;
                } else {
                    return true;
                }
            }
        });

        return (Class<ProxyObject>) factory.createClass();
    }

}
