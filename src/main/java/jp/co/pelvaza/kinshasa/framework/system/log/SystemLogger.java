package jp.co.pelvaza.kinshasa.framework.system.log;

/**
 * ロガーのインターフェースです。<br>
 * ログIDは列挙子または文字列で指定します。
 */
public interface SystemLogger {

    /**
     * デバッグログを出力します。
     *
     * @param message メッセージ
     * @param param 挿入引数
     */
    void debug(String message, Object... param);

    /**
     * デバッグログを出力します。
     *
     * @param message メッセージ
     * @param e 例外
     * @param param 挿入引数
     */
    void debug(String message, Throwable e, Object... param);

    /**
     * @return デバッグログが出力される場合true
     */
    boolean isDebugEnable();

    /**
     * @param id ログID
     * @return ログが出力される場合true
     */
    boolean isEnableFor(Enum<?> id);

    /**
     * @param id ログID
     * @return ログが出力される場合true
     */
    boolean isEnableFor(String id);

    /**
     * ログを出力します。
     *
     * @param id ログID
     * @param param 挿入引数
     */
    void log(Enum<?> id, Object... param);

    /**
     * ログを出力します。
     *
     * @param id ログID
     * @param e 例外
     * @param param 挿入引数
     */
    void log(Enum<?> id, Throwable e, Object... param);

    /**
     * ログを出力します。
     *
     * @param id ログID
     * @param param 挿入引数
     */
    void log(String id, Object... param);

    /**
     * ログを出力します。
     *
     * @param id ログID
     * @param e 例外
     * @param param 挿入引数
     */
    void log(String id, Throwable e, Object... param);
}
