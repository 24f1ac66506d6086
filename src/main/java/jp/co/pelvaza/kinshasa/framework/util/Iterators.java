/*
 * Adapts a raw Iterator into a typed Iterable whose iterator forwards every call to the wrapped
 * iterator and casts each element with Class.cast.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.Iterator;

/**
 * Iteratorのユーティリティです。
 */
public class Iterators {

    /**
     * 型のないIteratorを拡張for文で使える型付きのIterableにします。
     *
     * @param <T> 要素の型
     * @param iterator Iterator
     * @param type 要素の型
     * @return Iterable
     */
    @SuppressWarnings("rawtypes")
    public static <T> Iterable<T> to(final Iterator iterator, final Class<T> type) {
        // Every iterator call returns a view of the same underlying iterator, so a second loop
        // over the Iterable finds it already exhausted.
        return new Iterable<T>() {
            public Iterator<T> iterator() {
                return new Iterator<T>() {
                    public boolean hasNext() {
                        return iterator.hasNext();
                    }

                    public T next() {
                        // A null element passes the cast; an element of another type throws
                        // ClassCastException here.
                        return type.cast(iterator.next());
                    }

                    public void remove() {
                        iterator.remove();
                    }
                };
            }
        };
    }
}
