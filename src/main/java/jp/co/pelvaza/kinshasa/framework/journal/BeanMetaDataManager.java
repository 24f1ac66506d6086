/*
 * Decides whether a bean property must be masked or encrypted in journal output. The BeanMetaData
 * registered for the class through add is consulted first. An explicit mask or encrypt type
 * returns true, and plain returns false even when an annotation is present. Otherwise the @Mask or
 * @Encrypt annotation on the method decides. The PropertyDescriptor overloads check the read
 * method, while the Method overloads derive the property name from the method's own name.
 * isTargetClass tells whether a class needs any of these checks.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import com.google.inject.Singleton;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.log.annotation.Encrypt;
import jp.co.pelvaza.kinshasa.framework.log.annotation.Mask;
import jp.co.pelvaza.kinshasa.framework.util.ClassHierachialMap;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;

/**
 * BeanMetaDataを元に、プロパティの暗号化・マスクが必要かを調査するクラス。
 * 継承階層を考慮し、get/setの継承も判定する。
 *
 */
@Singleton
public class BeanMetaDataManager {
    private static final String IS_PREFIX = "is";
    /**
     * Keyed by each BeanMetaData's target class and backed by a ConcurrentHashMap, so add and the
     * lookups can run from several threads.
     */
    private ClassHierachialMap<BeanMetaData> table = new ClassHierachialMap<BeanMetaData>(new ConcurrentHashMap<Class, BeanMetaData>());

    public void add(BeanMetaData metadata) {
        table.put(metadata.getTarget(), metadata);
    }

    public boolean isMask(Class clazz, PropertyDescriptor pd) {
        String name = pd.getName();
        Method method = pd.getReadMethod();
        return isMask(clazz, name, method);
    }

    public boolean isMask(Method method) {
        String name = toName(method);
        return isMask(method.getDeclaringClass(), name, method);
    }

    private boolean isMask(Class clazz, String name, Method method) {
        BeanMetaData data = table.get(clazz);
        if (null != data) {
            BeanMetaData.Type type = data.getType(name);
            if (null != type && type.equals(BeanMetaData.Type.mask)) {
                return true;
            }
            if (null != type && type.equals(BeanMetaData.Type.plain)) {
                return false;
            }
        }

        if (null != method && method.isAnnotationPresent(Mask.class)) {
            return true;
        }
        return false;
    }

    public boolean isEncrypt(Class clazz, PropertyDescriptor pd) {
        String name = pd.getName();
        Method method = pd.getReadMethod();
        return isEncrypt(clazz, name, method);
    }

    public boolean isEncrypt(Method method) {
        String name = toName(method);
        return isEncrypt(method.getDeclaringClass(), name, method);
    }

    /**
     * Strips "is" or else the first three characters, so "isActive" becomes "Active" and "getName"
     * becomes "Name". The remaining capital letter does not matter because BeanMetaData lowercases
     * the name. A name shorter than three characters that does not start with "is" throws
     * StringIndexOutOfBoundsException.
     */
    private String toName(Method method) {
        if (method.getName().startsWith(IS_PREFIX)) {
            return method.getName().substring(IS_PREFIX.length());
        }

        return method.getName().substring(3);
    }

    private boolean isEncrypt(Class clazz, String name, Method method) {
        BeanMetaData data = table.get(clazz);
        if (null != data) {
            BeanMetaData.Type type = data.getType(name);
            if (null != type && type.equals(BeanMetaData.Type.encrypt)) {
                return true;
            }
            if (null != type && type.equals(BeanMetaData.Type.plain)) {
                return false;
            }
        }

        // アノテーションを確認
        if (null != method && method.isAnnotationPresent(Encrypt.class)) {
            return true;
        }

        return false;
    }

    public boolean isTargetClass(Class<?> clazz) {
        // クラスオブジェクトに設定されている
        if (table.containsKey(clazz)) {
            return true;
        }

        for (PropertyDescriptor pd : Reflections.getBeanInfo(clazz).getPropertyDescriptors()) {
            if (isTarget(pd.getReadMethod())) {
                return true;
            }
            if (isTarget(pd.getWriteMethod())) {
                return true;
            }
        }
        return false;
    }

    private boolean isTarget(Method method) {
        if (null == method) {
            return false;
        }
        return method.isAnnotationPresent(Mask.class) || method.isAnnotationPresent(Encrypt.class);
    }

}
