/*
 * Runtime-retained annotation that carries a numeric log level in value(). The named constants run
 * from TRACE to FATAL, 5000 apart, and each single-letter alias has the same value as its full
 * name.
 */
package jp.co.pelvaza.kinshasa.framework.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.message.annotation.Attribute;
import jp.co.pelvaza.kinshasa.framework.message.annotation.NoMessage;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.LevelAnnotation;

@LevelAnnotation
@Attribute("loglevel")
@NoMessage
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface LogLevel{
	int FATAL = 50000;
	int ERROR = 40000;
	int WARN = 30000;
	int INFO = 20000;
	/**
	 * This level lies between DEBUG and TRACE, so JDKLogProvider.toLevel maps it to FINER.
	 */
	@Deprecated
	int APPLICATOIN_TRACE = 15000;
	int DEBUG = 10000;
	int TRACE = 5000;
	
	int F = 50000;
	int E = 40000;
	int W = 30000;
	int I = 20000;
	@Deprecated
	int A = 15000;
	int D = 10000;
	int T = 5000;
	int value();
}
