/*
 * Static shortcuts that resolve a component by name or by class through the LookupManager, which
 * each call asks Injector for.
 */
package jp.co.pelvaza.kinshasa.framework;

import jp.co.pelvaza.kinshasa.framework.loader.LookupManager;

/**
 * AppServerから取得するオブジェクトを取得するときに使用します.<br/>
 *
 */
public class KSSComponent {

    public static Object getInstance(String componat) {
        return Injector.getInstance(LookupManager.class).lookup(componat);
    }

    public static Object getInstance(Class clazz) {
        return Injector.getInstance(LookupManager.class).lookup(clazz);
    }
}
