package jp.co.pelvaza.kinshasa.framework.system.exception;

/**
 * ログメッセージIDを持つ例外のインターフェースです。
 */
public interface ManagedException {

    /**
     * @return ログメッセージ
     */
    String getLogMessage();

    /**
     * @return ログメッセージID
     */
    String getLogMessageId();

    /**
     * 例外に含めた任意の情報を取得します。
     *
     * @param <T> 情報の型
     * @param clazz 情報の型
     * @return 情報
     */
    <T> T getAttribute(Class<T> clazz);

    /**
     * 例外に任意の情報を含めます。
     *
     * @param o 情報
     */
    void setAttributes(Object o);

    /**
     * @return ログメッセージIDの列挙子、持たない場合null
     */
    default Enum<?> getMessageId() {
        return null;
    }
}
