/*
 * Validates an object with Hibernate Validator's ClassValidator and turns each invalid value into
 * a log entry. The log ID comes from the annotation of the validator that reported the value. A
 * LogMessageInterceptor records validators in interpolation order, and validateTarget pairs the
 * i-th invalid value with the i-th recorded validator, then clears that list. If any logged
 * message has level ERROR or above, a ValidatorException naming the target is thrown after all
 * values are logged.
 */
package jp.co.pelvaza.kinshasa.framework.validator.internal;

import java.util.List;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.exception.ValidatorException;
import jp.co.pelvaza.kinshasa.framework.loader.InverseLookupManager;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMessageInfo;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.Validators;

import org.hibernate.validator.ClassValidator;
import org.hibernate.validator.InvalidValue;
import org.hibernate.validator.Validator;

/**
 * ComponentValidatorの実装クラスです。
 *
 * @param <T> バリデーション対象クラス
 */
public class ComponentValidatorImpl<T> extends ComponentValidator<T> {

    ClassValidator<T> validator;

    LogMessageInterceptor interceptor = new LogMessageInterceptor();

    LogManager manager;
    InverseLookupManager inverce;

    /**
     * コンストラクタです。
     * @param clazz 入力クラス
     */
    public ComponentValidatorImpl(Class<T> clazz) {
        super();

        // The interceptor serves as the message interpolator, so each interpolated message appends
        // its validator to the list read in validateTarget.
        validator = new ClassValidator<T>(clazz, interceptor);
        manager = Injector.getInstance(LogManager.class);
        inverce = Injector.getInstance(InverseLookupManager.class);
    }

    @Override
    public void validateTarget(T target, Enum<?> logId) throws ValidatorException {

        InvalidValue[] invalidValues = validator.getInvalidValues(target);

        List<Validator> validators = interceptor.getValidators();
        boolean hasErrorLevel = false;

        for (int i = 0; i < invalidValues.length; i++) {
            // A validator that is not a ValidatorDispathcer offers no annotation to derive a log
            // ID from. The list is cleared before throwing so later validations start empty.
            if (!(validators.get(i) instanceof ValidatorDispathcer)) {
                interceptor.removeValidators();
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                        LogMsgValidator.KSSFRWVAL00015, target.getClass());
            }
            // The OR accumulates over all values, so logging continues after an error-level
            // message. For example, WARN then ERROR still yields true.
            hasErrorLevel |= writeLog(invalidValues[i], (ValidatorDispathcer) validators.get(i));
        }

        // Clearing here keeps a later validation from pairing its invalid values against
        // validators left over from this one.
        interceptor.removeValidators();

        if (hasErrorLevel) {
            String name = inverce.search(target);
            throw new ValidatorException(target, name, logId);
        }

    }

    private boolean writeLog(final InvalidValue invalidValue, ValidatorDispathcer validator) {

        final Enum logId = Validators.toLogId(validator.getAnnotation());
        final Logger logger = LogManager.getLogger(invalidValue.getBeanClass());
        final String inverceLocator = inverce.search(invalidValue.getRootBean());

        // The log call runs inside ELBinding.putItem with the annotation bound as "this", which
        // makes it available while the message is produced.
        ELBinding.putItem("this", validator.getAnnotation(), new Callable<RuntimeException>() {
            public void invoke() throws RuntimeException {
                logger.log(logId, new Object[]{inverceLocator, invalidValue.getPropertyPath(), invalidValue.getValue(),
                        invalidValue.getBeanClass().getName()});
            }
        });

        //ログメッセージ情報をログIDから取得する。
        LogMessageInfo info = manager.getLogInfo(logId);
        // Only the configured level of the message decides severity. A message at ERROR or above
        // makes validateTarget throw.
        return info.getLevel().getLevelInt() >= LogLevel.ERROR;
    }

}
