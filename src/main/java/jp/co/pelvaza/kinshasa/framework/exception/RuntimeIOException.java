package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * IO系処理中に何らかの原因があり、ファイルに書き込みないし読み込みが出来ない場合にスローされます。<br>
 */
public class RuntimeIOException extends RuntimeException implements ExceptionInfo {

    /**
     * 識別子
     */
    private static final long serialVersionUID = -7218669553069868128L;

    /**
     * メッセージID。
     */
    Enum<?> messageId;

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param e 違反の要因となった例外
     */
    public RuntimeIOException(Exception e) {
        // When only a cause is given, KSSFRWEXC00028 is the ID, with no placeholder values.
        this(e, LogMsgException.KSSFRWEXC00028);
    }


    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param messageId メッセージID
     * @param param メッセージのプレースホルダーに設定する値
     */
    public RuntimeIOException(Enum<?> messageId, Object... param) {
        // The message is built from messageId and param; no cause is set.
        this(Logs.getMessage(messageId, param), null, messageId, param);
    }

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param e 違反の要因となった例外
     * @param messageId メッセージID
     * @param param メッセージのプレースホルダーに設定する値
     */
    public RuntimeIOException(Exception e, Enum<?> messageId, Object... param) {
        this(Logs.getMessage(messageId, param), e, messageId, param);
    }

    /**
     * コンストラクタ。
     * 指定されたメッセージを使用します。
     * @param message 例外発生時のメッセージ
     * @param messageId メッセージID {@code null}は使用できません。
     * @param param メッセージのプレースホルダーに設定する値
     */
    public RuntimeIOException(String message, Enum<?> messageId, Object... param) {
        // The message is used as given; Logs.getMessage is not called, so param does not change
        // the text.
        this(message, null, messageId, param);
    }

    /**
     * コンストラクタ。
     * 指定されたメッセージを使用します。
     * @param message 例外発生時のメッセージ
     * @param e 違反の要因となった例外
     * @param messageId メッセージID
     * @param param メッセージのプレースホルダーに設定する値
     */
    public RuntimeIOException(String message, Exception e, Enum<?> messageId, Object... param) {
        // param is not stored; only the message, the cause and messageId remain.
        super(message, e);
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
        // messageId must not be null, since name() is called on it; the String constructors also
        // document null as not allowed.
        return messageId.name();
    }

    /**
     * {@link Attribute}に変数を設定します。
     */
    public void setAttributes(Object o) {
        attribute.put(o);
    }
}
