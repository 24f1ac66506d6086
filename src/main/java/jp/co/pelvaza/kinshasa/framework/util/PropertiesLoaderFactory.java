package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.ImplementedBy;

import java.io.IOException;
import java.io.InputStream;

import jp.co.pelvaza.kinshasa.framework.util.internal.PropertiesLoaderFactoryImpl;

@ImplementedBy(PropertiesLoaderFactoryImpl.class)
public interface PropertiesLoaderFactory {

    void add(String name, PropertiesLoader loader);

    void remove(String name);

    PropertiesLoader get(String name);

    PropertiesLoader getDefault();

    void setDefault(String name);

    /**
     * Loads properties, registered in the factory under a name.
     */
    public interface PropertiesLoader {
        /**
         * @param name resource path
         * @param loader ClassLoader used to look up the resource
         * @return the loaded properties
         * @throws IOException
         */
        java.util.Properties load(String name, ClassLoader loader) throws IOException;

        /**
         * @param in properties stream
         * @return the properties read from the stream
         * @throws IOException
         */
        java.util.Properties load(InputStream in) throws IOException;
    }
}
