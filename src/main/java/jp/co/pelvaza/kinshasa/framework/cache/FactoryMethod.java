package jp.co.pelvaza.kinshasa.framework.cache;

/**
 * Cacheに値が存在しない場合、値を作成するために用いるファクトリ
 * 
 * @param <K>
 *            キーの型
 * @param <V>
 *            保持するデータの型
 */
public interface FactoryMethod<K, V> {
    /**
     * keyを用いてデータを作成する
     * 
     * @param key
     *            生成するデータのキー
     * @return 生成したデータ
     */
    V create(K key);
}
