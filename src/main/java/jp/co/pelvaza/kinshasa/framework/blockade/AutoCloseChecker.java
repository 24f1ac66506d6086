package jp.co.pelvaza.kinshasa.framework.blockade;

import com.google.inject.ImplementedBy;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.AutoCloseCheckerImpl;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.AutoPersist;

/**
 * Guice binds this to AutoCloseCheckerImpl when no other binding exists. BlockadeInterceptor calls
 * autoCloseCheck for every exception or error raised by the call. It calls autoCloseReset after
 * every normal return, using the same component key each time.
 */
@ImplementedBy(AutoCloseCheckerImpl.class)
public interface AutoCloseChecker {

	/**
	 * オートクローズ対象の例外が発生したかをチェックする。
	 * @param componentKey 設定情報管理Mapのキー
	 * @param e 送出された例外
	 */
	void autoCloseCheck(String componentKey, Throwable e);

	/**
	 * 自動遮断更新のマネージャを設定する。
	 * @param manager 自動遮断更新のマネージャ
	 */
	void setManager(Manager manager);

	/**
	 * 直前の自動クローズ状態をリセットする。
	 * 例外が送出されずに処理が実行された場合(正常処理)に呼び出される。
	 * @param componentKey 設定情報管理Mapのキー
	 */
	void autoCloseReset(String componentKey);

	/**
	 * blockadeConfigのCloneを取得する。
	 * @return config 自動遮断設定
	 */
	BlockadeConfig getCloneConfig();

	/**
	 * コンポーネントの初期化処理を行う。
	 */
	void initComponent();

	/**
	 * 自動遮断設定を設定する。
	 * @param blockadeConfig 自動遮断設定
	 */
	void setBlockadeConfig(BlockadeConfig blockadeConfig);

	/**
	 * 例外発生時のデフォルトステータスを設定する。
	 * @param defaultExceptionStatus デフォルトステータス
	 */
	void setDefaultExceptionStatus(String defaultExceptionStatus);

	/**
	 * 例外とステータスの対応を取得する。
	 * @return causeStatus
	 */
	Map<String, String> getCauseStatus();

	/**
	 * 例外とステータスの対応を設定する。
	 * @param causeStatus
	 */
	void setCauseStatus(Map<String, String> causeStatus);

	/**
	 * 自動永続化の設定を行う。
	 * @param autoPersist
	 */
	void setAutoPersist(AutoPersist autoPersist);
}
