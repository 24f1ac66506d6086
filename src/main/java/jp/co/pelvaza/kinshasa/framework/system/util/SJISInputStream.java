/*
 * Adds no behavior to FilterInputStream: every read, skip and close goes straight to the wrapped
 * stream.
 */
package jp.co.pelvaza.kinshasa.framework.system.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shift_JIS(MS932)で書かれたプロパティファイルのストリームです。<br>
 * バイトはそのまま渡し、{@link MS932PropertiesLoader#load(InputStream)}がMS932として読み込みます。
 */
public class SJISInputStream extends FilterInputStream {

    /**
     * @param is 元のストリーム
     * @throws IOException 入出力エラー
     */
    public SJISInputStream(InputStream is) throws IOException {
        super(is);
    }
}
