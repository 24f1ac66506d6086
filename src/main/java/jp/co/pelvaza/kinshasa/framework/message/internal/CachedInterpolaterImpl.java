/*
 * Expands message templates by parsing each distinct template once into a PatternLayout, keeping
 * it in a cache and reusing it on later calls. The constructor builds the cache with a factory
 * that parses the key on a miss. interpolate fetches the layout, lets the parameter factory build
 * a LayoutParameter from the flags and arguments, and converts inside that callback.
 */
package jp.co.pelvaza.kinshasa.framework.message.internal;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.cache.Cache;
import jp.co.pelvaza.kinshasa.framework.cache.CacheFactory;
import jp.co.pelvaza.kinshasa.framework.cache.FactoryMethod;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutBody;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.message.Interpolator;

/**
 * メッセージのレイアウトをキャッシュするインタポレータ実装
 * 
 */
@Singleton
public class CachedInterpolaterImpl implements Interpolator {
    
    LayoutParameterFactory layoutManager;
    
    Cache<String, PatternLayout> layoutCash;
    
    @Override
    public String interpolate(String message, Object... param) {

        // The varargs form always asks for masking and encryption.
        return interpolate(message, true, true, param);
    }
    
    @Override
    public String interpolate(String message,
            boolean mask, boolean encrypt, Object[] params) {

        // Text without "$" cannot hold a placeholder, so it is returned as is, without being
        // parsed or cached; a null message fails here with NullPointerException.
        if (message.contains("$")) {
            // A one-element array lets the anonymous callback hand its result back, since it
            // cannot assign a local; if the callback never runs, null is returned.
            final String[] out = new String[1];
            final PatternLayout layout = layoutCash.get(message);
            layoutManager.createParameter(
                    mask, encrypt, params, new LayoutBody() {
                        @Override
                        public void invoke(LayoutParameter param) {

                            out[0] = layout.convert(param);
                        }
                    });
            return out[0];
        }
        return message;

    }
    
    /**
     * {@link CachedInterpolaterImpl}のインスタンスを生成します。<br>
     * 
     * @param parser フォーマットをレイアウトに変換するパーサ
     * @param factory パラメータのファクトリ
     * @param cash キャッシュファクトリ
     */
    @Inject
    public CachedInterpolaterImpl(
            final Parser parser, LayoutParameterFactory factory, CacheFactory cash) {

        layoutManager = factory;
        layoutCash = cash.create(new FactoryMethod<String, PatternLayout>() {
            @Override
            public PatternLayout create(String key) {

                return parser.parse(key);
            }
        });
    }
}
