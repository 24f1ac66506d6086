/*
 * Wraps a parsed JBoss EL expression together with its original text. Each evaluation, assignment
 * and writability check runs against a fresh ELContext, and resolution is logged at TRACE level.
 */
package jp.co.pelvaza.kinshasa.framework.el.internal;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.LogProvider;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;

public class ValueExpressionImpl<T> implements ValueExpression<T> {
    private LoggerAdaptor logger;
    private LogLevelAdaptor trace;

    String expression;
    ValueExpressionFactory factory;
    javax.el.ValueExpression value;

    public ValueExpressionImpl(String expression, ValueExpressionFactory factory,
            javax.el.ValueExpression value) {
        // The logger and the TRACE level are looked up once here, so the level check in getValue
        // needs no further lookup.
        LogProvider provider = Injector.getInstance(LogProvider.class);
        logger = LogManager.getLoggerAdaptor(ValueExpressionImpl.class.getName());
        trace = provider.toLevel(LogLevel.TRACE);
        this.expression = expression;
        this.factory = factory;
        this.value = value;
    }

    @Override
    public T getValue() {
        if (logger.isEnableFor(trace)) {
            logger.log("EL_TRACE", trace, "resolving el " + expression, null);
        }
        Object[] ret = new Object[1];
        // Evaluation fetches the factory from the Injector instead of using the stored one, while
        // setValue and isReadOnly use the factory passed to the constructor.
        ValueExpressionFactory factory = Injector.getInstance(ValueExpressionFactory.class);
        ret[0] = value.getValue(factory.createELContext());
        if (logger.isEnableFor(trace)) {
            logger.log("EL_TRACE", trace, "resolved el " + expression + "->" + ret[0], null);
        }
        // This cast is unchecked: a type mismatch surfaces as a ClassCastException where the
        // caller uses the result, not here.
        return (T) ret[0];
    }

    @Override
    public void setValue(Object object) {
        value.setValue(factory.createELContext(), object);
    }

    @Override
    public String toString() {
        // Returns the text as given, before any ${ or kss: rewriting.
        return expression;
    }

    @Override
    public boolean isReadOnly() {
        return value.isReadOnly(factory.createELContext());
    }
}
