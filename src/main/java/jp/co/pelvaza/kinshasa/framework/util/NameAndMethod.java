/*
 * Immutable pair of a component name and a reflective Method, printed as name#methodName, for
 * example service#execute.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.lang.reflect.Method;

/**
 * コンポーネント名とメソッドの組です。
 */
public class NameAndMethod {

    private final String name;

    private final Method method;

    /**
     * @param name コンポーネント名
     * @param method メソッド
     */
    public NameAndMethod(String name, Method method) {
        this.name = name;
        this.method = method;
    }

    public String getName() {
        return name;
    }

    public Method getMethod() {
        return method;
    }

    @Override
    public String toString() {
        // Only the method's simple name is printed, so overloads print alike.
        return name + "#" + method.getName();
    }
}
