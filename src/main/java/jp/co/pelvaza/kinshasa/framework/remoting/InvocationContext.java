/*
 * Carries one remote call as a serializable object: the target JNDI name, the method name, the
 * parameter types and values, the return value, user and request IDs, and a map of context data.
 * Guice injects InvocationContextImpl when no other binding is given. Callers fill the target
 * fields before the call, and the return value is read afterwards.
 */
package jp.co.pelvaza.kinshasa.framework.remoting;

import com.google.inject.ImplementedBy;

import java.io.Serializable;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.remoting.internal.InvocationContextImpl;

/**
 * リモートビジネスコンポーネントを呼び出すコンテキストを表すデータクラス。<br/>
 * リモートサービスクライアントの機能と、リモートサービスの機能を提供する。<br/>
 * 
 */
@ImplementedBy(InvocationContextImpl.class)
public interface InvocationContext extends Serializable {

  public String getTargetName();

  public void setTargetName(String name);

  public String getTargetMethodName();

  public void setTargetMethodName(String name);

  /**
   * Parameter types are held in their own array, apart from the values at 127, and nothing in this
   * contract ties the two lengths together.
   */
  public Class[] getTargetParameterTypes();

  public void setTargetParameterTypes(Class[] targetParameterTypes);

  public Object[] getTargetParameters();

  public void setTargetParameters(Object[] param);

  /**
   * The return value is a plain Object, while context data values must be Serializable.
   */
  public Object getReturnValue();

  public void setReturnValue(Object obj);

  /**
   * ユーザーIDを取得する。
   * 
   * @return ユーザーID
   */
  public String getUserId();

  /**
   * ユーザーIDを設定する。
   * 
   * @param userId ユーザーID
   */
  public void setUserId(String userId);

  /**
   * リクエスト IDを取得する。
   * 
   * @return リクエストID
   */
  public String getRequestId();

  /**
   * リクエストIDを設定する。
   * 
   * @param requestId リクエストID
   */
  public void setRequestId(String requestId);

  /**
   * コンテキストデータを取得する。
   * 
   * @return コンテキストデータ
   */
  @SuppressWarnings("unchecked")
  public Map<String, Serializable> getContextData();

  /**
   * コンテキストデータを設定する。
   * 
   * @param contextData コンテキストデータ
   */
  @SuppressWarnings("unchecked")
  public void setContextData(Map<String, Serializable> contextData);

}
