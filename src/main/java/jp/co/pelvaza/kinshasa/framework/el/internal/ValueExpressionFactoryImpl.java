/*
 * Turns EL strings into cached ValueExpression objects backed by JBoss EL. Input is normalized
 * first: a leading ${ becomes #{, and kss: outside quoted literals becomes kss., so both spellings
 * parse the same. Only text that is then wrapped in #{ } is accepted. Each parse and each later
 * evaluation runs against a fresh ELContext that shares one resolver chain built at construction,
 * with KSSELResolver consulted first.
 */
package jp.co.pelvaza.kinshasa.framework.el.internal;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.ConcurrentHashMap;

import javax.el.ArrayELResolver;
import javax.el.BeanELResolver;
import javax.el.CompositeELResolver;
import javax.el.ELContext;
import javax.el.ELResolver;
import javax.el.ExpressionFactory;
import javax.el.FunctionMapper;
import javax.el.ListELResolver;
import javax.el.MapELResolver;
import javax.el.ResourceBundleELResolver;
import javax.el.VariableMapper;

import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;

import org.jboss.el.ExpressionFactoryImpl;
import org.jboss.el.lang.FunctionMapperImpl;
import org.jboss.el.lang.VariableMapperImpl;

@Singleton
public class ValueExpressionFactoryImpl implements ValueExpressionFactory {

    private ExpressionFactory FACTORY = new ExpressionFactoryImpl();
    private ELResolver EL_RESOLVER;

    @Inject
    public ValueExpressionFactoryImpl(
            KSSELResolver kssResolver,
            CompositeDataSupportElResolver compositeDataSupportElResolver) {
        EL_RESOLVER = createELResolver(kssResolver, compositeDataSupportElResolver);
    }

    private ELResolver createELResolver(KSSELResolver kssResolver, CompositeDataSupportElResolver compositeDataSupportElResolver) {
        // CompositeELResolver asks these in insertion order and stops at the first one that marks
        // the property resolved. KSSELResolver and then the CompositeData resolver therefore take
        // precedence over map, list, array and bundle lookup, with BeanELResolver as the last
        // fallback.
        CompositeELResolver resolver = new CompositeELResolver();
        resolver.add(kssResolver);
        resolver.add(compositeDataSupportElResolver);
        resolver.add(new MapELResolver());
        resolver.add(new ListELResolver());
        resolver.add(new ArrayELResolver());
        resolver.add(new ResourceBundleELResolver());
        resolver.add(new BeanELResolver());
        return resolver;
    }

    /**
     * Every call builds a new context, and each getter call builds new function and variable
     * mappers, so no mapping survives between evaluations; only the resolver chain is shared.
     */
    public ELContext createELContext() {
        return new ELContext() {
            @Override
            public ELResolver getELResolver() {
                return EL_RESOLVER;
            }

            @Override
            public FunctionMapper getFunctionMapper() {
                return new FunctionMapperImpl();
            }

            @Override
            public VariableMapper getVariableMapper() {
                return new VariableMapperImpl();
            }
        };
    }

    /**
     * Keyed by the normalized text, so ${a} and #{a} share one entry, and its ValueExpressionImpl
     * keeps whichever original spelling was cached first.
     */
    ConcurrentHashMap<String, ValueExpression> expressionCash = new ConcurrentHashMap<String, ValueExpression>();

    @Override
    public ValueExpression createExpression(String expression) {
        if (expression == null) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgEL.KSSFRWELF00002,
                    expression);
        }
        // Rewriting happens before trim, so only a ${ at the very start of the string is
        // converted.
        String elExpression = replace(expression).trim();
        if (elExpression.startsWith("#{") && elExpression.endsWith("}")) {
            // containsKey and put are separate steps, so two threads may both parse the same text;
            // the later put replaces the earlier equivalent entry, and each caller then reads the
            // stored one.
            if (!expressionCash.containsKey(elExpression)) {
                javax.el.ValueExpression ex = FACTORY.createValueExpression(
                        createELContext(), elExpression, Object.class);

                expressionCash.put(elExpression,
                        new ValueExpressionImpl<Object>(expression, this, ex));
            }
            return expressionCash.get(elExpression);

        } else {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgEL.KSSFRWELF00001,
                    expression);
        }
    }

    private String replace(String expression) {
        StringBuilder sb = new StringBuilder();
        // Example: ${user.name} becomes #{user.name}, while #{x} and any other text pass through
        // unchanged.
        if (expression.startsWith("${")) {
            sb.append("#{");
            sb.append(expression.substring(2));
        } else {
            sb.append(expression);
        }
        return replaceKssColonToKssConnma(sb.toString());
    }

    /**
     * K, KS and KSS record how much of "kss" has just been matched. EL_STRING and EL_DQ_STRING mean
     * the scan is inside a single-quoted or a double-quoted literal.
     */
    enum EscapeState {
        K,
        KS,
        KSS,
        EL,
        EL_STRING,
        EL_DQ_STRING,
    }

    // Rewrites "kss:" to "kss." outside of quoted string literals.
    private String replaceKssColonToKssConnma(String string) {
        // Scans once and rewrites the char array in place. Trace of #{kss:user}: k enters K, s
        // enters KS, the second s enters KSS, the colon becomes '.', and u returns to EL, giving
        // #{kss.user}. In #{'kss:a'} the quote enters EL_STRING, which ignores everything up to
        // the closing quote, so the colon stays.
        char[] input = string.toCharArray();
        EscapeState state = EscapeState.EL;
        for (int pos = 0; pos < input.length; pos++) {
            char c = input[pos];
            switch (state) {
                case EL:
                    if (c == '\'') {
                        state = EscapeState.EL_STRING;
                    }
                    if (c == '"') {
                        state = EscapeState.EL_DQ_STRING;
                    }
                    if (c == 'k') {
                        state = EscapeState.K;
                    }
                    break;
                case EL_STRING:
                    if (c == '\'') {
                        state = EscapeState.EL;
                    }
                    break;
                case EL_DQ_STRING:
                    if (c == '"') {
                        state = EscapeState.EL;
                    }
                    break;
                case K:
                    if (c == '\'') {
                        state = EscapeState.EL_STRING;
                    }
                    if (c == 's') {
                        state = EscapeState.KS;
                    } else {
                        state = EscapeState.EL;
                    }
                    break;
                case KS:
                    if (c == '\'') {
                        state = EscapeState.EL_STRING;
                    }
                    if (c == 's') {
                        state = EscapeState.KSS;
                    } else {
                        state = EscapeState.EL;
                    }
                    break;
                case KSS:
                    if (c == '\'') {
                        state = EscapeState.EL_STRING;
                    }
                    // State stays KSS after a replacement, so a run of colons such as kss::
                    // becomes kss..
                    if (c == ':') {
                        input[pos] = '.';
                    } else {
                        state = EscapeState.EL;
                    }
                    break;
                default:
                    break;
            }
        }
        return new String(input);
    }
}
