/*
 * Renders a string through the layout machinery when it contains '#'. The string is parsed by
 * PatternLayoutParser with '#' as its character argument and written with a parameter from
 * LayoutParameterFactory.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.layout.EnvironmentValueResolver;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutBody;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayoutParser;

/**
 * EnvironmentValueResolverの実装。
 */
@Singleton
public class EnvironmentValueResolverImpl implements EnvironmentValueResolver {
    LayoutParameterFactory factory;
    PatternLayoutParser parser;

    /**
     * constructor.
     * 
     * @param factory
     * @param parser
     */
    @Inject
    public EnvironmentValueResolverImpl(final LayoutParameterFactory factory,
            final PatternLayoutParser parser) {
        this.factory = factory;
        this.parser = parser;
    }

    @Override
    public String resolve(final String string) {
        // A string without '#' is returned as it is with no parsing, so "abc" comes back
        // unchanged. A null string throws NullPointerException from contains.
        if (string.contains("#")) {
            final PatternLayout layout = parser.parse(string, '#', false);
            final StringBuilder sb = new StringBuilder();
            // The parameter is requested with both flags false, unlike the true, true used by the
            // layouts' convert(). sb is filled inside the callback and read only after
            // createParameter returns.
            factory.createParameter(false, false, new LayoutBody() {
                @Override
                public void invoke(final LayoutParameter param) {
                    layout.convert(sb, param);
                }
            });
            return sb.toString();
        }
        return string;
    };
}
