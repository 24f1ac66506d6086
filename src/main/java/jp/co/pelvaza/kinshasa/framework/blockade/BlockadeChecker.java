package jp.co.pelvaza.kinshasa.framework.blockade;

import com.google.inject.ImplementedBy;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeCheckerImpl;

/**
 * BlockadeInterceptor runs closeCheck before the target call. Anything it throws stops the call
 * before the target runs, and the auto-close checker is never consulted for it.
 */
@ImplementedBy(BlockadeCheckerImpl.class)
public interface BlockadeChecker {

	/**
	 * 遮断状態をチェックし、closeの場合は例外をスローする。
	 * @param componentKey
	 */
	void closeCheck(String componentKey);

	/**
	 * 自動遮断フレームワーク更新のマネージャインスタンスを設定する。
	 * @param manager
	 *            自動遮断更新のマネージャ
	 */
	void setManager(Manager manager);

	/**
	 * コンポーネントの初期化処理を行う。
	 */
	void initComponent();

	/**
	 * デフォルトでスローする例外を取得する。
	 * @return デフォルトでスローする例外
	 */
	String getDefaultThrowException();

	/**
	 * デフォルトでスローする例外を設定する。
	 * @param defaultThrowException
	 */
	void setDefaultThrowException(String defaultThrowException);

	/**
	 * ステータスとスローする例外の対応を取得する。
	 * @return statusThrow
	 */
	Map<String, String> getStatusThrow();

	/**
	 * ステータスとスローする例外の対応を設定する。
	 * @param statusThrow
	 */
	void setStatusThrow(Map<String, String> statusThrow);

}
