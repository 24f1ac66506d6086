/*
 * Keeps dotted names in a flat concurrent map, each paired with a HierarchyEntry whose parent is
 * the entry for the name minus its last segment, so "a.b.c" links to "a.b", then "a", then the
 * root. getOrCreate builds missing ancestors first by recursing on each prefix, and createEntry
 * uses putIfAbsent so threads creating the same name end up sharing one entry. The root lives
 * under the empty key and survives clear.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Hierarchy<E> {
    /**
     * A ConcurrentHashMap rejects null keys, so get and getOrCreate turn null into the root before
     * touching the map; contains and remove do not.
     */
    private final Map<String, HierarchyEntry<E>> entries = new ConcurrentHashMap<String, HierarchyEntry<E>>();

    private final HierarchyEntry<E> root = new HierarchyEntry<E>("@root@",
            null);

    public Hierarchy() {
        // Storing the root under "" makes contains("") true, so size counts the root.
        entries.put("", root);
    }

    public Hierarchy(Map<String, E> map) {
        this();
        addEntries(map);
    }

    public void addEntries(Map<String, E> map) {
        for (Map.Entry<String, E> e : map.entrySet()) {
            // Values go on entries, so a key of null or "" sets the root's value.
            getOrCreate(e.getKey()).setValue(e.getValue());
        }
    }

    public void clear() {
        entries.clear();
        // The same root object is kept and re-added, so it is reset rather than replaced.
        root.setValue(null);
        entries.put("", root);
    }

    public boolean contains(String name) {
        return entries.containsKey(name);
    }

    public Set<Map.Entry<String, HierarchyEntry<E>>> entrySet() {
        return entries.entrySet();
    }

    public HierarchyEntry<E> get(String name) {
        if (name == null || name.length() == 0) {
            return root;
        }

        return entries.get(name);
    }

    public String toString() {
        return entries.toString();
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public Set<String> getNames() {
        return entries.keySet();
    }

    public HierarchyEntry<E> remove(String key) {
        return entries.remove(key);
    }

    public int size() {
        return entries.size();
    }

    public HierarchyEntry<E> getOrCreate(String name) {
        if (name == null || name.length() == 0) {
            return root;
        }

        if (entries.containsKey(name)) {
            return entries.get(name);
        }

        // Splits on a literal dot, so "a.b.c" gives ["a","b","c"]; a trailing dot as in "a." gives
        // ["a"] because split drops trailing empties, placing "a." directly under the root.
        String[] flagment = name.split("\\.");
        if (flagment.length == 1) {
            return createEntry(name, root);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(flagment[0]);
        HierarchyEntry<E> parent = getOrCreate(sb.toString());
        // Builds each prefix in turn ("a", then "a.b"), ensuring every ancestor exists; parent
        // ends as the entry for the full name minus its last segment.
        for (int i = 1; i < flagment.length - 1; i++) {
            sb.append('.');
            sb.append(flagment[i]);
            parent = getOrCreate(sb.toString());
        }

        return createEntry(name, parent);
    }

    private HierarchyEntry<E> createEntry(String name, HierarchyEntry<E> parent) {
        HierarchyEntry<E> entry = new HierarchyEntry<E>(name, parent);
        // If another thread stored this name first, its entry wins and the new one is discarded.
        HierarchyEntry<E> existing = entries.putIfAbsent(name, entry);
        return existing != null ? existing : entry;

    }

    public Collection<HierarchyEntry<E>> getEntries() {
        return entries.values();
    }

    public HierarchyEntry<E> getRoot() {
        return root;
    }
}
