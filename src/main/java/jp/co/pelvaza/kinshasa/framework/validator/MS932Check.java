package jp.co.pelvaza.kinshasa.framework.validator;

import jp.co.pelvaza.kinshasa.framework.converter.ByteConverter;
import jp.co.pelvaza.kinshasa.framework.converter.internal.StarString;
import jp.co.pelvaza.kinshasa.framework.converter.internal.UnknownCharacterException;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalCharacterException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeByteConvertException;
import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;

/**
 * MS932のチェック
 */
public class MS932Check implements CharacterCodeCheck {

    /**
     * エンコード
     */
    private static final String ENCODING = "MS932";
    
    /**
     * ブラックリスト
     */
    private String blackList;

    /**
     * ブラックリストを設定します。
     * 
     * @param blackList　ブラックリスト
     */
    public void setBlackList(String blackList) {
        this.blackList = blackList;
    }

    /**
     * ブラックリストを取得します。
     * 
     * @return ブラックリスト
     */
    public String getBlackList() {
        return blackList;
    }

    /**
     * 初期化を行います。
     */
    public void initialize() {
    }

    /**
     * 文字列をMS932としてチェックを行うメソッドです。
     * 
     * @param str チェックする文字列
     * @throws IllegalCharacterException 変換できない文字が含まれていてチェックが失敗した場合
     * @throws RuntimeByteConvertException 変換でExceptionが発生した場合
     */
    public void validate(String str) throws IllegalCharacterException, RuntimeByteConvertException{
        // Null and empty strings count as valid and skip conversion.
        if (str == null) {
            return;
        }
        if (str.length() <= 0) {
            return;
        }
        StarString starString = new StarString(str);
        // No black list set means nothing is black-listed.
        starString.setBlackList(blackList == null ? "" : blackList);
        try {
            // The encoding itself is the check; the bytes are discarded.
            starString.getBytes(ENCODING);
        } catch (UnknownCharacterException ex) {
            // Unknown characters become IllegalCharacterException carrying the character, byte
            // code and error index. This catch must stay before the Exception catch.
            handleUnknownCharacterException(ex, starString);
        } catch (Exception ex) {
            // Any other failure, checked or unchecked, becomes RuntimeByteConvertException.
            handleException(ex);
        }
    }

    //
    // ヘルパーメソッド
    //

    /**
     * {@link UnknownCharacterException}をIllegalCharacterExceptionに変換する。
     * 
     * @param e UnknownCharacterException
     * @param byteConverter UnknownCharacterExceptionが発生したByteConverter
     */
    private void handleUnknownCharacterException(UnknownCharacterException e, 
        ByteConverter byteConverter) {
        throw new IllegalCharacterException(
            e, LogMsgValidator.KSSFRWVAL00101, 
            e.getMessage(),e.getErrChar(), e.getByteCode(), byteConverter.getErrorIndex());
    }

    /**
     * 未知の例外をRuntimeByteConvertExceptionに変換する。
     * 
     * @param e 未知の例外
     */
    private void handleException(Exception e) {
        throw new RuntimeByteConvertException(
            e, LogMsgValidator.KSSFRWVAL00100,
            e.getMessage());
    }
}
