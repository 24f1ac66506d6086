/*
 * Serializable map that stores each value under its own runtime class, so a later value of the
 * same class replaces the earlier one; every access is synchronized on the instance.
 */
package jp.co.pelvaza.kinshasa.framework.system.util;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 値をそのクラスをキーとして保持するマップです。
 *
 * @param <V> 値の型
 */
public class ClassMap<V> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 値のクラスごとの値 */
    private final Map<Class<?>, V> map = new LinkedHashMap<Class<?>, V>();

    /**
     * 値をそのクラスをキーとして格納します。
     *
     * @param value 値
     */
    public synchronized void put(V value) {
        // A null value throws NullPointerException at getClass.
        map.put(value.getClass(), value);
    }

    /**
     * 指定したクラスの値を返します。無い場合は最初に格納された、そのクラスのインスタンスである値を返します。
     *
     * @param <T> 値の型
     * @param clazz クラス
     * @return 値、無い場合null
     */
    public synchronized <T extends V> T get(Class<T> clazz) {
        // An exact class match wins; otherwise the first value in insertion order that is an
        // instance of clazz, such as a subclass instance, is returned.
        V value = map.get(clazz);
        if (value != null) {
            return clazz.cast(value);
        }
        for (V v : map.values()) {
            if (clazz.isInstance(v)) {
                return clazz.cast(v);
            }
        }
        return null;
    }
}
