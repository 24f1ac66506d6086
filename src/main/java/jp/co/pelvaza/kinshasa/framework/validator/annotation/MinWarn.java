package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;
import jp.co.pelvaza.kinshasa.framework.validator.internal.ValidatorDispathcer;
import jp.co.pelvaza.kinshasa.framework.validator.internal.annotation.ValidateMessage;

import org.hibernate.validator.Min;
import org.hibernate.validator.ValidatorClass;

/**
 * 数値の最小値を警告で検証します。
 * 本アノテーションの最小値はlong型で指定します。
 *  
 * 本アノテーションはHibernate ValidatorのMinを利用しています。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(ValidatorDispathcer.class)
@ValidationRef(Min.class)
@ValidateMessage(LogMsgValidator.KSSFRWVAL00006)
public @interface MinWarn {
	/**
	 * 最小値を指定します。
	 * @return 最小値
	 */
	long value();

	/**
	 * エラーメッセージ文字列を指定します。
	 */
	String message() default "";
}
