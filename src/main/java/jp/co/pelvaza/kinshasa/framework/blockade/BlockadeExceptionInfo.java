/*
 * Lets callers stamp the affected component key onto a blockade exception.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

public interface BlockadeExceptionInfo {
	void setComponentKey(String componentKey);
}
