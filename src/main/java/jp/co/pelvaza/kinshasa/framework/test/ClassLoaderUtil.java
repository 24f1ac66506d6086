/*
 * Runs a Body with the current thread's context class loader temporarily replaced by one that can
 * see extra URLs. The previous loader is put back in a finally block, even when the body throws.
 * There are two routes: a URLClassLoader for whole classpath entries, and an
 * AddResourceClassLoader that maps a resource path to a set of URLs. Each resource overload
 * reduces its arguments to that map form. The body's return value is discarded.
 */
package jp.co.pelvaza.kinshasa.framework.test;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.test.internal.AddResourceClassLoader;

public class ClassLoaderUtil {

    public static void addURLtoContextClassLoader(URL[] urls, Body run) throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            // The new loader has the previous context loader as its parent, so anything it can't
            // find itself still resolves through the old loader.
            URLClassLoader l = new URLClassLoader(urls, loader);
            Thread.currentThread().setContextClassLoader(l);
            run.run();
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    public static void addURLtoContextClassLoader(String dir, Body body)
            throws Exception {
        // The directory's URL is also printed to standard output before the body runs.
        System.out.println(new File(dir).toURL());
        addURLtoContextClassLoader(new URL[] { new File(dir).toURL() }, body);
    }

    public static void addURLtoContextClassLoaderResources(Map<String, Set<URL>> map, Body body)
            throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            AddResourceClassLoader l = new AddResourceClassLoader(map, loader);
            Thread.currentThread().setContextClassLoader(l);
            body.run();
        } finally {
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    public static void addURLtoContextClassLoaderResources(String path, URL[] url, Body body)
            throws Exception {
        // Every given URL is filed under the single path; a URL passed twice is kept once because
        // the set drops duplicates.
        HashMap<String, Set<URL>> map = new HashMap<String, Set<URL>>();
        Set<URL> set = new HashSet<URL>();
        for (URL u : url) {
            set.add(u);
        }
        map.put(path, set);
        addURLtoContextClassLoaderResources(map, body);
    }

    public static void addURLtoContextClassLoaderResources(String path, URL url, Body body)
            throws Exception {
        addURLtoContextClassLoaderResources(path, new URL[] { url }, body);
    }

    public static void addURLtoContextClassLoaderResources(String path, String classPth, Body body)
            throws Exception {
        // The classPth resource is resolved against the context loader as it is before the swap;
        // if it isn't found, getResource returns null and that null becomes the only URL passed
        // on.
        addURLtoContextClassLoaderResources(
                path,
                new URL[] { Thread.currentThread().getContextClassLoader().getResource(classPth) },
                body);
    }

}
