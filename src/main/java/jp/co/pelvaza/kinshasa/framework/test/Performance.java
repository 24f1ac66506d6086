package jp.co.pelvaza.kinshasa.framework.test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;

/**
 * パフォーマンスの測定結果です。<br>
 */
public class Performance {
	/**
	 * コンストラクタ
	 * @param totalTime トータル時間
	 * @param gcCount GC回数
	 * @param gcTime GC時間
	 * @param times 時間リスト
	 * @param cpuTime CPU時間
	 * @param userTime ユーザー時間
	 */
	public Performance(long totalTime,
			long gcCount,
			long gcTime,
			List<Long> times,
			long cpuTime,
			long userTime) {
		this.totalTime = totalTime;
		this.gcCount = gcCount;
		this.gcTime = gcTime;
		this.times = times;
		this.cpuTime = cpuTime;
		this.userTime = userTime;
	}

	long gcCount;
	long gcTime;
	long cpuTime;
	long userTime;

	List<Long> times;
	private long totalTime;

	/**
	 * GC回数を取得します。<br>
	 * @return GC回数.
	 */
	public long getGccount(){
		return gcCount;
	}

	/**
	 * GC時間を取得します。<br>
	 * @return GC時間
	 */
	public long getGctime(){
		return gcTime;
	}

	/**
	 * 各処理のミリ秒単位の処理時間のリストを取得します。<br>
	 * @return 処理時間リスト
	 */
	public List<Long> getTimes(){
		return times;
	}

	/**
	 * 計測データの中の最大値を取得します。<br>
	 * @return 最大時間
	 */
	public long getMax(){
		// Starts at 0, so an empty list yields 0.
		long time = 0;
		for(long l:times){
			time = Math.max(l, time);
		}
		return time;
	}

	/**
	 * 計測データの中の最小値を取得します。<br>
	 * @return 最小時間
	 */
	public long getMin(){
		// Starts at Long.MAX_VALUE, so an empty list yields that value.
		long time = Long.MAX_VALUE;
		for(long l:times){
			time = Math.min(l, time);
		}
		return time;
	}

	/**
	 * 計測データの中の中央値を取得します。
	 * @return 中央値
	 */
	public long getMedian(){
		Long[] ts = times.toArray(new Long[times.size()]);
		Arrays.sort(ts);
		// For an even count this picks the upper of the two middle values: four sorted values give
		// index 2.
		return ts[ts.length/2];
	}

	/**
	 * 計測データの中の平均値を取得します。
	 * @return 平均
	 */
	public long getAverage(){
		long time = 0;
		for(long l:times){
			time += l;
		}
		// Integer division truncates: a total of 10 over 3 entries gives 3.
		return time / times.size();
	}

	@Override
	public String toString(){
		return "total\t" + getTime() + "\tcputime\t" + getCputime() + "\tgccount\t" + getGccount() + "\tgctime\t" + getGctime();

	}

	/**
	 * 処理単位の全体のGC時間の平均値を取得します。<br>
	 * (全体のGC時間 / 時間リストの件数）
	 * @return 処理単位、全体のGC時間の平均値
	 */
	public long getAverageGcTime(){
		// times holds one entry per worker thread, so these averages are per thread, not per
		// single run.
		return gcTime / times.size();
	}

	/**
	 * 全体の処理時間を取得します。<br>
	 * @return 全体の処理時間
	 */
	public long getTime(){
		return totalTime;
	}

	/**
	 * 処理単位のCPU時間の平均値を取得します。<br>
	 * @return 処理単位のCPU時間の平均値
	 */
	public long getAverageCpuTime() {
		return cpuTime / times.size();
	}

	/**
	 * 処理単位のユーザー時間の平均値を取得します。<br>
	 * @return ユーザー時間の平均値
	 */
	public long getAverageUerTime() {
		return userTime / times.size();
	}

	/**
	 * CPU時間を取得します。
	 * @return CPU時間
	 */
	public long getCputime() {
		return cpuTime;
	}

	/**
	 * ユーザー時間を取得します。
	 * @return ユーザー時間
	 */
	public long getUsertime() {
		return userTime;
	}

	public static void main(String[] args) throws InterruptedException,
			BrokenBarrierException {
		// 20 threads each run the 100 ms sleep 30 times, so each entry in times is roughly 3000
		// ms.
		Performance p = PerformanceTest.execute(20, 30, new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		});
		System.out.println(p);
	}

}
