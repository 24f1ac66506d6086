package jp.co.pelvaza.kinshasa.framework.blockade.internal;

/**
* Filter保持方法
*/
public enum FilterPageHold {
    /**
     * Filterで保持する
     */
    FILTER,

    /**
     * Page(ViewRoot)と紐づけて保持する
     */
    PAGE;
}
