/*
 * Static helpers that run layout work inside a parameter scope. edit renders an object through an
 * Editor with EL masking and encryption on. interpolate parses a format with the injected Parser
 * and binds the given map through ELBinding. It then converts the layout with the positional
 * params, with masking and encryption off.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;

/**
 * 文字列の操作を保持するクラス<br/>
 * 
 */
public class Layouts {
	
	public static String edit(final Object out,
			LayoutParameterFactory factory, final Editor editor) {
		final StringBuilder sb = new StringBuilder();
		factory.createParameter(true, true,
				new LayoutBody() {
			public void invoke(LayoutParameter param) {
				editor.edit(sb, out, param);
			}
		});
		return sb.toString();
	}
	
	/**
	 * Supplies an empty binding map, so only the positional params feed the pattern.
	 */
	public static String interpolate(final String format, final Object ... params) {
		return interpolate(format, new HashMap<String, Object>(), params);
	}
	
	/**
	 * The format is parsed on every call. The builder is filled inside the nested callbacks and
	 * read only after both scopes have closed.
	 */
	public static String interpolate(final String format, Map<String, Object> binding, final Object ... params) {
		final StringBuilder sb = new StringBuilder();
		final LayoutParameterFactory factory = Injector.getInstance(LayoutParameterFactory.class);
		final Parser parser = Injector.getInstance(Parser.class);
		final PatternLayout layout = parser.parse(format);
		
		
		ELBinding.setParameter(binding, new Callable<RuntimeException>() {
			public void invoke() throws RuntimeException {
				
				factory.createParameter(false, false, params, new LayoutBody() {
					public void invoke(LayoutParameter param) {
						layout.convert(sb, param);
					}
				});
				
			}
		});
		return sb.toString();
	}

	/**
	 * Returns a new array of the same length, so the caller's array is left unchanged; param
	 * itself must not be null.
	 */
	public static Object[] escapePatternLayout(Object[] param) {
		
		Object[] temp = new Object[param.length];
		
		for (int i = 0; i < temp.length; i++) {
			
			if (param[i] instanceof PatternLayout) {
				
				temp[i] = ((PatternLayout)param[i]).getLayout();
				
			} else {
				
				temp[i] = param[i];
			}
		}
		
		return temp;
	}
}
