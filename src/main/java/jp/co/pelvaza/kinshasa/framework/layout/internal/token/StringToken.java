/*
 * Literal text token: both forms are computed once in the constructor, and write picks the one
 * with spaces removed when the parameter asks to skip whitespace.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal.token;

import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.internal.Token;

public class StringToken implements Token {

    final String value;
    final String valueWithoutWhiteSpace;

    public StringToken(String value) {
        this.value = value;
        // Only the space character is removed; tabs and line breaks in the literal are kept.
        valueWithoutWhiteSpace = value.replace(" ", "");
    }

    public void write(StringBuilder sb, LayoutParameter info) {
        if (info.isSkipWhiteSpace()) {
            sb.append(valueWithoutWhiteSpace);
        }
        else {
            sb.append(value);
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
