/*
 * Keeps PropertiesLoader instances by name, starting with one MS932PropertiesLoader registered
 * under eight aliases. getDefault returns the loader stored under defaultPoader.
 */
package jp.co.pelvaza.kinshasa.framework.util.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.util.PropertiesLoaderFactory;

public class PropertiesLoaderFactoryImpl implements PropertiesLoaderFactory {

    private Map<String, PropertiesLoader> entry;

    public PropertiesLoaderFactoryImpl() {
        entry = new ConcurrentHashMap<String, PropertiesLoader>();
        PropertiesLoader ms932 = new MS932PropertiesLoader();
        entry.put("ja", ms932);
        entry.put("jp", ms932);
        entry.put("MS932", ms932);
        entry.put("ms932", ms932);
        entry.put("S-JIS", ms932);
        entry.put("s-jis", ms932);
        entry.put("SHIFT-JIS", ms932);
        entry.put("shift-jis", ms932);

    }

    @Override
    public void add(String name, PropertiesLoader reader) {
        entry.put(name, reader);
    }

    @Override
    public void remove(String name) {
        entry.remove(name);
    }

    @Override
    public PropertiesLoader get(String name) {
        return entry.get(name);
    }

    /**
     * Starts as "ja"; setDefault does not check the name, so getDefault returns null if nothing is
     * registered under it.
     */
    private String defaultPoader = "ja";

    @Override
    public PropertiesLoader getDefault() {
        return entry.get(defaultPoader);
    }

    @Override
    public void setDefault(String reader) {
        defaultPoader = reader;
    }

}
