/*
 * Wraps a caller-supplied map keyed by class; get walks the superclass chain so a value stored for
 * a parent serves its subclasses, while containsKey checks only the exact class.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.Map;

/**
 * クラスをキーとするマップです。取得時は見つかるまでスーパークラスを遡ります。
 *
 * @param <V> 値の型
 */
@SuppressWarnings("rawtypes")
public class ClassHierachialMap<V> {

    private final Map<Class, V> map;

    /**
     * @param map 値を保持するマップ
     */
    public ClassHierachialMap(Map<Class, V> map) {
        this.map = map;
    }

    public void put(Class clazz, V value) {
        map.put(clazz, value);
    }

    /**
     * @param clazz クラス
     * @return そのクラス自身が登録されている場合true
     */
    public boolean containsKey(Class clazz) {
        return map.containsKey(clazz);
    }

    /**
     * @param clazz クラス
     * @return そのクラスまたは最も近いスーパークラスの値、無い場合null
     */
    public V get(Class clazz) {
        // Example: with a value for Number, get(Integer.class) misses Integer and finds Number;
        // interfaces are not searched, and a null value counts as absent.
        for (Class c = clazz; c != null; c = c.getSuperclass()) {
            V value = map.get(c);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
