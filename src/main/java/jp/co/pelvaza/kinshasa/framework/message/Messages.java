/*
 * Static helpers for messages: reading the @Message annotation from an enum constant, deriving the
 * properties resource name for an enum class, merging ID-to-text maps with or without overwrite,
 * and resolving the name of an attribute annotation.
 */
package jp.co.pelvaza.kinshasa.framework.message;

import java.lang.annotation.Annotation;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.exception.RuntimeNoSuchFieldException;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Attribute;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;

/**
 * メッセージ関連のユーティリティクラスです。
 * 
 */
public class Messages {
    static Logger logger = LogManager
            .getLogger(Messages.class);

    /**
     * Enumのメッセージ設定情報を取得します。<br>
     * 
     * @param constant Constantクラス
     * @return メッセージ設定情報
     * @throws RuntimeNoSuchFieldException
     *             存在しないデータを取得要求した場合
     */
    public static Message getMessage(Enum<?> constant) {
        try {
            // Finds the public field named after the constant on the constant's class. The result
            // is null when the field carries no @Message annotation.
            return constant.getClass().getField(constant.name()).getAnnotation(Message.class);
        } catch (NoSuchFieldException ex) {
            // An unchecked exception carrying the class and constant name replaces the checked
            // NoSuchFieldException.
            throw new RuntimeNoSuchFieldException(ex, constant.getClass(), constant.name());
        }
    }

    /**
     * メッセージIDのプロパティ名を取得します。<br>
     * メッセージIDの命名規約に則ったもの ⇒ 各クラス名_messages.properties
     * 
     * @return properties名
     */
    public static String getPropertyName(Class<? extends Enum<?>> enumClass) {
        // For example, enum class com.example.Codes gives "com.example.Codes_messages".
        return enumClass.getName() + "_messages";
    }

    /**
     * fromに定義されたメッセージIDをtoにMap#putします。
     * 
     * @param from from
     * @param to to
     * @param overwrite overwrite
     */
    public static void copy(Map<String, String> from, Map<String, String> to, boolean overwrite) {
        for (Map.Entry<String, String> entry : from.entrySet()) {

            // With overwrite off, an ID already in the target keeps its current text, so earlier
            // loads take priority. With overwrite on, the source's text replaces it.
            if (to.containsKey(entry.getKey()) && !overwrite) {
                continue;
            }

            to.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 属性アノテーションの名前を取得します。<br>
     * Attributeアノテーションが付与されていればその値、なければ単純名を返します。
     * nullまたはMessageの場合は空文字を返します。
     * 
     * @param attribute 属性アノテーションクラス
     */
    public static String attributeName(Class<? extends Annotation> attribute) {
        // For example, null or Message.class gives "", an annotation marked @Attribute("x") gives
        // "x", and an unmarked annotation named Label gives "Label".
        if (attribute == null || attribute.equals(Message.class)) {
            return "";
        } else if (attribute.isAnnotationPresent(Attribute.class)) {
            return attribute.getAnnotation(Attribute.class).value();
        } else {
            return attribute.getSimpleName();
        }
    }
}
