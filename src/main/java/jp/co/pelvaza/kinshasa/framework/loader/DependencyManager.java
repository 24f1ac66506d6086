/*
 * Creates a Guice injector from no modules; each call returns a new injector, and singletons are
 * shared only within one injector.
 */
package jp.co.pelvaza.kinshasa.framework.loader;

import com.google.inject.Guice;

/**
 * {@link jp.co.pelvaza.kinshasa.framework.Injector}が使用するGuiceのインジェクタを生成します。
 */
public class DependencyManager {

    /**
     * インジェクタを生成します。<br>
     * 型はJust-In-Timeバインディングと{@link com.google.inject.ImplementedBy}で解決され、ここでは何も生成しません。
     *
     * @return インジェクタ
     */
    public static com.google.inject.Injector createInjector() {
        return Guice.createInjector();
    }
}
