/*
 * One slot of a Registry: its combination of element values, its index, and the shared
 * AtomicReference array that holds its value at that index. get and set act atomically on that
 * slot alone. toString joins the items with "_" (items {A, x} give "A_x"), and Registry uses that
 * string as its lookup key.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.concurrent.atomic.AtomicReference;

public class Selector<T> {
	/**
	 * 値書き込み用の変数。<br>
	 * 全てのセレクタで共有する配列で、num番目が自身の値です。
	 */
	private final AtomicReference<T>[] ref;

	/**
	 * 要素をもとに決定した要素を示します。
	 */
	private final int num;

	/**
	 * このセレクタを構成する要素の組み合わせです。
	 */
	private final Object[] itmes;

	public Selector(AtomicReference<T>[] ref, int num, Object[] itmes) {
		this.num = num;
		this.itmes = itmes;
		this.ref = ref;
	}

	/**
	 * 値を設定します。
	 * 
	 * @param value
	 */
	public T set(T value) {
		// getAndSet swaps the value atomically and returns the previous one.
		return ref[num].getAndSet(value);
	}

	/**
	 * 値を取り出します。
	 */
	public T get() {
		return ref[num].get();
	}

	/**
	 * この要素に対しての対象を取得します。
	 * 
	 * @return 要素
	 */
	public Object[] getItems() {
		// Returns the internal array; changing it would break the cached toString key.
		return itmes;
	}

	/**
	 * 自身の番号を取得します。
	 * 
	 * @return
	 */
	public int num() {
		return num;
	}

	/**
	 * The toString result is cached after the first call, so items must not change afterwards.
	 */
	String str = null;

	@Override
	public String toString() {
		if (str == null) {
			StringBuilder sb = new StringBuilder();
			// Needs at least one item, because itmes[0] is read unconditionally.
			sb.append(itmes[0]);
			for (int i = 1; i < itmes.length; i++) {
				sb.append("_");
				sb.append(itmes[i]);
			}
			str = sb.toString();
		}
		return str;
	}
}
