/*
 * Writer that forwards each non-empty journal line as a log event under LOG_ID at a configurable
 * level. The level defaults to INFO as converted by the injected LogProvider. The logger adaptor
 * has no default and is set through setLogger.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.LogProvider;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

public class LogWriter implements Writer {

	public static final String LOG_ID = "LOGWRITER_OUTPUT";

	private LoggerAdaptor logger;
	private LogLevelAdaptor level;

	public LogWriter() {
		setDefaultValue();
	}

	private void setDefaultValue() {
		LogProvider provider = Injector.getInstance(LogProvider.class);
		this.level = provider.toLevel(LogLevel.INFO);
	}

	@Override
	public void write(final String message, final Throwable e) {

		// Empty strings are dropped, so a layout that renders nothing produces no log event.
		if (!"".equals(message)) {

			LogManager.fireLogEvent(logger, LOG_ID, level, message, e);

		}

	}

	@NotNullError
	public LogLevelAdaptor getLevel() {
		return level;
	}

	public void setLevel(final LogLevelAdaptor level) {
		this.level = level;
	}

	@NotNullError
	public LoggerAdaptor getLogger() {
		return logger;
	}

	public void setLogger(final LoggerAdaptor logger) {
		this.logger = logger;
	}

	@Override
	public String toString() {
		return "[logger=" + logger + ",level=" + level + "]";
	}

}
