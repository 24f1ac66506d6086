/*
 * Manager contract that adds initComponent and destroyComponent lifecycle hooks and setters for
 * the persister and the integrated manager name; Guice binds BlockadeManagerImpl by default.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeManagerImpl;

@ImplementedBy(BlockadeManagerImpl.class)
public interface BlockadeManager extends Manager {

	public abstract void initComponent();

	/**
	 * 設定情報を永続化させるクラスを設定する。
	 * @param persister 設定情報の永続化
	 */
	void setPersister(BlockadePersister persister);

	/**
	 * コンポーネントの終了処理を行う。
	 */
	public abstract void destroyComponent();

	/**
	 * 統合マネージャを設定する。
	 * @param integratedManager
	 */
	void setIntegratedManager(String integratedManager);
}
