package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.FilterHold;

/**
 * フローコントロール構成情報とフローコントロール保持方法情報を保持させる場合に実装するインターフェースです。
 * <p>
 * Interface to implement, if flowcontrol component configuration information is held externally.
 * </p>
 * 
 * @see Config
 * @see FilterHold
 */
public interface FilterConfigHolder extends ConfigHolder {
	/**
	 * Adds the hold method and component name to the configuration accessor inherited from
	 * ConfigHolder.
	 */
	FilterHold getFilterHold();

	String getFilterComponentName();
}
