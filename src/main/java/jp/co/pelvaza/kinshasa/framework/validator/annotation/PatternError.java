package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;
import jp.co.pelvaza.kinshasa.framework.validator.internal.ValidatorDispathcer;
import jp.co.pelvaza.kinshasa.framework.validator.internal.annotation.ValidateMessage;

import org.hibernate.validator.Pattern;
import org.hibernate.validator.ValidatorClass;

/**
 * 文字列の正規表現をエラーで検証します。
 * 
 * 本アノテーションはHibernate Validatorの{@link Pattern}を利用しています。
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@ValidatorClass(ValidatorDispathcer.class)
@ValidationRef(Pattern.class)
@ValidateMessage(LogMsgValidator.KSSFRWVAL00011)
public @interface PatternError {
	/**
	 * エラーメッセージ文字列を指定します。
	 */
	String message() default "";

	/**
	 * 必須項目：正規表現を指定します。
	 */
	String regex();
	
	/**
	 * 正規表現のフラグを指定します。デフォルト値は0となります。
	 */
	int flags() default 0;
}
