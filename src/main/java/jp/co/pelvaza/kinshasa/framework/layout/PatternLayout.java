/*
 * A Layout that holds its own pattern: it renders with or without an explicit parameter and
 * exposes the pattern text.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

/**
 * PatternLayoutインタフェ−スです.
 */
public interface PatternLayout extends Layout<Object> {
	
	/** 変数名 */
	public static final String VALUE_EL_NAME = "value";

	String convert();

	String convert(LayoutParameter param);

	void convert(StringBuilder sb, LayoutParameter param);

	String getLayout();

	boolean isSkipWhiteSpace();

	void setSkipWhiteSpace(boolean skipWhiteSpace);

}
