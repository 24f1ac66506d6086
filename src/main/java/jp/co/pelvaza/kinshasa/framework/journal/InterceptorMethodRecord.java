/*
 * Captures one intercepted method call for the journal. Each constructor takes the invoked method
 * and the arguments, and reads the component class from the "component.classwrapper" context
 * entry. The second constructor first passes the arguments through Layouts.edit with the given
 * editor and factory. Callers then set the start and end times, the return value and the
 * exception. injectTo publishes these values into a shared item map under fixed keys, and
 * removeFrom deletes exactly the keys injectTo may add.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;

import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.ComponentClassWrapper;
import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Layouts;
import jp.co.pelvaza.kinshasa.framework.util.MethodSerializable;

public class InterceptorMethodRecord implements Record {

    private Object param;
    /**
     * Holds Seam's Name annotation class when it can be loaded, and null otherwise. The static
     * initializer below resolves it once per class load.
     */
    private static final Class/* org.jboss.seam.annotations.Name */NameClass;

    MethodSerializable method;
    Class targetClass;
    Exception e;
    Object ret;

    /**
     * The context data must hold a ComponentClassWrapper under "component.classwrapper". If the
     * entry is missing, the call to getComponentClass throws NullPointerException, and an entry of
     * another type throws ClassCastException.
     */
    public InterceptorMethodRecord(InvocationContext context) {
        method = new MethodSerializable(context.getMethod());
        ComponentClassWrapper wrapper = (ComponentClassWrapper) context.getContextData().get("component.classwrapper");
        targetClass = wrapper.getComponentClass();
        param = context.getParameters();
    }

    public InterceptorMethodRecord(InvocationContext context, Editor editor,
            LayoutParameterFactory factory) {
        method = new MethodSerializable(context.getMethod());
        ComponentClassWrapper wrapper = (ComponentClassWrapper) context.getContextData().get("component.classwrapper");
        targetClass = wrapper.getComponentClass();
        param = Layouts.edit(context.getParameters(), factory, editor);
    }

    public Method getMethod() {
        return method.getMethod();
    }

    public Object getParameters() {
        return param;
    }

    /**
     * Returns the component Class, not the instance that was invoked.
     */
    public Object getTarget() {
        return targetClass;
    }

    public Exception getException() {
        return e;
    }

    public void setException(Exception e) {
        this.e = e;
    }

    public Object getReturn() {
        return ret;
    }

    public void setReturn(Object r) {
        ret = r;
    }

    /**
     * "start" is always written, and it is the epoch if setStart was never called. "end" is
     * written only when getEndTime() is above 0, because it stays -1 until setEnd. "name" is
     * written only when Seam is on the classpath and the component class carries its Name
     * annotation.
     */
    public void injectTo(Map<String, Object> items) {
        items.put("start", new Date(getStartTime()));
        if (getEndTime() > 0) {
            items.put("end", new Date(getEndTime()));
        }
        items.put("method", getMethod());
        items.put("class", getTarget());
        items.put("param", getParameters());
        items.put("return", getReturn());
        if (NameClass != null && targetClass.isAnnotationPresent(NameClass)) {
            items.put("name", targetClass.getAnnotation(NameClass));
        }
    }

    public void removeFrom(Map<String, Object> items) {
        items.remove("start");
        items.remove("end");
        items.remove("method");
        items.remove("class");
        items.remove("param");
        items.remove("return");
        items.remove("name");
    }

    static {
        Class tmp = null;
        try {
            // Seamのアノテーションが参照できる場合は利用する。
            tmp = Class.forName("org.jboss.seam.annotations.Name");
        } catch (ClassNotFoundException e) {
            // Seamのアノテーションが参照できなければ利用しない。
        }
        NameClass = tmp;
    }

    /**
     * A value of -1 means the end has not been recorded. Until setEnd is called, getTime gives -1
     * - start, so a start of 1000 yields -1001.
     */
    long end = -1;
    long start;
    int num;

    public long getEndTime() {
        return end;
    }

    public long getStartTime() {
        return start;
    }

    public long getTime() {
        return end - start;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStart(long start) {
        this.start = start;
    }

    /**
     * Before setEnd is called this returns Date(-1), one millisecond before the epoch.
     */
    public Date getEnd() {
        return new Date(end);
    }

    public Date getStart() {
        return new Date(start);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public RecordType getType() {
        return RecordType.JOURNAL_INTERCEPTOR;
    }
}
