/*
 * Compiles a regular expression, turning a PatternSyntaxException into the framework's
 * IllegalArgumentException carrying message KSSFRWUTL00041 and the offending pattern.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

public class Patterns {
    public static Pattern comlie(String regexpCategory) {
        try {
            return Pattern.compile(regexpCategory);
        }
        catch (PatternSyntaxException e) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(e,
                    LogMsgUtil.KSSFRWUTL00041, regexpCategory);
        }
    }
}
