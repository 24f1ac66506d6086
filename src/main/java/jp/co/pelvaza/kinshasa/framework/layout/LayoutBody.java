/*
 * Callback that receives the LayoutParameter made current for the duration of a layout run.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

/**
 * LayoutBodyインタフェ−スです.
 */
public interface LayoutBody {
	void invoke(LayoutParameter param);
}
