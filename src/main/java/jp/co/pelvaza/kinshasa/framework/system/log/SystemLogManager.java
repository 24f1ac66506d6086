/*
 * Process-wide singleton that keeps one log-manager delegate per thread in a ThreadLocal.
 */
package jp.co.pelvaza.kinshasa.framework.system.log;

/**
 * リクエスト中のスレッドが使用する{@link LogManagerDelegate}を保持します。
 */
public class SystemLogManager {

    /** 唯一のインスタンス */
    private static final SystemLogManager INSTANCE = new SystemLogManager();

    /** スレッドごとのデリゲート */
    private final ThreadLocal<LogManagerDelegate> delegate = new ThreadLocal<LogManagerDelegate>();

    /**
     * @return インスタンス
     */
    public static SystemLogManager getInstance() {
        return INSTANCE;
    }

    /**
     * 現在のスレッドのデリゲートを設定します。nullで解除します。
     *
     * @param delegate デリゲート
     */
    public void setDelegate(LogManagerDelegate delegate) {
        // Null triggers remove rather than storing null, so the thread's entry is dropped and a
        // reused thread does not keep an old delegate.
        if (delegate == null) {
            this.delegate.remove();
        } else {
            this.delegate.set(delegate);
        }
    }
}
