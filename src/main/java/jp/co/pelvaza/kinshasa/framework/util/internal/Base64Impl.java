/*
 * Standard Base64 through the JDK encoder and decoder, with no line breaks; decode throws
 * IllegalArgumentException on text that is not valid Base64.
 */
package jp.co.pelvaza.kinshasa.framework.util.internal;

import jp.co.pelvaza.kinshasa.framework.util.Base64;

/**
 * {@link Base64}の実装クラスです。改行は入れません。
 */
public class Base64Impl implements Base64 {

    @Override
    public String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }

    @Override
    public byte[] decode(String s) {
        return java.util.Base64.getDecoder().decode(s);
    }
}
