/*
 * Holds one condition-and-layout pair for SwitchLayout, with the text form "expression:layout"
 * built from the two parts' toString.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;

/**
 * SwitchLayoutで用いる、条件となるEL式とレイアウトの組。
 * 
 * @see SwitchLayout
 */
public class ValueExpressionAndLayout<T> {
    ValueExpression<T> valueExpression;
    PatternLayout layout;

    /**
     * @return ValueExpression
     */
    public ValueExpression<T> getValueExpression() {
        return valueExpression;
    }

    /**
     * @param expression
     *            ValueExpression to set.
     */
    public void setValueExpression(final ValueExpression<T> expression) {
        valueExpression = expression;
    }

    /**
     * @return layout instance.
     */
    public PatternLayout getLayout() {
        return layout;
    }

    /**
     * @param layout
     *            instance to set.
     */
    public void setLayout(final PatternLayout layout) {
        this.layout = layout;
    }

    @Override
    public String toString() {
        return valueExpression + ":" + layout;
    }

    /**
     * Equality and hashCode both use that text form, so two separately built entries with the same
     * text are equal. SwitchLayout.removeSwitchLayout(String) relies on this to find an entry from
     * freshly parsed text.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof ValueExpressionAndLayout) {
            return ((ValueExpressionAndLayout) obj).toString().equals(
                    this.toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
}
