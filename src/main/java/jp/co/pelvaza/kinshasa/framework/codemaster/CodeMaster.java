/*
 * Binds one code master interface to a CodeLoader. Once the loader and interface are set, init
 * validates them, gets a reference for the interface from the loader, registers the interface with
 * the loader and passes on the cache-search flag. get reads through that reference. When the cache
 * is missing, get returns null during an inverse lookup instead of throwing.
 */
package jp.co.pelvaza.kinshasa.framework.codemaster;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.codemaster.internal.LogMsgCodeMaster;
import jp.co.pelvaza.kinshasa.framework.loader.InverseLookupManager;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeLoader;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeMasterRef;
import jp.co.pelvaza.kinshasa.framework.system.exception.CodeMasterNoCacheException;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * 一つのコードマスタを紐付けるクラス。
 * @param <T> コードマスタのインターフェース {@link #setInterface(Class)}で指定されたコードマスタのインターフェース
 */
public class CodeMaster<T> {

    /**
     * Both loader and interfaces must be set before init, because the validator rejects a null in
     * either under KSSFRWCDM00002.
     */
    @NotNullError
    CodeLoader loader;

    @NotNullError
    Class interfaces;

    /**
     * Assigned only by init, so get depends on init having run first.
     */
    CodeMasterRef<T> reference;

    /**
     * Read only in init, so changing it afterwards does not reach the loader.
     */
    boolean searchCache = false;

    /** 初期化処理を実行する。 */
    public void init() {

        // 自分自身を検査する。
        ComponentValidator.validate(this, LogMsgCodeMaster.KSSFRWCDM00002);

        // 参照オブジェクトを生成する。
        reference = loader.getRef(interfaces);

        // ローダーに自身のインターフェースを登録する。
        loader.addInterface(interfaces);

        // 参照用キャッシュの検索フラグを設定する。
        loader.setSearchCache(searchCache);
    }

    /**
     * ローダーをセットする。
     * @param loader ローダー
     */
    public void setLoader(CodeLoader loader) {
        this.loader = loader;
    }

    /**
     * インターフェースをセットする。
     * @param interfaces コードマスタのインターフェース
     */
    public void setInterface(Class<T> interfaces) {
        this.interfaces = interfaces;
    }

    /**
     * キャッシュ検索フラグをセットする。
     * @param searchCache キャッシュ検索フラグ
     */
    public void setSearchCache(boolean searchCache) {
        this.searchCache = searchCache;
    }

    /**
     * コードマスタのオブジェクトを取得する。
     * 逆引きで利用された場合は、キャッシュが生成されていない場合でも
     * エラーをスローせずnullを返す。
     *
     * @return コードマスタのオブジェクト
     */
    public T get() {

        try {
            return reference.get();
        } catch (CodeMasterNoCacheException e) {

            // A missing cache is tolerated only while InverseLookupManager reports that a lookup
            // has begun. Otherwise the CodeMasterNoCacheException propagates to the caller
            // unchanged.
            if (Injector.getInstance(InverseLookupManager.class).isBegin()) {
                return null;
            } else {
                throw e;
            }
        }
    }

    /**
     * コンポーネントのインターフェースを返す。
     * @return インターフェース {@link #setInterface(Class)}で指定されたインターフェースクラスのインスタンス
     */
    public Class<T> getInterface() {
        return interfaces;
    }
}
