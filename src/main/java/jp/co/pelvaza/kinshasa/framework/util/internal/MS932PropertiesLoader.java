package jp.co.pelvaza.kinshasa.framework.util.internal;

import jp.co.pelvaza.kinshasa.framework.util.PropertiesLoaderFactory;

/**
 * {@link PropertiesLoaderFactory.PropertiesLoader} のMS932用実装クラスです。
 * 
 */
public class MS932PropertiesLoader
		extends
		jp.co.pelvaza.kinshasa.framework.system.util.MS932PropertiesLoader
		implements
		PropertiesLoaderFactory.PropertiesLoader {

}
