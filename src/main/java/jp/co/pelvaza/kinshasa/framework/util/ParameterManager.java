/*
 * Declares operations for handling request parameters: control parameters get, set and remove by
 * key, the request query string is read and written, and the separators, view-id key and
 * previous-request-id key are configurable. An encryptor and CryptType are held alongside, and a
 * map can be saved and restored, with restoreMap reporting a boolean. Callers use this contract
 * only, without the implementation class.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.ImplementedBy;

import javax.faces.event.PhaseEvent;

import jp.co.pelvaza.kinshasa.framework.crypto.ByteEncryptor;
import jp.co.pelvaza.kinshasa.framework.util.internal.ParameterManagerImpl;

/**
 * Guice uses ParameterManagerImpl when no explicit binding for this interface exists.
 */
@ImplementedBy(ParameterManagerImpl.class)
public interface ParameterManager {

    public abstract void create();
    
    /**
     * Takes a JSF PhaseEvent, tying this call to the JSF lifecycle.
     */
    public abstract void setViewIdParameter(PhaseEvent phaseEvent);

    public abstract String getControlParameter(String key);

    public abstract void setControlParameter(String key, String data);

    public abstract String getRequestParameter();

    /**
     * The varargs overload takes keys, unlike the no-argument form.
     */
    public abstract String getRequestParameter(String... keys);

    public abstract void setRequestParameter(String queryString);

    public abstract void removeControlParameter(String key);

    public abstract String getRequestParameterKey();

    public abstract CryptType getType();

    public abstract void setType(CryptType type);

    public abstract ByteEncryptor getEncryptor();

    public abstract void setEncryptor(ByteEncryptor encryptor);

    public abstract void setControlParamKey(String key);

    public abstract String getViewIdKey();

    public abstract void setViewIdKey(String key);

    public abstract String getControlParamSeparator();

    public abstract void setControlParamSeparator(String paramSeparator);

    public abstract String getKeyValueSeparator();

    public abstract void setKeyValueSeparator(String keyValueSeparator);

    public abstract String getPreviousRequestId();

    public abstract String getPreviousRequestIdKey();

    public abstract void setPreviousRequestIdKey(String previousRequestIdKey);

    public abstract void saveMap();

    public abstract boolean restoreMap();

    public abstract void setEncoding(String encoding);

}
