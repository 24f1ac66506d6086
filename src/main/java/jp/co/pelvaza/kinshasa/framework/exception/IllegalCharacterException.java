/*
 * Unchecked exception for an invalid character. It carries the character, its byte-code text and
 * its index, plus an optional bean class, property name and property type set afterwards through
 * setters. The message is built from the message id, with msg, the character and the byte code as
 * parameters. getMessage appends the bean details only when all three are present, while
 * getLogMessage skips them and returns the base message.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * このフレームワークでJava標準の{@link CharacterCodingException}を使用する場合は、
 * その{@link CharacterCodingException}の代わりにすべてこのクラスを使用します。<br>
 * このクラスは本フレームワークのログポリシーによる{@link Logs#getMessage(Enum, Object...)}をデフォルトで使用し、
 * メッセージIDの情報を持ちます。<br>
 */
public class IllegalCharacterException extends RuntimeException implements ExceptionInfo {
    /**
     * 識別子
     */
    private static final long serialVersionUID = 3776548882628222764L;

    /**
     * 不正な文字
     */
    private char unknownChar = (char)0;
    /**
     * 不正名文字
     */
    private String unkownByteCode = "";

    /**
     * 不正な文字インデクス
     */
    private int errorIndex = -1;

    /**
     * メッセージID。
     */
    private Enum<?> messageId;


    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param e 違反の要因となった例外
     * @param messageId メッセージID
     * @param msg エラーメッセージ
     * @param unknownChar 不正な文字(char)
     * @param unknownByteCodes バイトコード(16進数表記)
     * @param errorIndex 不正な文字インデクス
     */
    public IllegalCharacterException(Exception e, Enum<?> messageId, String msg, char unknownChar, String unknownByteCodes, int errorIndex) {
        // errorIndex is stored but is not one of the message parameters, so it is available only
        // through getErrorIndex.
        super(Logs.getMessage(messageId, msg, unknownChar, unknownByteCodes), e);
        this.messageId = messageId;
        this.unknownChar = unknownChar;
        this.unkownByteCode = unknownByteCodes;
        this.errorIndex = errorIndex;
    }

    /**
     * 不正文字位置を返します。
     * @return 不正文字位置
     */
    public int getErrorIndex(){
        return errorIndex;
    }

    /**
     * 不正文字(char)を返します。
     * @return 不正文字
     */
    public char getUnknownChar(){
        return unknownChar;
    }

    /**
     * 不正文字を表すバイトコード(16進数)を返します。
     * @return バイトコード(16進数表記)
     */
    public String getUnkownByteCode(){
        return unkownByteCode;
    }

    /**
     * ログ出力用の変数。
     */
    private Attribute attribute = new Attribute();

    /**
     * {@link Attribute}から変数を取得します。
     */
    public <T> T getAttribute(Class<T> clazz) {
        return (T) attribute.get(clazz);
    }

    /**
     * {@link Attribute}に変数を設定します。
     */
    public void setAttributes(Object o) {
        attribute.put(o);
    }


    /**
     * ログのメッセージを返します。
     */
    public String getLogMessage() {
        return super.getMessage();
    }

    /**
     * ログのメッセージIDを返します。
     */
    public String getLogMessageId() {
        // messageId is taken from the constructor unchecked, so a null id makes this call throw
        // NullPointerException.
        return messageId.name();
    }

    /** 例外発生時の根源のクラス */
    private Class<?> beanClass;
    /** 変換の失敗が行われたインスタンスのプロパティ名 */
    private String propertyName;
    /** 変換の失敗が行われたインスタンスのプロパティの型 */
    private Class<?> propertyType;

    /**
     * 例外発生時の根源のクラスを設定します。
     * @param beanClass 例外発生時の根源のクラス
     */
    public void setBeanClass(Class<?> beanClass) {
        this.beanClass = beanClass;
    }

    /**
     * 変換の失敗が行われたインスタンスのプロパティ名を設定します。<br>
     * @param propertyName 変換の失敗が行われたインスタンスのプロパティ名
     */
    public void setPropertyName(String propertyName){
        this.propertyName = propertyName;
    }

    /**
     * 変換の失敗が行われたプロパティの型を設定します。
     * @param propertyType 変換の失敗が行われたプロパティの型
     */
    public void setPropertyType(Class<?> propertyType) {
        this.propertyType = propertyType;
    }

    public Class<?> getBeanClass() {
        return beanClass;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Class<?> getPropertyType() {
        return propertyType;
    }

    /**
     * Example: with beanClass String, propertyName "code" and propertyType int, the message
     * becomes the base text followed by ", beanClass=[java.lang.String], propertyType=[int],
     * propertyName=[code]". If any of the three is null, the base text is returned alone.
     * Throwable.toString uses this message, so it carries the suffix too.
     */
    @Override
    public String getMessage(){
        if(hasBeanInfo()){
            return super.getMessage() + ", beanClass=[" +beanClass.getName() +"], propertyType=[" + propertyType +"]" +", propertyName=["+ propertyName+ "]";
        }else{
            return super.getMessage();
        }
    }

    /**
     * Beanの情報を保持しているかどうかを返します。<br>
     * @return Beanの情報を保持している場合は、true
     */
    public boolean hasBeanInfo() {
        // All three setters must have been called with non-null values before getMessage adds the
        // suffix.
        return beanClass != null && propertyName != null && propertyType != null;
    }
}
