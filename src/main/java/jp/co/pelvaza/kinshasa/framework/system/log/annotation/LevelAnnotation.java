package jp.co.pelvaza.kinshasa.framework.system.log.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ログレベルを表すメタアノテーションです。<br>
 * これが付いたアノテーションの{@code value()}を LogConfigurator が読み込みます。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface LevelAnnotation {
}
