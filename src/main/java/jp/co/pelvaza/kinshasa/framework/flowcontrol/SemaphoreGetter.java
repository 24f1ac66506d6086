package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import com.google.inject.ImplementedBy;

import java.util.concurrent.Semaphore;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.SemaphoreGetterImpl;

/**
 * セマフォを取得するinterfaceです。
 * <p>
 * An interface for getting semaphore.
 * </p>
 */
@ImplementedBy(SemaphoreGetterImpl.class)
public interface SemaphoreGetter {

	/**
	 * フローコントロール構成値を取得します。
	 * <p>
	 * Gets the flowcontrol component configuration.
	 * </p>
	 * @return フローコントロール構成値
	 */
	Config getFlowControlConfig();

	/**
	 * フローコントロール構成値を設定します。
	 * <p>
	 * Sets the flowcontrol component configuration.
	 * </p>
	 * @param config フローコントロール構成値
	 */
	void setFlowControlConfig(Config config);

	/**
	 * フローコントロール管理クラスのインスタンスを設定します。
	 * <p>
	 * Set the flowcontrol management class.
	 * </p>
	 * @param manager フローコントロール管理クラスのインスタンス
	 */
	void setManager(Manager manager);

	/**
	 * セマフォを取得します。
	 * <p>
	 * Gets the semaphore.
	 * </p>
	 * @param semaphoreKey セマフォキー
	 * @return セマフォ
	 */
	Semaphore getSemaphore(String semaphoreKey);

	/**
	 * インターセプタコンポーネントを初期化します。
	 * <p>
	 * Initializes the interceptor component.
	 * </p>
	 */
	void initComponent();

	/**
	 * フローコントロール構成のインジェクションに問題ないかを検証します。
	 * <p>
	 * Validates if there isn't a problem with the injection of the flowcontrol component configuration.
	 * </p>
	 */
	void validateExistingFlowControlConfig();
}
