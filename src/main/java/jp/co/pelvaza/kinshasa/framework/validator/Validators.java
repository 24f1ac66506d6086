/*
 * Resolves a validation log ID from an annotation: toLogId scans the meta-annotations on the
 * annotation's type and returns value() of the first one whose type carries ValidateMessageRef, or
 * null when none does.
 */
package jp.co.pelvaza.kinshasa.framework.validator;

import java.lang.annotation.Annotation;

import jp.co.pelvaza.kinshasa.framework.util.Reflections;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.ValidateMessageRef;

public class Validators {
    public static final String ANNOTATION = "this";
    /**
     * アノテーションに付与されたメタアノテーションからログIDを取得します。
     * @param annotation アノテーション
     * @return ログID
     */
    public static Enum toLogId(Annotation annotation) {
        for (Annotation an:annotation.annotationType().getAnnotations()) {
            if (an.annotationType().isAnnotationPresent(ValidateMessageRef.class)) {
                return (Enum) Reflections.invoke(an, "value", (Class[]) null, (Object[])null);
            }
        }
        return null;
    }
}
