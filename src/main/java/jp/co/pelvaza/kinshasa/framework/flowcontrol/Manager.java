package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import com.google.inject.ImplementedBy;

import java.util.concurrent.Semaphore;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.FlowControlManagerImpl;

/**
 * フローコントロールを管理するためのinterfaceです。
 * <p>
 * An interface for managing flowcontrol component.
 * </p>
 */
@ImplementedBy(FlowControlManagerImpl.class)
public interface Manager {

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
     * フローコントロール構成値を取得します。
     * <p>
     * Gets the flowcontrol component configuration.
     * </p>
     * @param semaphoreKey セマフォキー
     * @return フローコントロール構成値
     */
    Config getFlowControlConfig(String semaphoreKey);

    /**
     * セマフォを作成します。
     * <p>
     * Creates the semaphore.
     * </p>
     * @param semaphoreKey セマフォキー
     * @param config フローコントロール構成値
     * @return セマフォ
     */
    Semaphore createSemaphore(String semaphoreKey, Config config);

    /**
     * すでにSemaphoreGetterが登録されているかを判定します。
     * <p>
     * Determines whether or not SemaphoreGetter has already been registered.
     * </p>
     * @param semaphoreGetter SemaphoreGetter
     * @return true:登録済み
     */
    boolean isExistSemaphoreGetter(SemaphoreGetter semaphoreGetter);

    /**
     * すでにConfigが登録されているかを判定します。
     * <p>
     * Determines whether or not Config has already been registered.
     * </p>
     * @param config フローコントロール構成値
     * @return true:登録済み
     */
    boolean isExistFlowControlConfig(Config config);

    /**
     * フィルタコンポーネントを設定します。
     * <p>
     * Set filtercomponent.
     * </p>
     * @param filter フィルタ
     */
    void setFilterComponent(FilterConfigHolder filter);

    /**
     * ページフィルタコンポーネントを設定します。
     * <p>
     * Set pagefiltercomponent.
     * </p>
     * @param pageFilter ページフィルタ
     */
    void setFilterPageComponent(FilterPageConfigHolder pageFilter);
}
