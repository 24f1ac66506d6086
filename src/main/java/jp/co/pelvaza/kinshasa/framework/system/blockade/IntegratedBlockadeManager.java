/*
 * Holds manager object names in a concurrent skip-list set behind an MBean interface; a name
 * registered twice is stored once, and nothing here checks that a bean of that name exists.
 */
package jp.co.pelvaza.kinshasa.framework.system.blockade;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * サーバ内の閉塞マネージャのオブジェクト名を統合管理するMBeanです。<br>
 * 名前だけを保持し、その名前のMBeanが登録済みかどうかは確認しません。
 */
public class IntegratedBlockadeManager implements IntegratedBlockadeManagerMBean {

    /** 閉塞マネージャのオブジェクト名 */
    private final Set<String> objectNames = new ConcurrentSkipListSet<String>();

    @Override
    public void registObjectName(String objectName) {
        objectNames.add(objectName);
    }

    @Override
    public void removeObjectName(String objectName) {
        objectNames.remove(objectName);
    }

    @Override
    public String[] getObjectNames() {
        // Returns a snapshot in ascending string order, as the skip-list set keeps.
        return objectNames.toArray(new String[0]);
    }
}
