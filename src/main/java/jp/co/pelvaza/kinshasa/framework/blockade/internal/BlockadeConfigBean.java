/*
 * Holds one blockade key's state: the component key, the open or closed status, the auto-close
 * switch and the BlockadeConfig; persisters store it under its component key and serialize it with
 * their maps.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import java.io.Serializable;

import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeConfig;

/**
 * 閉塞のキーごとの管理情報です。<br>
 * statusとautoCloseはリクエストのスレッドが読み、JMXのスレッドが書き換えます。
 */
public class BlockadeConfigBean implements Serializable {

    /**
     * Kept fixed because FileBlockadePersister reads these beans back from serialized files; a
     * mismatch makes restoring fail, and startup goes on without saved state.
     */
    private static final long serialVersionUID = 1L;

    /** コンポーネントのキー */
    private String componentKey;

    /** 状態 ("open"またはそれ以外の閉塞状態) */
    private volatile String status;

    /** 自動閉塞 (ON/OFF、大文字小文字は区別しない) */
    private volatile String autoClose = Autoclose.OFF.name();

    /** 閉塞設定 (JMXの設定変更はこのインスタンスを直接変更します) */
    private BlockadeConfig blockadeConfig;

    public String getComponentKey() {
        return componentKey;
    }

    public void setComponentKey(String componentKey) {
        this.componentKey = componentKey;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAutoClose() {
        return autoClose;
    }

    /**
     * @param autoClose ON/OFF (nullはOFF)
     */
    public void setAutoClose(String autoClose) {
        // Together with the OFF default, this means getAutoClose never returns null.
        this.autoClose = autoClose == null ? Autoclose.OFF.name() : autoClose;
    }

    public BlockadeConfig getBlockadeConfig() {
        return blockadeConfig;
    }

    public void setBlockadeConfig(BlockadeConfig blockadeConfig) {
        this.blockadeConfig = blockadeConfig;
    }
}
