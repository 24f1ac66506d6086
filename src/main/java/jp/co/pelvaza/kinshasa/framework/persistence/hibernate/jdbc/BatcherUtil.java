/*
 * Reflection helpers that rewrite two private fields of Hibernate's AbstractBatcher so a
 * replacement PreparedStatement takes the place of the one the batcher created.
 * replaseStatementsToClose swaps an entry in the statementsToClose set, and setLastQuery
 * overwrites lastQuery. Each call looks up the Field again, opens access only while reading or
 * writing it, and turns reflection failures into runtime exceptions.
 */
package jp.co.pelvaza.kinshasa.framework.persistence.hibernate.jdbc;

import java.lang.reflect.Field;
import java.sql.PreparedStatement;
import java.util.HashSet;

import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIllegalAccessException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeNoSuchFieldException;

import org.hibernate.jdbc.AbstractBatcher;

public class BatcherUtil {

    private static Field getStatementsToClose() {

        //getDeclaredFieldメソッドはNoSuchFieldExceptionをthrowしているので必ず確認
        //フィールド名がリネームされた場合は動作しない
        try {
            // The lookup is made on AbstractBatcher itself because getDeclaredField does not
            // search superclasses. Passing a subclass instance to get or set still reaches the
            // field.
            return AbstractBatcher.class.getDeclaredField("statementsToClose");
        } catch (SecurityException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            // The wrapper exception records the class and field name that could not be found.
            throw new RuntimeNoSuchFieldException(e, AbstractBatcher.class, "statementsToClose");
        }
    }

    private static Field getlastQuery() {

        //getDeclaredFieldメソッドはNoSuchFieldExceptionをthrowしているので必ず確認
        //フィールド名がリネームされた場合は動作しない
        try {
            return AbstractBatcher.class.getDeclaredField("lastQuery");
        } catch (SecurityException e) {
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeNoSuchFieldException(e, AbstractBatcher.class, "lastQuery");
        }
    }

    /**
     * The parameter order is (to, from): to is the new statement to track, and from is the
     * statement it replaces.
     */
    public static void replaseStatementsToClose(AbstractBatcher batcher, PreparedStatement to, PreparedStatement from) {
        Field field = getStatementsToClose();

        //フィールドにアクセス可能にし、値を取得する。
        try {
            // Access is turned off again in the finally block even when get throws.
            field.setAccessible(true);
            // The cast assumes the field holds a HashSet of statements. Any other type ends in a
            // ClassCastException, which is not caught here.
            @SuppressWarnings("unchecked")
            HashSet<PreparedStatement> set = (HashSet<PreparedStatement>) field.get(batcher);
            // Removal depends on the set finding from by equals and hashCode. If from is missing,
            // nothing is removed and to is still added.
            set.remove(from);
            set.add(to);
        } catch (IllegalArgumentException e) {
            throw new RuntimeIllegalAccessException(e, AbstractBatcher.class, "lastQuery");
        } catch (IllegalAccessException e) {
            throw new RuntimeIllegalAccessException(e, AbstractBatcher.class, "lastQuery");
        } finally {
            //フィールドのアクセス解除
            field.setAccessible(false);
        }
    }

    public static void setLastQuery(AbstractBatcher batcher, PreparedStatement ps) {
        Field field = getlastQuery();

        //フィールドにアクセス可能にし、値を設定する。
        try {
            field.setAccessible(true);
            // Overwrites whatever statement the batcher recorded last. The value can be any
            // PreparedStatement, including a wrapper.
            field.set(batcher, ps);
        } catch (IllegalArgumentException e) {
            throw new RuntimeIllegalAccessException(e, AbstractBatcher.class, "lastQuery");
        } catch (IllegalAccessException e) {
            throw new RuntimeIllegalAccessException(e, AbstractBatcher.class, "lastQuery");
        } finally {
            //フィールドのアクセス解除
            field.setAccessible(false);
        }
    }

    public static void main(String[] args) {
    }

}
