package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.layout.internal.DefaultEditor;

/**
 * Editorインタフェ−スです.
 */
@ImplementedBy(DefaultEditor.class)
public interface Editor {
	<T> void edit(StringBuilder builder, T target, LayoutParameter parameter);
}
