/*
 * Holds shared settings and setup checks for checkers that throw a configured runtime exception
 * for a component. Subclasses implement closeCheck using statusThrow, which maps a status to an
 * exception class name, and defaultThrowException, the fallback class name. manager must be set
 * before closeCheck runs. initComponent verifies at setup that the default class and every mapped
 * class load, extend RuntimeException and have a public no-argument constructor. The subclasses
 * rely on these checks when they create the exception by reflection.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeChecker;
import jp.co.pelvaza.kinshasa.framework.blockade.Manager;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

/**
 * <p>
 * BlockadeCheckerの基盤になる抽象クラス．
 * </p>
 */
public abstract class BaseBlockadeChecker implements BlockadeChecker {

    /**
     * ブロッケードで定義されるデフォルトの例外.
     */
    protected static final String BLOCKADE_DEFAULT_EXCEPTION =
        "jp.co.pelvaza.kinshasa.framework.blockade.BlockadeException";

    /**
     * 共通スレッドの Manager.
     */
    protected Manager manager;

    /**
     * 定義されていないステータスから取得した場合の例外. <br>
     * デフォルトでBlocakdeExceptionをthrowする.
     */
    protected String defaultThrowException = BLOCKADE_DEFAULT_EXCEPTION;

    /**
     * ステータスと例外のマップ.
     */
    protected Map<String, String> statusThrow = new ConcurrentHashMap<String, String>();

    /**
     * Managerを設定する．
     *
     * {@inheritDoc}
     */
    public void setManager(final Manager manager) {
        this.manager = manager;
    }

    /**
     * <p>
     * <b>open</b>以外のステータス時の場合、設定された例外をthrowする．
     * </p>
     *
     * {@inheritDoc}
     */
    public abstract void closeCheck(final String componentKey);

    /**
     * はこにわ用LOG.
     */
    private static final Logger logger = LogManager.getLogger(
            BaseBlockadeChecker.class);

    /**
     * 設定チェック.
     */
    public void initComponent() {
        // デフォルトの例外が設定されていない場合はエラー.
        if (defaultThrowException.trim().length() <= 0) {
            // A whitespace-only name is rejected with its own message before any class loading is
            // tried.
            logger.log(LogMsgBlockade.KSSFRWBLK00021);
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    LogMsgBlockade.KSSFRWBLK00021);
        }
        // The default is checked even when it is the built-in BlockadeException name, so that
        // class must be loadable.
        checkValidException(defaultThrowException);

        // ステータスと例外のマップで指定されている場合、値のクラスの検証を行う.
        if (!statusThrow.isEmpty()) {
            // Only the class names are checked; the keys are free-form status strings.
            Collection<String> valueCollection = statusThrow.values();
            for (String exceptionValue: valueCollection) {
                checkValidException(exceptionValue);
            }
        }
    }

    /**
     * 設定された例外の適正チェック.
     * <p>
     * <ul>
     * <li>名前が適正か</li>
     * <li>RuntimeExceptionのサブクラスか</li>
     * <li>デフォルトコンストラクタを持っているか</li>
     * </ul>
     * @param th 例外クラス
     */
    @SuppressWarnings("unchecked")
    private void checkValidException(final String th) {
        try {
            // Class.forName also initializes the named class, so its static initializers run
            // during setup.
            Class<? extends Object> clazz = (Class<? extends Object>) Class.forName(th);
            boolean check = RuntimeException.class.isAssignableFrom(clazz);
            if (!check) {
                logger.log(LogMsgBlockade.KSSFRWBLK00023, th);
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                        LogMsgBlockade.KSSFRWBLK00023, th);
            }
            // The constructor found is discarded; only its existence matters. getConstructor sees
            // public constructors only, so a class whose no-argument constructor is not public
            // fails with NoSuchMethodException.
            clazz.getConstructor(new Class[]{});
        } catch (ClassNotFoundException e) {
            logger.log(LogMsgBlockade.KSSFRWBLK00022, th);
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    e, LogMsgBlockade.KSSFRWBLK00022, th);
        } catch (NoSuchMethodException e) {
            logger.log(LogMsgBlockade.KSSFRWBLK00027, th);
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    e, LogMsgBlockade.KSSFRWBLK00027, th);
        }
    }

    /**
     * デフォルトの例外を取得する．
     * @return the defaultThrowException
     */
    public String getDefaultThrowException() {
        return defaultThrowException;
    }

    /**
     * デフォルトの例外を設定する．
     * @param defaultThrowException the defaultThrowException to set
     */
    public void setDefaultThrowException(final String defaultThrowException) {
        this.defaultThrowException = defaultThrowException;
    }

    /**
     * ステータスの例外マップを取得する．
     * @return the statusThrow
     */
    public Map<String, String> getStatusThrow() {
        // Returns the live map, so changes made by the caller affect later closeCheck calls.
        return statusThrow;
    }

    /**
     * ステータスの例外マップを設定する．
     * @param statusThrow the statusThrow to set
     */
    public void setStatusThrow(final Map<String, String> statusThrow) {
        this.statusThrow = statusThrow;
    }

}
