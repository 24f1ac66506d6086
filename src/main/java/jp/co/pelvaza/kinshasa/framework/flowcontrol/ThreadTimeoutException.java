package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * スレッドが待ち状態のままタイムアウトした時にスローされる例外です。
 * <p>
 * The exception is thrown, when a waiting thread times out.
 * </p>
 */
public class ThreadTimeoutException extends RuntimeException implements ExceptionInfo {

	private static final long serialVersionUID = 4129444036665983058L;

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
    	return super.getMessage();
    }

    /**
     * 出力先ログファイルに出力するメッセージIDです。 <br>
     * @return メッセージID
     */
    @Override
    public String getLogMessageId() {
    	// Null when built with the no-argument constructor.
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
	public ThreadTimeoutException() {
		super();
	}

	/**
	 * コンストラクタ
	 * @param messageId メッセージID
	 * @param param メッセージパラメータ
	 */
	public ThreadTimeoutException(Enum<?> messageId, Object ... param) {
		// A timeout has no underlying exception, so the cause is null.
		this(null, messageId, param);
    }

	/**
	 * コンストラクタ
	 * @param e 原因例外
	 * @param messageId メッセージID
	 * @param param メッセージパラメータ
	 */
	public ThreadTimeoutException(Exception e, Enum<?> messageId, Object ... param) {
        super(Logs.getMessage(messageId, param), e);
    	// messageId must not be null: name() is called on it, so a null ID throws
    	// NullPointerException after the message is built.
    	this.messageId = messageId.name();
    }
}
