package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.SemaphoreGetterElImpl;

/**
 * セマフォを取得するinterfaceのEL対応版です。
 * <p>
 * SemaphoreGetter corresponding to expression language for getting the Semaphore.
 * </p>
 */
@ImplementedBy(SemaphoreGetterElImpl.class)
public interface SemaphoreGetterEl extends SemaphoreGetter {
	/**
	 * EL
	 * @return String 式
	 */
	String getConditionEl();

	/**
	 * EL
	 * @param conditionEl String 式
	 */
	void setConditionEl(String conditionEl);
}
