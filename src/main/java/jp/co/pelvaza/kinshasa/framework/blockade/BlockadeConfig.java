package jp.co.pelvaza.kinshasa.framework.blockade;

import com.google.inject.ImplementedBy;

import java.util.List;

import jp.co.pelvaza.kinshasa.framework.blockade.internal.BlockadeConfigImpl;

/**
 * Guice binds this to BlockadeConfigImpl by default. closeCount and normalCount are counts;
 * countTime is a window in milliseconds, for example 60000 for one minute. Exceptions are filtered
 * both by name lists and by a regex.
 */
@ImplementedBy(BlockadeConfigImpl.class)
public interface BlockadeConfig {

	/**
	 * コンポーネントの初期化処理を行う。
	 */
	void initComponent();

	/**
	 * 自動遮断対象のエラーがcloseになるまでの閾値を取得する。
	 * @return closeCount
	 */
	int getCloseCount();

	/**
	 * 自動遮断対象のエラーがcloseになるまでの閾値を設定する。
	 * @param closeCount
	 */
	void setCloseCount(int closeCount);

	/**
	 * 自動遮断の対象となるエラーの発生をカウントする時間を取得する。
	 * 単位はミリ秒(ms)。
	 * @return countTime
	 */
	long getCountTime();

	/**
	 * 自動遮断の対象となるエラーの発生をカウントする時間を設定する。
	 * 単位はミリ秒(ms)。
	 * @param countTime
	 */
	void setCountTime(long countTime);

	/**
	 * 正常回数の閾値を取得する。
	 * @return normalCount
	 */
	int getNormalCount();

	/**
	 * 正常回数の閾値を設定する。
	 * @param normalCount
	 */
	void setNormalCount(int normalCount);

	/**
	 * 自動遮断時に、処理の対象とする例外のリストを取得する。
	 * @return includeExceptions
	 */
	List<String> getIncludeExceptions();

	/**
	 * 自動遮断時に、処理の対象とする例外のリストを設定する。
	 * @param includeExceptions
	 */
	void setIncludeExceptions(List<String> includeExceptions);

	/**
	 * 自動遮断時に、処理の対象から除外する例外のリストを取得する。
	 * @return excludeExceptions
	 */
	List<String> getExcludeExceptions();

	/**
	 * 自動遮断時に、処理の対象から除外する例外のリストを設定する。
	 * @param excludeExceptions
	 */
	void setExcludeExceptions(List<String> excludeExceptions);

	/**
	 * 自動遮断時に、処理の対象とする例外の正規表現を取得する。
	 * @return includeExceptionsRegex
	 */
	String getIncludeExceptionsRegex();

	/**
	 * 自動遮断時に、処理の対象とする例外の正規表現を設定する。
	 * @param includeExceptionsRegex
	 */
	void setIncludeExceptionsRegex(String includeExceptionsRegex);

	/**
	 * 自動遮断時に、処理の対象から除外する例外の正規表現を取得する。
	 * @return excludeExceptionsRegex
	 */
	String getExcludeExceptionsRegex();

	/**
	 * 自動遮断時に、処理の対象から除外する例外の正規表現を設定する。
	 * @param excludeExceptionsRegex
	 */
	void setExcludeExceptionsRegex(String excludeExceptionsRegex);

	/**
	 * Redeclared public so clone can be called through the interface type, because Object.clone is
	 * protected. Callers must handle CloneNotSupportedException.
	 */
	Object clone() throws CloneNotSupportedException;

}
