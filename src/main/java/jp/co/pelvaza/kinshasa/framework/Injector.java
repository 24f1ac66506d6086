/*
 * Gives static access to one shared Guice injector, which DependencyManager builds lazily on the
 * first getInstance call. Every lookup goes through get, which also records whether LogManager and
 * LogProvider have been requested; isLoggerActive reports that. destory resets all of this state
 * under the class lock.
 */
package jp.co.pelvaza.kinshasa.framework;

import jp.co.pelvaza.kinshasa.framework.loader.DependencyManager;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.LogProvider;

/**
 * インジェクションをさせるクラスです。<br>
 *
 */
public class Injector {

    /** LogManager参照 */
    private static boolean isReadLogManager = false;

    /** LogProvider参照 */
    private static boolean isReadLogProvider = false;

    /** フレームワーク内部用 */
    private static volatile com.google.inject.Injector injector = null;

    /** フレームワーク内部用 */
    public static volatile boolean flag = false;

    /**
     * Instanceの取得
     *
     * @param clazz Instance
     * @param <T> Instanceの型
     * @return Instance
     */
    public static <T> T getInstance(Class<T> clazz) {
        // Double-checked creation: flag is volatile and is set only after injector is assigned, so
        // a thread that sees flag true also sees the built injector, and only one thread builds
        // it.
        if (!flag) {
            synchronized (Injector.class) {
                if (!flag) {
                    injector = DependencyManager.createInjector();
                    flag = true;
                }
            }
        }
        return get(clazz);
    }

    /**
     * Instanceの取得
     *
     * @param clazz Instance
     * @param <T> Instanceの型
     * @return Instance
     */
    private static <T> T get(Class<T> clazz) {
        T t = injector.getInstance(clazz);
        // These flags only ever go from false to true here; only destory clears them.
        if (clazz.equals(LogManager.class)) {
            isReadLogManager = true;
        }
        if (clazz.equals(LogProvider.class)) {
            isReadLogProvider = true;
        }
        return t;
    }

    /**
     * フレームワーク内部用
     * @return LogStateListenerのフラグ
     */
    public static boolean isLoggerActive() {
        // True only once both LogManager and LogProvider have been fetched through get since start
        // or since the last destory.
        return isReadLogManager & isReadLogProvider;
    }

    /**
     * Destroy All KSSComponenet
     */
    public static void destory() {
        // Taking the class lock keeps this from interleaving with creation in getInstance. Because
        // flag is cleared, the next getInstance builds a fresh injector again.
        synchronized (Injector.class) {
            injector = DependencyManager.createInjector();
            isReadLogManager = false;
            isReadLogProvider = false;
            flag = false;
            System.out.println("Destroy ALL KSSComponent");
        }
    }

}
