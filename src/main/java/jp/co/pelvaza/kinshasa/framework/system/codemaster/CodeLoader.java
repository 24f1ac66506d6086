package jp.co.pelvaza.kinshasa.framework.system.codemaster;

/**
 * コードマスタのインターフェースが返すエンティティを読み込むローダーです。
 */
public interface CodeLoader {

    /** 初期化後の処理を実行します。 */
    void postInitialization();

    /**
     * @param interfaces インターフェース名
     * @return このローダーが読み込むインターフェースの場合true
     */
    boolean canLoadInterface(String interfaces);

    /**
     * @return 登録されたインターフェース名
     */
    String[] getInterfaces();

    /**
     * @param <T> インターフェース
     * @param codeMasterInterfaces インターフェース
     * @return 参照オブジェクト
     */
    <T> CodeMasterRef<T> getRef(Class<T> codeMasterInterfaces);

    /**
     * @param <T> インターフェース
     * @param codemasterInterface 登録するインターフェース
     */
    <T> void addInterface(Class<T> codemasterInterface);

    /**
     * @param searchCache キャッシュ検索フラグ
     */
    void setSearchCache(boolean searchCache);

    /** 全てのインターフェースを読み込みます。 */
    void load();

    /**
     * @param interfaces 読み込むインターフェース名
     */
    void load(String interfaces);
}
