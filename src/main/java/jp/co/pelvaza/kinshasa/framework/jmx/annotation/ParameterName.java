/*
 * Names an MBean operation parameter so that the ManagementConsole screen shows this name instead
 * of a generated one.
 */
package jp.co.pelvaza.kinshasa.framework.jmx.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MBean公開メソッドの引数につけることで、ManagementConsole画面に表示される引数名を指定する。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParameterName {
    String value();
}
