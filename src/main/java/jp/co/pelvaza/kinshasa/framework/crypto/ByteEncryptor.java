package jp.co.pelvaza.kinshasa.framework.crypto;

/**
 * バイト列の暗号化・復号化を行います。
 */
public interface ByteEncryptor {
    /**
     * バイト列を暗号化します。
     * @param content 対象となるバイト列
     * @return 暗号化されたバイト列
     */
    byte[] encrypt(final byte[] content);

    /**
     * 暗号化されたバイト列を復号化します。
     * @param encryptedContent 暗号化されたバイト列
     * @return 復号化されたバイト列
     */
    byte[] decrypt(final byte[] encryptedContent);
}
