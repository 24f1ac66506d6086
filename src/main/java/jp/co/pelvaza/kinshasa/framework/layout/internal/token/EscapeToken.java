/*
 * Fixed-output token: write appends the replacement chosen at parse time, such as the line
 * separator for the prefix followed by n, while toString returns the escape as written.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal.token;

import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.internal.Token;

public class EscapeToken implements Token {

    final String out;
    final String input;

    public EscapeToken(String input, String out) {
        this.input = input;
        this.out = out;
    }

    @Override
    public String toString() {
        return this.input;
    }

    public void write(StringBuilder sb, LayoutParameter info) {
        sb.append(out);
    }

}
