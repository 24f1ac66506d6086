/*
 * Builds ids from the current time in milliseconds and a counter, both in hex; millis 255 and
 * counter 16 give "ff:10". The counter belongs to this instance, so ids are unique only within one
 * SequenceManager, and @Singleton keeps one per Guice injector.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.Singleton;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 一意なIDを生成します。<br>
 */
@Singleton
public class SequenceManager {
	AtomicLong num = new AtomicLong();

	/**
	 * @return 現在時刻（ミリ秒）と通番の16進表記
	 */
	public String generateId() {
		return Long.toHexString(System.currentTimeMillis()) + ":" + Long.toHexString(num.getAndIncrement());
	}
}
