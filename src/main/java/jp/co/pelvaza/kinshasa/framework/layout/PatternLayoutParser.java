/*
 * Parser variant that takes an escape character and a variable-parsing flag; Guice binds the same
 * PatternLayoutParserImpl as Parser.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.layout.internal.PatternLayoutParserImpl;

/**
 * PatternLayoutParserインタフェ−スです.
 */
@ImplementedBy(PatternLayoutParserImpl.class)
public interface PatternLayoutParser extends Parser{
	PatternLayout parse(CharSequence source, char escapeCharactor, boolean parseVariable);
}
