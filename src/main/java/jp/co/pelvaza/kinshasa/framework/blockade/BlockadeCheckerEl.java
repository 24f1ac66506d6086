/*
 * Adds a string EL expression for checking the blockade state to the blockade checker contract;
 * Guice binds BlockadeCheckerElImpl by default.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeCheckerElImpl;

@ImplementedBy(BlockadeCheckerElImpl.class)
public interface BlockadeCheckerEl extends BlockadeChecker {

	/**
	 * 遮断状態をチェックするためのEL式を取得する。
	 * @return conditionEL
	 */
	String getConditionEL();

	/**
	 * 遮断状態をチェックするためのEL式を設定する。
	 * @param conditionEL
	 */
	void setConditionEL(String conditionEL);

}
