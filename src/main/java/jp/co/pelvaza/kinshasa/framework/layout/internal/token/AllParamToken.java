/*
 * Writes every parameter from index start to the end of the array, in order, through the layout's
 * editor. With start 2 and four parameters it edits indexes 2 and 3; a null array or a start at or
 * past the length writes nothing.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal.token;

import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.internal.Token;

public class AllParamToken implements Token {

    private int start;
    private String value;

    public AllParamToken(int start, String value) {
        this.start = start;
        this.value = value;

    }

    @Override
    public String toString() {
        return value;
    }

    public void write(StringBuilder sb, LayoutParameter info) {
        Editor editor = info.getEditor();
        if (info.getParam() != null) {
            for (int i = start; i < info.getParam().length; i++) {
                editor.edit(sb, info.getParam()[i], info);
            }
        }
    }
}
