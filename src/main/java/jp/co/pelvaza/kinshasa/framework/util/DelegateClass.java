/*
 * Contract for objects that report a Class they delegate to, returned as a raw type.
 */
package jp.co.pelvaza.kinshasa.framework.util;

public interface DelegateClass {
	public Class getDelegate();
}
