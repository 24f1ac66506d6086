/*
 * Signals a remote service failure with @ApplicationException(rollback = true), so the EJB
 * container marks the current transaction for rollback before passing the exception to the client.
 */
package jp.co.pelvaza.kinshasa.framework.remoting;

import javax.ejb.ApplicationException;

/**
 * リモートサービスで発生した例外を表すクラス。<br/>
 * リモートサービスが呼ばれる度に{@link InvocationContext}のインスタンスが生成され<br/>
 * 入出力データが含まれている。<br/>
 * 
 */
@ApplicationException(rollback = true)
public class RemotingServiceTransactionRollbackException extends RemotingServiceException {
  /** serialVersionUID */
  private static final long serialVersionUID = 2721511513995857841L;

  /**
   * 新しいインスタンスを作成する。
   * 
   * @param message 例外メッセージ
   * @param ex リモートビジネスコンポーネントから受け取った例外
   */
  public RemotingServiceTransactionRollbackException(String message, Exception ex) {
    // Message and cause go to RemotingServiceException, and the invocation context stays null
    // until it is set.
    super(message, ex);
  }

}
