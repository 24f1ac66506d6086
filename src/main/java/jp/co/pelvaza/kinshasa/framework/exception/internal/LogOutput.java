package jp.co.pelvaza.kinshasa.framework.exception.internal;

import java.io.Serializable;

/**
 * 例外情報をログ出力するかどうかを示すクラスです。<br>
 */
public class LogOutput implements Serializable {

    private static final long serialVersionUID = 3056358459861263807L;

    /**
     * ログ出力の可否
     */
    private boolean isLogOutput = false;

    /**
     * コンストラクタです。<br>
     * 
     * @param isLogOutput ログ出力の可否
     */
    public LogOutput(boolean isLogOutput) {
        this.isLogOutput = isLogOutput;
    }

    /**
     * isLogOutput を取得します。
     * 
     * @return ログ出力の可否
     */
    public boolean isLogOutput() {
        return isLogOutput;
    }

    /**
     * isLogOutput を設定します。
     * 
     * @param isLogOutput ログ出力の可否
     */
    public void setLogOutput(boolean isLogOutput) {
        // The flag can be changed after construction, so the constructor value is only a starting
        // point and any holder of this instance can overwrite it.
        this.isLogOutput = isLogOutput;
    }
}
