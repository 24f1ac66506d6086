package jp.co.pelvaza.kinshasa.framework.cache.internal;

import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.cache.Cache;
import jp.co.pelvaza.kinshasa.framework.cache.FactoryMethod;

/**
 * {@link Cache#get Cache.get}の処理中の性能を考慮していない最低限の実装
 * 
 * @param <K>
 *            キーの型
 * @param <V>
 *            保持するデータの型
 */
public class MapCache<K, V> implements Cache<K, V> {
    /** データ生成ファクトリ */
    FactoryMethod<K, V> factory;

    /** 実際にデータを保持するコンテナ */
    ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();

    /**
     * ファクトリを指定してこのクラスのインスタンスを生成する
     * 
     * @param factoryMethod
     *            Cacheにデータが存在しない場合に、データを作成するファクトリ
     */
    public MapCache(FactoryMethod<K, V> factoryMethod) {
        this.factory = factoryMethod;
    }

    /** {@inheritDoc} */
    public boolean contains(K key) {
        return map.containsKey(key);
    }

    /** {@inheritDoc} */
    public V get(K key) {
        // On a missing key, the factory result is stored and returned directly. ConcurrentHashMap
        // rejects null, so a null key or a null factory result throws NullPointerException.
        V value = map.get(key);
        if (value == null) {
            synchronized (this) {
                value = map.get(key);
                if (value == null) {
                    value = factory.create(key);
                    map.put(key, value);
                }
            }
        }
        return value;
    }

    /** {@inheritDoc} */
    public V remove(K key) {
        return map.remove(key);
    }
}
