/*
 * Evaluates a compiled expression at write time and appends the result. A null result is written
 * as the text null or as the source expression, depending on isSetNull. Strings are appended
 * directly, and other values go through the layout's editor.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal.token;

import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.internal.LogMsgLayout;
import jp.co.pelvaza.kinshasa.framework.layout.internal.Token;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

public class ELToken implements Token {
    static Logger logger = LogManager.getLogger(ELToken.class);

    String value;
    ValueExpression expression;
    boolean isSetNull;

    public ELToken(String value, ValueExpression expression, boolean isSetNull) {
        this.value = value;
        this.expression = expression;
        this.isSetNull = isSetNull;
    }

    public void write(StringBuilder sb, LayoutParameter info) {
        try {
            Editor editor = info.getEditor();
            Object target = expression.getValue();
            if (target == null) {
                // StringBuilder.append of a null Object writes the four characters null, which
                // matches the literal used in the catch below.
                if (isSetNull) sb.append(target);
                else sb.append(value);
                return;
            }
            if (target instanceof String) {
                sb.append(target);
                return;
            }
            editor.edit(sb, target, info);
        }
        catch(RuntimeException e) {
            logger.log(LogMsgLayout.KSSFRWLAY00001, e, new Object[] {value, info});
            if (isSetNull) {
                sb.append("null");
            }
            else 
            {
                sb.append(value);
            }
        }

    }

    @Override
    public String toString() {
        return value;
    }

}
