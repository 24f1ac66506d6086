/*
 * Wraps a Registry keyed by an enum channel and a Locale and passes get, contains and getSelectors
 * straight through to it. The public constructors build the Registry from the given channel and
 * locale elements. The no-argument constructor uses empty EnumElements and a LocaleElements over
 * an empty Locale array.
 */
package jp.co.pelvaza.kinshasa.framework.international;

import java.util.Locale;

import jp.co.pelvaza.kinshasa.framework.util.EnumElements;
import jp.co.pelvaza.kinshasa.framework.util.LocaleElements;
import jp.co.pelvaza.kinshasa.framework.util.Registry;
import jp.co.pelvaza.kinshasa.framework.util.Selector;

/**
 * @param <E>
 * @param <T>
 */
public class RegistryByChannelAndLocale<E extends Enum<E>, T> {

	private Registry<T> registory;

	/**
	 * @param channelElements
	 * @param localeElements
	 */
	public RegistryByChannelAndLocale(
			EnumElements<E> channelElements,
			LocaleElements localeElements) {
		this(new Registry<T>(channelElements, localeElements));
	}

	private RegistryByChannelAndLocale(Registry<T> registory) {
		this.registory = registory;
	}

	public RegistryByChannelAndLocale() {
		this(new EnumElements<E>(), new LocaleElements(new Locale[0]));
	}

	/**
	 * @param channel
	 * @param locale
	 * @return オブジェクト
	 */
	public T get( E channel, Locale locale) {
		return registory.get( channel, locale);
	}

	/**
	 * @return セレクタ配列
	 */
	public Selector<T>[] getSelectors() {
		return registory.getSelectors();
	}

	/**
	 * @param channel
	 * @param locale
	 * @return true、オブジェクトが存在する場合。
	 */
	public boolean contains( E channel, Locale locale) {
		return registory.contains( channel, locale);
	}

}
