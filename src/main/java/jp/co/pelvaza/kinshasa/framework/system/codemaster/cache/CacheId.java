/*
 * Hands out process-wide cache IDs from one atomic counter, giving 1, 2, 3 and so on, unique
 * across threads.
 */
package jp.co.pelvaza.kinshasa.framework.system.codemaster.cache;

import java.util.concurrent.atomic.AtomicLong;

/**
 * キャッシュIDを採番します。
 */
public class CacheId {

    private static final AtomicLong ID = new AtomicLong();

    /**
     * @return 呼び出しごとに新しい番号
     */
    public static long getCacheId() {
        return ID.incrementAndGet();
    }
}
