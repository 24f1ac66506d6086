/*
 * Contract for appending a text form of a target to a builder; Guice binds DefaultLayout by
 * default.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.ImplementedBy;

/**
 * Layoutは任意のオブジェクトを文字列をビルドします
 * 
 */
@ImplementedBy(DefaultLayout.class)
public interface Layout<T> {

	void convert(StringBuilder builder, T target,
			LayoutParameter parameter);
}
