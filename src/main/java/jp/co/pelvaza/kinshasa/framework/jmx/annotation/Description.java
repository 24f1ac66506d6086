/*
 * Marks an MBean class or method with the description text shown on the ManagementConsole screen.
 */
package jp.co.pelvaza.kinshasa.framework.jmx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * MBeanのクラス、メソッドにつけることで、ManagementConsole画面に表示される説明
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Description {
    String value();
}
