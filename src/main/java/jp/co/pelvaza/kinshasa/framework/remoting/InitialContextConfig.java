/*
 * Declares the settings a JNDI initial context is built from: a provider URL, a factory name,
 * extra properties and an environment table. Its Hashtable form matches what
 * NamingUtil.createInitialContext accepts.
 */
package jp.co.pelvaza.kinshasa.framework.remoting;

import com.google.inject.ImplementedBy;

import java.util.Hashtable;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.remoting.internal.InitialContextConfigImpl;

/**
 * Guice binds InitialContextConfigImpl to this interface when no other binding is given.
 */
@ImplementedBy(InitialContextConfigImpl.class)
public interface InitialContextConfig {

  public String getUrl();

  public void setUrl(String url);

  public String getFactory();

  public void setFactory(String factory);

  public Map<String, String> getProperties();

  public void setProperties(Map<String, String> properties);

  public void initComponent();

  public Hashtable<String, String> getEnvironment();

  public void addEnvironment(String key, String value);

}
