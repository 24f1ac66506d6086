package jp.co.pelvaza.kinshasa.framework.blockade.internal;

/**
* ClusterのFlush設定
*/
public enum FlushPattern {
    /**
     * 自動同期
     */
    AUTO_PERSIST,
    /**
     * JMX経由の呼び出し時同期
     */
    JMX_API;
}
