/*
 * Hands out one ComponentValidator per class. Validators are produced through a cache built from a
 * factory method that wraps each key class in a new ComponentValidatorImpl.
 */
package jp.co.pelvaza.kinshasa.framework.validator.internal;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.cache.Cache;
import jp.co.pelvaza.kinshasa.framework.cache.CacheFactory;
import jp.co.pelvaza.kinshasa.framework.cache.FactoryMethod;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidatorFactory;

/**
 * ComponentValidatorのFactoryMethod実装になります。
 *
 */
@Singleton
public class ComponentValidatorFactoryImpl extends ComponentValidatorFactory {

    private Cache<Class, ComponentValidator> cache;

    /**
     * コンストラクタです。
     * @param interceptor インターセプター
     * @param cacheFactory キャッシュファクトリ
     */
    @Inject
    public ComponentValidatorFactoryImpl(LogMessageInterceptor interceptor, CacheFactory cacheFactory) {

        // The cache calls this factory method with the requested class as key, so each validator
        // is bound to exactly that class.
        FactoryMethod<Class, ComponentValidator> factory = new FactoryMethod<Class, ComponentValidator>() {
            public ComponentValidator create(Class key) {
                return new ComponentValidatorImpl(key);
            }
        };

        cache = cacheFactory.create(factory);

    }

    @Override
    public <T> ComponentValidator<T> createInstance(Class<T> clazz) {
        // Repeated calls with the same class return what the cache holds for that key. The
        // ClassValidator inside is not rebuilt while the cache keeps the entry.
        return cache.get(clazz);
    }

}
