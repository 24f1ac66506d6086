/*
 * Stores session-timeout control values (a session id, a long-conversation status and a timeout
 * control value) as control parameters of the injected ParameterManager, each under a configurable
 * key. It also keeps the result of a checker run in a SessionTimeoutInfo held in a RequestLocal.
 * initComponent must run before any parameter access, because it validates the component, fills
 * blank keys with defaults and looks up the ParameterManager. setCheckerResult creates the info
 * object, and setRedirect and setHttpSessionInvalidate then update it. Subclasses implement the
 * three long-conversation checks, one of which takes a FacesContext and another a JSF PhaseEvent.
 */
package jp.co.pelvaza.kinshasa.framework.web.internal;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.util.ParameterManager;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullWarn;
import jp.co.pelvaza.kinshasa.framework.web.SessionTimeoutManager;

public abstract class SessionTimeoutManagerImpl implements SessionTimeoutManager {

    /**
     * Default key names; a null or blank value set through a setter is replaced by this same
     * default in initComponent.
     */
    @NotNullWarn
    private String longConversationStatusKey = "_longConversation";

    @NotNullWarn
    private String sessionIdKey = "_wbSessionId";

    @NotNullWarn
    private String timeoutControlKey = "_timeoutControl";

    /**
     * Holds the SessionTimeoutInfo built by setCheckerResult; getSessionTimeoutInfo reads back
     * whatever was last stored here.
     */
    private RequestLocal<SessionTimeoutInfo> requestLocal =
        new RequestLocal<SessionTimeoutInfo>();

    /**
     * Null until initComponent looks it up through Injector; every get, set and remove of a key
     * goes through it, so those calls need initComponent to have run first.
     */
    protected ParameterManager fwParameterManager = null;

    private boolean disabled = false;

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public String getSessionId() {
        return getParameter(sessionIdKey);

    }

    @Override
    public void setSessionId(String wbSessionid) {
        setParameter(sessionIdKey, wbSessionid);
    }

    @Override
    public void removeSessionId() {
        removeParameter(sessionIdKey);
    }

    @Override
    public String getLongConversationStatus() {
        return getParameter(longConversationStatusKey);
    }

    @Override
    public void setLongConversationStatus(String status) {
        setParameter(longConversationStatusKey, status);
    }

    @Override
    public String getTimeoutControl() {
        return getParameter(timeoutControlKey);
    }

    /**
     * Shared by all key-based getters; the value comes back from the ParameterManager's control
     * parameters unchanged, with no default applied.
     */
    private String getParameter(String key) {

        String value = fwParameterManager.getControlParameter(key);

        return value;
    }

    private void setParameter(String key, String value) {
        fwParameterManager.setControlParameter(key, value);
    }

    private void removeParameter(String key) {
        fwParameterManager.removeControlParameter(key);
    }

    /**
     * ComponentValidator.validate runs before the blank-key defaults are applied, so validation
     * sees the keys exactly as they were configured.
     */
    @Override
    public void initComponent() {
        ComponentValidator.validate(
            this,
            LogMsgWeb.KSSFRWWEB00001);

        // A key counts as blank after trimming: a configured key of three spaces trims to length 0
        // and is reset to its default, while " _id " is kept as is, spaces included.
        if (this.timeoutControlKey == null
            || this.timeoutControlKey.trim().length() <= 0) {
            this.timeoutControlKey = "_timeoutControl";
        }

        if (this.sessionIdKey == null
            || this.sessionIdKey.trim().length() <= 0) {
            this.sessionIdKey = "_wbSessionId";
        }
        if (longConversationStatusKey == null
            || longConversationStatusKey.trim().length() <= 0) {
            longConversationStatusKey = "_longConversation";
        }

        this.fwParameterManager =
            Injector.getInstance(ParameterManager.class);

    }

    public String getTimeoutControlKey() {
        return timeoutControlKey;
    }

    public void setTimeoutControlKey(String timeoutControlKey) {
        this.timeoutControlKey = timeoutControlKey;
    }

    public void setSessionIdKey(String sessionIdKey) {
        this.sessionIdKey = sessionIdKey;
    }

    public String getLongConversationStatusKey() {
        return longConversationStatusKey;
    }

    public void setLongConversationStatusKey(String longConversationStatusKey) {
        this.longConversationStatusKey = longConversationStatusKey;
    }

    public abstract void checkLongConversationObserver(FacesContext context);

    public abstract void checkLongConversation();

    /**
     * Builds a fresh SessionTimeoutInfo from the first three flags, replacing any earlier one in
     * the RequestLocal. The check flag is stored inverted: setCheckerResult(true, false, false,
     * false) gives first=true, sessionTimeout=false, war=false and longConversationCheckflg=true,
     * while check=true leaves that flag false.
     */
    @Override
    public void setCheckerResult(boolean first, boolean session, boolean war,
            boolean check) {
        SessionTimeoutInfo info = new SessionTimeoutInfo(
            first, session, war);
        if (!check) {
            info.setLongConversationCheckflg(true);
        }
        requestLocal.set(info);
    }

    protected SessionTimeoutInfo getSessionTimeoutInfo() {
        return requestLocal.get();
    }

    /**
     * Updates the info stored by setCheckerResult and does not create one, so setCheckerResult
     * must have run earlier for the same RequestLocal; setHttpSessionInvalidate has the same
     * precondition.
     */
    @Override
    public void setRedirect(boolean flag, String url) {
        SessionTimeoutInfo info = getSessionTimeoutInfo();
        info.setRedirectFlg(flag);
        info.setUrl(url);
    }

    @Override
    public void removeLongConversationStatus() {
        this.removeParameter(this.longConversationStatusKey);
    }

    @Override
    public void setHttpSessionInvalidate(boolean invalidate) {
        SessionTimeoutInfo info = getSessionTimeoutInfo();
        info.setHttpSessionInvalidate(invalidate);
    }

    public abstract void checkLongConversationState(PhaseEvent event);

    /**
     * Result of one checker run plus the follow-up actions decided for it; the constructor sets
     * the check, redirect and invalidate flags to false and the url to null, so only the three
     * constructor arguments carry data until the setters are called.
     */
    protected static class SessionTimeoutInfo {
        boolean first;

        boolean sessionTimeout;

        boolean war;

        boolean longConversationCheckflg;

        String url = null;

        boolean redirectFlg;

        boolean httpSessionInvalidate;

        public SessionTimeoutInfo(boolean first, boolean session, boolean war) {
            this.first = first;
            this.sessionTimeout = session;
            this.war = war;
            this.longConversationCheckflg = false;
            this.url = null;
            this.redirectFlg = false;
            this.httpSessionInvalidate = false;
        }

        public boolean isLongConversationCheckflg() {
            return longConversationCheckflg;
        }

        public void setLongConversationCheckflg(boolean longConversationCheckflg) {
            this.longConversationCheckflg = longConversationCheckflg;
        }

        public boolean isFirst() {
            return first;
        }

        public boolean isSessionTimeout() {
            return sessionTimeout;
        }

        public boolean isWar() {
            return war;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isRedirectFlg() {
            return redirectFlg;
        }

        public void setRedirectFlg(boolean redirectFlg) {
            this.redirectFlg = redirectFlg;
        }

        public boolean isHttpSessionInvalidate() {
            return httpSessionInvalidate;
        }

        public void setHttpSessionInvalidate(boolean httpSessionInvalidate) {
            this.httpSessionInvalidate = httpSessionInvalidate;
        }

    }

}
