/*
 * Counts events inside a sliding time window. countup appends the current time to a concurrent
 * queue and then prunes stamps older than the timeout, so getCount reports the calls made within
 * the last timeout milliseconds as of the latest prune.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 指定された時間内に実行された処理の回数の計測に使用する。
 * 
 * 
 */
public class TimeOutCounter {

	/**
	 * カウントアップした時刻
	 */
	private ConcurrentLinkedQueue<Long> queue = new ConcurrentLinkedQueue<Long>();

	/**
	 * 計測する時間
	 */
	private long timeout;

	/**
	 * デフォルトコンストラクタ
	 * タイムアウト時間は60秒
	 */
	public TimeOutCounter(){
		this(60000);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param timeout タイムアウト時間(ミリ秒単位)
	 */
	public TimeOutCounter(final long timeout) {
		this.timeout = timeout;
	}

	/**
	 * @return timeout タイムアウト時間(ミリ秒単位)
	 */
	public long getTimeout() {
		return timeout;
	}

	/**
	 * @param interval タイムアウト時間(ミリ秒単位)
	 */
	public void setTimeout(final long interval) {
		this.timeout = interval;
	}

	/**
	 * カウントアップする。
	 */
	public void countup(){
		queue.add(System.currentTimeMillis());
		timeout();
	}

	/**
	 * @return count カウント
	 */
	public int getCount(){
		return queue.size();
	}

	/**
	 * タイムアウトしている時刻をキューから削除する。
	 */
	public void timeout() {
		final long now = System.currentTimeMillis();
		for (;;) {
			// Peek and poll share one lock, so two concurrent prunes cannot both inspect the same
			// head and then remove two entries for one check.
			synchronized (queue) {
				if (queue.isEmpty()) {
					break;
				}
				// An entry exactly timeout ms old is removed: with the default 60000, a stamp
				// taken 60000 ms ago gives diff 60000, which is not below timeout.
				final long diff = now - queue.peek();
				if (diff < timeout) {
					break;
				}
				queue.poll();
			}
		}
	}

	/**
	 * 保持している情報をリセットする。
	 */
	public void reset(){
		queue.clear();
	}
	
	@Override
	public String toString(){
		return "[count=" + queue.size() + ",timeout= " + timeout + "]";
	}
}
