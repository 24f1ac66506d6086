/*
 * String helpers: an empty check, a toString that does not throw, and decoding of decimal numeric
 * character references.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

/**
 * 文字列のユーティリティです。
 */
public class StringUtil {

    /** 10進数の文字参照 */
    private static final Pattern CHAR_REF = Pattern.compile("&#([0-9]+);");

    /**
     * @param s 文字列
     * @return nullまたは空文字の場合true
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * {@link String#valueOf(Object)}と同じですが、toStringが例外をスローした場合はログを出力し、
     * クラス名とハッシュコードを返します。
     *
     * @param o 対象
     * @return 文字列
     */
    public static String toStringNoThrowable(Object o) {
        try {
            return String.valueOf(o);
        } catch (Throwable e) {
            // String.valueOf returns "null" for null without calling toString, so o is non-null
            // whenever this catch runs.
            LogManager.getLogger(StringUtil.class).log(LogMsgUtil.KSSFRWUTL00027, e,
                    o.getClass().getName());
            // The fallback matches the Object.toString form: class name, @, then the identity hash
            // in hex.
            return o.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(o));
        }
    }

    /**
     * 10進数の文字参照(&amp;#NNNN;)を文字に置き換えます。
     *
     * @param source 文字列
     * @return 置き換えた文字列
     */
    public static String unescapeCharRef(String source) {
        if (source == null) {
            return null;
        }
        Matcher m = CHAR_REF.matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // Example: "A&#66;C" becomes "ABC"; quoteReplacement keeps a decoded $ or backslash
            // from being read as a group reference, and a code point beyond Unicode makes
            // Character.toChars throw.
            m.appendReplacement(sb, Matcher.quoteReplacement(
                    new String(Character.toChars(Integer.parseInt(m.group(1))))));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
