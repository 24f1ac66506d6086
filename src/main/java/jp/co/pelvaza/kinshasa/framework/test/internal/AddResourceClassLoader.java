/*
 * Wraps another class loader so that resource lookups check a map of resource names to URL sets
 * before the wrapped loader. Class loading by name, the assertion settings, equals, hashCode and
 * toString are all passed to the wrapped loader. In getResource and getResourceAsStream, the first
 * URL the mapped set yields wins. getResources lists the mapped URLs ahead of the wrapped
 * loader's. The map and loader are kept as the references passed in, so later changes to the map
 * show up in lookups.
 */
package jp.co.pelvaza.kinshasa.framework.test.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;

public class AddResourceClassLoader extends ClassLoader {
	public AddResourceClassLoader(Map<String, Set<URL>> map, ClassLoader loader) {
		this.map = map;
		this.loader = loader;
	}

	ClassLoader loader;

	Map<String, Set<URL>> map;

	@Override
	public void clearAssertionStatus() {
		loader.clearAssertionStatus();
	}

	@Override
	public boolean equals(Object obj) {
		return loader.equals(obj);
	}
	@Override
	public URL getResource(String name) {
		// A name mapped to an empty set falls through the loop to the wrapped loader.
		if (map.containsKey(name)) {
			for (URL u : map.get(name)) {
				return u;
			}
		}
		return loader.getResource(name);
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		if (map.containsKey(name)) {
			for (URL u : map.get(name)) {
				try {
					return u.openStream();
				} catch (IOException e) {
					// An open failure on the first mapped URL is rethrown unchecked. Neither later
					// URLs nor the wrapped loader are tried.
					throw new RuntimeException(e);
				}
			}
		}
		return loader.getResourceAsStream(name);
	}

	@Override
	public Enumeration<URL> getResources(String name) throws IOException {
		// Mapped URLs are collected first, skipping nulls, and then the wrapped loader's results
		// are appended. Callers therefore see overrides before originals, and duplicates between
		// the two sources are kept.
		ArrayList<URL> set = new ArrayList<URL>();
		if (map.containsKey(name)) {
			for (URL u : map.get(name)) {
				if (u != null) {
					set.add(u);
				}
			}
		}
		Enumeration<URL> e = loader.getResources(name);
		if (e != null) {
			while (e.hasMoreElements()) {
				set.add(e.nextElement());
			}
		}
		Enumeration<URL> em = new Enumeration<URL>() {
			// Starts at -1 so the first nextElement moves to index 0. For example, with 3 URLs
			// hasMoreElements is true while i is -1, 0 or 1.
			int i = -1;
			public boolean hasMoreElements() {
				return i < set.size() - 1;
			}
			public URL nextElement() {
				i++;
				return set.get(i);
			}
		};
		return em;
	}

	@Override
	public int hashCode() {
		return loader.hashCode();
	}
	@Override
	public Class<?> loadClass(String name) throws ClassNotFoundException {
		return loader.loadClass(name);
	}

	@Override
	public void setClassAssertionStatus(String className, boolean enabled) {
		loader.setClassAssertionStatus(className, enabled);
	}

	@Override
	public void setDefaultAssertionStatus(boolean enabled) {
		loader.setDefaultAssertionStatus(enabled);
	}

	@Override
	public void setPackageAssertionStatus(String packageName, boolean enabled) {
		loader.setPackageAssertionStatus(packageName, enabled);
	}

	@Override
	public String toString() {
		return loader.toString();
	}
}
