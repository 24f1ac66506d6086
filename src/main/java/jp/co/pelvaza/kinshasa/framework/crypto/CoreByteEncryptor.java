package jp.co.pelvaza.kinshasa.framework.crypto;

/**
 * 内部的なByteEncryptorの振る舞いを規定します。
 */
public interface CoreByteEncryptor extends ByteEncryptor {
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
     * 暗号化に使用するライブラリの初期化を行います。
     */
    void initialize();
}
