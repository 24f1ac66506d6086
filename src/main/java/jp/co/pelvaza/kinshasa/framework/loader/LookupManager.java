/*
 * Looks up components by name or class in the stateful contexts of KSSContexts, fetching
 * KSSContexts from Injector on each call rather than keeping it.
 */
package jp.co.pelvaza.kinshasa.framework.loader;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;

/**
 * {@link KSSContexts#set(String, Object)}で登録されたコンポーネントを取得します。
 */
public class LookupManager {

    /**
     * @param name コンポーネント名
     * @return コンポーネント、無い場合null
     */
    public Object lookup(String name) {
        return contexts().lookupInStatefulContexts(name);
    }

    /**
     * @param clazz コンポーネントのクラス
     * @return コンポーネント、無い場合null
     */
    public Object lookup(Class<?> clazz) {
        return contexts().lookupInStatefulContexts(clazz);
    }

    private static KSSContexts contexts() {
        return Injector.getInstance(KSSContexts.class);
    }
}
