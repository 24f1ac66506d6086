/*
 * A shared counter that yields 0 up to maxCount-1 in a cycle: an AtomicLong is incremented and
 * each result is reduced mod maxCount. When the long overflows to negative values, the counter is
 * reset so the cycle continues without a jump. maxCount must be non-zero; 0 fails with
 * ArithmeticException in the constructor.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 0～最大値未満まで順にインクリメントします。
 * 
 *
 */
public class Sequence {
	private AtomicLong atomicLong;
	private final long maxCount;
	
	private final long correctingValue;

	public long getMaxCount() {
		return maxCount;
	}
	public Sequence(long maxCount) {
		this(maxCount, 0);
	}
	public Sequence(long maxCount, long initialValue) {
		this.maxCount = maxCount;
		atomicLong = new AtomicLong(initialValue);
		// This equals Long.MAX_VALUE mod maxCount, the last value handed out before overflow. With
		// maxCount 10 it is 7, so the value after the reset is 8.
		correctingValue = mod(Long.MAX_VALUE - maxCount,maxCount);
	}

	public long mod(long value, long mod) {
		long x = value % mod;
		// Java's % keeps the sign of the dividend, so -3 % 10 is -3, and adding 10 gives 7.
		if (x < 0) {
			x += mod;
		}
		return x;
	}
	/** 
	 * @return 次の値を返します。
	 */
	public long next() {
		long i = atomicLong.getAndIncrement();
		
		// A negative value means the counter went past Long.MAX_VALUE. The lock lets only one
		// thread reset it, and the recheck inside skips the reset when another thread has already
		// done it.
		if (i < 0) {
			synchronized (atomicLong) {
				i = atomicLong.getAndIncrement();
				if (i < 0) {
					// Restarts at correctingValue + 1, so the sequence continues from where it
					// stopped.
					atomicLong.set(correctingValue + 1);
					i = atomicLong.getAndIncrement();
				}
			}
		}
		i = mod(i, maxCount);
		return i;
	}
}
