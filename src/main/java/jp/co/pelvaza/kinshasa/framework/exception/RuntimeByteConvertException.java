package jp.co.pelvaza.kinshasa.framework.exception;

/**
 * バイトとのコンバート中に何らかの原因があり、バイトが書き込めない場合にスローされます。<br>
 *
 */
public class RuntimeByteConvertException extends RuntimeIOException {
    /**
     * 識別子
     */
    private static final long serialVersionUID = -4655447878933156645L;

    /**
     * コンストラクタ。
     * 指定された引数に対してログポリシーとメッセージを生成します。
     *
     * @param t 例外発生時の例外
     * @param messageId メッセージID
     * @param param メッセージのプレースホルダーに設定する値
     */
    public RuntimeByteConvertException(Exception t, Enum<?> messageId, Object... param) {
        // Delegates to RuntimeIOException(Exception, Enum, Object...), so the message comes from
        // Logs.getMessage and getMessageId returns this messageId.
        super(t, messageId, param);
    }

}
