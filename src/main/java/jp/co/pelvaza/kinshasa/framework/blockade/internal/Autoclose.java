package jp.co.pelvaza.kinshasa.framework.blockade.internal;

/**
 * 自動クローズのステータス.
 */
public enum Autoclose {
	/** 機能ON. */
	ON,
	/** 機能OFF.  */
	OFF;
}
