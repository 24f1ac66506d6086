/*
 * Writes one tab per nesting level reported by the parameter, so a nested count of 3 yields three
 * tabs and 0 or less yields none; toString gives the source escape.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal.token;

import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.internal.Token;

public class IndentToken implements Token {

    String value;

    public IndentToken(String value) {
        this.value = value;
    }

    public void write(StringBuilder sb, LayoutParameter info) {
        int indent = info.getNestedCount();
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }

    }

    @Override
    public String toString() {
        return value;
    }

}
