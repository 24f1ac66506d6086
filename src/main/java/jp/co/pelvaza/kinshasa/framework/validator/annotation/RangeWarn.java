package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;
import jp.co.pelvaza.kinshasa.framework.validator.internal.ValidatorDispathcer;
import jp.co.pelvaza.kinshasa.framework.validator.internal.annotation.ValidateMessage;

import org.hibernate.validator.Range;
import org.hibernate.validator.ValidatorClass;

/**
 * 数値の最大値、最小値を警告で検証します。
 * 本アノテーションの最大値、最小値はlong型で指定します。
 *  
 * 本アノテーションはHibernate ValidatorのRangeを利用しています。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(ValidatorDispathcer.class)
@ValidationRef(Range.class)
@ValidateMessage(LogMsgValidator.KSSFRWVAL00014)
public @interface RangeWarn {
	/**
	 * 最小値を指定します。デフォルト値はJavaのLongの最小値となります。
	 */
	long min() default Long.MIN_VALUE;
	
	/**
	 * 最大値を指定します。デフォルト値はJavaのLongの最大値となります。
	 */
	long max() default Long.MAX_VALUE;
	/**
	 * エラーメッセージ文字列を指定します。
	 */
	String message() default "";
}
