package jp.co.pelvaza.kinshasa.framework.system.codemaster;

/**
 * {@link CodeMasterManager}のMBeanインターフェースです。
 */
public interface CodeMasterManagerMBean {

    /**
     * @param loader 登録するローダー
     */
    void addLoader(CodeLoader loader);

    /**
     * @param loader 削除するローダー
     */
    void removeLoader(CodeLoader loader);

    /**
     * @param <T> インターフェース
     * @param interfaces インターフェース
     * @return インターフェースごとに一つの参照オブジェクト
     */
    <T> CodeMasterRef<T> createOrGetManager(Class<T> interfaces);

    /**
     * @return 登録されたローダーのインターフェース名
     */
    String[] getInterfaces();

    /** 全てのローダーで再読み込みします。 */
    void load();

    /**
     * @param interfaces 再読み込みするインターフェース名
     */
    void load(String interfaces);
}
