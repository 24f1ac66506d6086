package jp.co.pelvaza.kinshasa.framework.journal;

import java.util.Date;
import java.util.Map;

/**
 * Timing and number of one journaled unit. injectTo and removeFrom must cover the same keys so
 * that items lose them again after each write.
 */
public interface Record {

	/**
	 * アプリが開始される前にJournalに注入する場合の処理
	 * 
	 * @param items
	 */
	public abstract void injectTo(Map<String, Object> items);

	/**
	 * Journalからアプリが開始される前の状態を取り出すのに使用する場合の処理
	 * 
	 * @param items
	 */
	public abstract void removeFrom(Map<String, Object> items);

	/**
	 * 時間
	 */
	public abstract long getTime();

	/**
	 * 開始時間
	 */
	public abstract long getStartTime();

	/**
	 * 開始時間
	 */
	Date getStart();

	/**
	 * 開始時間のロング値
	 * 
	 * @param start 開始時間のロング値
	 */
	void setStart(long start);

	/**
	 * 終了時間のロング値
	 * 
	 * @return 終了時間のロング値
	 */
	public abstract long getEndTime();

	/**
	 * 終了時間
	 */
	Date getEnd();

	/**
	 * 終了時間のロング値
	 * 
	 * @param end
	 *            終了時間のロング値
	 */
	void setEnd(long end);

	/**
	 * レコード番号
	 * 
	 * @param num
	 */
	void setNum(int num);

	/**
	 * レコード番号
	 */
	int getNum();

	/**
	 * JournalRecordの種別を返す
	 */
	RecordType getType();
}
