/*
 * Holds the journal treatment for one target class, mapping each property name to encrypt, plain
 * or mask. Names match without regard to case because keys are lowercased both when stored and
 * when looked up.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import java.util.HashMap;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullWarn;

public class BeanMetaData {

    public static enum Type {
        encrypt, plain, mask
    };

    Class target;

    /**
     * BeanMetaData.Typeを指定可能。
     * encrypt,plain,mask
     */
    Map<String, Type> properties;

    @NotNullError
    public Class getTarget() {
        return target;
    }

    public void setTarget(Class target) {
        this.target = target;
    }

    @NotNullWarn
    public Map<String, Type> getProperties() {
        return properties;
    }

    /**
     * Copies the entries into a new HashMap with lowercased keys, so "CardNo" is stored as
     * "cardno". A null map throws NullPointerException. When two keys differ only in case, the
     * entry iterated last wins.
     */
    public void setProperties(Map<String, Type> properties) {
        Map<String, Type> map = new HashMap<String, Type>();
        for (Map.Entry<String, Type> en : properties.entrySet()) {
            map.put(en.getKey().toLowerCase(), en.getValue());
        }

        this.properties = map;
    }

    /**
     * Throws NullPointerException if setProperties was never called, and returns null for names
     * that are not configured.
     */
    public Type getType(String name) {
        return properties.get(name.toLowerCase());
    }

}
