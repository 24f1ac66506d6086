/*
 * Renders a target into a new string with the given Editor and parameter.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

/**
 * LayoutUtilクラスです.
 */
public class LayoutUtil {
	
	public static String edit(Editor editor, Object target, LayoutParameter param) {
		StringBuilder sb = new StringBuilder();
		editor.edit(sb, target, param);
		return sb.toString();
	}

}
