package jp.co.pelvaza.kinshasa.framework.crypto;

/**
 * 文字列のダイジェスト化を行います。
 */
public interface StringDigester {
    /**
     * 文字列をダイジェスト化します。
     * @param content 対象となる文字列
     * @return ダイジェスト化された文字列
     */
    String digest(final String content);

    /**
     * 未ダイジェスト化の文字列とダイジェスト化された文字列が一致するか判定します。
     * @param unencryptedContent 未ダイジェスト化の文字列
     * @param encryptedContent ダイジェスト化された文字列
     * @return 判定結果（true/一致、false/不一致）
     */
    boolean matches(final String unencryptedContent, String encryptedContent);
}
