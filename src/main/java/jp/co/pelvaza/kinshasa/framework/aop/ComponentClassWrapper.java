/*
 * Carries the class of an intercepted component as an object that can be put into invocation
 * context data, and gives its name as Class.getName returns it.
 */
package jp.co.pelvaza.kinshasa.framework.aop;

/**
 * インターセプトされたコンポーネントのクラスです。<br>
 * InvocationContextのコンテキストデータに"component.classwrapper"をキーとして格納されます。
 */
public class ComponentClassWrapper {

    /** コンポーネントのクラス */
    private final Class<?> componentClass;

    /**
     * @param componentClass コンポーネントのクラス
     */
    public ComponentClassWrapper(Class<?> componentClass) {
        this.componentClass = componentClass;
    }

    public Class<?> getComponentClass() {
        return componentClass;
    }

    public String getComponentClassName() {
        return componentClass.getName();
    }
}
