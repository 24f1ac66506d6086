/*
 * Extends a string map with lookups by key that convert to a given type, split into a list or map,
 * or fall back to a default, plus loading from a stream or a source chosen by the implementation.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.ImplementedBy;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.util.internal.PropertiesImpl;

/**
 * Guice uses PropertiesImpl when no explicit binding exists.
 */
@ImplementedBy(PropertiesImpl.class)
public interface Properties extends Map<String, String> {
    boolean containsKey(String key);

    String get(String key);

    <T> T get(String key, Class<T> type);

    String[] getList(String key);

    Map<String, String> getMap(String key);

    String getDefualt(String key, String default_);

    <T> T getDefualt(String key, T default_);

    void load(InputStream inputStream) throws IOException;

    void load() throws IOException;

    /**
     * The deprecated accessors duplicate get and Map.put style access.
     */
    @Deprecated
    void setProperty(String key, String value);

    @Deprecated
    String getProperty(String key);
}
