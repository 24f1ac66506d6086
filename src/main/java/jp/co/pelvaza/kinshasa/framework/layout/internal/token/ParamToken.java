/*
 * Writes the parameter at a fixed index, either masked, encrypted or passed through the editor.
 * The index comes from parsing, so a pattern can name a parameter the caller did not supply; then
 * the source text, such as $3, is written instead.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal.token;

import jp.co.pelvaza.kinshasa.framework.el.ELFunction;
import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutUtil;
import jp.co.pelvaza.kinshasa.framework.layout.internal.Token;

public class ParamToken implements Token {

    final int i;
    final String value;

    public ParamToken(int i, String value) {
        this.i = i;
        this.value = value;
    }

    public void write(StringBuilder sb, LayoutParameter info) {
        Editor editor = info.getEditor();
        Object[] param = info.getParam();
        boolean mask = info.isParamMask();
        boolean encrypt = info.isParamEncrypt();

        // Mask takes precedence over encrypt. Both read param[i] directly, so they apply only when the
        // array is non-null and holds index i; otherwise the plain branch writes the source text.
        if (mask && param != null && i < param.length) {
            ELFunction elfunc = info.getFunction();
            // The value is rendered to a String first so the mask function works on the whole
            // edited text rather than the raw object.
            String text = LayoutUtil.edit(editor, param[i], info);
            sb.append(elfunc.mask(text));
        }

        else if (encrypt && param != null && i < param.length) {
            ELFunction elfunc = info.getFunction();
            // Encryption likewise works on the edited text, not on the raw parameter.
            String text = LayoutUtil.edit(editor, param[i], info);
            sb.append(elfunc.encrypt(text));
        }
        else {
            // With two parameters, index 3 falls here and writes its source text, for example $3,
            // unchanged.
            if (param != null && i < param.length) editor.edit(sb, param[i], info);
            else
                sb.append(value);
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
