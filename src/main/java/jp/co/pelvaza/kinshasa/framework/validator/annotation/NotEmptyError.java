package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;
import jp.co.pelvaza.kinshasa.framework.validator.internal.ValidatorDispathcer;
import jp.co.pelvaza.kinshasa.framework.validator.internal.annotation.ValidateMessage;

import org.hibernate.validator.NotEmpty;
import org.hibernate.validator.ValidatorClass;

/**
 * 要素が空でないことをエラーで検証します。
 * 
 * 本アノテーションはHibernate Validatorの{@link NotEmpty}を利用しています。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(ValidatorDispathcer.class)
@ValidationRef(NotEmpty.class)
@ValidateMessage(LogMsgValidator.KSSFRWVAL00007)
public @interface NotEmptyError {
	/**
	 * エラーメッセージ文字列を指定します。
	 */
	String message() default "";
}
