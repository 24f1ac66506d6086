package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * JMXからの動的制御でフローコントロールの実行に関するエラーを示す例外クラスです。
 * <p>
 * Exception Class showing an error in flowcontrol dynamic control via JMX.<br>
 * </p>
 */
public class FlowControlJMXException extends RuntimeException implements ExceptionInfo {

    private static final long serialVersionUID = -1635116347798716786L;

    /** メッセージID */
    private String messageId = null;

    /**
     * フレームワーク標準レイアウトの出力先ログファイルに出力するメッセージです。
     * <p>
     * Message output to the log file in the framework standard layout.
     * </p>
     * @return ログメッセージ
     */
    @Override
    public String getLogMessage() {
    	// Null when built with the no-argument or cause-only constructor.
    	return super.getMessage();
    }

    /**
     * 出力先ログファイルに出力するメッセージIDです。 <br>
     * @return メッセージID
     */
    @Override
    public String getLogMessageId() {
    	// Null unless an Enum message ID was passed to the constructor.
    	return this.messageId;
    }

    /** 属性 */
    private Attribute attribute = new Attribute();

    /**
     * 属性を取得します
     * <pre>
     * @return attribute 属性クラス
     * </pre>
     */
    @Override
    public <T> T getAttribute(Class<T> clazz) {
        return (T) attribute.get(clazz);
    }

    /**
     * 属性を設定します
     * <pre>
     * @param attribute 属性クラス
     * </pre>
     */
    @Override
    public void setAttributes(Object attribute) {
    	this.attribute.put(attribute);
    }

    /**
     * コンストラクタ
     */
    public FlowControlJMXException() {
        super();
    }

    /**
     * コンストラクタ
     * @param e 原因例外
     */
    public FlowControlJMXException(Exception e) {
        // messageId stays null; the message is the cause's toString(), or null for a null cause.
        super(e);
    }

    /**
     * コンストラクタ
     * @param messageId メッセージID
     * @param param メッセージパラメータ
     */
    public FlowControlJMXException(Enum<?> messageId, Object ... param) {
        // Same as the three-argument form with no cause.
        this(null, messageId, param);
    }

    /**
     * コンストラクタ
     * @param e 原因例外
     * @param messageId メッセージID
     * @param param メッセージパラメータ
     */
    public FlowControlJMXException(Exception e, Enum<?> messageId, Object ... param) {
        super(Logs.getMessage(messageId, param), e);
    	// messageId must not be null: name() is called on it, so a null ID throws
    	// NullPointerException.
    	this.messageId = messageId.name();
    }
}
