/*
 * Node of a dot-separated name hierarchy: the name and the parent are fixed at construction, and
 * only the value changes afterward.
 */
package jp.co.pelvaza.kinshasa.framework.util;

/**
 * {@link Hierarchy}の要素です。ドット区切りの名前の親要素を持ちます。
 *
 * @param <E> 値の型
 */
public class HierarchyEntry<E> {

    private final String name;

    private final HierarchyEntry<E> parent;

    /**
     * Volatile so a value set by one thread is seen by others reading without locks; null until
     * first set.
     */
    private volatile E value;

    /**
     * @param name 名前
     * @param parent 親要素 (ルートの場合null)
     */
    public HierarchyEntry(String name, HierarchyEntry<E> parent) {
        this.name = name;
        this.parent = parent;
    }

    public E getValue() {
        return value;
    }

    public void setValue(E value) {
        this.value = value;
    }

    public HierarchyEntry<E> getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
