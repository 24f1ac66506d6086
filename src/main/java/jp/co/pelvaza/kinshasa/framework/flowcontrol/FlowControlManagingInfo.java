package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.SemaphoreInfo;

/**
 * フローコントロール管理情報を通知するインターフェースです。
 * <p>
 * Interface to notify flowcontrol information.
 * </p>
 */
public interface FlowControlManagingInfo {

	/**
	 * One SemaphoreInfo entry for each string key.
	 */
	Map<String, SemaphoreInfo> getManagingInfo();
}
