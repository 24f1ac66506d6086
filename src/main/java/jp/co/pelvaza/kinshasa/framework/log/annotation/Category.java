/*
 * Runtime-retained annotation for fields and types whose value is a string array. It is itself
 * marked @Category("category") and tagged with @CategoryAnnotation and @NoMessage.
 */
package jp.co.pelvaza.kinshasa.framework.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.co.pelvaza.kinshasa.framework.message.annotation.NoMessage;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.CategoryAnnotation;

@CategoryAnnotation
@NoMessage
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Category("category")
@Target({ElementType.FIELD,ElementType.TYPE})
public @interface Category {
	String[] value();
}
