package jp.co.pelvaza.kinshasa.framework.system.codemaster.cache;

/**
 * {@link CodeMasterCache}を生成します。
 */
public interface CodeMasterCacheProvider {

    /**
     * @param id キャッシュID
     * @param beans 行
     * @param clazz エンティティのクラス
     * @return キャッシュ
     */
    CodeMasterCache buildCache(String id, Object[] beans, Class clazz);
}
