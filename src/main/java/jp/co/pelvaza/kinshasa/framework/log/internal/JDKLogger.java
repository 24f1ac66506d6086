/*
 * Adapts one java.util.logging Logger to the framework's logger interface. Enablement uses
 * isLoggable, and logging forwards the level, message and throwable.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import java.util.logging.Level;
import java.util.logging.Logger;

import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;

public class JDKLogger implements LoggerAdaptor<Level>{
	Logger logger;
	public JDKLogger(Logger logger){
		this.logger = logger;
	}
	@Override
	public boolean isEnableFor(LogLevelAdaptor<Level> level) {
		return logger.isLoggable(level.getLevel());
	}

	public void log(String id,LogLevelAdaptor<Level> level, String messages,
			Throwable e) {
		// The id parameter is not passed on to the JDK logger.
		logger.log(level.getLevel(), messages,e);
	}
	@Override
	public String getName() {
		return logger.getName();
	}
	
}
