package jp.co.pelvaza.kinshasa.framework.util;

/**
 * スコープごとに保持される値の取得・設定・削除ができるブリッジインターフェース。<br>
 * set()とremove()は、それまで保持していた値を返します。
 * 
 * @param <T>
 *            対象となる型。
 */
public interface ScopedObject<T> {
	T get();

	T set(T t);

	/**
	 * After remove(), get() returns null until set() is called again.
	 */
	T remove();
}
