/*
 * Sets up a bean parser whose factory never builds objects. The factory accepts every class and
 * resolves classes through Reflections.unwrapClass. Array creation, mapping and instantiation all
 * throw UnsupportedOperationException, so class resolution is the only factory service the parser
 * receives.
 */
package jp.co.pelvaza.kinshasa.framework.validator.internal;

import com.google.inject.Inject;

import jp.co.pelvaza.kinshasa.framework.bean.BeanFactory;
import jp.co.pelvaza.kinshasa.framework.bean.BeanParser;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

/**
 * 
 * 文字コード検査用ビーンパーサーです。
 *
 */
public class CharacterCodeCheckBeanParser extends BeanParser {

    /**
     * インスタンスを生成しないビーンファクトリー実装です。
     * 
     */
    public static class NoCreateJavaBeanFactory extends BeanFactory {

        @Override
        public boolean canCreate(Class<?> clazz) {
            // Returning true for every class means the factory never turns a type away. Any
            // attempt to actually create something is refused by the methods below.
            return true;
        }

        @Override
        public Object createArray(Class<?> componentType, int size) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Object map(Object soruce, Class clazz) {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> T newInstance(Class<T> clazz) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Class newInstanceClass(Class<? extends Object> clazz) {
            // Class lookup is the one operation served here. It hands back whatever
            // Reflections.unwrapClass yields for the given class.
            return Reflections.unwrapClass(clazz);
        }

    }

    /**
     * コンストラクタです。
     * 
     * @param factory ビーンファクトリオブジェクト
     */
    @Inject
    public CharacterCodeCheckBeanParser(NoCreateJavaBeanFactory factory) {
        // Taking this concrete factory type ties the parser to the non-creating behaviour above.
        super(factory);
    }

}
