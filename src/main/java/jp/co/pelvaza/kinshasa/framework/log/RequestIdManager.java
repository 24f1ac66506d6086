package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.log.internal.RequestIdManagerImpl;

/**
 * リクエストIDを操作するクラス.
 */
@ImplementedBy(RequestIdManagerImpl.class)
public abstract class RequestIdManager {
  
  /**
   * リクエストIDの設定.
   * 
   * @param id リクエストID
   */
  abstract public void set(String id);
  
  /**
   * リクエストIDの取得.
   * 
   * @return リクエストID
   */
  abstract public String get();

  /**
   * 旧リクエストIDを取得する.
   * 
   * @return 旧リクエストID
   */
  public abstract String getPrevious();

  /**
   * 旧リクエストIDの設定.
   * 
   * @param id 旧リクエストID
   */
  abstract public void setPrevious(String id);
  
  /**
   * 旧リクエストIDの設定.
   * 
   * @param id 旧リクエストID
   */
  public static void setPreviousId(String id) {
    // Each static helper resolves the bound implementation on every call. RequestIdManagerImpl is
    // used unless another binding is configured.
    Injector.getInstance(RequestIdManager.class).setPrevious(id);
  }
  
  /**
   * 旧リクエストIDを取得する.
   * 
   * @return 旧リクエストID
   */
  public static String getPreviousId() {
    // Reads the value stored by setPreviousId, which is kept apart from the current request ID.
    return Injector.getInstance(RequestIdManager.class).getPrevious();
  }
  
  /**
   * リクエストIDの設定.
   * 
   * @param id リクエストID
   */
  public static void setRequestId(String id) {
    Injector.getInstance(RequestIdManager.class).set(id);
  }
  
  /**
   * リクエストIDの取得.
   * 
   * @return リクエストID
   */
  public static String getRequestId() {
    return Injector.getInstance(RequestIdManager.class).get();
  }
}
