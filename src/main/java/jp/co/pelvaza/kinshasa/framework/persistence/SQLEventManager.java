package jp.co.pelvaza.kinshasa.framework.persistence;

import com.google.inject.ImplementedBy;

import java.util.List;

import jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc.internal.SQLEventManagerImpl;

/**
 * Guice binds this to SQLEventManagerImpl unless a module binds it otherwise; both batcher
 * factories fetch it through Injector.
 */
@ImplementedBy(SQLEventManagerImpl.class)
public interface SQLEventManager {

	/**
	 * イベント通知するオブジェクトの生成
	 * @param sql SQL文字列
	 * @return イベント通知するオブジェクト
	 */
	SQLEventObserver createEventObserver(String sql);

	/**
	 * イベントリスナの登録
	 * @param listener イベントリスナ
	 */
	void addEventLietener(SQLEventListener listener);

	/**
	 * イベントリスナの削除
	 * @param listener イベントリスナ
	 */
	void removeEventListener(SQLEventListener listener);

	/**
	 * イベントリスナのリストを取得
	 * @return イベントリスナのリスト
	 */
	List<SQLEventListener> getEventListeners();
}
