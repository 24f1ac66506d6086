package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.FilterPageHold;

/**
 * フローコントロール構成情報とフローコントロール保持方法情報を保持させる場合に実装するインターフェースです。
 * <p>
 * Interface to implement, if flowcontrol component configuration information is held externally.
 * </p>
 * 
 * @see Config
 * @see FilterPageHold
 */
public interface FilterPageConfigHolder extends ConfigHolder {
	/**
	 * Page counterpart of FilterConfigHolder: adds the page hold method and component name to the
	 * configuration accessor.
	 */
	FilterPageHold getFilterPageHold();

	String getFilterPageComponentName();
}
