package jp.co.pelvaza.kinshasa.framework.remoting;

/**
 * リモートサービスで発生した例外を表すクラス。<br/>
 * リモートサービスが呼ばれる度に{@link InvocationContext}のインスタンスが生成され<br/>
 * 入出力データが含まれている。<br/>
 * 
 */
public class RemotingServiceException extends RuntimeException {

  /** serialVersionUID */
  private static final long serialVersionUID = -2572140269725689431L;

  /**
   * リモートサービス呼び出しコンテキスト。
   */
  private InvocationContext invocationContext;

  /**
   * 新しいインスタンスを作成する。
   * 
   * @param message 例外メッセージ
   * @param ex リモートビジネスコンポーネントから受け取った例外
   */
  public RemotingServiceException(String message, Exception ex) {
    // No invocation context is attached here. It stays null until setInvocationContext is called.
    super(message, ex);
  }

  /**
   * リモートサービス呼び出しコンテキストを取得する。
   * 
   * @return リモートサービス呼び出しコンテキスト
   */
  public InvocationContext getInvocationContext() {
    // This may return null if no context was ever attached.
    return invocationContext;
  }

  /**
   * リモートサービス呼び出しコンテキストを設定する。
   * 
   * @param invocationContext リモートサービス呼び出しコンテキスト
   */
  public void setInvocationContext(InvocationContext invocationContext) {
    this.invocationContext = invocationContext;
  }

}
