package jp.co.pelvaza.kinshasa.framework.validator.internal.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.pelvaza.kinshasa.framework.validator.annotation.ValidateMessageRef;
import jp.co.pelvaza.kinshasa.framework.validator.internal.LogMsgValidator;

/**
 * バリデーションのメッセージを指定するアノテーション。
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@ValidateMessageRef
public @interface ValidateMessage {
    /**
     * メッセージを指定する。
     */
    LogMsgValidator value();
}
