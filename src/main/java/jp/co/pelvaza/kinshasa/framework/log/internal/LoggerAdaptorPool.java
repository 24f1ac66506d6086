/*
 * A Guice singleton concurrent map from String keys to LoggerAdaptor instances; it adds no members
 * of its own.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import com.google.inject.Singleton;

import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;

@Singleton
@SuppressWarnings("serial")
public class LoggerAdaptorPool extends ConcurrentHashMap<String, LoggerAdaptor> {
}
