/*
 * Signals a remote service failure with @ApplicationException(rollback = false), so the EJB
 * container passes it to the client as is and does not mark the current transaction for rollback.
 */
package jp.co.pelvaza.kinshasa.framework.remoting;

import javax.ejb.ApplicationException;

/**
 * リモートサービスで発生した例外を表すクラス。<br/>
 * リモートサービスが呼ばれる度に{@link InvocationContext}のインスタンスが生成され<br/>
 * 入出力データが含まれている。<br/>
 * 
 */
@ApplicationException(rollback = false)
public class RemotingServiceNoTransactionRollbackException extends RemotingServiceException {
  /** serialVersionUID */
  private static final long serialVersionUID = 6456363364107858868L;

  /**
   * 新しいインスタンスを作成する。
   * 
   * @param message 例外メッセージ
   * @param ex リモートビジネスコンポーネントから受け取った例外
   */
  public RemotingServiceNoTransactionRollbackException(String message, Exception ex) {
    // Message and cause go straight to RemotingServiceException, and the invocation context stays
    // null until it is set.
    super(message, ex);
  }

}
