/*
 * Singleton provider whose caches read rows straight from the array they were built with, so later
 * writes to that array show through, and an index outside it throws
 * ArrayIndexOutOfBoundsException.
 */
package jp.co.pelvaza.kinshasa.framework.system.codemaster.cache;

/**
 * 行の配列をそのままメモリに保持するキャッシュを生成します。
 */
public class NoCacheProvider implements CodeMasterCacheProvider {

    private static final NoCacheProvider INSTANCE = new NoCacheProvider();

    /**
     * @return インスタンス
     */
    public static NoCacheProvider getInstance() {
        return INSTANCE;
    }

    public CodeMasterCache buildCache(String id, final Object[] beans, Class clazz) {
        return index -> beans[index];
    }
}
