package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;
import jp.co.pelvaza.kinshasa.framework.validator.internal.ValidatorDispathcer;
import jp.co.pelvaza.kinshasa.framework.validator.internal.annotation.ValidateMessage;

import org.hibernate.validator.Length;
import org.hibernate.validator.ValidatorClass;

/**
 * 文字列の最大長、最小長をエラーで検証します。
 * 
 * 本アノテーションはHibernate Validatorの{@link Length}を利用しています。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(ValidatorDispathcer.class)
@ValidationRef(Length.class)
@ValidateMessage(LogMsgValidator.KSSFRWVAL00001)
public @interface LengthError {
	/**
	 * 入力値の最小長を指定します。デフォルト値は0となります。
	 * @return 最小長
	 */
	int min() default 0;
	
	/**
	 * 入力値の最大長を指定します。デフォルト値はJavaのIntegerの最大値となります。
	 * @return 最大長
	 */
	int max() default Integer.MAX_VALUE;

	/**
	 * エラーメッセージ文字列を指定します。
	 */
	String message() default "";
}
