package jp.co.pelvaza.kinshasa.framework.remoting;

/**
 * クライアント側の例外を表す。<br/>
 */
public class ClientSideException extends RemotingException {
  /** serialVersionUID */
  private static final long serialVersionUID = 8181373562036864763L;

  /**
   * メッセージを含む<code>ClientSideException</code>オブジェクトを作成する。
   * 
   * @param messageId メッセージID
   * @param param 置換パラメータ
   */
  public ClientSideException(Enum<?> messageId, Object... param) {
    // The message text is resolved from messageId and param by RemotingException; this subclass
    // adds no state of its own.
    super(messageId, param);
  }

  /**
   * エラーを含む<code>ClientSideException</code>オブジェクトを作成する。
   * 
   * @param e 例外
   * @param messageId メッセージID
   * @param param 置換パラメータ
   */
  public ClientSideException(Exception e, Enum<?> messageId, Object... param) {
    // The cause is kept, so its stack trace stays reachable through getCause.
    super(e, messageId, param);
  }

}
