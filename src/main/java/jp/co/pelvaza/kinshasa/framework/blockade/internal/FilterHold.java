package jp.co.pelvaza.kinshasa.framework.blockade.internal;

/**
* Filter保持方法
*/
public enum FilterHold {
    /**
     * Filterで保持する
     */
    FILTER,

    /**
     * URLと紐づけて保持する
     */
    URL;
}
