package jp.co.pelvaza.kinshasa.framework.blockade.internal;

/**
 * クローズステータス永続化機能.
 */

public enum AutoPersist {
    /** 機能ON. */
    ON,
    /** 機能OFF. */
    OFF;
}
