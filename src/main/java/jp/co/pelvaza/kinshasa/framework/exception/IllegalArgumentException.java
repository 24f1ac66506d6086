package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * このフレームワークでJava標準の{@link IllegalArgumentException}を使用する場合は、
 * その{@link IllegalArgumentException}の代わりにすべてこのクラスを使用します。<br>
 * このクラスは本フレームワークのログポリシーによる{@link Logs#getMessage(Enum, Object...)}をデフォルトで使用し、
 * メッセージIDの情報を持ちます。<br>
 */
public class IllegalArgumentException extends java.lang.IllegalArgumentException implements ExceptionInfo {
    /**
     * 識別子
     */
    private static final long serialVersionUID = 7265171445934748795L;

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
    public IllegalArgumentException(Enum<?> messageId, Object... param) {
        // The message is built by Logs.getMessage from messageId and param before delegating; no
        // cause is set.
        this(Logs.getMessage(messageId, param), null, messageId, param);
    }

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param e 違反の要因となった例外
     * @param messageId メッセージID
     * @param param メッセージのプレースホルダーに設定する値
     */
    public IllegalArgumentException(Exception e, Enum<?> messageId, Object... param) {
        this(Logs.getMessage(messageId, param), e, messageId, param);
    }

    /**
     * コンストラクタ。
     * 指定されたメッセージを使用します。
     * @param message 例外発生時のメッセージ
     * @param messageId メッセージID {@code null}は使用できません。
     * @param param メッセージのプレースホルダーに設定する値
     */
    public IllegalArgumentException(String message, Enum<?> messageId, Object... param) {
        // The message is used as given; param does not change the text.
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
    public IllegalArgumentException(String message, Exception e, Enum<?> messageId, Object... param) {
        // param serves only to build the message and is not kept; only the message, the cause and
        // messageId remain.
        super(message, e);
        this.messageId = messageId;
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
     * {@link Attribute}に変数を設定します。
     */
    public void setAttributes(Object o) {
        attribute.put(o);
    }

    /**
     * ログのメッセージを返します。
     */
    @Override
    public String getLogMessage() {
        // Returns the text given to the constructor, the same as getMessage.
        return super.getMessage();
    }

    /**
     * ログのメッセージIDを返します。
     */
    @Override
    public String getLogMessageId() {
        // Calls name() directly, so messageId must not be null when this is read for logging.
        return messageId.name();
    }
}
