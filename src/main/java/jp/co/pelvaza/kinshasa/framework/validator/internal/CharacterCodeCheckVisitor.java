/*
 * Visits each value reached during a bean traversal and applies the configured character-code
 * check to String and Character values. Char arrays and other objects are passed on through
 * context.proceed. Streams, and arrays of primitives or Number subtypes, stop traversal at that
 * point with a debug log. When the check throws IllegalCharacterException for a value reached as a
 * bean property, the exception is given the declaring class, property type and property name
 * before being rethrown. setCheckStrategy must be called before visit meets a string.
 */
package jp.co.pelvaza.kinshasa.framework.validator.internal;

import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.io.OutputStream;

import jp.co.pelvaza.kinshasa.framework.bean.BeanParseContext;
import jp.co.pelvaza.kinshasa.framework.bean.BeanVisitor;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalCharacterException;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.validator.CharacterCodeCheck;

/**
 * 文字列型に対してのみ、妥当性検査を行う BeanVisitor の実装クラスです。
 */
public class CharacterCodeCheckVisitor implements BeanVisitor {

    private static final Logger logger = LogManager.getLogger(CharacterCodeCheckVisitor.class);

    private CharacterCodeCheck checkStrategy;

    public void setCheckStrategy(CharacterCodeCheck checkStrategy) {
        this.checkStrategy = checkStrategy;
    }

    /**
     * 巡回中呼び出されるメソッドです。
     * 反映されるプロパティの型が String型または Character型の場合のみ、妥当性検査を行います。
     * @param parseTarget 巡回対象インスタンス
     * @param context 巡回用コンテキスト
     */
    public void visit(Object parseTarget, BeanParseContext context) {
        try {
            // A Character is checked through its toString, which gives a one-character string.
            if (parseTarget instanceof String || parseTarget instanceof Character) {
                validate(parseTarget, context.getDeclaredClass(), context.getPropertyDescriptor());
            } else if (parseTarget instanceof char[]) {
                // This test comes before the primitive-array branch, which would otherwise stop
                // traversal, so char arrays are still handed on.
                context.proceed(parseTarget);
            } else if (parseTarget instanceof InputStream || parseTarget instanceof OutputStream) {
                logger.debug("ストリーム型のため走査を停止します。 [property=$0]",
                        new Object[]{propertyName(context)});
            } else if (parseTarget != null && parseTarget.getClass().isArray() &&
                (parseTarget.getClass().getComponentType().isPrimitive() || Number.class.isAssignableFrom(
                        parseTarget.getClass().getComponentType()))) {
                // 文字列意外のプリミティブ型またはラッパー型の配列
                logger.debug("文字列以外のプリミティブ型またラッパー型の配列のため走査を停止します。 [property=$0]",
                        new Object[]{propertyName(context)});
            } else {
                context.proceed(parseTarget);
            }
        } catch (IllegalCharacterException e) {

            // Without both a declared class and a property descriptor, the value was not reached
            // as a bean property. In that case the exception is rethrown untouched.
            if (!isJavaBean(context)) {
                throw e;
            }
            // Bean info is filled in only when absent. An exception rising through nested visits
            // therefore keeps the details recorded by the deepest visit that caught it.
            if (!e.hasBeanInfo()) {
                Class declaredClass = context.getDeclaredClass();
                PropertyDescriptor propertyDescriptor = context.getPropertyDescriptor();
                e.setBeanClass(declaredClass);
                e.setPropertyType(propertyDescriptor.getPropertyType());
                e.setPropertyName(propertyDescriptor.getName());
            }
            throw e;
        }
    }

    /**
     * The property name, or null where the value was reached as an argument or an element.
     */
    private String propertyName(BeanParseContext context) {
        PropertyDescriptor propertyDescriptor = context.getPropertyDescriptor();
        return propertyDescriptor == null ? null : propertyDescriptor.getName();
    }

    private boolean isJavaBean(BeanParseContext context) {
        Class declaredClass = context.getDeclaredClass();
        PropertyDescriptor propertyDescriptor = context.getPropertyDescriptor();

        return declaredClass != null && propertyDescriptor != null;
    }

    /**
     * 妥当性検査処理を行います。
     * String型用の処理です。
     * @param parseTarget 検査対象インスタンス
     * @param property 検査対象のプロパティ
     * @throws IllegalCharacterException 検査に失敗した場合。
     */
    protected void validate(Object parseTarget, Class declaredClass, PropertyDescriptor property)
            throws IllegalCharacterException {
        checkStrategy.validate(parseTarget.toString());
    }

}
