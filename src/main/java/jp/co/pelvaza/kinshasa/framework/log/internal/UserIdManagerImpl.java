/*
 * Stores the current user id in the logging MDC under "userId" through Logs, and get reads it back
 * from that same key.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.log.UserIdManager;

@Singleton
public class UserIdManagerImpl extends UserIdManager {

    @Override
    public String get() {
        return Logs.getMDC("userId");
    }

    @Override
    public void set(String id) {
        Logs.pushMDC("userId", id);
    }

}
