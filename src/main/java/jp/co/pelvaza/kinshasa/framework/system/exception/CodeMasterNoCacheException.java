/*
 * Unchecked exception raised when a code-master reference is read before loading; CodeMasterRef
 * passes the interface's class name as its message.
 */
package jp.co.pelvaza.kinshasa.framework.system.exception;

/**
 * ロードされていないコードマスタを参照した場合の例外です。
 */
public class CodeMasterNoCacheException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message メッセージ
     */
    public CodeMasterNoCacheException(String message) {
        super(message);
    }
}
