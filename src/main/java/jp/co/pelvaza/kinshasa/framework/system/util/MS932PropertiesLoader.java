package jp.co.pelvaza.kinshasa.framework.system.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * MS932で書かれたプロパティファイルを読み込みます。
 */
public class MS932PropertiesLoader {

    /** ファイルの文字コード */
    private static final String ENCODING = "MS932";

    /**
     * クラスパスからプロパティファイルを読み込みます。
     *
     * @param name ドット区切りの名前 (例:a.b は a/b.properties)
     * @param loader 読み込みに使うクラスローダ
     * @return プロパティ、ファイルが無い場合null
     * @throws IOException 入出力エラー
     */
    public Properties load(String name, ClassLoader loader) throws IOException {
        InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".properties");
        if (in == null) {
            return null;
        }
        try {
            return load(in);
        } finally {
            in.close();
        }
    }

    /**
     * ストリームからMS932のプロパティを読み込みます。
     *
     * @param in ストリーム
     * @return プロパティ
     * @throws IOException 入出力エラー
     */
    public Properties load(InputStream in) throws IOException {
        Properties properties = new Properties();
        properties.load(new InputStreamReader(in, ENCODING));
        return properties;
    }
}
