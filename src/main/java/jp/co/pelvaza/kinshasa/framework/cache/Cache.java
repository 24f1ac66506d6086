package jp.co.pelvaza.kinshasa.framework.cache;

/**
 * キーを指定し、対応するデータをCacheから抜き出す<br>
 * また、キーを指定してCacheのデータを削除する
 * 
 * @param <K>
 *            キーの型
 * @param <V>
 *            保持するデータの型
 */
public interface Cache<K, V> {
    /**
     * キーを指定しCacheからデータを取得する。<br>
     * もしキーに対応するデータが存在しない場合は、Cacheのファクトリを用いてデータを作成しCacheに追加したうえで対応するデータを返す。
     * 
     * @param key
     *            キー
     * @return 対応するデータ
     */
    V get(K key);

    /**
     * キーを指定し、対応するデータをCacheから削除する。<br>
     * また、そのデータを返す。また、そのデータがCacheに存在しない場合は何もせず、nullを返す。
     * 
     * @param key
     *            キー
     * @return 対応するデータ
     */
    V remove(K key);

    /**
     * 指定されたキーがCacheの中に存在しているか判定する
     * 
     * @param key
     *            キー
     * @return キーがCacheの中に存在しているか
     */
    boolean contains(K key);
}
