/*
 * Unchecked exception for a missing file. It stores the caller's message id and resolves the
 * message from that id and the parameters at construction, optionally with a cause.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * ファイルを読み込む際に、ファイルが存在していない場合にスローされます。<br>
 */
public class RuntimeFileNotFoundException extends RuntimeException implements ExceptionInfo {

    /**
     * 識別子
     */
    private static final long serialVersionUID = 5485883005771926685L;

    /**
     * メッセージID。
     */
    private Enum<?> messageId;

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     *
     * @param messageId メッセージID
     * @param params メッセージに設定する値
     */
    public RuntimeFileNotFoundException(Enum<?> messageId, Object... params) {
        super(Logs.getMessage(messageId, params));
        
        // Kept so that getMessageId and getLogMessageId can report it; a null id makes
        // getLogMessageId throw NullPointerException.
        this.messageId = messageId;
    }
    
    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     * @param t 違反の要因となった例外
     * @param messageId メッセージID
     * @param params メッセージに設定する値
     */
    public RuntimeFileNotFoundException(Exception t, Enum<?> messageId, Object... params) {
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
    private Attribute attribute = new Attribute();    
    
    /**
     * Reads from the attribute store that setAttributes fills, looking up the requested class.
     */
    @Override
    public <T> T getAttribute(Class<T> clazz) {
        return (T) attribute.get(clazz);
    }

    @Override
    public String getLogMessage() {
        return super.getMessage();
    }

    @Override
    public String getLogMessageId() {
        return this.messageId.name();
    }

    @Override
    public void setAttributes(Object o) {
        attribute.put(o);
    }

}
