/*
 * Callback whose run returns a value and may throw any exception.
 */
package jp.co.pelvaza.kinshasa.framework.test;

public interface Body {

    Object run() throws Exception;

}
