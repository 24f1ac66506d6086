package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.crypto.internal.LogMsgCrypto;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * java.security.GeneralSecurityException を Runtime 拡張した例外クラス。<br>
 */
public class RuntimeGenericSecurityException extends RuntimeException implements ExceptionInfo {

    /**
     * 識別子
     */
    private static final long serialVersionUID = -3633375068082902043L;

    /**
     * メッセージID。{@link LogMsgCrypto}
     */
    private Enum<?> messageId;

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param  messageId メッセージID
     * @param  params エラーメッセージに設定する値
     */
    public RuntimeGenericSecurityException(Enum<?> messageId, Object... params) {
        // The message is built from messageId and params; no cause is set.
        super(Logs.getMessage(messageId, params));
        this.messageId = messageId;
    }


    /**
     * コンストラクタ
     * @param t 違反の要因となった例外
     * @param messageId メッセージID
     * @param params メッセージに設定する値
     */
    public RuntimeGenericSecurityException(Exception t, Enum<?> messageId, Object... params) {
        super(Logs.getMessage(messageId, params), t);
        this.messageId = messageId;
    }

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param t 違反の要因となった例外
     * @param messageId メッセージID
     */
    public RuntimeGenericSecurityException(Exception t, LogMsgCrypto messageId) {
        // A two-argument call with a LogMsgCrypto ID selects this constructor over the varargs
        // forms, and the message is built with no placeholder values.
        super(Logs.getMessage(messageId), t);
        this.messageId = messageId;
    }

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param t 違反の要因となった例外
     * @param messageId メッセージID
     * @param params メッセージに設定する値
     */
    public RuntimeGenericSecurityException(Exception t, LogMsgCrypto messageId, Object... params) {
        // For a LogMsgCrypto ID with params, this overload is more specific than the Enum one;
        // both build the message and store the ID the same way.
        super(Logs.getMessage(messageId, params), t);
        this.messageId = messageId;
    }

    /**
     * メッセージIDを取得します。
     * @return メッセージID
     */
    public Enum<?> getMessageId(){
        return this.messageId;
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
        // messageId must not be null, since name() is called on it.
        return this.messageId.name();
    }

    /**
     * {@link Attribute}に変数を設定します。
     */
    public void setAttributes(Object o) {
        attribute.put(o);
    }
}
