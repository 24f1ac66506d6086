/*
 * Deprecated subclass that only passes the stream to the same-named framework.system.util class.
 */
package jp.co.pelvaza.kinshasa.framework.util.internal;

import java.io.IOException;
import java.io.InputStream;

@Deprecated
public class SJISInputStream extends jp.co.pelvaza.kinshasa.framework.system.util.SJISInputStream{

    public SJISInputStream(InputStream is) throws IOException {
        super(is);
    }

}
