package jp.co.pelvaza.kinshasa.framework.blockade.internal;

/**
* Interceptor保持方法
*/
public enum InterceptorHold {
    /**
     * Interceptorで保持する
     */
    INTERCEPTOR,
    
    /**
     * クラスと紐づけて保持する
     */
    CLASS,
    
    /**
     * メソッドと紐づけて保持する
     */
    METHOD;
}
