/*
 * Connects the framework's logging interface to java.util.logging. Loggers are looked up by name
 * and wrapped in JDKLogger, numeric levels are converted to and from JDK levels, and per-thread
 * key/value context is kept in a ThreadLocal map. Levels set here go straight onto the JDK Logger
 * objects, so reading a level back yields the band it fell into rather than the exact number.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.LogProvider;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;

public class JDKLogProvider implements LogProvider{

	public LoggerAdaptor<?> getLogger(String cagetory) {
		return new JDKLogger(Logger.getLogger(cagetory));
	}

	public LoggerAdaptor<?> getLogger(Class<?> clazz) {
		// Nested classes use dotted names, e.g. a.Outer.Inner instead of a.Outer$Inner.
		// Anonymous and local classes have no canonical name and use their binary name.
		String name = clazz.getCanonicalName();
		return new JDKLogger(Logger.getLogger(name != null ? name : clazz.getName()));
	}

	/** java.util.logging has no MDC, so the values are kept per thread here. */
	private static final ThreadLocal<Map<String, String>> mdc = ThreadLocal.withInitial(HashMap::new);

	public String getMDC(String key) {
		return mdc.get().get(key);
	}
	
	public void pushMDC(String key, String value) {
		mdc.get().put(key, value);
	}
	
	public void removeMDC(String key) {
		mdc.get().remove(key);
	}
	
	/**
	 * Rounds down to the nearest band. For example, 12000 is below INFO but not below DEBUG, so it
	 * returns FINE, and any value under 10000, negatives included, returns FINER.
	 */
	public LogLevelAdaptor<Level> toLevel(int level) {
		if(LogLevel.FATAL <= level){
			return JDKLogLevel.SEVERE;
		}else if(LogLevel.ERROR <= level){
			return JDKLogLevel.SEVERE;
		}else if(LogLevel.WARN <= level){
			return JDKLogLevel.WARNING;
		}else if(LogLevel.INFO <= level){
			return JDKLogLevel.INFO;
		}else if(LogLevel.DEBUG <= level){
			return JDKLogLevel.FINE;
		}else {
			return JDKLogLevel.FINER;
		}
	}
	public void clearMDC() {
		// Drops the thread's map itself, and the next call on this thread gets a fresh empty map
		// from withInitial.
		mdc.remove();
	}

	@Override
	public int getLogLevel(String category) {
		return toLogLevel(Logger.getLogger(category).getLevel());
	}

	/** The framework value of a JDK level, rounded down to a band; -1 when the logger has none. */
	private static int toLogLevel(Level level) {
		if (level == null) {
			return -1;
		}
		// The bands are checked from highest to lowest so that the first match wins. CONFIG, which
		// lies between FINE and INFO, yields DEBUG, and a FATAL setting reads back as ERROR.
		for (LogLevelAdaptor<Level> l : Arrays.asList(JDKLogLevel.SEVERE, JDKLogLevel.WARNING, JDKLogLevel.INFO, JDKLogLevel.FINE)) {
			if (level.intValue() >= l.getLevel().intValue()) {
				return l.getLevelInt();
			}
		}
		return LogLevel.TRACE;
	}

	@Override
	public void setLogLevel(String category, int level) {
		// For example, setting 12000 stores FINE, and getLogLevel then returns 10000.
		Logger.getLogger(category).setLevel(toLevel(level).getLevel());
	}

	@Override
	public Set<String> getAllCategory() {
		Enumeration<String> s = LogManager.getLogManager().getLoggerNames();
		HashSet<String> set = new HashSet<String>();
		while (s.hasMoreElements()) {
			String name = s.nextElement();
			set.add(name);
		}
		return set;
	}

	@Override
	public boolean exists(String name) {
		return true;
	}
	

	@Override
	public int getRootLogLevel() {
		return toLogLevel(Logger.getLogger("").getLevel());
	}

	@Override
	public void setRootLogLevel(int level) {
		Logger.getLogger("").setLevel(toLevel(level).getLevel());
	}

}
