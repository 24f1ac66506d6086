/*
 * Keeps the current and previous request ids in the logging MDC under "requestId" and
 * "previousId". Each getter reads the same MDC key that its matching setter pushes to through
 * Logs.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;

@Singleton
public class RequestIdManagerImpl extends RequestIdManager {

    @Override
    public String get() {
        return Logs.getMDC("requestId");
    }

    @Override
    public void set(String id) {
        Logs.pushMDC("requestId", id);
    }

    @Override
    public String getPrevious() {
        return Logs.getMDC("previousId");
    }

    @Override
    public void setPrevious(String id) {
        Logs.pushMDC("previousId", id);
    }

}
