/*
 * Read and write access to a layout pattern string.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

/**
 * PatternLayoutOperatorインタフェ−スです.
 */
public interface PatternLayoutOperator {
	void setLayout(String layout);
	String getLayout();
}
