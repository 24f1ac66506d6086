/*
 * Runs a Runnable runCount times in each of threadCount pool threads, all released at the same
 * moment. It measures wall time, each thread's elapsed time, GC count and time, and CPU and user
 * time. Every counter first takes a baseline; the later value is then subtracted and the sign
 * flipped when the Performance is built.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * パフォーマンスのテストを行います。<br>
 */
public class PerformanceTest {

	/**
	 * パフォーマンステストを開始します。
	 * @param threadCount スレッド数
	 * @param runCount スレッド内の実行回数
	 * @param run 実行クラス
	 * @return パフォーマンス
	 * @throws InterruptedException 割り込み例外
	 * @throws BrokenBarrierException バリア例外
	 */
	public static Performance execute(final int threadCount, final int runCount,
			final Runnable run)
			throws InterruptedException,
			BrokenBarrierException {

		System.gc();
		final CountDownLatch down = new CountDownLatch(threadCount);
		final CopyOnWriteArrayList<Long> times = new CopyOnWriteArrayList<Long>();
		// The pool size equals the task count, and each task blocks at the barrier. So every task
		// needs its own thread before the barrier can open.
		ExecutorService services = Executors.newFixedThreadPool(threadCount);
		// The barrier is sized threadCount + 1 so the caller's await releases all workers together
		// and marks the common start.
		final CyclicBarrier latch = new CyclicBarrier(threadCount + 1);
		List<GarbageCollectorMXBean> gc = ManagementFactory
				.getGarbageCollectorMXBeans();

		final ThreadMXBean threadMxBean = ManagementFactory.getThreadMXBean();
		long gcTime = 0;
		long gcCount = 0;
		// One-element arrays let the anonymous workers change the shared totals. Updates are
		// serialized by synchronizing on threadMxBean.
		final long[] cpuTime = new long[1];
		final long[] userTime = new long[1];
		for (GarbageCollectorMXBean g : gc) {
			long gTime = g.getCollectionTime();
			// A negative value, which the MXBean returns when a collector does not report it, is
			// skipped. The same rule applies afterward, so the two sums stay balanced.
			if (gTime > 0) {
				gcTime += gTime;
			}
			long gCount = g.getCollectionCount();
			if (gCount > 0) {
				gcCount += gCount;
			}
		}

		for (int i = 0; i < threadCount; i++) {
			services.execute(new Runnable() {
				@Override
				public void run() {
					try {
						latch.await();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (BrokenBarrierException e) {
						e.printStackTrace();
					}
					synchronized (threadMxBean) {
						// Each worker adds its thread's nanosecond CPU time at the start and
						// subtracts it at the end. For example, a start of 2,000,000 and an end of
						// 5,000,000 leave -3,000,000, which becomes 3 ms after the final negation
						// and division by 1,000,000.
						long ctime = threadMxBean.getCurrentThreadCpuTime();
						if (ctime > 0) {
							cpuTime[0] += ctime;
						}
						long utime = threadMxBean.getCurrentThreadUserTime();
						if (utime > 0) {
							userTime[0] += utime;
						}
					}
					long start = System.currentTimeMillis();
					try {
						for (int k = 0; k < runCount; k++) {
							run.run();
						}
					} finally {
						long time = System.currentTimeMillis() - start;
						synchronized (threadMxBean) {
							long utime = threadMxBean.getCurrentThreadUserTime();
							if (utime > 0) {
								userTime[0] -= utime;
							}
							long ctime = threadMxBean
									.getCurrentThreadCpuTime();
							if (ctime > 0) {
								cpuTime[0] -= ctime;
							}
						}
						times.add(time);
						down.countDown();
					}
				}
			});
		}
		long totalTime = System.currentTimeMillis();
		latch.await();
		down.await();
		// This leaves start minus end. For example, 1000 - 1450 = -450, which is negated to 450
		// ms.
		totalTime -= System.currentTimeMillis();

		for (GarbageCollectorMXBean g : gc) {
			long gTime = g.getCollectionTime();
			if (gTime > 0) {
				gcTime -= gTime;
			}
			long gCount = g.getCollectionCount();
			if (gCount > 0) {
				gcCount -= gCount;
			}
		}
		services.shutdown();
		System.gc();
		// Every argument is negated because each counter holds the before value minus the after
		// value.
		return new Performance(-totalTime, -gcCount, -gcTime, times, -cpuTime[0]/1000000, -userTime[0]/1000000);
	}

}
