package jp.co.pelvaza.kinshasa.framework.jsf;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;

import javax.faces.context.FacesContext;

/**
 * Test double of the JSF runtime's objects (no JSF implementation runs here): a subclass of an
 * abstract JSF class whose abstract methods answer by name from a map and record every other call.
 */
public abstract class FacesDouble extends FacesContext {

    /** Makes the context current for this thread, as the runtime does for each request. */
    public static void setCurrent(FacesContext context) {
        setCurrentInstance(context);
    }

    public static <T> T of(Class<T> type, final Map<String, ?> answers, final List<String> calls) throws Exception {
        ProxyFactory factory = new ProxyFactory();
        factory.setSuperclass(type);
        return type.cast(factory.create(new Class<?>[0], new Object[0], new MethodHandler() {
            public Object invoke(Object self, Method method, Method proceed, Object[] args) throws Throwable {
                if (proceed != null) {
                    return proceed.invoke(self, args);
                }
                if (answers.containsKey(method.getName())) {
                    return answers.get(method.getName());
                }
                calls.add(method.getName() + Arrays.asList(args));
                return null;
            }
        }));
    }
}
