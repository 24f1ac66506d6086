/*
 * Pairs a java.util.logging Level with the framework's numeric level so values can be converted
 * both ways. The five shared constants are what JDKLogProvider hands out and reads back.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import java.util.logging.Level;

import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;

public class JDKLogLevel implements LogLevelAdaptor<Level> {
	/**
	 * Both ERROR and FATAL map to this constant, so it carries ERROR as its number.
	 */
	final static LogLevelAdaptor<Level>  SEVERE = new JDKLogLevel(Level.SEVERE,LogLevel.ERROR);;
	final static LogLevelAdaptor<Level>  WARNING = new JDKLogLevel(Level.WARNING,LogLevel.WARN);
	final static LogLevelAdaptor<Level>  INFO = new JDKLogLevel(Level.INFO,LogLevel.INFO);
	final static LogLevelAdaptor<Level>  FINE = new JDKLogLevel(Level.FINE,LogLevel.DEBUG);
	final static LogLevelAdaptor<Level>  FINER = new JDKLogLevel(Level.FINER,LogLevel.TRACE);
	final Level level;
	final int levelInt;
	public JDKLogLevel(Level level,int leveltInt){
		this.level = level;
		this.levelInt = leveltInt;
	}
	public Level getLevel() {
		return level;
	}
	public String toString(){
		return String.valueOf(level);
	}
	public int getLevelInt() {
		return levelInt;
	}
	public String getShortString() {
		// Takes the first letter of the JDK level name, so FINE and FINER both give F.
		return level.getName().substring(0, 1);
	}

}
