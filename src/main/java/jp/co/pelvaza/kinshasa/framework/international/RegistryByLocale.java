/*
 * Wraps a Registry keyed by Locale and passes get, contains and getSelectors straight through to
 * it. The Registry is built from LocaleElements, either given directly or created from the listed
 * locales.
 */
package jp.co.pelvaza.kinshasa.framework.international;

import java.util.Locale;

import jp.co.pelvaza.kinshasa.framework.util.LocaleElements;
import jp.co.pelvaza.kinshasa.framework.util.Registry;
import jp.co.pelvaza.kinshasa.framework.util.Selector;

/**
 * @param <T>
 */
public class RegistryByLocale<T> {

	private Registry<T> registory;

	/**
	 * @param locales
	 */
	public RegistryByLocale(Locale... locales) {
		// Called with no arguments, the varargs array is empty rather than null.
		this(new LocaleElements(locales));
	}

	/**
	 * @param localeElements
	 */
	public RegistryByLocale(LocaleElements localeElements) {
		this(new Registry<T>(localeElements));
	}

	private RegistryByLocale(Registry<T> registory) {
		this.registory = registory;
	}

	/**
	 * @param locale
	 * @return オブジェクト
	 */
	public T get( Locale locale) {
		return registory.get(locale);
	}

	/**
	 * @return セレクタ配列
	 */
	@SuppressWarnings("unchecked")
	public Selector<T>[] getSelectors() {
		return registory.getSelectors();
	}

	/**
	 * @param locale
	 * @return true、オブジェクトが存在する場合。
	 */
	public boolean contains( Locale locale) {
		return registory.contains( locale);
	}

}
