/*
 * Unchecked wrapper for a failed class lookup, with a fixed message id. One constructor puts the
 * class name and the loader into the message, and the other passes no parameters.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * {@link Class#forName(String, boolean, ClassLoader)}でクラスが見つからなかった場合に発生した例外をRuntimeExceptionに変換するための例外です。<br>
 */
public class RuntimeClassNotFoundException extends RuntimeException implements ExceptionInfo {
    /**
     * 識別子
     */
    private static final long serialVersionUID = -9038995959711443971L;

    /**
     * コンストラクタ。
     * @param t 違反の要因となった例外
     * @param clazz 対象のクラス
     * @param loader 使用したクラスローダー
     */
    public RuntimeClassNotFoundException(Throwable t, Class<?> clazz, ClassLoader loader) {
		// clazz.getName() is evaluated before the super call, so a null clazz throws
		// NullPointerException instead of building this exception.
		super(Logs.getMessage(LogMsgException.KSSFRWEXC00017, clazz.getName(), loader), t);
	}


    /**
     * Keeps only the cause; the message id's placeholders receive no values.
     */
    public RuntimeClassNotFoundException(ClassNotFoundException t ) {
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00017), t);
    }


	
	/**
	 * メッセージIDを取得します。
	 *
	 */
	 public Enum<?> getMessageId() {
		return LogMsgException.KSSFRWEXC00017;
	 }
    /**
     * ログ出力用の変数。
     */
    Attribute attribute = new Attribute();
    /**
     * {@link Attribute}から変数を取得します。
     */
    @Override
	public <T> T getAttribute(Class<T> clazz) {
        return (T) attribute.get(clazz);
    }

    /**
     * ログのメッセージを返します。
     */
    public String getLogMessage() {
        return super.getMessage();
    }

    /**
     * ログのメッセージIDを返します。
     */
    public String getLogMessageId() {
        return LogMsgException.KSSFRWEXC00017.name();
    }

    /**
     * {@link Attribute}に変数を設定します。
     */
    @Override
	public void setAttributes(Object o) {
        attribute.put(o);
    }
}
