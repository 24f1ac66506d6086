package jp.co.pelvaza.kinshasa.framework.log;

/**
 * ログレベルを抽象化するためのインターフェース。
 *
 */
public interface LogLevelAdaptor<LEVEL>{
    /** 変換前の型を返す。(バックエンドごとのレベルの実装クラスを返す) */
    public LEVEL getLevel();

    /** ログレベルとして使用する数値を返す。 */
    public int getLevelInt();

    /** ログバックエンドから出力されるときのログレベルの表示方法を表す文字列。"INFO"など */
    public String getShortString();
}
