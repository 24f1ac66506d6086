/*
 * Edits a target by passing it, along with the builder and parameter, to a DefaultLayout. Because
 * the class is a singleton, every call shares the one layout held in its field.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal;

import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.layout.DefaultLayout;
import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.Layout;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;

/**
 * {@link Editor}のデフォルト実装。{@link DefaultLayout}で対象を編集する。
 */
@Singleton
public class DefaultEditor implements Editor {

    Layout<Object> layout = new DefaultLayout();

    @Override
    public void edit(final StringBuilder builder, final Object target,
            final LayoutParameter param) {
        layout.convert(builder, target, param);
    }
}
