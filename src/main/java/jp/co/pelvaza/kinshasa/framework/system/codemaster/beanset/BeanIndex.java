/*
 * Exposes the first size rows of a cache as a typed entity array, fetching each row by position
 * from 0 to size-1 and casting it to the entity class.
 */
package jp.co.pelvaza.kinshasa.framework.system.codemaster.beanset;

import java.lang.reflect.Array;

import jp.co.pelvaza.kinshasa.framework.system.codemaster.cache.CodeMasterCache;

/**
 * キャッシュに格納された一つのエンティティの行を参照します。
 *
 * @param <E> エンティティ
 */
public class BeanIndex<E> {

    private final int size;
    private final CodeMasterCache cache;
    private final Class<E> clazz;

    /**
     * @param size 行数
     * @param cache キャッシュ
     * @param clazz エンティティのクラス
     */
    public BeanIndex(int size, CodeMasterCache cache, Class<E> clazz) {
        this.size = size;
        this.cache = cache;
        this.clazz = clazz;
    }

    /**
     * @return 全ての行
     */
    @SuppressWarnings("unchecked")
    public E[] toArray() {
        // Array.newInstance builds an array of the real entity class, so the E[] cast holds at
        // runtime; a row of another type makes clazz.cast throw ClassCastException.
        E[] array = (E[]) Array.newInstance(clazz, size);
        for (int i = 0; i < size; i++) {
            array[i] = clazz.cast(cache.get(i));
        }
        return array;
    }
}
