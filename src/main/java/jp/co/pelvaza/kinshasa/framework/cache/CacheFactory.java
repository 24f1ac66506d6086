package jp.co.pelvaza.kinshasa.framework.cache;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.cache.internal.MapCacheFactory;

/**
 * Cacheの実装についての詳細な情報を秘匿するためのクラス
 */
@ImplementedBy(MapCacheFactory.class)
public interface CacheFactory {

    /**
     * Cacheを作成する
     * 
     * @param mapCacheFactoryMethod
     *            Cacheにデータが存在しない場合に、データを作成するファクトリ
     * @return 作成したCache
     */
    <K, V> Cache<K, V> create(FactoryMethod<K, V> mapCacheFactoryMethod);
}
