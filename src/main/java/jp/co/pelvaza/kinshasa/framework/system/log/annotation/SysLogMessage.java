/*
 * Runtime field annotation holding a framework-internal log's message text; MessageAnnotation tags
 * it as a message source.
 */
package jp.co.pelvaza.kinshasa.framework.system.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * フレームワーク内部のログのメッセージ本文です。
 */
@MessageAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SysLogMessage {
    String value();
}
