/*
 * Single point for the framework's wall-clock time in milliseconds.
 */
package jp.co.pelvaza.kinshasa.framework.system.util;

/**
 * フレームワークが使用する現在時刻です。
 */
public class SystemTime {

    /**
     * @return 現在時刻(ミリ秒)
     */
    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
