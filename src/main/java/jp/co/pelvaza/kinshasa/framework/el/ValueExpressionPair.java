/*
 * Holds two ValueExpressions fixed at construction, exposes them through getters only, and prints
 * them as "[first:second]" using each expression's own toString.
 */
package jp.co.pelvaza.kinshasa.framework.el;

/**
 * Pairを表す。toString()を実装する。
 *
 * setterを提供しないことで変換後に値が変更されないことを保証する。
 */
public class ValueExpressionPair<F, S>
{
    final ValueExpression<F> first;
    final ValueExpression<S> second;

    public ValueExpressionPair(ValueExpression<F> first, ValueExpression<S> second)
    {
        this.first = first;
        this.second = second;
    }

    public ValueExpression<F> getFirst()
    {
        return first;
    }

    public ValueExpression<S> getSecond()
    {
        return second;
    }

    /**
     * first,second両方のtoString結果を出力する:
     *
     * [first.toString():second.toString()]
     */
    @Override
    public String toString()
    {
        // Both members must be non-null because toString is called on each of them; expressions
        // printing x and y give "[x:y]".
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(first.toString());
        sb.append(":");
        sb.append(second.toString());
        sb.append("]");
        return sb.toString();
    }
}
