package jp.co.pelvaza.kinshasa.framework.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * バリデーションで既存のメッセージ属性を参照するアノテーションに付与するマーカーです。
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateMessageRef {
}
