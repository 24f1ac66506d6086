/*
 * Marks an MBean class with the interface type whose attributes and methods are exposed to the
 * MBean server.
 */
package jp.co.pelvaza.kinshasa.framework.jmx.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MBeanに公開する属性情報やメソッドをインターフェースとして定義する。
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MBeanInterface {
    /**
     * The interface type that declares what the annotated MBean exposes.
     */
    Class<?> value();
}
