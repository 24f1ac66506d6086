package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;
import jp.co.pelvaza.kinshasa.framework.validator.internal.ValidatorDispathcer;
import jp.co.pelvaza.kinshasa.framework.validator.internal.annotation.ValidateMessage;

import org.hibernate.validator.Max;
import org.hibernate.validator.ValidatorClass;

/**
 * 数値の最大値を警告で検証します。
 * 本アノテーションの最大値はlong型で指定します。
 *  
 * 本アノテーションはHibernate ValidatorのMaxを利用しています。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(ValidatorDispathcer.class)
@ValidationRef(Max.class)
@ValidateMessage(LogMsgValidator.KSSFRWVAL00004)
public @interface MaxWarn {
	/**
	 * 最大値を指定します。
	 * @return 最大値
	 */
	long value();

	/**
	 * エラーメッセージ文字列を指定します。
	 */
	String message() default "";
}
