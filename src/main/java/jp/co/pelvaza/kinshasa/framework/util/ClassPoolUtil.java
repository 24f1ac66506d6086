/*
 * Builds a new Javassist class pool on every call, holding the system class path plus, when the
 * thread has one, its context class loader.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import javassist.ClassPool;
import javassist.LoaderClassPath;

/**
 * javassistのクラスプールを取得します。
 */
public class ClassPoolUtil {

    /**
     * @return コンテキストクラスローダのクラスを参照できるクラスプール
     */
    public static ClassPool getClassPool() {
        ClassPool pool = new ClassPool(true);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null) {
            pool.insertClassPath(new LoaderClassPath(loader));
        }
        return pool;
    }
}
