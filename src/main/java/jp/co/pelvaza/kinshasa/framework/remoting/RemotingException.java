package jp.co.pelvaza.kinshasa.framework.remoting;

import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * リモートビジネスコンポーネントで発生した例外を表すクラス。
 * 
 */
public class RemotingException extends RuntimeException implements ExceptionInfo {

  /** serialVersionUID */
  private static final long serialVersionUID = 6119169525938489491L;

  /**
   * メッセージID。
   */
  private Enum<?> messageId;

  /**
   * 属性。
   */
  private Attribute attribute = new Attribute();

  /**
   * メッセージを含む<code>RemotingException</code>オブジェクトを作成する。
   * 
   * @param messageId メッセージID
   * @param param 置換パラメータ
   */
  public RemotingException(Enum<?> messageId, Object... param) {
    // The cause is passed as null, so getCause returns null for exceptions built this way.
    this(null, messageId, param);
  }

  /**
   * エラーを含む<code>RemotingException</code>オブジェクトを作成する
   * 
   * @param e 例外
   * @param messageId メッセージID
   * @param param パラメータ
   */
  public RemotingException(Exception e, Enum<?> messageId, Object... param) {
    // The message is resolved once, here, and stored as the exception message. Later changes to
    // the param objects do not alter it.
    super(Logs.getMessage(messageId, param), e);
    this.messageId = messageId;
  }

  /**
   * ロギング用のメッセージを返す。
   * 
   * @return ロギング用のメッセージ
   */
  @Override
  public String getLogMessage() {
    // This returns the message stored at construction, even if a subclass overrides getMessage.
    return super.getMessage();
  }

  /**
   * ロギング用のメッセージIDを返す。
   * 
   * @return ロギング用のメッセージID
   */
  @Override
  public String getLogMessageId() {
    // messageId must be non-null, or this throws NullPointerException.
    return messageId.name();
  }

  /**
   * 指定された型の属性を返す。<br/>
   * 
   * <pre>
   * <code>
   * Response res = xxx.getAttribute(Response.class)
   * </code>
   * </pre>
   * 
   * @param <T> 属性の型
   * @param typename 属性の型
   * @return 指定された型の属性
   */
  @Override
  public <T> T getAttribute(Class<T> typename) {
    // The cast is unchecked. A stored value of another type fails only where the caller uses the
    // result.
    return (T) attribute.get(typename);
  }

  /**
   * 属性を設定する。
   * 
   * @param attr 属性
   */
  @Override
  public void setAttributes(Object attr) {
    attribute.put(attr);
  }
}
