/*
 * Contract for Base64 conversion between byte arrays and strings; Guice supplies Base64Impl by
 * default.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.util.internal.Base64Impl;

@ImplementedBy(Base64Impl.class)
public interface Base64 {

	public String encodeBytes(byte[] source);

	public byte[] decode(String s);

}
