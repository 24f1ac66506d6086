package jp.co.pelvaza.kinshasa.framework.journal;

import java.util.Map;

/**
 * アプリケーションで行われる処理を受付から完了までJOURNALログへ出力するためのインターフェース
 */
public interface Journal {

    /**
     * 開始を記録する。
     * 
     * この命令の後に出力されるログにはメタ情報(受付番号など)を出力する。
     */
    void start();

    /**
     * 開始を記録する。
     * 
     * この命令の後に出力されるログにはメタ情報(受付番号など)を出力する。
     * 
     * @param vars メタ情報
     */
    void start(Map<String, Object> vars);

    /**
     * 開始を記録済みかを返却する。
     * 
     * @return trueの場合、開始を記録済み。falseの場合は終了を記録済み
     * @see #start() 開始を記録するために利用する。
     * @see Journal#end() 終了を記録するために利用する。
     */
    boolean isStarted();

    /**
     * 終了を記録する。
     */
    void end();

    /**
     * 終了を記録する。
     */
    void end(Throwable throwable);

    /**
     * 処理を記録する際のメタ情報を設定する。
     * <p>
     * JOURNALログのフォーマットにあるメタ情報を指定するためのIFである。
     * </p>
     */
    void setItem(String id, Object value);

    /**
     * スナップショットを記録する。
     *
     * @param snapshotName スナップショット名
     * @param ex 例外 (無い場合null)
     */
    void snapshot(String snapshotName, Throwable ex);
}
