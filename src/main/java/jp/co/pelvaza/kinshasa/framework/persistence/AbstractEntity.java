/*
 * Gives entities a dirty flag that callers set themselves; nothing here sets or clears it when
 * values change.
 */
package jp.co.pelvaza.kinshasa.framework.persistence;

import java.io.Serializable;

/**
 * dirtyフラグを持つエンティティの基底クラスです。<br>
 * エンティティではない単なるスーパークラスなので、dirtyフラグはマッピングされません。
 * 値を変更した場合は{@link #setDirty(boolean)}でtrueを設定します。
 */
public abstract class AbstractEntity implements Serializable {

    /**
     * The flag is not transient, so Java serialization keeps it.
     */
    private static final long serialVersionUID = 1L;

    /** dirtyフラグ */
    private boolean dirty;

    /**
     * @return dirtyフラグ
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * @param dirty dirtyフラグ
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
