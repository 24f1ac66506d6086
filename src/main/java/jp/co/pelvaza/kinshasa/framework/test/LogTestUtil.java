/*
 * Records the log events raised on the current thread and checks them in tests. It does this by
 * adding a LogEventTestListner to the current thread's listener collection of the injected
 * LogManager. There are two ways to record. logEvent wraps a Body and removes its listener in a
 * finally block. The start/end pair keeps the listener in a ThreadLocal, so the end call must come
 * on the same thread as the start call. Each assertion helper first calls endLogEventRecoding,
 * which stops recording. It then compares the recorded ids or message substrings and throws
 * AssertionFailedError with a dump of every recorded message.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.log.LogEvent;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;

import junit.framework.AssertionFailedError;

/**
 * ログのテストユーティリティ。<br>
 */
public class LogTestUtil {

	/**
	 * bodyを実行します。
	 * bodyの実行中LogEventを記録し、結果のlogEventのSetを返します。
	 * @param body 実行するBody
	 * @return LogEventの結果
	 * @throws Exception 例外
	 */
	public static Set<LogEvent> logEvent(Body body) throws Exception {
		// The listener goes into the ThreadLocal before it is registered, so the finally block
		// removes the same instance even when body.run throws.
		listner.set(new LogEventTestListner());
		LogManager manager = Injector.getInstance(LogManager.class);
		try {
			manager.getCurrentThreadEventListner().add(listner.get());
			body.run();
			return listner.get().getLogEventParameter();
		} finally {
			// Without this removal, a failing body would leave the listener attached to this
			// thread, and it would keep collecting events from later code that runs on the thread.
			manager.getCurrentThreadEventListner().remove(listner.get());
		}
	}

	/**
	 * Per-thread slot shared by logEvent and the start/end methods. A second start before end
	 * overwrites the slot, and end then removes only the newer listener.
	 */
	static ThreadLocal<LogEventTestListner> listner = new ThreadLocal<LogEventTestListner>();

	/**
	 * レベル20000でログイベントの記録を開始します。<br>
	 * 例外を受け取るたくない場合はfinnally節にてendLogEventRecodingを呼ぶこと。<br>
	 */
	public static void startLogEventRecoding() {
		startLogEventRecoding(LogLevel.INFO);
	}

	/**
	 * 指定したレベルでログイベントの記録を開始します。<br>
	 * 例外を受け取るたくない場合はfinnally節にてendLogEventRecodingを呼ぶこと。<br>
	 * 
	 * @param level 記録に用いるレベル
	 */
	public static void startLogEventRecoding(int level) {
		System.out.println("Starting LogRecoding " + Thread.currentThread());
		listner.set(new LogEventTestListner(level));
		LogManager manager = Injector.getInstance(LogManager.class);
		manager.getCurrentThreadEventListner().add(listner.get());
	}

	/**
	 * ログイベントを抜いてログの記録を終了します。<br>
	 *
	 * @return ログイベントの記録、記録が開始されていない場合null
	 */
	public static Set<LogEvent> endLogEventRecoding() {
		// Returns null only when nothing was ever started on this thread. The slot is not cleared,
		// so a repeated call removes and returns the same listener's records again.
		if (listner.get() == null) {
			return null;
		}
		LogManager manager = Injector.getInstance(LogManager.class);
		manager.getCurrentThreadEventListner().remove(listner.get());
		System.out.println("end LogRecoding " + Thread.currentThread());
		return listner.get().getLogEventParameter();
	}

	/**
	 * {@link #endLogEventRecoding()}の結果から、期待するログIDのログの最初のカテゴリ名を取得します。<br>
	 * 
	 * 存在する場合、そのカテゴリ名を返します、存在しない場合、nullを返します。
	 * 
	 * @param expectedLogId 期待するログID。
	 * @return カテゴリ名、無い場合、null
	 */
	public static String endLogEvengRecodingAndGetCategory(Enum<?> expectedLogId) {
		Set<LogEvent> parames = endLogEventRecoding();
		// When several events share the id, the iteration order of the returned set decides which
		// one wins. Only the first category of that event is read.
		for (LogEvent p : parames) {
			if (p.getId().equals(expectedLogId.name())) {
				return p.getCategories()[0].getName();
			}
		}
		return null;
	}

	/**
	 * {@link #endLogEventRecoding()}の結果の予期するログIDリストが全て出力されていることをテストします。<br>
	 * ログの出力リストに特定のログIDのログレコードがあるかテストされ、無い場合、そのログIDが返されます。<br>
	 * 全て合致した場合null。<br>
	 * @param expectedLogIds 期待するログIDリスト
	 * @return 合致しないログID、全て合致する場合null。
	 */
	public static String endLogEvengRecoding(Enum<?>... expectedLogIds) {
		// Enum constants are compared by name(), so a constant FOO matches a recorded id "FOO".
		String[] e = new String[expectedLogIds.length];
		for (int i = 0; i < e.length; i++) {
			e[i] = expectedLogIds[i].name();
		}
		return endLogEventRecoding(e);
	}

	/**
	 * {@link #endLogEventRecoding()}の結果の予期するログIDリストが全て出力されていることをテストします。<br>
	 * ログの出力リストに特定のログIDのログレコードがあるかテストされ、無い場合、そのログIDが返されます。<br>
	 * 全て合致した場合null。<br>
	 * @param expectedLogIds 期待するログIDのリスト。
	 * @return 合致しないログID、全て合致する場合null。
	 */
	public static String endLogEventRecoding(String... expectedLogIds) {
		Set<LogEvent> parames = endLogEventRecoding();
		Set<String> ids = new HashSet<String>();
		// Collecting the ids into a HashSet makes each expected-id check a single lookup, and
		// duplicate ids collapse into one entry.
		for (LogEvent p : parames) {
			ids.add(p.getId());
		}
		// Returns the first missing id in argument order. For example, expected ("A", "B", "C")
		// with recorded {A} returns "B". No arguments gives null.
		for (String exid : expectedLogIds) {
			if (!ids.contains(exid)) {
				return exid;
			}
		}
		return null;
	}

	/**
	 * {@link #endLogEventRecoding()}の結果の予期するログIDリストが全て出力されていることをテストします。<br>
	 * ログの出力リストに特定のログIDのログレコードがあるかテストされ、無い場合、それらのログIDを用いてAssertionFailedErrorがスローされます。<br>
	 * <br>
	 * @param expectedLoggedLogIds 期待するログIDリスト
	 * @throws AssertionFailedError ログ出力リストに期待するログIDがある必要があるが無い場合
	 */
	public static void endLogEventRecodingAndAssertLogged(Enum<?>... expectedLoggedLogIds) {
		String[] e = new String[expectedLoggedLogIds.length];
		for (int i = 0; i < e.length; i++) {
			e[i] = expectedLoggedLogIds[i].name();
		}
		Set<LogEvent> logEvents = endLogEventRecoding();
		Set<String> recordedIds = new HashSet<String>();
		for (LogEvent p : logEvents) {
			recordedIds.add(p.getId());
		}
		// Unlike the String variant, every missing id is gathered before failing, so the error
		// names all of them at once.
		List<String> notLoggedIds = new ArrayList<String>();
		for (String expectedLogId : e) {
			if (!recordedIds.contains(expectedLogId)) {
				notLoggedIds.add(expectedLogId);
			}
		}
		if (notLoggedIds.size() > 0) {
			throw new AssertionFailedError("期待されたIDのログが出力されていません. expectedLogId="
					+ notLoggedIds + "\n" +
					"実際のログ出力ダンプ={\n" + makeLogDump(logEvents) + "\n}");
		}
	}

	/**
	 * 記録されたログメッセージが引数で指定したメッセージが含まれる事を検査します。
	 * @param messages 期待されるメッセージ
	 * @throws AssertionFailedError メッセージが存在しない場合
	 */
	public static void endAssertLoggedContains(String... messages) {
		Set<LogEvent> logEvents = endLogEventRecoding();
		Set<String> recordedMessages = new HashSet<String>();
		for (LogEvent p : logEvents) {
			recordedMessages.add(p.getMessage());
		}
		List<String> notLoggedMessages = new ArrayList<String>();
		for (String expectedMessage : messages) {
			boolean logged = false;
			// Uses a substring match, not equality. The scan continues after a hit, so the result
			// is the same but every recorded message is visited.
			for (String recordedMessage : recordedMessages) {
				if (recordedMessage.contains(expectedMessage)) {
					logged = true;
				}
			}
			if (!logged) {
				notLoggedMessages.add(expectedMessage);
			}
		}
		if (notLoggedMessages.size() > 0) {
			throw new AssertionFailedError("期待されたログメッセージが出力されていません." + "\n" +
					"expectedLogMessage={\n"+toPlain(notLoggedMessages)+"\n}\n" +
					"実際のログ出力ダンプ={\n" + makeLogDump(logEvents) + "\n}");
		}
	}

	private static String toPlain(List<String> strArray) {
		StringBuilder sb = new StringBuilder();
		for(String str: strArray){
			sb.append(str);
			sb.append("\n");
		}
		// Requires a non-empty list so that a trailing newline exists to delete. The caller's size
		// check guarantees this.
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}

	private static String makeLogDump(Set<LogEvent> logEvents) {
		StringBuilder sb = new StringBuilder();
		for(LogEvent logEvent : logEvents){
			sb.append(logEvent.getMessage());
			sb.append("\n");
		}
		// 何も記録されていない場合は末尾の改行も無い
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * {@link #endLogEventRecoding()}の結果の、予期するログIDが出力されていないことを確認します。
	 * ログの出力リストの中に１つでも期待しないログIDのログレコードがあると、それらのログIDを教えるAssertionFailedErrprがスローされます。
	 * 全て含まれていなければ問題ありません。
	 * @param expectedNotLoggedLogIds 出力がされていないのが期待されるログID
	 * @throws AssertionFailedError ログ出力リストの中に期待しないログIDがある場合
	 */
	public static void endLogEventRecodingAndAssertNotLogged(Enum<?>... expectedNotLoggedLogIds) {
		String[] e = new String[expectedNotLoggedLogIds.length];
		for (int i = 0; i < e.length; i++) {
			e[i] = expectedNotLoggedLogIds[i].name();
		}
		Set<LogEvent> logEvents = endLogEventRecoding();
		Set<String> recordedIds = new HashSet<String>();
		for (LogEvent p : logEvents) {
			recordedIds.add(p.getId());
		}
		List<String> loggedIds = new ArrayList<String>();
		// Inverse of the logged check: an expected id is collected here when it is present among
		// the recorded ids.
		for (String expectedNotLogId : e) {
			if (recordedIds.contains(expectedNotLogId)) {
				loggedIds.add(expectedNotLogId);
			}
		}
		if (loggedIds.size() > 0) {
			throw new AssertionFailedError("出力が期待されていないIDのログが出力されています. expectedNotLogId="
					+ loggedIds + "\n" +
					"実際のログ出力ダンプ={\n" + makeLogDump(logEvents) + "\n}");
		}
	}

}
