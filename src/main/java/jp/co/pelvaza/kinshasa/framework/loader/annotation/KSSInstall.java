/*
 * Runtime annotation for classes that marks them for inclusion in a module's Injector, carrying a
 * precedence chosen from the constants below; FRAMEWORK applies when none is given.
 */
package jp.co.pelvaza.kinshasa.framework.loader.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Classにつけることで<br>
 * モジュールのInjectorに含める。<br>
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface KSSInstall {
    static final int UNPOPULATED=0;
    static final int FRAMEWORK=10;
    static final int CUSTOMIZE=20;
    static final int APPLICATION=30;
    static final int MOCK=40;

    int precedence() default FRAMEWORK;
}
