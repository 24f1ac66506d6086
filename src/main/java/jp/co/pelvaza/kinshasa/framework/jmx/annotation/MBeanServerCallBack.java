package jp.co.pelvaza.kinshasa.framework.jmx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MBeanServer上にMBeanが登録・削除された際にフックさせたい場合に利用するアノテーション
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MBeanServerCallBack {

}
