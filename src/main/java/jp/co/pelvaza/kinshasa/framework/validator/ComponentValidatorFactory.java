package jp.co.pelvaza.kinshasa.framework.validator;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.validator.internal.ComponentValidatorFactoryImpl;

/**
 * Guice uses ComponentValidatorFactoryImpl when no explicit binding for this class exists.
 */
@ImplementedBy(ComponentValidatorFactoryImpl.class)
public abstract class ComponentValidatorFactory {
    /**
     * コンポーネントのバリデータを生成します。
     * 
     * @param <T> コンポーネントの型
     * @param clazz コンポーネントのクラス
     * @return クラスTに対するバリデータ
     */
    public abstract <T> ComponentValidator<T> createInstance(Class<T> clazz);
    
    /**
     * コンポーネントのバリデータを生成します。
     * 
     * @param <T> コンポーネントの型
     * @param clazz コンポーネントのクラス
     * @return クラスTに対するバリデータ
     */
    public static <T> ComponentValidator<T> create(Class<T> clazz) {
        // The factory is looked up on every call, so whatever the Injector binds at that moment is
        // used.
        return Injector.getInstance(ComponentValidatorFactory.class).createInstance(clazz);
    }
}
