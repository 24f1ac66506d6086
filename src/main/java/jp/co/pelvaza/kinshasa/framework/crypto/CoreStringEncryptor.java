package jp.co.pelvaza.kinshasa.framework.crypto;

/**
 * 内部的なStringEncryptorの振る舞いを規定します。
 */
public interface CoreStringEncryptor extends StringEncryptor {
    /**
     * プロジェクトパラメータを設定します。
     * @param projectParameter プロジェクトパラメータ
     */
    void setProjectParameter(final String projectParameter);

    /**
     * 鍵情報を設定します。
     * @param key 鍵情報
     */
    void setKey(final String key);

    /**
     * 再送攻撃の許容時間[msec]を設定します。
     * @param intervalOfReplayAttack 許容時間[msec]
     */
    void setIntervalOfReplayAttack(final long intervalOfReplayAttack);

    /**
     * 暗号化に使用する文字セットを設定します。
     * @param encoding 文字セット
     */
    void setEncoding(final String encoding);

    /**
     * 暗号化に使用するライブラリの初期化を行います。
     */
    void initialize();
}
