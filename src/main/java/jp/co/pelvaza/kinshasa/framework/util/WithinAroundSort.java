/*
 * Orders a list by building a precedence graph from Sort annotations and extra SortItem rules. It
 * then repeatedly takes the lowest-indexed element whose predecessors are all placed, which keeps
 * unconstrained elements in their original order. Elements are matched by class, and a
 * DelegateClass wrapper counts as its delegate's class. The list is rewritten in place at the end.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;
import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

/**
 * {@link Sort}と{@link SortItem}の制約に従って要素を並べ替えます。<br>
 * 前の要素ほど先に(外側で)実行されます。<code>within</code>のクラスは自分より前に、
 * <code>around</code>のクラスは自分より後に置かれます。制約の無い要素は元の順序を保ちます。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class WithinAroundSort {

    /**
     * リストを並べ替えます。
     *
     * @param list 対象のリスト ({@link DelegateClass}の場合は委譲先のクラスで制約を探します)
     * @param items 追加の制約
     */
    public static void sort(List list, List<SortItem> items) {
        int size = list.size();
        Class[] classes = new Class[size];
        for (int i = 0; i < size; i++) {
            Object o = list.get(i);
            // Classes are later compared with exact equality, so a constraint naming a superclass
            // does not match a subclass.
            classes[i] = o instanceof DelegateClass ? ((DelegateClass) o).getDelegate() : o.getClass();
        }
        // before.get(i) holds the indexes that must precede i.
        List<Set<Integer>> before = new ArrayList<Set<Integer>>();
        for (int i = 0; i < size; i++) {
            before.add(new HashSet<Integer>());
        }
        for (int i = 0; i < size; i++) {
            Set<Class> within = new HashSet<Class>();
            Set<Class> around = new HashSet<Class>();
            Sort sort = (Sort) classes[i].getAnnotation(Sort.class);
            if (sort != null) {
                Collections.addAll(within, sort.within());
                Collections.addAll(around, sort.around());
            }
            for (SortItem item : items) {
                // SortItem rules add to the annotation's constraints for the same class rather
                // than replacing them.
                if (classes[i].equals(item.targetClass)) {
                    within.addAll(item.within);
                    around.addAll(item.around);
                }
            }
            for (int j = 0; j < size; j++) {
                // within means classes[j] must come before i; around means i must come before
                // classes[j]. Example: if A declares around B, A is placed ahead of B.
                if (within.contains(classes[j])) {
                    before.get(i).add(j);
                }
                if (around.contains(classes[j])) {
                    before.get(j).add(i);
                }
            }
        }
        List sorted = new ArrayList(size);
        boolean[] placed = new boolean[size];
        while (sorted.size() < size) {
            int next = -1;
            // Scanning from index 0 and stopping at the first ready element keeps the original
            // relative order among elements that are ready at the same time.
            for (int i = 0; i < size && next < 0; i++) {
                if (!placed[i] && allPlaced(before.get(i), placed, i)) {
                    next = i;
                }
            }
            // A cycle leaves no free element: it is logged, and the first one left goes next.
            for (int i = 0; i < size && next < 0; i++) {
                if (!placed[i]) {
                    next = i;
                    LogManager.getLogger(WithinAroundSort.class).log(LogMsgUtil.KSSFRWUTL00028,
                            classes[i].getName());
                }
            }
            placed[next] = true;
            sorted.add(list.get(next));
        }
        // The list is cleared and refilled only after every element is placed, so the list must
        // support clear and addAll.
        list.clear();
        list.addAll(sorted);
    }

    private static boolean allPlaced(Set<Integer> before, boolean[] placed, int self) {
        for (int j : before) {
            // An element listed as its own predecessor is skipped, so a class naming itself does
            // not block its own placement.
            if (j != self && !placed[j]) {
                return false;
            }
        }
        return true;
    }
}
