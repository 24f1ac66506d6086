package jp.co.pelvaza.kinshasa.framework.journal;

/**
 * Kind of journal record returned by Record.getType; TimeRecord always reports JOURNAL.
 */
public enum RecordType {
	/**
	 * Journalのインターセプタの場合
	 */
	JOURNAL_INTERCEPTOR,
	/**
	 * Journalの場合
	 */
	JOURNAL,
	/**
	 * アスペクト指向のインターセプタの場合
	 */
	METHOD,
	/**
	 * SQLの場合
	 */
	SQL,
	/**
	 * それ以外
	 */
	OTHER
}
