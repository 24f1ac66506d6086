/*
 * Builds a map from message ID to message text out of the annotations on each constant of an enum.
 * get walks the constants and reads annotations either from a field named by key or, when key is
 * null or empty, from the enum's own field for that constant via getAnnotations, which reads it
 * from the Javassist class pool. Annotation types marked with NoMessage are skipped. Every other
 * one is keyed by the converter and must have a value() that returns a String.
 */
package jp.co.pelvaza.kinshasa.framework.message.internal;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import javassist.CtClass;
import javassist.CtField;
import javassist.NotFoundException;

import jp.co.pelvaza.kinshasa.framework.exception.RuntimeClassNotFoundException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeNoSuchMethodException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeSecurityException;
import jp.co.pelvaza.kinshasa.framework.message.annotation.NoMessage;
import jp.co.pelvaza.kinshasa.framework.util.ClassPoolUtil;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

/**
 * enumの定数に宣言されたアノテーションからメッセージを読み込むクラスです。<br>
 * 
 */
public class AnnotationReader {
    
    /**
     * メッセージを取得します。<br>
     * 
     * 定数にキーのフィールドがない場合、その定数は読み飛ばします。
     * 
     * @param clazz メッセージ定義クラス
     * @param key アノテーションを読み込むフィールド名
     * @param converter IDを構成するコンバータ
     * @return 取得したメッセージ
     */
    public static Map<String, String> get(
            Class<? extends Enum<?>> clazz, String key, MessageIdConverter converter) {
        
        HashMap<String, String> map = new HashMap<String, String>();
        for (Enum<?> e : clazz.getEnumConstants()) {
            Annotation[] an;
            try {
                if (key == null || key.length() == 0) {
                    an = getAnnotations(e);
                } else {
                    // The field is looked up only among fields declared directly by the constant's
                    // runtime class; a constant without it is skipped by the catch below.
                    an = e.getClass().getDeclaredField(key).getAnnotations();
                }
            } catch (SecurityException se) {
                throw new RuntimeSecurityException(se);
            } catch (NoSuchFieldException nsfe) {
                continue;
            }
            for (Annotation a : an) {
                if (a.annotationType().isAnnotationPresent(NoMessage.class)) {
                    continue;
                }
                
                // The ID depends on both the constant and the annotation type, so one constant can
                // give several entries; a repeated ID overwrites the earlier text.
                String id = converter.toId(e, a.annotationType());
                try {
                    // Calls value() with no arguments. A non-String result and a missing method
                    // both end in an IllegalArgumentException carrying KSSFRWMSG00003 and the
                    // annotation type.
                    Object value = Reflections.invoke(a, "value", (Class[]) null, null);
                    if (!(value instanceof String)) {
                        throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
                                LogMsgMessage.KSSFRWMSG00003, a.annotationType());
                    }
                    map.put(id, (String) value);
                } catch (RuntimeNoSuchMethodException ex) {
                    throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(ex,
                            LogMsgMessage.KSSFRWMSG00003, a.annotationType());
                }
            }
        }

        return map;
    }

    /**
     * enumに宣言されたアノテーションを取得します。
     * 
     * @param e enumの要素
     * @return アノテーションの配列
     */
    public static Annotation[] getAnnotations(Enum<?> e) {

        try {
            CtClass clazz = ClassPoolUtil.getClassPool().get(e.getDeclaringClass().getName());
            CtField filed = clazz.getDeclaredField(e.name());
            
            // Javassist returns the annotation instances as Object[], so they are copied in the
            // same order into an Annotation[] by cast.
            Object[] an = filed.getAnnotations();
            Annotation[] annotation = new Annotation[an.length];
            for (int i = 0; i < annotation.length; i++) {
                annotation[i] = (Annotation) an[i];
            }
            
            return annotation;
        } catch (NotFoundException nfe) {
            throw new RuntimeClassNotFoundException(nfe, e.getDeclaringClass(),
                    ClassPoolUtil.getClassPool().getClassLoader());
        } catch (ClassNotFoundException cnfe) {
            throw new RuntimeClassNotFoundException(cnfe, e.getDeclaringClass(),
                    ClassPoolUtil.getClassPool().getClassLoader());
        }
    }
    
}
