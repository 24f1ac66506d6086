package jp.co.pelvaza.kinshasa.framework.flowcontrol;

/**
 * フローコントロール構成情報を表すインターフェースです。
 * <p>
 * Interface expressing flowcontrol component configuration information.
 * </p>
 */
public interface Config {
	int getConcurrent();

	void setConcurrent(int concurrent);

	long getTimeout();

	void setTimeout(long timeout);

	/**
	 * The interceptor clones this once per semaphore key, so each key gets a separate copy;
	 * failure aborts registration.
	 */
	Object clone() throws CloneNotSupportedException;
}
