package jp.co.pelvaza.kinshasa.framework.util;

/**
 * index で選択する対象となる要素を集めたクラス。 <br>
 * ※とりあえず面倒な組み合わせが発生すると大変なことになるので、本質的な改善が必要です。
 * 
 * @param <T> 要素の型
 */
public interface SelectorElements<T> {
	/**
	 * @return このクラスが持っている要素の長さを取得します。
	 */
	int size();

	/**
	 * @return このクラスが取り扱っているタイプの配列。
	 */
	T[] getElements();

	/**
	 * Registry uses only size() and getElements(), and expects size() to equal
	 * getElements().length.
	 */
	Class<T> getType();
}
