/*
 * Turns source text into a PatternLayout; Guice binds PatternLayoutParserImpl by default, and
 * ComLogParser is a comma-based alternative.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.layout.internal.PatternLayoutParserImpl;

/**
 * Parserは文字列をPatternLayoutに変換します
 * 
 */
@ImplementedBy(PatternLayoutParserImpl.class)
public interface Parser {
	PatternLayout parse(CharSequence source);
}
