package jp.co.pelvaza.kinshasa.framework.blockade;

import java.util.Map;

/**
 * JMXでの操作を行う。
 */
public interface BlockadeOperator {

	/**
	 * <p>閉塞状態との設定情報を更新する。</p>
	 * <p>閉塞情報の更新とは、<br>
	 * 閉塞のステータスと自動クローズのOn/Off、およびthreshold(閾値)、normalCountThreshold(通常カウントの閾値)を更新すること</p>

	 * @param name 閉塞Manager mbean登録名
	 * @param status 変更対象のステータス
	 * @param autoClose 自動クローズの有効/無効
	 * @param autoCloseThreshold 自動クローズの閾値
	 * @param autoCloseTime 自動クローズ対象とする時間の範囲
	 * @param normalCountThreshold 正常回数の閾値
	 * @param includeExceptions 自動クローズ対象とする例外リスト
	 * @param includeExceptionsRegex 自動クローズ対象とする例外の正規表現
	 * @param excludeExceptions 自動クローズ非対象とする例外リスト
	 * @param excludeExceptionsRegex 自動クローズ非対象とする例外の正規表現
	 */
	@Deprecated
	void update(String name, String status, boolean autoClose, int autoCloseThreshold, long autoCloseTime, int normalCountThreshold, String[] includeExceptions, String includeExceptionsRegex, String[] excludeExceptions,
			String excludeExceptionsRegex);

	/**
	 * 指定されたコンポーネントの閉塞状態を返す。
	 *
	 * @param keyname 閉塞Manager mbean登録名
	 * @return 閉塞状態ステータス
	 */
	@Deprecated
	String getStatus(String keyname);

	/**
	 * 自動クローズOn/Offフラグの取得。
	 *
	 * @param keyname 取得対象
	 * @return 自動クローズOn/Offフラグ
	 */
	@Deprecated
	boolean getAutoClose(String keyname);

	/**
	 * 自動クローズ閾値の取得。
	 *
	 * @param keyname 取得対象
	 * @return 自動クローズ閾値
	 */
	@Deprecated
	int getAutoCloseThreshold(String keyname);

	/**
	 * 自動クローズ閾値時間の取得。
	 *
	 * @param keyname 取得対象
	 * @return 自動クローズ対象とする時間範囲
	 */
	@Deprecated
	long getAutoCloseTime(String keyname);

	/**
	 * 通常閾値カウントの取得。
	 *
	 * @param keyname 取得対象
	 * @return 通常閾値カウント
	 */
	@Deprecated
	int getNormalCountThreshold(String keyname);

	/**
	 * 自動クローズ対象とする例外リスト.
	 *
	 * @param keyname 取得対象
	 * @return 自動クローズ対象例外リスト
	 */
	@Deprecated
	String[] getIncludeExceptions(String keyname);

	/**
	 * 自動クローズ対象とする正規表現.
	 *
	 * @param keyname 取得対象
	 * @return 自動クローズ対象正規表現
	 */
	@Deprecated
	String getIncludeExceptionsRegex(String keyname);

	/**
	 * 自動クローズ非対象とする例外リスト.
	 *
	 * @param keyname 取得対象
	 * @return 自動クローズ非対象例外リスト
	 */
	@Deprecated
	String[] getExcludeExceptions(String keyname);

	/**
	 * 自動クローズ非対象とする正規表現.
	 *
	 * @param keyname 取得対象
	 * @return 自動クローズ非対象正規表現
	 */
	@Deprecated
	String getExcludeExceptionsRegex(String keyname);

	/**
	 * 閉塞状態ステータスの設定
	 *
	 * @param keyname 対象名
	 * @param status 閉塞状態ステータス値
	 */
	@Deprecated
	void setStatus(String keyname, String status);

	/**
	 * 自動クローズOn/Offフラグの更新。
	 *
	 * @param keyname 更新対象
	 * @param autoClose 更新情報
	 */
	@Deprecated
	void setAutoClose(String keyname, boolean autoClose);

	/**
	 * 自動クローズ閾値の更新。
	 *
	 * @param keyname 更新対象
	 * @param autoCloseThreshold 更新情報
	 */
	@Deprecated
	void setAutoCloseThreshold(String keyname, int autoCloseThreshold);

	/**
	 * 自動クローズ閾値時間の更新。
	 *
	 * @param keyname 更新対象
	 * @param autoCloseTime 更新情報
	 */
	@Deprecated
	void setAutoCloseTime(String keyname, long autoCloseTime);

	/**
	 * 通常閾値カウントの更新。
	 *
	 * @param keyname 更新対象
	 * @param normalCountThreshold 更新情報
	 */
	@Deprecated
	void setNormalCountThreshold(String keyname, int normalCountThreshold);

	/**
	 * 自動クローズ対象とする例外リスト.
	 *
	 * @param keyname 更新対象
	 * @param includeExceptions 更新情報
	 */
	@Deprecated
	void setIncludeExceptions(String keyname, String[] includeExceptions);

	/**
	 * 自動クローズ対象とする例外正規表現.
	 *
	 * @param keyname 更新対象
	 * @param includeExceptionsRegex 更新情報
	 */
	@Deprecated
	void setIncludeExceptionsRegex(String keyname, String includeExceptionsRegex);

	/**
	 * 自動クローズ非対象とする例外リスト.
	 *
	 * @param keyname 更新対象
	 * @param excludeExceptions 更新情報
	 */
	@Deprecated
	void setExcludeExceptions(String keyname, String[] excludeExceptions);

	/**
	 * 自動クローズ非対象とする正規表現.
	 *
	 * @param keyname 更新対象
	 * @param excludeExceptionsRegex 更新情報
	 */
	@Deprecated
	void setExcludeExceptionsRegex(String keyname, String excludeExceptionsRegex);

	/**
	 * 自動クローズ対象とする例外を追加する。
	 *
	 * @param keyname 更新対象
	 * @param exceptionName 更新情報
	 */
	@Deprecated
	void addIncludeException(String keyname, String exceptionName);

	/**
	 * 自動クローズ対象とする例外を削除する。
	 *
	 * @param keyname 更新対象
	 * @param exceptionName 更新情報
	 */
	@Deprecated
	void removeIncludeException(String keyname, String exceptionName);

	/**
	 * 自動クローズ非対象とする例外を追加する。
	 *
	 * @param keyname 更新対象
	 * @param exceptionName 更新情報
	 */
	@Deprecated
	void addExcludeException(String keyname, String exceptionName);

	/**
	 * 自動クローズ非対象とする例外を削除する。
	 *
	 * @param keyname 更新対象
	 * @param exceptionName 更新情報
	 */
	@Deprecated
	void removeExcludeException(String keyname, String exceptionName);

	/**
	 * 例外カウントリセットする
	 * @param keyname リセットに使用する閉塞Manager mbean登録名
	 */
	@Deprecated
	void resetExceptionCount(String keyname);

	/**
	 * 現在の例外カウントを取得する。
	 * @param keyname 閉塞Manager mbean登録名
	 * @return 例外カウント
	 */
	@Deprecated
	int getExceptionCount(String keyname);

	//------------------------------------------------------------------------
	//mbean登録名のパターンで一括操作するインタフェース

	/**
	 * 閉塞情報管理対象コンポーネント名を取得する
	 *
	 * @return 閉塞情報を管理している部品のmbean登録の配列
	 */
	String[] getManagedNames();

	/**
	 * 閉塞状態を取得する
	 * @param namePattern 閉塞状態を取得したい部品のmbean登録名のパターン
	 * @return 閉塞状態一覧 Key=部品のmbean登録名、Value=閉塞状態
	 */
	Map<String, String> getStatusAll(String namePattern);

	/**
	 * 閉塞状態を更新する
	 * @param namePattern 更新対象とする部品のmbean登録名のパターン
	 * @param status 閉塞状態
	 * @param autoClose 自動クローズの有効/無効
	 * @param autoCloseThreshold 自動クローズの閾値
	 * @param autoCloseTime 自動クローズ対象とする時間の範囲
	 * @param normalCountThreshold 正常回数の閾値
	 * @param includeExceptions 自動クローズ対象とする例外リスト
	 * @param includeExceptionsRegex 自動クローズ対象とする例外の正規表現
	 * @param excludeExceptions 自動クローズ非対象とする例外リスト
	 * @param excludeExceptionsRegex 自動クローズ非対象とする例外の正規表現
	 */
	void updateAll(String namePattern, String status, boolean autoClose, int autoCloseThreshold, long autoCloseTime, int normalCountThreshold, String[] includeExceptions, String includeExceptionsRegex,
			String[] excludeExceptions, String excludeExceptionsRegex);

	/**
	 * 自動クローズOff/Onフラグの一覧取得
	 *
	 * @param namePattern 取得対象部品のmbean登録名のパターン
	 * @return 自動クローズOff/Onフラグ Key=部品のmbean登録名、Value=自動クローズOff/Onフラグ
	 */
	Map<String, Boolean> getAutoCloseAll(String namePattern);

	/**
	 * 自動クローズ閾値の一覧を取得する。
	 *
	 * @param namePattern 取得対象部品のmbean登録名のパターン
	 * @return 自動クローズ閾値一覧 Key=部品のmbean登録名、Value=自動クローズ閾値
	 */
	Map<String, Integer> getAutoCloseThresholdAll(String namePattern);

	/**
	 * 自動クローズ閾値時間の一覧を取得する。
	 *
	 * @param namePattern 取得対象部品のmbean登録名のパターン
	 * @return 自動クローズ閾値時間一覧 Key=部品のmbean登録名、Value=自動クローズ閾値時間
	 */
	Map<String, Long> getAutoCloseTimeAll(String namePattern);

	/**
	 * 通常カウント閾値の一覧を取得する。
	 *
	 * @param namePattern 取得対象部品のmbean登録名のパターン
	 * @return 通常カウント閾値一覧 Key=部品のmbean登録名、Value=通常カウント閾値
	 */
	Map<String, Integer> getNormalCountThresholdAll(String namePattern);

	/**
	 * 自動クローズの対象とする例外リストの一覧を取得する。
	 *
	 * @param namePattern 取得対象部品のmbean登録名のパターン
	 * @return 自動クローズの対象とする例外リスト一覧 Key=部品のmbean登録名、Value=自動クローズの対象とする例外リスト
	 */
	Map<String, String[]> getIncludeExceptionsAll(String namePattern);

	/**
	 * 自動クローズの対象とする正規表現の一覧を取得する。
	 *
	 * @param namePattern 取得対象部品のmbean登録名のパターン
	 * @return 自動クローズの対象とする正規表現一覧 Key=部品のmbean登録名、Value=自動クローズの対象とする正規表現
	 */
	Map<String, String> getIncludeExceptionsRegexAll(String namePattern);

	/**
	 * 自動クローズの非対象とする例外リストの一覧を取得する。
	 *
	 * @param namePattern 取得対象部品のmbean登録名のパターン
	 * @return 自動クローズの非対象とする例外リスト一覧 Key=部品のmbean登録名、Value=自動クローズの非対象とする例外リスト
	 */
	Map<String, String[]> getExcludeExceptionsAll(String namePattern);

	/**
	 * 自動クローズの非対象とする正規表現の一覧を取得する。
	 *
	 * @param namePattern 取得対象部品のmbean登録名のパターン
	 * @return 自動クローズの非対象とする正規表現一覧 Key=部品のmbean登録名、Value=自動クローズの非対象とする正規表現
	 */
	Map<String, String> getExcludeExceptionsRegexAll(String namePattern);

	/**
	 * 閉塞状態を更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param status 閉塞ステータス
	 */
	void setStatusAll(String namePattern, String status);

	/**
	 * 閉塞状態を更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param status 閉塞ステータス
	 * @param fromStatus 閉塞ステータスを変更する状態
	 */
	void setStatusAll(String namePattern, String status, String fromStatus);

	/**
	 * 自動クローズOff/on設定を更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param autoClose 自動クローズOff/on
	 */
	void setAutoCloseAll(String namePattern, boolean autoClose);

	/**
	 * 自動クローズ閾値を更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param autoCloseThreshold 自動クローズ閾値
	 */
	void setAutoCloseThresholdAll(String namePattern, int autoCloseThreshold);

	/**
	 * 自動クローズ閾値時間を更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param autoCloseTime 自動クローズ閾値時間
	 */
	void setAutoCloseTimeAll(String namePattern, long autoCloseTime);

	/**
	 * 通常カウント閾値を更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param normalCountThreshold 通常カウント閾値
	 */
	void setNormalCountThresholdAll(String namePattern, int normalCountThreshold);

	/**
	 * 自動クローズの対象とする例外リストを更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param includeExceptions 自動クローズの対象とする例外リスト
	 */
	void setIncludeExceptionsAll(String namePattern, String[] includeExceptions);

	/**
	 * 自動クローズの対象とする正規表現を更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param includeExceptionsRegex 自動クローズの対象とする正規表現
	 */
	void setIncludeExceptionsRegexAll(String namePattern, String includeExceptionsRegex);

	/**
	 * 自動クローズの非対象とする例外リストを更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param excludeExceptions 自動クローズの非対象とする例外リスト
	 */
	void setExcludeExceptionsAll(String namePattern, String[] excludeExceptions);

	/**
	 * 自動クローズの非対象とする正規表現を更新する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param excludeExceptionsRegex 自動クローズの非対象とする正規表現
	 */
	void setExcludeExceptionsRegexAll(String namePattern, String excludeExceptionsRegex);

	/**
	 * 自動クローズの対象とする例外を追加する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param exceptionName 追加する例外クラス名
	 */
	void addIncludeExceptionAll(String namePattern, String exceptionName);

	/**
	 * 自動クローズの対象とする例外を削除する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param exceptionName 削除する例外クラス名
	 */
	void removeIncludeExceptionAll(String namePattern, String exceptionName);

	/**
	 * 自動クローズの非対象とする例外を追加する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param exceptionName 追加する例外クラス名
	 */
	void addExcludeExceptionAll(String namePattern, String exceptionName);

	/**
	 * 自動クローズの非対象とする例外を削除する。
	 *
	 * @param namePattern 更新対象の部品のmbean登録名のパターン
	 * @param exceptionName 削除する例外クラス名
	 */
	void removeExcludeExceptionAll(String namePattern, String exceptionName);

	/**
	 * 例外カウントリセットする。
	 * @param namePattern リセットする部品のmbean登録名のパターン
	 */
	void resetExceptionCountAll(String namePattern);

	/**
	 * 現在の例外カウントを取得する。
	 * @param namePattern カウントを取得する部品のmbean登録名のパターン
	 * @return 例外カウント一覧 Key=部品のmbean登録名、Value=例外カウント
	 */
	Map<String, Integer> getExceptionCountAll(String namePattern);

	/**
	* 閉塞情報の変更内容を永続化(flush)する。
	*/
	public void flushUpdates();

	/**
	 * 公開対象となっているページ一覧を取得する。
	 * @return 公開対象ページID一覧
	 */
	String[] getAllViewIds();

	/**
	 * 自動永続化の有効/無効を設定する。
	 * @param autoPersist
	 */
	void setAutoPersist(boolean autoPersist);

	/**
	 * 自動永続化の有効/無効を取得する。
	 * @return 自動永続化の有効/無効
	 */
	boolean getAutoPersist();

}
