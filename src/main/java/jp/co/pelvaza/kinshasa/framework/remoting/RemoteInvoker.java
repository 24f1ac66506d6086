package jp.co.pelvaza.kinshasa.framework.remoting;

import java.util.Hashtable;

/**
 * サービスインターセプタにより起動されるリモート呼び出し処理を行うインタフェース。<br/>
 * 
 */
public interface RemoteInvoker {

  /**
   * ビジネスコンポーネントを呼び出す。
   * @param inCtx インターセプタの呼び出しコンテキスト
   * @param targetJndiName 起動先リモートJNDI名
   * @param moduleMethodKeyName 起動先ビジネスメソッドキー名
   * @param contextProperties コンテキストプロパティ
   * @return リモートサービス呼び出し結果
   * @throws Exception 例外
   */
  public Object invoke(javax.interceptor.InvocationContext inCtx,
      String targetJndiName, String moduleMethodKeyName,
      Hashtable<String, String> contextProperties) throws Exception;

  /**
   * クローズフラグを設定する。
   * <code>true</code> の場合、初期コンテキストのクローズは<br/>
   * 実装クラスが実施する。<br/>
   * <code>false</code> の場合、初期コンテキストのクローズは起動元が実施する。
   * 
   * @param flg クローズフラグ
   */
  public void setCloseInitialContext(boolean flg);

}
