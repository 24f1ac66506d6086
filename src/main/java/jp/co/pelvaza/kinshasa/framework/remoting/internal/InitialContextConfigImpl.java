/*
 * Holds the factory class name, the provider URL and extra JNDI settings, checks at initialization
 * that the first two are given, and builds a fresh environment table from everything on each
 * getEnvironment call, with entries from addEnvironment applied last.
 */
package jp.co.pelvaza.kinshasa.framework.remoting.internal;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;

import jp.co.pelvaza.kinshasa.framework.remoting.InitialContextConfig;

/**
 * {@link InitialContextConfig}の実装クラスです。
 */
public class InitialContextConfigImpl implements InitialContextConfig {

    /** サーバ側URL */
    private String url;

    /** InitialContextFactory */
    private String factory;

    /** 追加のプロパティ */
    private Map<String, String> properties;

    /** addEnvironmentで追加された値 */
    private final Map<String, String> added = new HashMap<String, String>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    /**
     * The factory and the URL must be set and not blank.
     */
    public void initComponent() {
        // A whitespace-only value counts as missing; the factory is checked first, so with both
        // missing only KSSFRWREM00002 is raised.
        if (factory == null || factory.trim().length() == 0) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    LogMsgRemoting.KSSFRWREM00002);
        }
        if (url == null || url.trim().length() == 0) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                    LogMsgRemoting.KSSFRWREM00003);
        }
    }

    /**
     * A new table of the factory, the URL, the properties and the added entries; null keys and
     * values are skipped.
     */
    public Hashtable<String, String> getEnvironment() {
        // Later puts win: a key in properties such as Context.PROVIDER_URL overrides the url
        // field, and an added entry overrides both.
        Hashtable<String, String> env = new Hashtable<String, String>();
        put(env, Context.INITIAL_CONTEXT_FACTORY, factory);
        put(env, Context.PROVIDER_URL, url);
        if (properties != null) {
            for (Map.Entry<String, String> e : properties.entrySet()) {
                put(env, e.getKey(), e.getValue());
            }
        }
        // Locked so addEnvironment cannot change the map while it is being copied.
        synchronized (added) {
            for (Map.Entry<String, String> e : added.entrySet()) {
                put(env, e.getKey(), e.getValue());
            }
        }
        return env;
    }

    /**
     * Hashtable throws NullPointerException on a null key or value, so such entries are dropped
     * instead.
     */
    private static void put(Hashtable<String, String> env, String key, String value) {
        if (key != null && value != null) {
            env.put(key, value);
        }
    }

    /**
     * A null key or value is accepted here but never reaches an environment.
     */
    public void addEnvironment(String key, String value) {
        synchronized (added) {
            added.put(key, value);
        }
    }
}
