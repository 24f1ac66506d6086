package jp.co.pelvaza.kinshasa.framework.validator;

import jp.co.pelvaza.kinshasa.framework.exception.ValidatorException;

/**
 * コンポーネントのアノテーションによるバリデータ
 * 
 * @param <T> バリデーション対象のコンポーネント
 */
public abstract class ComponentValidator <T> {
    
    /**
     * ターゲットをバリデートします。
     * バリデートに失敗した場合、{@link ValidatorException} をスローします。
     * 
     * @param target ターゲット
     * @param logId ログID
     */
    public static <T> void  validate(T target, Enum<?> logId) throws ValidatorException {
        // The validator is chosen by the target's runtime class, not the static T. A null target
        // fails here.
        ComponentValidator<T> validator = ComponentValidatorFactory.create((Class<T>) target.getClass());
        validator.validateTarget(target, logId);
    }
    
    
    /**
     * ターゲットをバリデートします。
     * バリデートに失敗した場合、{@link ValidatorException} をスローします。
     * 
     * @param target ターゲット
     * @param logId ログID
     */
    public abstract void validateTarget(T target, Enum<?> logId) throws ValidatorException;
}
