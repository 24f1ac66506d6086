package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import java.util.Map;

/**
 * フローコントロールのJMX操作インターフェースです。 <br>
 * <p>
 * A module for control of flow control component.
 * </p>
 */
public interface FlowControlOperator {

	/**
	 * 並列実行数のフローコントロールコンポーネント構成情報設定値を取得します。
	 * <p>
	 * Gets the configuration value of the flowcontrol concurrent number.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @return 並列実行数
	 */
	int getConcurrent(String semaphoreKey);

	/**
	 * タイムアウトのフローコントロールコンポーネント構成情報設定値を取得します。
	 * <p>
	 * Gets the configuration value of the flowcontrol timeout.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @return タイムアウト値(ミリセカンド)
	 */
	long getTimeout(String semaphoreKey);

	/**
	 * フローコントロールコンポーネント構成情報設定値を更新します。
	 * <p>
	 * Updates the flowcontrol component configuration information settings.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @param concurrent 並列実行数
	 * @param timeout タイムアウト値(ミリセカンド)
	 * @param waitTimeout スレッド待機のタイムアウト値(ミリセカンド)
	 */
	void update(String semaphoreKey,
				int concurrent,
				long timeout,
				long waitTimeout);

	/**
	 * アクティブなスレッド数を取得します。
	 * <p>
	 * Gets the number of active thread.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @return アクティブなスレッド数
	 */
	int activeThreadCount(String semaphoreKey);

	/**
	 * 待機中のスレッド数を取得します。
	 * <p>
	 * Gets the number of waiting thread.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @return 待機中のスレッド数
	 */
	int waitThreadCount(String semaphoreKey);

	/**
	 * アクティブなスレッド数、待機中のスレッド数を取得します。
	 * <p>
	 * Gets the number of active thread and waiting thread.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @return アクティブなスレッド数、待機中のスレッド数
	 */
	int[] threadInfo(String semaphoreKey);

	/**
	 * フローコントロールコンポーネント構成情報の実行スレッド数を設定します。
	 * <p>
	 * Sets the execution thread count of flowcontrol component configuration information.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @param concurrent 実行スレッド数
	 * @param waitTimeout スレッド待機のタイムアウト値(ミリセカンド)
	 */
	void setConcurrent(String semaphoreKey,
					   int concurrent,
					   long waitTimeout);

	/**
	 * フローコントロールコンポーネント構成情報のタイムアウト値を設定します。
	 * <p>
	 * Sets the timeout value of flowcontrol component configuration information.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @param timeout タイムアウト値(ミリセカンド)
	 */
	void setTimeout(String semaphoreKey,
					long timeout);


	/**
	 * フロー制御機構を持つコンポーネントの名前群を返します。
	 * <p>
	 * Returns all flowcontrol component name.
	 * </p>
	 * @return 名前リスト
	 */
	String[] getManagedNames();

	/**
	 * フロー制御機構を持つコンポーネントの情報群を返します
	 * <p>
	 * Returns all flowcontrol component information.
	 * </p>
	 * @param waitTimeout スレッド待機のタイムアウト値(ミリセカンド)
	 * @return 情報リスト
	 */
	Map<String, int[]> threadInfoAll(long waitTimeout);
}
