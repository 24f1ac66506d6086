/*
 * Keeps blockade beans in a map keyed by component key; the map is handed out live and can be
 * replaced whole, and FileBlockadePersister builds on this same map.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.blockade.BlockadePersister;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * 閉塞の設定情報をメモリ上にだけ保持する{@link BlockadePersister}実装 (&lt;memory-persister&gt;)．<br>
 * 設定情報はプロセスの終了とともに失われます。
 */
public class MemoryBlockadePersister implements BlockadePersister {

    /**
     * 永続化された設定情報．マネージャがこのMapに直接書き込みます。
     */
    @NotNullError
    protected Map<String, BlockadeConfigBean> persistedInfo = new ConcurrentHashMap<String, BlockadeConfigBean>();

    /**
     * 設定チェック.
     */
    public void initComponent() {
        // Fails when setPersistedInfo has set the map to null.
        ComponentValidator.validate(this, LogMsgBlockade.KSSFRWBLK00047);
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, BlockadeConfigBean> getPersistedInfo() {
        // This is the live map, not a copy, so writes by callers go straight into the stored
        // state.
        return persistedInfo;
    }

    /**
     * {@inheritDoc}
     */
    public void setPersistedInfo(Map<String, BlockadeConfigBean> persistedInfo) {
        this.persistedInfo = persistedInfo;
    }

    /**
     * {@inheritDoc}
     */
    public void persistBlockadeConfig(BlockadeConfigBean configBean) {
        // A bean with an existing key replaces the old one; with the default ConcurrentHashMap, a
        // null key throws NullPointerException.
        persistedInfo.put(configBean.getComponentKey(), configBean);
    }

    /**
     * メモリ上に保持するだけなので何も行いません。
     *
     * {@inheritDoc}
     */
    public void flush(FlushPattern flushPattern) {
    }
}
