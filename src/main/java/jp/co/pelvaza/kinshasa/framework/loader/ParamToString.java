package jp.co.pelvaza.kinshasa.framework.loader;

import jp.co.pelvaza.kinshasa.framework.layout.DefaultLayout;

/**
 * 引数を文字列にします。
 */
public class ParamToString {

    /**
     * @param obj 対象 (nullも可)
     * @return 文字列
     * @see DefaultLayout#convert(Object)
     */
    public static String convert(Object obj) {
        return DefaultLayout.convert(obj);
    }
}
