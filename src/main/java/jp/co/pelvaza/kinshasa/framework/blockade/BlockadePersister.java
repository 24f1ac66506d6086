package jp.co.pelvaza.kinshasa.framework.blockade;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeConfigBean;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.FlushPattern;

/**
 * persistBlockadeConfig only marks a bean for persistence; the write happens in flush, using the
 * given pattern.
 */
public interface BlockadePersister {

	/**
	 * 永続化された設定情報のMapを返す。
	 * @return 永続化された設定情報
	 */
	Map<String, BlockadeConfigBean> getPersistedInfo();

	/**
	 * 永続化された設定情報のMapを設定する。
	 * @param persistedInfo 永続化された設定情報
	 */
	void setPersistedInfo(Map<String, BlockadeConfigBean> persistedInfo);

	/**
	 * 設定情報を永続化の対象とする。
	 * @param configBean 設定情報
	 */
	void persistBlockadeConfig(BlockadeConfigBean configBean);

	/**
	 * 設定情報の永続化を行う。
	 * @param flushPattern 永続化のパターン
	 */
	void flush(FlushPattern flushPattern);
}
