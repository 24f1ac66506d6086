/*
 * Static helpers that turn expression strings into value-expression objects, fetching the parser
 * and factories from Injector on each call instead of holding them. toValueExpressionPair splits
 * one string into two halves through ELEscapeParser and compiles each half.
 * toTypeSafeValueExpressionPair then retypes a raw list of such pairs to concrete generic types.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionPair;
import jp.co.pelvaza.kinshasa.framework.layout.ValueExpressionAndLayout;
import jp.co.pelvaza.kinshasa.framework.layout.ValueExpressionAndLayoutFactory;

public class ValueExpressionUtil {

	/**
	 * The cast is unchecked and erased at runtime, and the Class arguments are never read, so a
	 * pair holding other types fails only when its values are later used as F or S.
	 */
	@SuppressWarnings("unchecked")
	public static <F,S> List<ValueExpressionPair<F,S>> toTypeSafeValueExpressionPair(final List<ValueExpressionPair> switchCase, final Class<F> first, final Class<S> second){
		final List<ValueExpressionPair<F,S>> rtn = new ArrayList<ValueExpressionPair<F,S>>();
		for(final ValueExpressionPair<?,?> pair : switchCase){
			final ValueExpressionPair<F,S> casted = (ValueExpressionPair<F,S>)pair;
			rtn.add(casted);
		}
		return rtn;
	}
	
	public static ValueExpressionPair toValueExpressionPair(final String expressionString){
		final ELEscapeParser parser = Injector.getInstance(ELEscapeParser.class);
		final ValueExpressionFactory factory = Injector.getInstance(ValueExpressionFactory.class);
		final Pair<String,String> pair = parser.parse(expressionString);
		// Each half is trimmed before it is compiled, so whitespace around the split point never
		// reaches the expression factory.
		final ValueExpression<?> f = factory.createExpression(pair.getFirst().trim());
		final ValueExpression<?> s = factory.createExpression(pair.getSecond().trim());
		return new ValueExpressionPair(f,s);
	}
	
	public static <T> ValueExpressionAndLayout<T> toValueExpressionAndLayout(final String expressionString){		
		final ValueExpressionAndLayoutFactory factory = Injector.getInstance(ValueExpressionAndLayoutFactory.class);
		final ValueExpressionAndLayout<T> layout = factory.create(expressionString);
		return layout;
	}
	
	public static ValueExpression<?> toValueExpression(final String expressionString){
		final ValueExpressionFactory factory = Injector.getInstance(ValueExpressionFactory.class);
		final ValueExpression valueExpression = factory.createExpression(expressionString);
		return valueExpression;
	}
}
