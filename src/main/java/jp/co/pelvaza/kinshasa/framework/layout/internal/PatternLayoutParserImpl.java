/*
 * Turns a pattern string into a PatternLayoutImpl that holds an ordered array of Token objects,
 * using one pass of a character state machine. Literal characters collect in a shared
 * StringBuilder. flush turns that buffer into a StringToken whenever an escape, parameter or
 * expression token must follow it. A prefix character, dollar by default, starts an escape: a
 * doubled prefix, n, s, t, i, a, a brace-delimited expression or a run of digits. Expressions are
 * compiled once here through the injected factory, while parameter values are read only when the
 * tokens write.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.el.ELException;

import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayoutParser;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.AllParamToken;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.ELToken;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.EscapeToken;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.IndentToken;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.ParamToken;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.StringToken;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

@Singleton
public class PatternLayoutParserImpl implements PatternLayoutParser {

    Logger logger = LogManager.getLogger(PatternLayoutParserImpl.class);

    /**
     * Platform line separator, written by the escape token made for the prefix followed by n.
     */
    public static final String lineseparate = System.getProperty("line.separator");
    static final String spase = " ";
    static final String tab = "\t";
    ConcurrentHashMap<CharSequence, PatternLayout> layoutCash;
    ValueExpressionFactory factory;

    @Inject
    public PatternLayoutParserImpl(ValueExpressionFactory factory) {
        this.factory = factory;
    }

    /**
     * Parser states: STANTDERD copies literal text, ESCAPE has just seen the prefix, EL is inside
     * a braced expression, EL_ESCAPE is inside a quoted string within it, and PARAM reads
     * parameter digits.
     */
    enum State {
        STANTDERD, EL, PARAM, ESCAPE, EL_ESCAPE

    }

    public PatternLayout parse(CharSequence input) {
        // Defaults to the dollar prefix, with expressions that evaluate to null written as the
        // text null.
        return parse(input, '$', true);
    }

    public PatternLayout parse(CharSequence input, char elPrefix, boolean isSetNull) {
        // A null pattern is parsed as empty: the loop never runs and the layout gets no tokens.
        if (input == null) input = "";
        return createLayout(input, elPrefix, isSetNull);

    }

    private PatternLayout createLayout(CharSequence input, char elPrefix, boolean isSetNull) {
        List<Token> tokens = new ArrayList<Token>();
        String prefixString = new String(new char[] { elPrefix });
        int pos = 0;
        StringBuilder sb = new StringBuilder();
        State state = State.STANTDERD;
        int c;
        // Highest parameter index seen so far; -1 means none yet, so an all-parameters escape
        // before any index starts at 0.
        int maxParam = -1;
        int i;
        // For example, with prefix $ the pattern a$1b$a yields StringToken a, ParamToken 1,
        // StringToken b and an AllParamToken starting at 2.
        while (pos < input.length()) {
            c = input.charAt(pos);
            pos++;
            switch (state) {
            case STANTDERD:
                if (c == elPrefix) {
                    state = State.ESCAPE;
                    continue;
                }
                sb.append((char) c);
                break;

            case ESCAPE:
                if (c == elPrefix) {
                    // Flushing first keeps the literal text before the escape ahead of it in token
                    // order.
                    flush(tokens, sb);
                    tokens.add(new EscapeToken(prefixString + prefixString, prefixString));
                    state = State.STANTDERD;
                    continue;
                }

                if (c == 'n') {
                    flush(tokens, sb);
                    tokens.add(new EscapeToken(prefixString + "n", lineseparate));
                    state = State.STANTDERD;
                    continue;
                }

                if (c == 's') {
                    flush(tokens, sb);
                    tokens.add(new EscapeToken(prefixString + "s", spase));
                    state = State.STANTDERD;
                    continue;
                }
                if (c == 't') {
                    flush(tokens, sb);
                    tokens.add(new EscapeToken(prefixString + "t", tab));
                    state = State.STANTDERD;
                    continue;
                }
                if (c == 'i') {
                    flush(tokens, sb);
                    tokens.add(new IndentToken(prefixString + "i"));
                    state = State.STANTDERD;
                    continue;
                }
                if (c == 'a') {
                    flush(tokens, sb);
                    // all parameters after the highest index referenced so far
                    tokens.add(new AllParamToken(maxParam + 1, prefixString + "a"));
                    state = State.STANTDERD;
                    continue;
                }

                if (c == '{') {
                    flush(tokens, sb);
                    // The prefix and brace stay in the buffer because the factory receives the
                    // whole expression text, delimiters included.
                    sb.append(prefixString + "{");
                    state = State.EL;
                    continue;
                }
                // This leaves the buffer as the prefix plus digits, which PARAM parses later after
                // dropping the first character.
                if ('0' <= c && c <= '9') {
                    flush(tokens, sb);
                    sb.append(prefixString);
                    sb.append((char) c);
                    state = State.PARAM;
                    continue;
                }

                // Any other character after the prefix is not an escape, so both are kept as
                // literal text; for example $x stays $x.
                sb.append(prefixString);
                sb.append((char) c);
                state = State.STANTDERD;
                break;

            case EL:
                // The closing brace is appended before the check so the compiled text ends with
                // it; ${a.b} reaches the factory as exactly that string.
                sb.append((char) c);
                if (c == '}') {
                    String expression = sb.toString();
                    Token token = createElToken(expression, isSetNull);
                    tokens.add(token);
                    sb.delete(0, sb.length());
                    state = State.STANTDERD;
                }
                else if (c == '\'') {
                    // A single quote opens a quoted string, so braces inside it do not end the
                    // expression.
                    state = State.EL_ESCAPE;
                }
                break;

            // Inside quotes every character is kept and only the next single quote returns to EL,
            // so ${'}'} closes at its final brace.
            case EL_ESCAPE:
                sb.append((char) c);
                if (c == '\'') {
                    state = State.EL;
                }
                continue;
            case PARAM:
                if (('0' <= c && '9' >= c)) {
                    sb.append((char) c);
                    continue;
                }

                // The run ended at a non-digit. Dropping the prefix leaves only digits, so $12
                // gives index 12; a run too long for an int makes parseInt throw
                // NumberFormatException.
                i = Integer.parseInt(sb.toString().substring(1));
                maxParam = Math.max(maxParam, i);
                tokens.add(new ParamToken(i, sb.toString()));
                sb.delete(0, sb.length());
                // A prefix right after the digits starts a new escape at once, so $1$2 yields two
                // parameter tokens with nothing between them.
                if (c == elPrefix) {
                    state = State.ESCAPE;
                    continue;
                }
                state = State.STANTDERD;
                // The terminating character is not lost: it starts the next literal run.
                sb.append((char) c);
                break;

            default:
                break;
            }
        }

        // Input that ends inside digits still emits the pending parameter; maxParam needs no
        // update because no token follows.
        if (state == State.PARAM) {
            i = Integer.parseInt(sb.toString().substring(1));
            tokens.add(new ParamToken(i, sb.toString()));
        }
        else if (state == State.ESCAPE) {
            // A prefix at the very end has nothing to escape, so it is written as literal text.
            sb.append(elPrefix);
            flush(tokens, sb);
        }
        else {
            // Other final states flush whatever is buffered, so an expression without its closing
            // brace ends up as literal text.
            flush(tokens, sb);
        }

        return new PatternLayoutImpl(tokens.toArray(new Token[tokens.size()]), this);
    }

    private Token createElToken(String expression, boolean isSetNull) {
        try {
            ValueExpression valueExpression = factory.createExpression(expression);
            return new ELToken(expression, valueExpression, isSetNull);
        }
        catch (ELException ex) {
            // A malformed expression is logged with its text and replaced by a token that writes
            // null whatever isSetNull says, while toString still shows the source text.
            logger.log(LogMsgLayout.KSSFRWLAY00002, ex, new Object[] { expression });
            return new EscapeToken(expression, "null");
        }
    }

    private void flush(List<Token> tokens, StringBuilder sb) {
        // An empty buffer produces no token, so adjacent escapes get no blank StringToken between
        // them.
        if (sb.length() == 0) return;
        tokens.add(new StringToken(sb.toString()));
        sb.delete(0, sb.length());
    }
}
