package jp.co.pelvaza.kinshasa.framework.el;

/**
 * Expression Languageを操作するValueExpressionを表すクラス。<br>
 *
 * このクラスはEL 2.2の仕様ではなく簡易的な値の書き込み、読み込みを目的とし、T型に変換することが前提となっています。
 * @param <T> ValueExpressionの評価後の戻り型
 */
public interface ValueExpression<T>
{
    /**
     * ValueExpressionを評価した結果の値を取得する
     * @return 評価の結果得られた値
     */
    public T getValue();

    /**
     * 評価後の戻り値にvalueをセットする
     * @param value セットする値
     */
    public void setValue(T value);

    /**
     * 評価後にvalueをセットすることが可能かを判定します。
     * @return セット可能かの判定値
     */
    public boolean isReadOnly();
}
