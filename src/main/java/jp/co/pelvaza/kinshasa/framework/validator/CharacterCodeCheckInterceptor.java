/*
 * Checks the character codes of every argument before an intercepted method runs. aroundInvoke
 * hands the parameters to a CharacterCodeCheckBeanParser, which walks them with a
 * CharacterCodeCheckVisitor that carries the configured CharacterCodeCheck strategy. The parser
 * and the visitor are fetched from the Injector on every call. A violation is logged and rethrown,
 * so the target method does not run; otherwise the call proceeds. setCheckStrategy has to be
 * called before initialize, so that the component validation sees the strategy.
 */
package jp.co.pelvaza.kinshasa.framework.validator;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalCharacterException;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.statistics.MethodMetricsInterceptor;
import jp.co.pelvaza.kinshasa.framework.util.ClassUtil;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;
import jp.co.pelvaza.kinshasa.framework.validator.internal.CharacterCodeCheckBeanParser;
import jp.co.pelvaza.kinshasa.framework.validator.internal.CharacterCodeCheckVisitor;
import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;

/**
 * 文字コードチェック用のインターセプタ
 */
@Sort(within = {
    KSSLifeCycleInterceptor.class, MethodMetricsInterceptor.class
})
public class CharacterCodeCheckInterceptor implements KSSInterceptor {
    private static final Logger logger = LogManager.getLogger(CharacterCodeCheckInterceptor.class);

    //
    // プロパティ
    // 
    
    /**
     * チェック戦略
     */
    @NotNullError
    private CharacterCodeCheck checkStrategy;

    /**
     * 文字コードチェック戦略を設定する。
     * 
     * @param checkStrategy 文字コードチェック戦略
     */
    public void setCheckStrategy(CharacterCodeCheck checkStrategy) {
        this.checkStrategy = checkStrategy;
    }

    //
    // ライフサイクルコールバック
    //

    /**
     * このインターセプタのリソースを初期化します。
     * <p>
     * 以下の値について検証を行い例外をスローします。
     * <ul>
     * <li>チェック戦略がnullの場合、KSSFRWVAL00020を出力して{@link ValidatorException}をスローします。</li>
     * </ul>
     * <p>
     * フレームワーク以外の利用者は直接本メソッドを呼び出してはいけません。
     * 
     */
    public void initialize() {
        // The validator is chosen by this object's runtime class, so a subclass is validated by
        // the validator for its own class.
        ComponentValidator.validate(this, LogMsgValidator.KSSFRWVAL00020);
    }

    //
    // 公開インターフェース
    // 

    /**
     * 指定したBeanの文字コードチェックを行います。
     * <p>
     * 文字コードチェックのロジックはチェック戦略({@link #setCheckStrategy(CharacterCodeCheck)})の実装クラスに依存します。<BR>
     * 文字コードチェックに違反した場合は、ログを出力したうえで{@link IllegalCharacterException} をスローします。
     * 
     * @param context 介入コンテキスト
     * @return メソッド実行結果
     * @throws Exception いかなる例外も改変せずにスロー
     */
    @AroundInvoke
    public Object aroundInvoke(InvocationContext context) throws Exception {
        // 文字コードチェック
        final Object[] parameters = context.getParameters();
        // Only IllegalCharacterException is logged here; other exceptions from the check, such as
        // a byte conversion failure, pass through unlogged.
        try {
            validateParameters(parameters);
        } catch (IllegalCharacterException e) {
            // 文字コードチェック違反時にログ出力(catchした例外はログ出力後に再スロー)
            loggingCheckError(e);
            throw e;
        }

        // Reached only when every parameter passed the check.
        return context.proceed();

    }

    /**
     * ログの出力をします。 
     * 
     * @param e 文字コードチェック違反の例外
     */
    protected void loggingCheckError(IllegalCharacterException e) {
        // The message that also names the bean class, property type and property is used only when
        // the exception carries bean information; otherwise only the character, its byte code and
        // its index are logged.
        if (e.hasBeanInfo()) {
            logger.log(
                LogMsgValidator.KSSFRWVAL00105, 
                new Object[] {e.getUnknownChar(), e.getUnkownByteCode(), e.getErrorIndex(),
                e.getBeanClass().getName(), e.getPropertyType().getName(), e.getPropertyName()});
        } else {
            logger.log(
                LogMsgValidator.KSSFRWVAL00102, 
                new Object[] {e.getUnknownChar(), e.getUnkownByteCode(), e.getErrorIndex()});
        }
    }
    
    /**
     * 指定した型のインスタンスを生成して返します。 
     * 
     * @param   returnType リターンタイプ
     * @return  生成したオブジェクト
     */
    protected Object returnObject(Class<?> returnType) {
        final Object object = ClassUtil.newInstance(returnType);
        return object;
    }

    /**
     * 指定したパラメータをvisitorに巡回させます。
     * 
     * @param parameters インターセプトされたメソッドの引数パラメータ
     * @throws IllegalCharacterException 文字コードをチェックしたときに例外が発生した場合
     */
    private void validateParameters(Object[] parameters) throws IllegalCharacterException {
        // The strategy must be set on the visitor before parse, because parse walks the parameters
        // with this visitor.
        CharacterCodeCheckVisitor visotor = Injector.getInstance(CharacterCodeCheckVisitor.class);
        visotor.setCheckStrategy(checkStrategy);
        CharacterCodeCheckBeanParser characterCodeCheckBeanParser = 
            Injector.getInstance(CharacterCodeCheckBeanParser.class);
        characterCodeCheckBeanParser.parse(parameters, visotor);
    }
}
