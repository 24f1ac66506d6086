package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.log.internal.UserIdManagerImpl;

/**
 * ユーザーIDを操作するクラス.
 */
@ImplementedBy(UserIdManagerImpl.class)
public abstract class UserIdManager {
  
  /**
   * ユーザIDの設定.
   * 
   * @param id ユーザID
   */
  abstract public void set(String id);
  
  /**
   * ユーザIDの取得.
   * 
   * @return ユーザID
   */
  public abstract String get();

  /**
   * ユーザIDの設定.
   * 
   * @param id ユーザID
   */
  public static void setUserId(String id) {
    // Resolved through Injector on every call. UserIdManagerImpl is used unless another binding is
    // configured.
    Injector.getInstance(UserIdManager.class).set(id);
  }
  
  /**
   * ユーザIDの取得.
   * 
   * @return ユーザID
   */
  public static String getUserId() {
    return Injector.getInstance(UserIdManager.class).get();
  }
  
}
