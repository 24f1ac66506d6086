/*
 * Walks exception cause chains and logs exceptions. When getCause returns null, an EJBException's
 * caused-by exception is treated as its cause. The search methods step through getCause and stop
 * at the shallowest match. logException either logs a ManagedException's own message ID and text,
 * or logs a generic message built from the thrown exception and its root cause. All logging goes
 * through LogManager.fireLogEvent, with messages from Logs.getMessage.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import javax.ejb.EJBException;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.system.exception.ManagedException;

/**
 *
 * ThrowableからCauseをたどったり、ログメッセージIDを調べたりするなどの ユーティリティ機能をもっているクラスです。
 *
 *
 */
public class ExceptionUtil {
	/**
	 * 入れ子になった例外をたどって、最深にある例外を返します<br>
	 * <br>
	 * publicです。
	 *
	 * @param t
	 *            Throwable
	 * @return Throwable
	 */
	public static Throwable getRootCause(Throwable t) {
		// Returns null for a null argument and the argument itself when it has no cause. Otherwise
		// it returns the last link: for A caused by B caused by C, the result is C.
		Throwable cause = null;
		// 例外に原因となる例外がない場合はtをそのまま返す
		if (t != null) {
			cause = getCause(t);
			if (cause == null) {
				return t;
			} else {
				/**
				 * 原因となるThrowableがある場合causeチェインをたどり 次のcauseを持っていない例外を見つける
				 */
				t = cause;
				while ((t = getCause(t)) != null) {
					cause = t;
				}
			}
		}
		return cause;
	}

	public static Throwable getCause(Throwable t) {
		// The standard cause takes priority. EJBException's nested exception is used only when
		// getCause is null, and it may itself be null, which ends the chain.
		Throwable cause = t.getCause();
		if (cause != null) {
			return cause;
		}
		if (t instanceof EJBException) {
			EJBException e = (EJBException) t;
			return e.getCausedByException();
		}
		return null;
	}

	/**
	 * Throwableから原因となる例外(cause)を遡ってクラスを検索し 引数classTypeに代入可能な例外を返します<br>
	 * <br>
	 * publicです。
	 *
	 * @param t
	 *            Throwable
	 * @param classType
	 *            Class
	 * @return Throwable 引数classTypeに代入可能な型で最も浅い位置に存在するもの
	 */
	public static Throwable getMatchedCause(Throwable t, Class<?> classType) {

		// 引数がnullの場合
		if (t == null || classType == null) {
			return null;
		}

		// causeチェインをたどる
		while (t != null) {

			// 最も浅い位置で一致した例外クラスを返す
			if (classType.isAssignableFrom(t.getClass()))
				return t;
			t = getCause(t);
		}

		return null;

	}

	/**
	 * Behaves the same as getMatchedCause: it returns the shallowest exception assignable to
	 * classType, or null when there is none or either argument is null.
	 */
	public static Throwable getAssignableCause(Throwable t, Class<?> classType) {

		// 引数がnullの場合
		if (t == null || classType == null) {
			return null;
		}

		// causeチェインをたどる
		while (t != null) {

			// 最も浅い位置で一致した例外クラスを返す
			if (classType.isAssignableFrom(t.getClass()))
				return t;
			t = getCause(t);
		}

		return null;

	}

	/**
	 * Unlike isAssignableCause, this requires the exact runtime class, so subclasses of classType
	 * do not match.
	 */
	public static boolean matchCause(Throwable t, Class<?> classType) {
		// 引数がnullの場合
		if (t == null || classType == null) {
			return false;
		}

		// causeチェインをたどる
		while (t != null) {

			// 最も浅い位置でクラスが完全一致した場合
			if (classType == t.getClass())
				return true;
			t = getCause(t);
		}

		return false;

	}

	public static boolean isAssignableCause(Throwable t, Class<?> classType) {
		// 引数がnullの場合
		if (t == null || classType == null) {
			return false;
		}

		// causeチェインをたどる
		while (t != null) {

			// 代入可能な例外クラスが見つかった場合
			if (classType.isAssignableFrom(t.getClass()))
				return true;
			t = getCause(t);
		}

		return false;

	}

	/**
	 * ThrowableがManagedExceptionで、ログメッセージIDを持っているかどうかを返します<br>
	 * <br>
	 * publicです。
	 *
	 * @param t
	 *            Throwable
	 * @return boolean
	 */
	public static boolean hasLogMessageId(Throwable t) {
		// Only the given exception is checked, not its causes; hasLogMessageIdNest searches the
		// chain.
		if (t instanceof ManagedException) {
			ManagedException exceptionInfo = (ManagedException) t;
			String id = exceptionInfo.getLogMessageId();
			if (id != null) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasLogMessageIdNest(Throwable t) {
		// Only the shallowest ManagedException in the chain is used. If it lacks an ID, a deeper
		// one that has an ID is not consulted.
		ManagedException managedException = ExceptionUtil.getManagedException(t);
		if (managedException != null) {
			String id = managedException.getLogMessageId();
			if (id != null) {
				return true;
			}
		}
		return false;
	}

	public static jp.co.pelvaza.kinshasa.framework.system.exception.ManagedException getManagedException(
			Throwable t) {
		while (t != null) {
			if (t instanceof ManagedException) {
				ManagedException m = (jp.co.pelvaza.kinshasa.framework.system.exception.ManagedException) t;
				return m;
			}

			t = getCause(t);
		}
		return null;
	}

	/**
	 * 例外をロギングします。<br>
	 * その例外から原因となる例外(cause)を遡ってManagedExceptionを調べます。 もし発見された場合は、そのログメッセージを
	 * exceptionとともに記録します。
	 * もしManagedExceptionが発見されない場合、例外情報(exception)を記録します。
	 *
	 *
	 * @param category
	 *            カテゴリ
	 * @param throwable
	 *            Throwable
	 */
	public static void logException(String category, Throwable throwable) {
		ManagedException managedException = getManagedException(throwable);
		if (managedException == null) {
			logUnManagedException(category, throwable);
		} else {
			logManagedException(category, throwable, managedException);
		}

	}

	public static void logUnManagedException(String category, Throwable throwable) {
		// When there is no cause, the root is the throwable itself, so both message and class
		// pairs repeat. throwable must be non-null.
		Throwable rootCause = getRootCause(throwable);
		LogManager.fireLogEvent(category, LogMsgException.KSSFRWEXC00014.name(),
				Logs.getMessage(LogMsgException.KSSFRWEXC00014, throwable.getMessage(), rootCause.getMessage(),
						throwable.getClass().getName(),
						rootCause.getClass().getName()), throwable);
	}

	public static void logManagedException(String category, Throwable throwable,
			ManagedException managedException) {
		String id = managedException.getLogMessageId();
		String message = managedException.getLogMessage();
		// Both the ID and the message must be present to log the managed entry. Otherwise a
		// message naming the thrown class is logged, followed by the unmanaged form, giving two
		// log events.
		if (id != null && message != null) {
			LogManager.fireLogEvent(category, id, message, throwable);
		} else {
			
			id = LogMsgException.KSSFRWEXC00019.name();
			message = Logs.getMessage(LogMsgException.KSSFRWEXC00019, throwable.getClass().getName());
			LogManager.fireLogEvent(category, id, message, throwable);
			logUnManagedException(category, throwable);
		}

	}

}
