package jp.co.pelvaza.kinshasa.framework.system.codemaster.cache;

/**
 * コードマスタの行を保持するキャッシュです。
 */
public interface CodeMasterCache {

    /**
     * @param index 行番号
     * @return 行
     */
    Object get(int index);
}
