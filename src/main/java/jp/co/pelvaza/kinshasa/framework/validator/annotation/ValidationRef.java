/*
 * Names, readable at runtime, the Hibernate Validator annotation that a framework annotation such
 * as LengthError refers to.
 */
package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * アノテーションから参照するHibernate Validator標準アノテーションを指定します。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidationRef {
	/**
	 * Required with no default, for example Max.class on both MaxError and MaxWarn.
	 */
	Class<? extends Annotation> value();
}
