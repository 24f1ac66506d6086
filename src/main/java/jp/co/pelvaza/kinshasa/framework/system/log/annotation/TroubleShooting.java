/*
 * Runtime field annotation holding, as an array of strings, descriptions of how to handle a logged
 * problem.
 */
package jp.co.pelvaza.kinshasa.framework.system.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.co.pelvaza.kinshasa.framework.message.annotation.NoMessage;

/**
 * ログの対処方法の説明です。
 */
@NoMessage
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TroubleShooting {
    String[] value();
}
