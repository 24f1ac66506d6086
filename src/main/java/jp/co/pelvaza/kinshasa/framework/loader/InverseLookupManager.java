/*
 * Finds the name under which a component instance was set, searching request-local and then
 * application contexts, and marks the current thread while it searches so isBegin can tell.
 */
package jp.co.pelvaza.kinshasa.framework.loader;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;

/**
 * コンポーネントのインスタンスから、それが登録された名前を逆引きします。
 */
public class InverseLookupManager {

    /** 逆引き中のスレッド */
    private static final ThreadLocal<Boolean> BEGIN = new ThreadLocal<Boolean>();

    /**
     * コンポーネントが登録された名前を返します。
     *
     * @param component コンポーネント
     * @return 名前、登録されていない場合null
     */
    public String search(Object component) {
        // The previous flag is saved and put back in finally, so a nested search leaves isBegin
        // true until the outermost one ends.
        Boolean outer = BEGIN.get();
        BEGIN.set(Boolean.TRUE);
        try {
            KSSContexts contexts = Injector.getInstance(KSSContexts.class);
            String name = search(contexts.getRequestLocal(), component);
            return name != null ? name : search(contexts.getApplication(), component);
        } finally {
            BEGIN.set(outer);
        }
    }

    private static String search(Map<String, Object> map, Object component) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Matches by identity, not equals; if one instance has several names, the first met in
            // map order is returned.
            if (entry.getValue() == component) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * @return 現在のスレッドで逆引き中の場合true
     */
    public boolean isBegin() {
        return Boolean.TRUE.equals(BEGIN.get());
    }
}
