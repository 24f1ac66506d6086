/*
 * One parsed pattern piece: write appends its output, toString gives its source text.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal;

import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;

public interface Token {

    void write(StringBuilder sb, LayoutParameter info);

    String toString();

}
