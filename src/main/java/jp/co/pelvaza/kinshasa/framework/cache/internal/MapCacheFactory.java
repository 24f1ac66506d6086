/*
 * Hands out a new MapCache for each create call, wrapping the given factory method, so caches from
 * separate calls share no entries.
 */
package jp.co.pelvaza.kinshasa.framework.cache.internal;

import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.cache.Cache;
import jp.co.pelvaza.kinshasa.framework.cache.CacheFactory;
import jp.co.pelvaza.kinshasa.framework.cache.FactoryMethod;

/**
 * {@link CacheFactory}の実装クラス
 */
@Singleton
public class MapCacheFactory implements CacheFactory {
    /** {@inheritDoc} */
    public <K, V> Cache<K, V> create(FactoryMethod<K, V> mapCacheFactoryMethod) {
        return new MapCache<K, V>(mapCacheFactoryMethod);
    }
}
