/*
 * Holds string properties in a concurrent map, fills it from classpath resources and URLs, and
 * converts values on demand into typed objects, arrays and maps. load() reads the classpath list
 * first and then the URL list. Each stream is wrapped in SJISInputStream, parsed by the default
 * loader from PropertiesLoaderFactory, and stored key by key through put, so a later source
 * overrides an earlier one for the same key. A second map caches converted values by key. The
 * write paths put, putAll, remove, clear, keySet's iterator and entry setValue each drop a key's
 * cached value, so the next typed read converts the current string.
 */
package jp.co.pelvaza.kinshasa.framework.util.internal;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.net.URLConnection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.exception.MapFormatException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIOException;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.ClassUtil;
import jp.co.pelvaza.kinshasa.framework.util.Properties;
import jp.co.pelvaza.kinshasa.framework.util.PropertiesLoaderFactory;
import jp.co.pelvaza.kinshasa.framework.util.PropertiesOperator;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

@MBeanInterface(PropertiesOperator.class)
public class PropertiesImpl implements Properties, PropertiesOperator {
    /**
     * Connect timeout in milliseconds, applied to each URL in urls through
     * URLConnection.setConnectTimeout; the default of 1000 is one second, and 0 would mean no
     * timeout.
     */
    int connectionTimeout = 1000;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    private static Logger logger = LogManager.getLogger(PropertiesImpl.class);

    /**
     * Holds the raw string values; the constructor makes it a ConcurrentHashMap, so a null key or
     * value given to any write throws NullPointerException.
     */
    Map<String, String> map;

    // classpathで読み込むプロパティファイル
    List<String> classpath;

    public List<String> getClasspath() {
        return classpath;
    }

    public void setClasspath(List<String> classpath) {
        this.classpath = classpath;
    }

    // URLで読み込むプロパティファイル
    List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    /**
     * Opens each URL in list order and loads it into this object; the first IOException stops the
     * loop and is rethrown unchecked as RuntimeIOException naming that URL, while properties from
     * earlier URLs stay stored.
     */
    private void loadFromURL() {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            try {
                URL u = new URL(url);
                URLConnection com = u.openConnection();
                com.setConnectTimeout(connectionTimeout);
                InputStream is = com.getInputStream();
                InputStream bis = new SJISInputStream(is);
                logger.log(LogMsgUtil.KSSFRWUTL00019, new Object[] {url, componentName});
                // The raw connection stream is closed in finally whether or not parsing succeeds.
                try {
                    load(bis);
                } finally {
                    is.close();
                }
            } catch (IOException io) {
                throw new RuntimeIOException(io, LogMsgUtil.KSSFRWUTL00026, url);
            }
        }
    }

    /**
     * Treats each entry as a dotted resource name resolved through the thread context class
     * loader, e.g. "conf.app" becomes "conf/app.properties"; a missing resource throws the
     * framework IllegalArgumentException and skips the remaining entries.
     */
    private void loadFromClassPath() throws IOException {
        if (classpath == null) {
            return;
        }
        for (String property : classpath) {
            InputStream is = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(property.replace(".", "/") + PROPERTIES);
            // The message is built only when this log ID is enabled, because it stringifies the
            // class loader; line breaks in that text become spaces.
            if (is != null && logger.isEnableFor(LogMsgUtil.KSSFRWUTL00020)) {
                logger.log(LogMsgUtil.KSSFRWUTL00020, new Object[] {property, componentName,
                        Thread.currentThread().getContextClassLoader().toString().replace("\n", " ")});
            }
            if (is == null) {
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgUtil.KSSFRWUTL00025,
                        property);
            }
            InputStream bis = new SJISInputStream(is);
            try {
                load(bis);
            } finally {
                is.close();
            }
        }
    }

    public PropertiesImpl() {
        map = new ConcurrentHashMap<String, String>();
    }

    static final String PROPERTIES = ".properties";
    /**
     * Converted values keyed by property key; each write path below drops the key here, so a typed
     * read never reuses a conversion of an overwritten string.
     */
    private ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<String, Object>();

    @Override
    public void clear() {
        cache.clear();
        map.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    /**
     * Builds a new HashSet on every call, so adding or removing entries in the returned set leaves
     * this object unchanged; only an entry's setValue writes back, through put, which also drops
     * the cached conversion.
     */
    @Override
    public Set<Map.Entry<String, String>> entrySet() {
        Set<Map.Entry<String, String>> entrySet = new HashSet<Map.Entry<String, String>>();
        for (Map.Entry<String, String> s : map.entrySet()) {
            final Map.Entry<String, String> entry = s;
            entrySet.add(new Map.Entry<String, String>() {

                @Override
                public String getKey() {
                    return entry.getKey();
                }

                @Override
                public String getValue() {
                    return entry.getValue();
                }

                @Override
                public String setValue(String value) {
                    return PropertiesImpl.this.put(entry.getKey(), value);
                }

            });
        }
        return entrySet;
    }

    /**
     * Compares only the underlying string map, so this equals any Map with the same entries;
     * hashCode delegates the same way to stay consistent with it.
     */
    @Override
    public boolean equals(Object o) {
        return map.equals(o);
    }

    @Override
    public String get(Object key) {
        return map.get(key);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    /**
     * Returns a live view over the map's keys whose size and contains read the map directly.
     */
    @Override
    public Set<String> keySet() {
        final Set<String> keys = map.keySet();
        return new AbstractSet<String>() {
            @Override
            public Iterator<String> iterator() {
                final Iterator<String> it = keys.iterator();
                return new Iterator<String>() {
                    String last;

                    @Override
                    public boolean hasNext() {
                        return it.hasNext();
                    }

                    @Override
                    public String next() {
                        last = it.next();
                        return last;
                    }

                    // Removing through the iterator deletes the key from the string map and also
                    // drops its cached conversion, using the key last returned by next.
                    @Override
                    public void remove() {
                        it.remove();
                        cache.remove(last);
                    }
                };
            }

            @Override
            public int size() {
                return map.size();
            }

            @Override
            public boolean contains(Object o) {
                return map.containsKey(o);
            }
        };
    }

    @Override
    public String put(String key, String value) {
        // Clear the cache after the write so the next typed read converts the new string.
        String old = map.put(key, value);
        cache.remove(key);
        return old;
    }

    /**
     * Drops the cached conversion for every incoming key before the strings are copied in.
     */
    @Override
    public void putAll(Map<? extends String, ? extends String> another) {
        for (String key : another.keySet()) {
            cache.remove(key);
        }
        map.putAll(another);
    }

    /**
     * Drops the cached conversion before removing the string, so no typed value outlives its key.
     */
    @Override
    public String remove(Object key) {
        cache.remove(key);
        return map.remove(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Collection<String> values() {
        return map.values();
    }

    @Override    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    @Override public String get(String key) {
        return map.get(key);
    }

    @Override    public <T> T get(String key, Class<T> type) {

        if (type == null) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgUtil.KSSFRWUTL00018, key);
        }
        // A cache hit needs the cached object's runtime class to equal type exactly, so primitive
        // or interface types such as int.class or Map.class never match and are converted again on
        // each call.
        Object cacheValue = cache.get(key);
        if (cacheValue != null && cacheValue.getClass().equals(type)) {
            return (T) cacheValue;
        }
        String value = get(key);
        T ret = (T) convert(type, value);
        cache.put(key, ret);
        // Re-reads the string after caching; if a concurrent put changed it meanwhile, e.g. "10"
        // converted while "20" was written, the two-argument remove drops only this stale result
        // and leaves any newer cached value alone.
        String current = get(key);
        if (current == null ? value != null : !current.equals(value)) {
            cache.remove(key, ret);
        }
        return ret;
    }

    /**
     * Splits a comma-separated value and converts each piece to the component type, e.g. "1,2,3"
     * with int[].class gives an int array of 1, 2 and 3; a missing value gives an empty array.
     */
    @SuppressWarnings("unchecked")
    private <T> T getArray(Class<T> type, String values) {
        Class componentType = type.getComponentType();
        if (values == null) {
            return (T) Array.newInstance(componentType, 0);
        }
        // split drops trailing empty strings, so "1,2," yields two elements; elements are not
        // trimmed before conversion.
        String[] val = values.split(",");
        T array = (T) Array.newInstance(componentType, val.length);
        for (int i = 0; i < val.length; i++) {
            Array.set(array, i, convert(componentType, val[i]));
        }
        return array;
    }

    public String[] getList(String key) {
        return get(key, String[].class);
    }

    /**
     * Used only to name this component in the load log messages; set through setComponent.
     */
    String componentName;

    /**
     * Same cache lookup as the typed get, with clazz as the map type; a repeat read returns the
     * same cached map instance until the key is written.
     */
    private Map<String, String> getMap(String key, Class<? extends Map> clazz) {
        Object cacheValue = cache.get(key);
        if (cacheValue != null && cacheValue.getClass().equals(clazz)) {
            return (Map<String, String>) cacheValue;
        }
        String value = get(key);
        Map<String, String> ret = (Map<String, String>) convert(clazz, value);
        cache.put(key, ret);
        return ret;
    }

    /**
     * A missing value gives an empty map of the requested class instead of null.
     */
    private Map<String, String> createMap(Class<? extends Map> type, String value) {
        Map<String, String> map = createMapInstance(type);
        if (value == null) {
            return map;
        }
        convertMap(value, map);
        return map;
    }

    /**
     * Parses comma-separated key=value pairs, trimming only keys; for "a=1, b=x=y" the first "="
     * splits each pair and the rest is rejoined, giving a=1 and b=x=y, while "c" or "c=" throws
     * MapFormatException with the whole value.
     */
    private void convertMap(String value, Map<String, String> map) {
        String[] entries = value.split(",");
        for (String entry : entries) {
            String[] v = entry.split("=");
            if (v.length <= 1) {
                throw new jp.co.pelvaza.kinshasa.framework.exception.MapFormatException(value);
            }
            StringBuffer sb = new StringBuffer();
            sb.append(v[1]);
            for (int i = 2; i < v.length; i++) {
                sb.append("=");
                sb.append(v[i]);
            }
            if (v.length > 1) {
                map.put(v[0].trim(), sb.toString());
            }
        }
    }

    private Map<String, String> createMapInstance(Class<? extends Map> clazz) {
        Map<String, String> map = ClassUtil.newInstance(clazz);
        return map;
    }

    /**
     * Converts to a ConcurrentHashMap, so the cached map matches on later calls.
     */
    public Map<String, String> getMap(String key) {
        return getMap(key, ConcurrentHashMap.class);
    }

    @Override
    public String toString() {
        return map.toString();
    }

    /**
     * Returns defualt only when the key is absent; a present empty string is returned as is.
     */
    public String getDefualt(String key, String defualt) {
        String val = get(key);
        if (val == null) {
            return defualt;
        }
        return val;
    }

    /**
     * A null default throws, since its runtime class chooses the conversion type.
     */
    public <T> T getDefualt(String key, T defaultValue) {
        if (defaultValue == null) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgUtil.KSSFRWUTL00037, key);
        }
        // A missing key returns the default without caching anything.
        String value = get(key);
        if (value == null) {
            return defaultValue;
        }
        Object cacheValue = cache.get(key);
        // For example getDefualt("port", 8080) converts the stored string with Integer.class.
        Class type = defaultValue.getClass();
        if (cacheValue != null && cacheValue.getClass().equals(type)) {
            return (T) cacheValue;
        }
        Object ret = convert(type, value);
        cache.put(key, ret);
        return (T) ret;
    }

    /**
     * Picks the conversion by type in order: primitives go to Reflections, Map itself becomes a
     * ConcurrentHashMap, other Map classes are instantiated as given, arrays are split per
     * element, and anything else is built from a one-String constructor.
     */
    private Object convert(Class type, String val) {
        if (type.isPrimitive()) {
            return Reflections.convertPrimitiveType(type, val);
        }
        if (Map.class.equals(type)) {
            return createMap(ConcurrentHashMap.class, val);
        }
        if (Map.class.isAssignableFrom(type)) {
            return createMap(type, val);
        }
        if (type.isArray()) {
            return getArray(type, val);
        }
        // Character has no String constructor, so it is converted as char instead.
        if (type.equals(Character.class)) {
            return convert(char.class, val);
        }
        // For example Integer.class or BigDecimal.class are built with new Integer(val) or new
        // BigDecimal(val).
        return ClassUtil.newInstance(type, new Class[] {
            String.class
        }, new Object[] {
            val
        });
    }

    /**
     * Every parsed key goes through put, so cached conversions for reloaded keys are dropped and
     * existing keys are overwritten.
     */
    @Override
    public void load(InputStream input) throws IOException {
        PropertiesLoaderFactory propertiesFactory = Injector.getInstance(PropertiesLoaderFactory.class);
        java.util.Properties proeprties = propertiesFactory.getDefault().load(input);
        for (Object key : proeprties.keySet()) {
            put(key.toString(), proeprties.getProperty(key.toString()));
        }

    }

    public String getProperty(String id) {
        return get(id);
    }

    public void setProperty(String id, String value) {
        put(id, value);
    }

    public void setComponent(String componentName) {
        this.componentName = componentName;
    }

    /**
     * Classpath entries are read before URLs, so a URL value wins when both define the same key.
     */
    @Override
    public void load() throws IOException {
        loadFromClassPath();
        loadFromURL();
    }

    /**
     * Loads the sources again over the current values without clearing them, so keys no longer in
     * any source keep their old values.
     */
    @Override
    public void reload() throws IOException {
        load();
    }
}
