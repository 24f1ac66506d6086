/*
 * Stress-runs Runnables from many threads at once. For each Runnable it starts threadCount
 * threads; all of them wait on a shared barrier so they begin together, then run their Runnable
 * roopCount times. The calling thread joins the barrier as its last party, then waits on a latch
 * that every worker counts down when it finishes or fails. It rethrows the first Throwable
 * collected. A positive timeout bounds both waits; zero or less waits without limit.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConcurrentTestUtil {

    public static void test(final int timeout, final TimeUnit unit, final int threadCount,
            final int roopCount, final Runnable... run) throws Throwable {
        // Parties are every worker plus the caller: with threadCount 2 and three Runnables that is
        // 6 workers and a barrier of 7.
        final CyclicBarrier start = new CyclicBarrier(threadCount * run.length + 1);
        final CountDownLatch latch = new CountDownLatch(threadCount * run.length);
        final ConcurrentLinkedQueue<Throwable> exceptions = new ConcurrentLinkedQueue<Throwable>();
        final CopyOnWriteArrayList<Thread> threads = new CopyOnWriteArrayList<Thread>();

        for (int i = 0; i < threadCount; i++) {
            for (int j = 0; j < run.length; j++) {
                final int num = j;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            start.await();
                            for (int i = 0; i < roopCount; i++) {
                                run[num].run();
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            exceptions.offer(e);
                        } finally {
                            // Counting down in finally lets the latch reach zero even when a
                            // Runnable throws.
                            latch.countDown();
                        }
                    }
                };
                thread.start();

            }
        }

        try {
            if (timeout > 0) {
                start.await(timeout, unit);
            } else {
                start.await();
            }
        } catch (Throwable e) {
            exceptions.add(e);
            // The finally block still runs: it waits on the latch and then throws the failure
            // recorded just above, so this method ends with that exception.
            return;

        } finally {

            try {
                if (timeout > 0) {
                    boolean t = latch.await(timeout, unit);
                    if (!t) {
                        // If a worker has already failed, the inner finally throws that failure,
                        // and it replaces this TimeoutException.
                        throw new TimeoutException(latch.getCount() + " threads timeout");
                    }
                } else {
                    latch.await();
                }

            } finally {
                if (!exceptions.isEmpty()) {
                    // element returns the head of the queue, which is the first failure offered;
                    // any later ones are not reported.
                    throw exceptions.element();
                }

            }

        }
    }

    static class UnThreadSafeCounter {
        int count = 0;

        public int incrementAndGet() {
            // Post-increment returns the old value, so the first call returns 0 and count becomes
            // 1.
            return count++;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        CountDownLatch l = new CountDownLatch(1);
        System.out.println(l.getCount());
        l.countDown();
        l.await();
        System.out.println(l.getCount());
    }
}
