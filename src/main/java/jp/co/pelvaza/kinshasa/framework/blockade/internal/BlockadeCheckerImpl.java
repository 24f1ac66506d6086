/*
 * Throws a configured runtime exception whenever the component's current status, read from the
 * manager, is anything other than "open", and returns normally for an open component. The class
 * comes from statusThrow for that status or else from defaultThrowException. The built-in default
 * is thrown directly with the key. Any other class is created through its no-argument constructor
 * and given the key if it implements BlockadeExceptionInfo.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeException;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeFailedException;

/**
 * ステータスによるクローズ判定処理クラス.
 */
public class BlockadeCheckerImpl extends BaseBlockadeChecker {

    /**
     * <p>
     * open以外のステータスの場合，設定された例外をthrowする．
     * </p>
     *
     * {@inheritDoc}
     */
    public void closeCheck(final String componentKey) {
        if (componentKey == null || componentKey.trim().length() <= 0) {
            throw new BlockadeFailedException(LogMsgBlockade.KSSFRWBLK00117,
                    componentKey);
        }

        // 開閉状態を取得.
        String status = manager.obtainCurrentStatus(componentKey);

        // The comparison is exact and case-sensitive, so "Open" counts as closed; for a status
        // "maintenance" mapped in statusThrow, the mapped class is thrown.
        if (!status.equals("open")) {
            // クローズ状態と例外のマップに記載されている場合.
            String exceptionName = statusThrow.get(status);
            if (exceptionName == null) {
                if (defaultThrowException.equals(BLOCKADE_DEFAULT_EXCEPTION)) {
                    // デフォルトの例外の場合はBlockadeExceptionを直接生成する.
                    throw new BlockadeException(componentKey);
                } else {
                    // Default以外.
                    exceptionName = defaultThrowException;
                }
            }
            // A non-runtime class and each reflection failure become BlockadeFailedException with
            // a message naming the class.
            try {
                Class<? extends Object> clazz = (Class<? extends Object>) Class.forName(exceptionName);
                Object obj = clazz.newInstance();
                if (obj instanceof RuntimeException) {
                    if (obj instanceof BlockadeExceptionInfo) {
                        ((BlockadeExceptionInfo) obj).setComponentKey(componentKey);
                    }

                    throw (RuntimeException) obj;
                } else {
                    throw new BlockadeFailedException(LogMsgBlockade.KSSFRWBLK00122, exceptionName);
                }
            } catch (ClassNotFoundException e) {
                throw new BlockadeFailedException(LogMsgBlockade.KSSFRWBLK00121, exceptionName);
            } catch (InstantiationException e) {
                throw new BlockadeFailedException(LogMsgBlockade.KSSFRWBLK00123, exceptionName);
            } catch (IllegalAccessException e) {
                throw new BlockadeFailedException(LogMsgBlockade.KSSFRWBLK00124, exceptionName);
            }
        }
    }
}
