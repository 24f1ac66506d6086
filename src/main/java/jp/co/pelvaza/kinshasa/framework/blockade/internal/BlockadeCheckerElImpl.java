/*
 * Throws a configured exception for a component when the conditionEL expression evaluates to
 * Boolean true, with the component key given to the expression as "targetkey". conditionEL is a
 * required setting checked in initComponent together with the base class checks. Unlike the
 * status-only checker, the current status is not compared with "open"; it is used only to pick the
 * exception class from statusThrow or the default. A false result returns silently, and a null or
 * non-Boolean result is only logged.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeCheckerEl;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeException;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeFailedException;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * <p>
 * BlockadeCheckerのELを用いた判定機能.
 * </p>
 * <p>
 * ELに設定した条件を満たした場合には例外をスローする．
 * </p>
 * <p>
 * 例外の設定はスーパークラスで同じため，そのまま転用する．<br>
 * デフォルトの例外が"jp.co.pelvaza.kinshasa.framework.blockade.BlockadeException"の場合は
 * BlockadeExceptionを直接生成してthrowする．
 * </p>
 * <p>
 * throwする例外作成時にBlockadeExceptionInfoを実装しているかの判定を行い、
 * 実装している場合はコンポーネントキーを設定している．
 * </p>
 */
public class BlockadeCheckerElImpl extends BaseBlockadeChecker implements
        BlockadeCheckerEl {

    /**
     * <p>
     * 判定に使用するEL.
     * </p>
     */
    @NotNullError
    private String conditionEL = null;

    /**
     * EL用の変数.
     */
    private ValueExpressionFactory factory;

    /**
     * はこにわ用LOG.
     */
    private static final Logger logger = LogManager.getLogger(
            BlockadeCheckerElImpl.class);

    /**
     * 設定チェック.
     */
    public void initComponent() {

        //必須項目チェック.
        ComponentValidator.validate(this, LogMsgBlockade.KSSFRWBLK00041);
        // デフォルトの例外チェック
        super.initComponent();
    }
    /**
     * <p>
     * ELに指定されている条件を満たす場合，例外をthrowする．
     * </p>
     *
     * {@inheritDoc}
     */
    public void closeCheck(final String componentKey) {
        // A blank key is reported as BlockadeFailedException, not as an illegal argument.
        if (componentKey == null || componentKey.trim().length() <= 0) {
            throw new BlockadeFailedException(LogMsgBlockade.KSSFRWBLK00013,
                    componentKey);
        }

        // The factory is fetched from Injector and the expression rebuilt from conditionEL on
        // every call, so a changed conditionEL takes effect on the next check.
        factory = Injector.getInstance(ValueExpressionFactory.class);
        ValueExpression ex = factory.createExpression(conditionEL);

        // 変換結果を受け取る変数.
        final Object[] temp = new Object[] {null};

        // The expression is evaluated inside the callback passed to ELBinding.putItem with the
        // name "targetkey"; the one-element array carries the value out, because an anonymous
        // class can only capture effectively final locals.
        ELBinding.<RuntimeException> putItem("targetkey", componentKey,
                new Callable<RuntimeException>() {
                    public void invoke() throws RuntimeException {
                        temp[0] = ex.getValue();
                    }
                });

        // 変換結果.
        Object elResult = temp[0];
        // 条件式として成立している．
        if (elResult != null && elResult instanceof Boolean) {
            // Boolean.FALSE returns without reading the status.
            if ((Boolean) elResult) {
                // 開閉状態を取得.
                String status = manager.obtainCurrentStatus(componentKey);

                // クローズ状態と例外のマップに記載されている場合.
                String exceptionName = statusThrow.get(status);
                // A status with no entry uses the default; the built-in default is thrown directly
                // with the key, with no reflection.
                if (exceptionName == null) {
                    if (defaultThrowException.equals(BLOCKADE_DEFAULT_EXCEPTION)) {
                        // デフォルトの例外の場合はBlockadeExceptionを直接生成する.
                        throw new BlockadeException(componentKey);
                    } else {
                        // Default以外.
                        exceptionName = defaultThrowException;
                    }
                }

                try {
                    Class<? extends Object> clazz = (Class<? extends Object>) Class.
                            forName(exceptionName);
                    // newInstance uses the no-argument constructor that initComponent verified; if
                    // the instance implements BlockadeExceptionInfo, it is given the key before it
                    // is thrown.
                    Object obj = clazz.newInstance();
                    if (obj instanceof RuntimeException) {
                        if (obj instanceof BlockadeExceptionInfo) {
                            ((BlockadeExceptionInfo) obj).setComponentKey(
                                    componentKey);
                        }

                        throw (RuntimeException) obj;
                    } else {
                        // A loadable class that is not a RuntimeException cannot be thrown from
                        // this method, so it is reported as a failure instead.
                        throw new BlockadeFailedException(
                                LogMsgBlockade.KSSFRWBLK00015, exceptionName);
                    }
                } catch (ClassNotFoundException e) {
                    // Each reflection failure becomes BlockadeFailedException with its own message
                    // naming the class.
                    throw new BlockadeFailedException(
                            LogMsgBlockade.KSSFRWBLK00014, exceptionName);
                } catch (InstantiationException e) {
                    throw new BlockadeFailedException(e,
                            LogMsgBlockade.KSSFRWBLK00016, exceptionName);
                } catch (IllegalAccessException e) {
                    throw new BlockadeFailedException(e,
                            LogMsgBlockade.KSSFRWBLK00048, exceptionName);
                }
            }
        } else {
            // 結果が真偽値でない場合はログを出力して抜ける.
            logger.log(LogMsgBlockade.KSSFRWBLK00049, conditionEL);
        }
    }

    /**
     * 継続させるELを取得する．
     * @return the conditionEL
     */
    public String getConditionEL() {
        return conditionEL;
    }

    /**
     * 継続させるELを設定する．
     * @param conditionEL the conditionEL to set
     */
    public void setConditionEL(final String conditionEL) {
        this.conditionEL = conditionEL;
    }

}
