/*
 * Unchecked wrapper for an access failure during reflective invocation. It has a fixed message id,
 * and the class name and method name are its message parameters.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * {@link Method#invoke(Object, Object...)}したときに<br>
 * {@link IllegalAccessException}が送出された場合の例外<br>
 */
public class RuntimeIllegalAccessException extends RuntimeException implements ExceptionInfo {
    /**
     * 識別子
     */
    private static final long serialVersionUID = 8326174430346791398L;

    /**
     * コンストラクタ。
     * @param t 違反の要因となった例外
     * @param clazz 対象のクラス
     * @param methodName 対象のメソッド名
     */
    public RuntimeIllegalAccessException(Throwable t, Class<?> clazz , String methodName) {
        // clazz.getName() runs before the super call, so clazz must be non-null; methodName is
        // passed as given.
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00016, clazz.getName(), methodName), t);
    }

    /**
     * メッセージIDを取得します。
     */
    public Enum<?> getMessageId() {
        return LogMsgException.KSSFRWEXC00016;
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
        return LogMsgException.KSSFRWEXC00016.name();
    }

    /**
     * {@link Attribute}に変数を設定します。
     */
    public void setAttributes(Object o) {
        attribute.put(o);
    }
}
