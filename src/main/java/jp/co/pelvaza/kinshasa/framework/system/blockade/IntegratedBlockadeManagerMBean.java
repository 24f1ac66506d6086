package jp.co.pelvaza.kinshasa.framework.system.blockade;

/**
 * {@link IntegratedBlockadeManager}のMBeanインターフェースです。
 */
public interface IntegratedBlockadeManagerMBean {

    /**
     * 閉塞マネージャのオブジェクト名を登録します。
     *
     * @param objectName オブジェクト名
     */
    void registObjectName(String objectName);

    /**
     * 閉塞マネージャのオブジェクト名を削除します。
     *
     * @param objectName オブジェクト名
     */
    void removeObjectName(String objectName);

    /**
     * @return 登録された閉塞マネージャのオブジェクト名
     */
    String[] getObjectNames();
}
