/*
 * The injected CacheFactory builds a cache that calls the given FactoryMethod for a missing key.
 * It keeps the value until the key is removed, when the next get builds it again.
 */
package jp.co.pelvaza.kinshasa.framework.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.Injector;

import org.junit.Test;

/**
 * A cache from the injected CacheFactory builds missing entries once.
 */
public class CacheFactoryTest {

    @Test
    public void missingEntriesAreBuiltOnce() {
        final List<String> built = new ArrayList<String>();
        Cache<String, Integer> cache = Injector.getInstance(CacheFactory.class).create(
                new FactoryMethod<String, Integer>() {
                    public Integer create(String key) {
                        built.add(key);
                        // The value is the key's length, so "abc" gives 3.
                        return key.length();
                    }
                });
        assertFalse(cache.contains("abc"));
        assertEquals(Integer.valueOf(3), cache.get("abc"));
        assertEquals(Integer.valueOf(3), cache.get("abc"));
        assertTrue(cache.contains("abc"));
        assertEquals(Integer.valueOf(3), cache.remove("abc"));
        cache.get("abc");
        // Two builds: the first get, and the get after remove. The second get was served from the
        // cache.
        assertEquals(2, built.size());
    }
}
