package jp.co.pelvaza.kinshasa.framework.el;

import com.google.inject.ImplementedBy;

import javax.el.ELContext;

import jp.co.pelvaza.kinshasa.framework.el.internal.ValueExpressionFactoryImpl;

/**
 * フレームワーク独自のValueExpressionを提供するためのファクトリ<br>
 *
 * EL 2.2ではgetValue(ELContext),setValue(ELContext)で評価、書き込みを行うが、独自のValueExpressionでは
 * 評価時にELContextを要求しないように制御されている。
 * ELContextの取得はcreateELContext()で行う。<br>
 * このクラスはcreateExpressionで作成したValueExpressionに、再評価しないようにELContextをセットするほか、
 * アプリ固有のEL関数を提供することを目的としている。
 */
@ImplementedBy(ValueExpressionFactoryImpl.class)
public interface ValueExpressionFactory
{
    /**
     * ValueExpressonとELContextのペアを作成し、ValueExpressionを作成する。<br>
     *
     * ValueExpressionを作成する際に並行して評価済みのELContextをセットする
     * @param expression ValueExpressionを作成する際に使用するExpression Langugage Expression。
     * @return expressionに対応するValueExpressionを返す。
     */
    public ValueExpression createExpression(String expression);
    /**
     * アプリ固有のValueExpressionFactoryImplを使用できるよう
     * 抽象化したELContextの作成
     * @return ELContextの実行コンテキスト
     */
    public ELContext createELContext();
}
