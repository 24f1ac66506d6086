package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;
import jp.co.pelvaza.kinshasa.framework.validator.internal.ValidatorDispathcer;
import jp.co.pelvaza.kinshasa.framework.validator.internal.annotation.ValidateMessage;

import org.hibernate.validator.NotNull;
import org.hibernate.validator.ValidatorClass;

/**
 * 要素がNullでないことを警告で検証します。
 * 
 * 本アノテーションはHibernate ValidatorのNotNullを利用しています。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(ValidatorDispathcer.class)
@ValidationRef(NotNull.class)
@ValidateMessage(LogMsgValidator.KSSFRWVAL00010)
public @interface NotNullWarn {
	/**
	 * エラーメッセージ文字列を指定します。
	 */
	String message() default "";
}
