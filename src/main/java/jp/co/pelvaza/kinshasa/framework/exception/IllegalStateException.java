package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * このフレームワークでJava標準の{@link IllegalStateException}を使用する場合は、
 * その{@link IllegalStateException}の代わりにすべてこのクラスを使用します。<br>
 * このクラスは本フレームワークのログポリシーによる{@link Logs#getMessage(Enum, Object...)}をデフォルトで使用し、
 * メッセージIDの情報を持ちます。<br>
 */
public class IllegalStateException extends java.lang.IllegalStateException implements ExceptionInfo {
    /**
     * 識別子
     */
    private static final long serialVersionUID = -5948343702743239648L;

    /**
     * メッセージID。
     */
    Enum<?> messageId;

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param messageId メッセージID
     * @param param メッセージのプレースホルダーに設定する値
     */
    public IllegalStateException(Enum<?> messageId, Object... param) {
        // The message is built by Logs.getMessage from messageId and param; no cause is set.
        this(Logs.getMessage(messageId, param), null, messageId, param);
    }

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param e 違反の要因となった例外
     * @param messageId メッセージID
     * @param param メッセージのプレースホルダーに設定する値
     */
    public IllegalStateException(Exception e, Enum<?> messageId, Object... param) {
        this(Logs.getMessage(messageId, param), e, messageId, param);
    }

    /**
     * コンストラクタ。
     * 指定されたメッセージを使用します。
     * @param message 例外発生時のメッセージ
     * @param messageId メッセージID {@code null}は使用できません。
     * @param param メッセージのプレースホルダーに設定する値
     */
    public IllegalStateException(String message, Enum<?> messageId,
            Object... param) {
        // The cast makes the call resolve to the private four-argument constructor. An untyped
        // null could also fit the messageId slot of this constructor.
        this(message, (Exception)null, messageId, param);
    }

    /**
     * コンストラクタ
     * @param message 例外発生時のメッセージ
     * @param e 違反の要因となった例外
     * @param messageId メッセージID
     * @param param メッセージのプレースホルダーに設定する値
     */
    private IllegalStateException(String message, Exception e, Enum<?> messageId,Object... param) {
        // param is used only by the public constructors to build the message and is dropped here.
        super(message, e );
        this.messageId = messageId;
    }

    /**メッセージIDを返します。
     * @return メッセージID
     */
    public Enum<?> getMessageId() {
        // Returns the Enum itself, while getLogMessageId returns only its name.
        return messageId;
    }

    /**
     * ログ出力用の変数。
     */
    Attribute attirbute = new Attribute();

    /**
     * {@link Attribute}から変数を取得します。
     */
    public <T> T getAttribute(Class<T> clazz) {
        return (T) attirbute.get(clazz);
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
        return messageId.name();
    }

    /**
     * {@link Attribute}に変数を設定します。
     */
    public void setAttributes(Object o) {
        attirbute.put(o);
    }
}
