/*
 * Collects the entity types returned by the public methods of the given interfaces, using the
 * component type for arrays, without duplicates and in insertion order; getMethods includes
 * inherited methods, so a parent interface's return types are collected too.
 */
package jp.co.pelvaza.kinshasa.framework.system.codemaster;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * コードマスタのユーティリティです。
 */
public class CodeMasters {

    /**
     * インターフェースのメソッドが返すエンティティの型を返します。配列の場合は要素型です。
     *
     * @param interfaces コードマスタのインターフェース
     * @return エンティティの型
     */
    public static Set<Class<?>> toReturnTypes(Collection<Class<?>> interfaces) {
        Set<Class<?>> types = new LinkedHashSet<Class<?>>();
        for (Class<?> clazz : interfaces) {
            for (Method method : clazz.getMethods()) {
                Class<?> type = method.getReturnType();
                types.add(type.isArray() ? type.getComponentType() : type);
            }
        }
        return types;
    }
}
