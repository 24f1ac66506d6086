package jp.co.pelvaza.kinshasa.framework.remoting;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * JNDI 名前空間のアクセス処理を行うクラス。
 * 
 */
public class NamingUtil {

  /**
   * InitialContextを生成する。
   * 
   * @return 新しい InitialContext
   * @throws NamingException 名前空間アクセスエラー
   */
  public static InitialContext createInitialContext() throws NamingException {
    // Passing null makes the method use the no-argument constructor, which gives the default JNDI
    // environment.
    return createInitialContext(null);
  }

  /**
   * InitialContextを生成する。
   * 
   * @param environment
   *        InitialContext 環境
   * @return 引数として指定されたプロパティを含む新しい InitialContext
   * @throws NamingException 名前空間アクセスエラー
   */
  public static InitialContext createInitialContext(Hashtable<String, String> environment)
      throws NamingException {
    InitialContext ctx = null;

    // An empty table is treated the same as null, so the default environment is used rather than
    // an empty one.
    if (environment != null && environment.size() > 0) {
      ctx = new InitialContext(environment);
    } else {
      ctx = new InitialContext();
    }
    return ctx;
  }
}
