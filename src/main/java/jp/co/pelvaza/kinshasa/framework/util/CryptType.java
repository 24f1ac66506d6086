/*
 * Two-valued enum that tells plain values from secret ones.
 */
package jp.co.pelvaza.kinshasa.framework.util;

public enum CryptType {
	plain, secret;
}
