/*
 * Destination for one rendered journal line and the throwable, if any, of the call it describes.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

public interface Writer {
	public void write(String obj, Throwable ex);
}
