/*
 * An int counter whose AtomicInteger lives in a ScopedObject from KSSScope.create(), so its value
 * belongs to that scope. A missing value reads as 0 and is created on the first set or increment.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 指定したスコープごとに保持されるカウンタ。<br>
 * たとえば以下のように利用します。
 * 
 * <pre>
 * {@code
 * ScopedCounter counter = new ScopedCounter(KSSScope.request);
 * int step = counter.getAndIncrement();
 * }
 * </pre>
 * 
 *
 */
public class ScopedCounter {
	ScopedObject<AtomicInteger> count;

	public ScopedCounter(KSSScope scope) {
		count = scope.create();
	}

	public void reset() {
		// Storing null makes get() return 0, and counting restarts from 0.
		count.set(null);
	}

	public void set(int num) {
		if (count.get() == null) {
			count.set(new AtomicInteger());
		}
		count.get().set(num);
	}

	public int get() {
		if (count.get() == null) {
			return 0;
		}
		return count.get().get();
	}

	/**
	 * Synchronizing covers the check and the creation, so two threads sharing this counter do not
	 * each create a fresh AtomicInteger. The first call returns 0.
	 */
	public synchronized int getAndIncrement() {
		AtomicInteger num = count.get();
		if (num == null) {
			num = new AtomicInteger();
			count.set(num);
		}
		return num.getAndIncrement();
	}
}
