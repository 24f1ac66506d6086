/*
 * Builds a SwitchLayout entry from one string. ELEscapeParser splits the string in two, the first
 * part becomes the condition through ValueExpressionFactory, and the second becomes the layout
 * through Parser. As a singleton, this one instance and its three collaborators serve every
 * caller.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.util.ELEscapeParser;
import jp.co.pelvaza.kinshasa.framework.util.Pair;

/**
 * ValueExpressionAndLayoutのためのファクトリ。
 * 
 * @see ValueExpressionAndLayout
 */
@Singleton
public class ValueExpressionAndLayoutFactory {
    Parser parser;
    ValueExpressionFactory factory;
    ELEscapeParser elEscape;

    /**
     * @param parser
     *            レイアウトのパーサ
     * @param factory
     *            EL式のファクトリ
     * @param elEscapeParser
     *            EL式とレイアウトを分割するパーサ
     */
    @Inject
    public ValueExpressionAndLayoutFactory(final Parser parser,
            final ValueExpressionFactory factory,
            final ELEscapeParser elEscapeParser) {
        this.parser = parser;
        this.factory = factory;
        this.elEscape = elEscapeParser;
    }

    /**
     * @param input
     *            EL式とレイアウトを含む文字列
     * @return 生成したEL式とレイアウトの組
     */
    public ValueExpressionAndLayout create(final String input) {
        // A failure in any of the three steps propagates to the caller, and no partly built entry
        // is returned.
        final Pair<String, String> pair = elEscape.parse(input);
        final ValueExpressionAndLayout veal = new ValueExpressionAndLayout();
        veal.setValueExpression(factory.createExpression(pair.getFirst()));
        veal.setLayout(parser.parse(pair.getSecond()));
        return veal;
    }
}
