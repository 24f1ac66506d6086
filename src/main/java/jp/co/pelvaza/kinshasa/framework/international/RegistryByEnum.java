/*
 * Wraps a Registry keyed by enum constants and passes get, contains and getSelectors straight
 * through to it. The no-argument constructor builds it from empty EnumElements.
 */
package jp.co.pelvaza.kinshasa.framework.international;

import jp.co.pelvaza.kinshasa.framework.util.EnumElements;
import jp.co.pelvaza.kinshasa.framework.util.Registry;
import jp.co.pelvaza.kinshasa.framework.util.Selector;

/**
 * @param <E>
 * @param <T>
 */
public class RegistryByEnum<E extends Enum<E>, T> {

	private Registry<T> registory;

	/**
	 * @param channelElements
	 */
	public RegistryByEnum(EnumElements<E> channelElements) {
		this(new Registry<T>(channelElements));
	}

	private RegistryByEnum(Registry<T> registory) {
		this.registory = registory;
	}

	public RegistryByEnum() {
		this(new EnumElements<E>());
	}

	/**
	 * @param e
	 * @return オブジェクト
	 */
	public T get( E e) {
		return registory.get( e);
	}

	/**
	 * @return セレクタ配列
	 */
	public Selector<T>[] getSelectors() {
		return registory.getSelectors();
	}

	/**
	 * @param e
	 * @return true、オブジェクトが存在する場合。
	 */
	public boolean contains( E e) {
		return registory.contains( e);
	}

}
