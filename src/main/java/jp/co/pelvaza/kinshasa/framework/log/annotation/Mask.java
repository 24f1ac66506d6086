/*
 * Runtime-retained annotation carrying an optional message string, which is empty unless one is
 * given.
 */
package jp.co.pelvaza.kinshasa.framework.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.message.annotation.NoMessage;

@NoMessage
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Mask {
	String message() default "";
}
