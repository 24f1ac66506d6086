/*
 * Holds every InvocationContext field in a mutable object. Each setter stores the reference it is
 * given, and the matching getter returns that same reference, so the arrays and the map are shared
 * with whoever set them. toString builds a one-line dump of all fields for logging. Default
 * serialization covers every field, so writing an instance fails if a parameter, the return value
 * or a context value cannot be serialized.
 */
package jp.co.pelvaza.kinshasa.framework.remoting.internal;

import java.io.Serializable;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.remoting.InvocationContext;

/**
 * リモートビジネスコンポーネントを呼び出すコンテキストを表すデータクラス。<br/>
 * リモートサービスクライアントの機能と、リモートサービスの機能を提供する。<br/>
 * 
 */
public class InvocationContextImpl implements InvocationContext {

  /** serialVersionUID */
  private static final long serialVersionUID = -2073214778597121719L;

  /**
   * ユーザーID
   */
  private String userId;

  /**
   * リクエストID。<br/>
   */
  private String requestId;

  /**
   * コンテキストデータ。
   */
  private Map<String, Serializable> contextData;

  /**
   * 起動先ビジネスメソッドから受け取った戻り値。
   */
  private Object returnValue;

  /**
   * 起動先ビジネスメソッド名。
   */
  private String targetMethodName;

  /**
   * 起動先リモートJNDI名。
   */
  private String targetName;

  /**
   * 起動先ビジネスメソッドに渡すパラメータ。
   */
  private Object[] targetParameters;

  /**
   * 起動先ビジネスメソッドのパラメータ型。
   */
  private Class[] targetParameterTypes;

  /**
   * <code>targetName</code> のゲッタメソッド。<br/>
   * 
   * @return targetName
   */
  @Override
  public String getTargetName() {
    return targetName;
  }

  /**
   * <code>targetName</code> のセッタメソッド。<br/>
   * 
   * @param name
   */
  @Override
  public void setTargetName(String name) {
    targetName = name;
  }

  /**
   * <code>targetMethodName</code> のゲッタメソッド。<br/>
   * 
   * @return targetMethodName
   */
  @Override
  public String getTargetMethodName() {
    return targetMethodName;
  }

  /**
   * <code>targetMethodName</code> のセッタメソッド。<br/>
   * 
   * @param name
   */
  @Override
  public void setTargetMethodName(String name) {
    targetMethodName = name;
  }

  /**
   * <code>targetParameterTypes</code> のゲッタメソッド。<br/>
   * 
   * @return targetParameterTypes
   */
  @Override
  public Class[] getTargetParameterTypes() {
    // The stored array itself is returned, not a copy, so a caller that changes its elements also
    // changes this context.
    return targetParameterTypes;
  }

  /**
   * <code>targetParameterTypes</code> のセッタメソッド。<br/>
   * 
   * @param targetParameterTypes
   */
  @Override
  public void setTargetParameterTypes(Class[] targetParameterTypes) {
    this.targetParameterTypes = targetParameterTypes;
  }

  /**
   * <code>targetParameters</code> のゲッタメソッド。<br/>
   * 
   * @return targetParameters
   */
  @Override
  public Object[] getTargetParameters() {
    return targetParameters;
  }

  /**
   * <code>targetParameters</code> のセッタメソッド。<br/>
   * 
   * @param param
   */
  @Override
  public void setTargetParameters(Object[] param) {
    // Stored by reference: if the caller later changes the array, those changes show up here and
    // in toString.
    targetParameters = param;
  }

  /**
   * <code>returnValue</code> のゲッタメソッド。<br/>
   * 
   * @return returnValue
   */
  @Override
  public Object getReturnValue() {
    // Stays null until setReturnValue is called, so a null here does not tell "not yet returned"
    // apart from "returned null".
    return returnValue;
  }

  /**
   * <code>returnValue</code> のセッタメソッド。<br/>
   * 
   * @param obj
   */
  @Override
  public void setReturnValue(Object obj) {
    returnValue = obj;
  }

  /**
   * ユーザーIDを取得する。
   * 
   * @return ユーザーID
   */
  @Override
  public String getUserId() {
    return userId;
  }

  /**
   * ユーザーIDを設定する。
   * 
   * @param userId ユーザーID
   */
  @Override
  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * リクエスト IDを取得する。
   * 
   * @return リクエストID
   */
  @Override
  public String getRequestId() {
    return requestId;
  }

  /**
   * リクエストIDを設定する。
   * 
   * @param requestId リクエストID
   */
  @Override
  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  /**
   * コンテキストデータを取得する。
   * 
   * @return コンテキストデータ
   */
  @Override
  @SuppressWarnings("unchecked")
  public Map<String, Serializable> getContextData() {
    // Returns null until setContextData is called; no empty map is created by default.
    return contextData;
  }

  /**
   * コンテキストデータを設定する。
   * 
   * @param contextData コンテキストデータ
   */
  @Override
  @SuppressWarnings("unchecked")
  public void setContextData(Map<String, Serializable> contextData) {
    this.contextData = contextData;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString() {
    // Produces a format like "[userId = u1, requestId = r1, contextData = {k=v}, targetName = ...,
    // targetMethodParameterTypes = [java.lang.String, int], targetMethodParameters = [a, 3],
    // returnValue = null]"; any unset field prints as "null".
    StringBuilder sb = new StringBuilder();
    sb.append("[userId = ");
    sb.append(userId);
    sb.append(", requestId = ");
    sb.append(requestId);
    sb.append(", contextData = ");
    // Printed through the map's own toString, or as "null" when unset.
    sb.append(contextData);
    sb.append(", targetName = ");
    sb.append(targetName);
    sb.append(", targetMethodName = ");
    sb.append(targetMethodName);
    sb.append(", targetMethodParameterTypes = [");
    // 末尾の区切り文字は要素がある場合のみ削除する
    if (targetParameterTypes != null && targetParameterTypes.length > 0) {
      for (Class type : targetParameterTypes) {
        // getName gives the binary name, so String prints as java.lang.String, while a primitive
        // such as int prints as int.
        sb.append(type.getName());
        sb.append(", ");
      }
      // Removes the final two-character ", " separator: with types String and int the builder ends
      // in "int, ", and after the delete it ends in "int".
      sb.delete(sb.length() - 2, sb.length());
    }
    sb.append("]");

    sb.append(", targetMethodParameters = [");
    // Both a null array and an empty array print as "[]".
    if (targetParameters != null && targetParameters.length > 0) {
      for (Object paramValue : targetParameters) {
        // Each value is printed through its own toString, and a null element prints as "null".
        sb.append(paramValue);
        sb.append(", ");
      }
      sb.delete(sb.length() - 2, sb.length());
    }
    sb.append("]");

    sb.append(", returnValue = ");
    sb.append(returnValue);
    // Closes the bracket that was opened before userId.
    sb.append("]");

    return sb.toString();
  }

}
