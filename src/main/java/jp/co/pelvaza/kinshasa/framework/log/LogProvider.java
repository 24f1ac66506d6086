/*
 * Interface to the logging backend, with levels passed as ints. LogManager uses toLevel to build
 * its level infos and getLogger to create pooled adaptors. Guice supplies JDKLogProvider by
 * default.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.ImplementedBy;

import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.log.internal.JDKLogProvider;

@ImplementedBy(JDKLogProvider.class)
public interface LogProvider {

    LoggerAdaptor<?> getLogger(String name);

    LoggerAdaptor<?> getLogger(Class<?> clazz);

    void pushMDC(String key, String value);

    String getMDC(String key);

    void clearMDC();

    void removeMDC(String key);

    LogLevelAdaptor<?> toLevel(int level);

    boolean exists(String category);

    void setLogLevel(String category, int level);

    int getLogLevel(String category);

    Set<String> getAllCategory();

    int getRootLogLevel();

    void setRootLogLevel(int level);

}
