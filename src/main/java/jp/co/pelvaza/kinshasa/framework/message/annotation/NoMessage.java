package jp.co.pelvaza.kinshasa.framework.message.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {@link Message}リソースの生成時に、メッセージキーとしないアノテーションを作成する場合に利用します。<br>
 * <tt>&#064;NoMessage</tt>を追加したアノテーションをは、{@link Message}生成時に本アノテーションを保有するアノテーションを付与した場合でも無視されます。
 */
@Target(ElementType.ANNOTATION_TYPE)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NoMessage {}
