/*
 * Mutable holder of two values; both start as null, and equality is the identity equality
 * inherited from Object.
 */
package jp.co.pelvaza.kinshasa.framework.util;

/**
 * 2つの値の組です。
 *
 * @param <F> 1つ目の値の型
 * @param <S> 2つ目の値の型
 */
public class Pair<F, S> {

    private F first;

    private S second;

    public F getFirst() {
        return first;
    }

    public void setFirst(F first) {
        this.first = first;
    }

    public S getSecond() {
        return second;
    }

    public void setSecond(S second) {
        this.second = second;
    }
}
