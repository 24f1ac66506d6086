/*
 * Wraps one code-master interface and, on each create call, swaps in a fresh dynamic proxy whose
 * no-argument methods answer from the rows of the matching entity index. Readers call get, which
 * throws CodeMasterNoCacheException until the first create. The volatile field lets a reload
 * replace the proxy for all threads in a single write.
 */
package jp.co.pelvaza.kinshasa.framework.system.codemaster;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.system.codemaster.beanset.BeanIndex;
import jp.co.pelvaza.kinshasa.framework.system.exception.CodeMasterNoCacheException;

/**
 * 一つのコードマスタのインターフェースを実装したオブジェクトを参照します。<br>
 * 引数の無いメソッドは、戻り値が配列の場合はその要素型の全ての行を、それ以外はその型の最初の行（無い場合null）を返します。
 *
 * @param <T> コードマスタのインターフェース
 */
public class CodeMasterRef<T> {

    /** インターフェース */
    private final Class<T> interfaces;

    /** ロードされたオブジェクト、ロード前はnull */
    private volatile T instance;

    /**
     * @param interfaces コードマスタのインターフェース
     */
    public CodeMasterRef(Class<T> interfaces) {
        this.interfaces = interfaces;
    }

    /**
     * @return コードマスタのオブジェクト
     * @throws CodeMasterNoCacheException ロード前の場合
     */
    public T get() {
        // Reading the volatile field once keeps the null check and the returned object the same,
        // even if a reload runs concurrently.
        T current = instance;
        if (current == null) {
            throw new CodeMasterNoCacheException(interfaces.getName());
        }
        return current;
    }

    /**
     * @return ロード済みの場合true
     */
    public boolean isLoaded() {
        return instance != null;
    }

    /**
     * ロードしたエンティティから新しいオブジェクトを生成し、差し替えます。
     *
     * @param mapping エンティティのクラスごとのインデックス
     * @param searchCache キャッシュ検索フラグ
     * @param maxBackupIndex バックアップの最大数
     */
    @SuppressWarnings("unchecked")
    public void create(Map<Class, BeanIndex<?>> mapping, boolean searchCache, int maxBackupIndex) {
        final Map<Method, Object> values = new HashMap<Method, Object>();
        for (Method method : interfaces.getMethods()) {
            Class<?> type = method.getReturnType();
            // An array return type is looked up by its component type, so Item[] getItems() and
            // Item getItem() share the Item index.
            BeanIndex<?> index = mapping.get(type.isArray() ? type.getComponentType() : type);
            if (method.getParameterTypes().length == 0 && index != null) {
                Object[] rows = index.toArray();
                // Example: with three Item rows, getItems returns all three and getItem the first;
                // with zero rows getItem returns null.
                values.put(method, type.isArray() ? rows : rows.length == 0 ? null : rows[0]);
            }
        }
        // Object methods such as toString and hashCode run against the values map; any method not
        // stored in the map, including one with parameters, gets null from the lookup.
        instance = (T) Proxy.newProxyInstance(interfaces.getClassLoader(), new Class<?>[] {interfaces},
            (proxy, method, args) -> method.getDeclaringClass() == Object.class
                ? method.invoke(values, args) : values.get(method));
    }
}
