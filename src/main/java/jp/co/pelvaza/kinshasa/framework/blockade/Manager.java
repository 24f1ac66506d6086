package jp.co.pelvaza.kinshasa.framework.blockade;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.AutoPersist;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeConfigBean;

/**
 * BlockadeInterceptor and both checkers share one instance, and every method is keyed by the
 * component keys the interceptor builds. getBlockadeConfigBean is also called once per key when
 * the interceptor receives its name.
 */
public interface Manager extends BlockadeOperator {

	public void setFilterName(String filterName);

	public void setFilterPageName(String filterPageName);

	/** 遮断ステータスを取得する。
	 * @param componentKey 対象コンポーネント
	 * @return 遮断状態
	 */
	public String obtainCurrentStatus(String componentKey);

	/**
	 * 設定情報を取得する。
	 * @param componentKey 対象コンポーネント
	 * @return componentKeyに対応する設定情報
	 */
	public BlockadeConfigBean getBlockadeConfigBean(String componentKey);

	/**
	 * 自動クローズの可否をチェックする。
	 * @param componentKey コンポーネントキー
	 * @param e 例外
	 * @param flag 遮断フラグ
	 */
	public void autoClose(String componentKey, Throwable e, String flag);

	/**
	 * 直前の自動クローズ状態をリセットする。
	 * @param componentKey 対象コンポーネント。
	 */
	public void autoCloseReset(String componentKey);

	/**
	 * ページID一覧の取得元を設定する。
	 * @param gatherViewId
	 */
	public void setGatherViewId(Gather gatherViewId);

	/**
	 * 管理名に付与するプレフィックスを設定する。
	 * @param manageNamePrefix
	 */
	public void setManageNamePrefix(String manageNamePrefix);

	/**
	 * 自動永続化の設定を行う。
	 * @param autoPersist
	 */
	void setAutoPersist(AutoPersist autoPersist);
}
