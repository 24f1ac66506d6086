/*
 * Read access to a blocker's configuration copy and its auto-close setting.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.Autoclose;

public interface Blocker {
	public BlockadeConfig getCloneConfig();

	/**自動クローズ設定を取得する。
	 *
	 * @return AutoClose
	 */
	public Autoclose getAutoClose();
}
