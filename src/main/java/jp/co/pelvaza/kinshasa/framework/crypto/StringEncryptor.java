package jp.co.pelvaza.kinshasa.framework.crypto;

/**
 * 文字列の暗号化・復号化を行います。
 */
public interface StringEncryptor {
    /**
     * 文字列を暗号化します。
     * @param content 対象となる文字列
     * @return 暗号化された文字列
     */
    String encrypt(final String content);

    /**
     * 暗号化された文字列を復号化します。
     * @param crypted 暗号化された文字列
     * @return 復号化された文字列
     */
    String decrypt(final String crypted);
}
