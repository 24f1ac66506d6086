package jp.co.pelvaza.kinshasa.framework.util.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 実行順序を制約するためのアノテーション<br>
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Sort {
	/**
	 * 自分より後に実行され得るもの<br>
	 * デフォルトは空
	 */
	public Class[] around() default {};
	/**
	 * 自分より前に実行されなくてはならないもの<br>
	 * デフォルトは空
	 */
	public Class[] within() default {};

}
