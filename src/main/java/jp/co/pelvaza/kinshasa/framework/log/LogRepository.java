/*
 * One shared, concurrent map from message id to LogMessageInfo, filled lazily by LogManager.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.Singleton;

import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.log.internal.LogMessageInfo;

@Singleton
public class LogRepository extends ConcurrentHashMap<String, LogMessageInfo> {

}
