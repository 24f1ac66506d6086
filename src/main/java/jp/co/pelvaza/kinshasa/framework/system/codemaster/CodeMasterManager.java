/*
 * Central MBean that tracks the registered code loaders and hands out one shared reference per
 * code-master interface. A full reload goes to every loader. A named reload goes only to loaders
 * that report they handle that name. The interface list merges the names of all loaders. Both
 * collections are concurrent, so loaders may be added or removed while another thread iterates
 * them.
 */
package jp.co.pelvaza.kinshasa.framework.system.codemaster;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * コードマスタのローダーと参照オブジェクトを管理するMBeanです。<br>
 * ローダーはインターセプタ経由のオブジェクトで、equalsが元のオブジェクトに委譲されるため、ハッシュで保持します。
 */
public class CodeMasterManager implements CodeMasterManagerMBean {

    /** ローダー */
    private final Set<CodeLoader> loaders = ConcurrentHashMap.newKeySet();

    /** インターフェースごとの参照オブジェクト */
    private final Map<Class<?>, CodeMasterRef<?>> refs = new ConcurrentHashMap<Class<?>, CodeMasterRef<?>>();

    public void addLoader(CodeLoader loader) {
        loaders.add(loader);
    }

    public void removeLoader(CodeLoader loader) {
        loaders.remove(loader);
    }

    @SuppressWarnings("unchecked")
    public <T> CodeMasterRef<T> createOrGetManager(Class<T> interfaces) {
        // computeIfAbsent builds the reference on first request, so every caller asking for the
        // same interface gets the same instance, which later reloads update in place.
        return (CodeMasterRef<T>) refs.computeIfAbsent(interfaces, CodeMasterRef::new);
    }

    public String[] getInterfaces() {
        // The TreeSet drops names reported by several loaders and sorts the result.
        Set<String> names = new TreeSet<String>();
        for (CodeLoader loader : loaders) {
            for (String name : loader.getInterfaces()) {
                names.add(name);
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public void load() {
        for (CodeLoader loader : loaders) {
            loader.load();
        }
    }

    public void load(String interfaces) {
        for (CodeLoader loader : loaders) {
            if (loader.canLoadInterface(interfaces)) {
                loader.load(interfaces);
            }
        }
    }
}
