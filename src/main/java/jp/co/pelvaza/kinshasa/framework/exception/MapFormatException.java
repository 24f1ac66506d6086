/*
 * Unchecked exception for a bad key in a map value. Its message id is fixed and its only message
 * parameter is the offending key, and getMessageId and getLogMessageId both report that same id.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * Mapの変数形式が不正な場合にスローされます。<br>
 *
 */
public class MapFormatException extends RuntimeException implements ExceptionInfo {

    /**
     * 識別子
     */
    private static final long serialVersionUID = 882456939003545604L;

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param key 不正なキー
     */
    public MapFormatException(String key) {
        // The message is resolved from the key once, here, so getLogMessage later returns this
        // text unchanged.
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00018, key));
    }

    /**
     * メッセージIDを取得します。
     * @return メッセージID
     */
    public Enum<?> getMessageId() {
        return LogMsgException.KSSFRWEXC00018;
    }

/**
     * ログ出力用の変数。
     */
    Attribute attribute = new Attribute();

    /**
     * {@link Attribute}から変数を取得します。
     */
    public <T> T getAttribute(Class<T> clazz) {
        return (T) attribute.get(clazz);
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
        return LogMsgException.KSSFRWEXC00018.name();
    }

    /**
     * {@link Attribute}に変数を設定します。
     */
    public void setAttributes(Object o) {
        attribute.put(o);
    }

}
