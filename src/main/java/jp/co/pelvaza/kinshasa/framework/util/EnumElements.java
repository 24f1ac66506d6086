/*
 * Exposes the constants of an enum class as selector elements. The no-argument constructor uses an
 * empty nested enum, so it has zero elements.
 */
package jp.co.pelvaza.kinshasa.framework.util;

public class EnumElements<T extends Enum<T>> implements SelectorElements<T> {
	Class clazz;
	enum NullEnum{}
	public EnumElements(Class<T> clazz) {
		this.clazz = clazz;
	}

	public EnumElements() {
		clazz = NullEnum.class;
	}

	public T[] getElements() {
		return (T[]) clazz.getEnumConstants();
	}

	public int size() {
		return clazz.getEnumConstants().length;
	}

	public Class<T> getType() {
		return clazz;
	}

}
