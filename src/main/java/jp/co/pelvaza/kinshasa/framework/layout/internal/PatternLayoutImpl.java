/*
 * Renders a layout held as an ordered array of parsed tokens. convert writes each token into the
 * StringBuilder in turn, inside ELBinding.setParameter with the parameter's getParam() value.
 * getLayout rebuilds the pattern text by joining the tokens' text forms. The JMX setLayout can
 * swap the token array while conversions run, and the instance itself stays the same, so anything
 * holding it, such as a SwitchLayout entry, picks up the new pattern.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal;

import java.util.concurrent.atomic.AtomicReference;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutBody;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayoutOperator;

/**
 * PatternLayoutの実装。
 */
@MBeanInterface(PatternLayoutOperator.class)
public class PatternLayoutImpl implements PatternLayout, PatternLayoutOperator {
    // setLayoutで実行中に差し替えられるためAtomicReferenceで保持する
    AtomicReference<Token[]> tokens = new AtomicReference<Token[]>();
    /**
     * Looked up once in the constructor and used only by convert() to create a fresh parameter.
     */
    LayoutParameterFactory factory;

    /**
     * @param tokens
     *            解析済みトークン
     */
    public PatternLayoutImpl(final Token[] tokens,
            final Parser parser) {
        this.tokens.set(tokens);
        factory = Injector.getInstance(LayoutParameterFactory.class);
    }

    @Override
    public String convert(final LayoutParameter info) {
        final StringBuilder appendable = new StringBuilder();
        convert(appendable, info);
        return appendable.toString();
    }

    @Override
    public String toString() {
        return getLayout();
    }

    /**
     * @return 解析済みトークン
     */
    public Token[] getTokens() {
        return tokens.get();
    }

    @Override
    public void convert(final StringBuilder sb, final LayoutParameter param) {
        ELBinding.setParameter(param.getParam(),
                new Callable<RuntimeException>() {
                    @Override
                    public void invoke() throws RuntimeException {
                        // The parameter's flag is saved and replaced by this layout's own flag so
                        // the tokens see it, then restored in finally so an outer layout sharing
                        // the parameter gets its value back. Example: a SwitchLayout with true
                        // sets this layout's flag to true, so the tokens see true even though the
                        // field starts false.
                        final boolean tmp = param.isSkipWhiteSpace();
                        try {
                            param.setSkipWhiteSpace(skipWhiteSpace);
                            // The nesting count rises by one for each layout level while its
                            // tokens are written. It is 1 for a top-level layout and 2 for one
                            // converted from within it, and it drops back afterwards.
                            param.setNestedCount(param.getNestedCount() + 1);
                            // The for-each reads the token array once, so a concurrent setLayout
                            // affects only later conversions.
                            for (final Token t : getTokens()) {
                                t.write(sb, param);
                            }
                            param.setNestedCount(param.getNestedCount() - 1);
                        } finally {
                            param.setSkipWhiteSpace(tmp);
                        }
                    }
                });
    }

    @Override
    public void convert(final StringBuilder sb, final Object target,
            final LayoutParameter param) {
        ELBinding.putItem("value", target, new Callable<RuntimeException>() {
            @Override
            public void invoke() throws RuntimeException {
                convert(sb, param);
            }
        });
    }

    /**
     * 
     * @see PatternLayoutOperator#getLayout()
     */
    @Override
    public String getLayout() {
        final StringBuilder sb = new StringBuilder();
        for (final Token t : tokens.get()) {
            sb.append(t.toString());
        }
        return sb.toString();
    }

    /**
     * 
     * @see PatternLayoutOperator#setLayout(String)
     */
    @Override
    public void setLayout(final String layout) {
        final Parser parser = Injector.getInstance(Parser.class);
        // The cast requires Parser.parse to return a PatternLayoutImpl. Only its tokens are kept,
        // not the parsed object.
        tokens.set(((PatternLayoutImpl) parser.parse(layout)).getTokens());
    }

    /**
     * 新しいパラメータを生成してレイアウトを適用する。
     * 
     * @see PatternLayout#convert()
     */
    @Override
    public String convert() {
        final String[] result = new String[1];
        factory.createParameter(true, true, new LayoutBody() {
            @Override
            public void invoke(final LayoutParameter param) {
                result[0] = convert(param);
            }
        });
        return result[0];
    }

    boolean skipWhiteSpace = false;

    @Override
    public boolean isSkipWhiteSpace() {
        return skipWhiteSpace;
    }

    @Override
    public void setSkipWhiteSpace(final boolean skipWhiteSpace) {
        this.skipWhiteSpace = skipWhiteSpace;
    }
}
