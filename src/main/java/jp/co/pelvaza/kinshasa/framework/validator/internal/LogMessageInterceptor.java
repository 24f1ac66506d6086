/*
 * Records each Validator whose message is interpolated, then delegates the actual interpolation to
 * the interpolator passed in. The list lives in a RequestLocal and is read and cleared by
 * ComponentValidatorImpl.
 */
package jp.co.pelvaza.kinshasa.framework.validator.internal;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

import org.hibernate.validator.MessageInterpolator;
import org.hibernate.validator.Validator;

/**
 * MessageInterpolatorの実装クラスです。
 * Validatorのリストを保持し、
 * Validatorに対する検証結果の出力順が崩れないようにするために使用します。
 *
 */
public class LogMessageInterceptor implements MessageInterpolator {

    RequestLocal<List<Validator>> validators = new RequestLocal<List<Validator>>();

    public String interpolate(String messageTemplate, Validator validator, MessageInterpolator interpolator) {
        List<Validator> list = getValidators();
        // Appending before delegating keeps the list order identical to the order in which
        // messages are interpolated.
        list.add(validator);
        return interpolator.interpolate(messageTemplate, validator, interpolator);
    }

    /**
     * Validatorのリストを取得します。
     * @return Validatorのリスト
     */
    public List<Validator> getValidators() {

        // The list is created on first access, so getValidators and removeValidators never work on
        // null.
        if (validators.get() == null) {
            validators.set(new ArrayList<Validator>());
        }
        return validators.get();
    }

    /**
     * Validatorのリストをクリアします。
     */
    public void removeValidators() {
        getValidators().clear();
    }

}
