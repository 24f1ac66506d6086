/*
 * Presents properties as a string map with single-key get, set and reload, each annotated with
 * Description and ParameterName metadata.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.io.IOException;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.Description;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.ParameterName;

public interface PropertiesOperator extends Map<String, String> {

    /**
     * The description reads: returns the property value for the given key.
     */
    @Description("引数で指定したプロパティキーに対応するプロパティ値を取得します。")
    public abstract String getProperty(
            @Description("プロパティキー")
            @ParameterName("key")
            String key);

    /**
     * The description states that an already registered key is overwritten.
     */
    @Description("プロパティを設定します。指定したプロパティキーが既に登録されている場合は、上書きします。")
    public abstract void setProperty(
            @Description("プロパティキー")
            @ParameterName("key")
            String key ,
            @Description("プロパティ値")
            @ParameterName("value")
            String value);

    /**
     * The description reads: reloads the property file.
     */
    @Description("プロパティファイルをリロードします")
    public abstract void reload() throws IOException;

}
