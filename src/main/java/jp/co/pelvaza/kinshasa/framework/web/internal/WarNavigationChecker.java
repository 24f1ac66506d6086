/*
 * Decides whether a request carries the timeout control marker: it reads the request parameter
 * named by the manager's timeout control key and returns true only when that value, after
 * trimming, equals "1".
 */
package jp.co.pelvaza.kinshasa.framework.web.internal;

import javax.servlet.http.HttpServletRequest;

import jp.co.pelvaza.kinshasa.framework.web.Checker;
import jp.co.pelvaza.kinshasa.framework.web.SessionTimeoutManager;

public class WarNavigationChecker implements Checker {

    private static final String TIMEOUT_CONTROL_VALUE = "1";

    @Override
    public boolean check(HttpServletRequest request,
            SessionTimeoutManager manager) {

        boolean result = false;

        String timeoutControlKey =
            manager.getTimeoutControlKey();

        String timeoutControl =
            request.getParameter(timeoutControlKey);

        // A missing parameter yields false; " 1 " passes after trimming, but "01" or "true" do
        // not.
        if (timeoutControl != null) {
            timeoutControl = timeoutControl.trim();
            if (timeoutControl.equals(TIMEOUT_CONTROL_VALUE)) {
                result = true;
            }
        }

        return result;
    }
}
