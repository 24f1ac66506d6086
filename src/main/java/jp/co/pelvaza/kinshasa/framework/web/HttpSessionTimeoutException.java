/*
 * Unchecked exception that carries a log message ID. The constructor resolves the ID and
 * parameters into the exception message through Logs. getLogMessage returns that text,
 * getLogMessageId returns the enum constant's name, and a per-instance Attribute holds extra
 * objects that are looked up by class.
 */
package jp.co.pelvaza.kinshasa.framework.web;

import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInfo;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

/**
 * HTTPセッションタイムアウトを通知する例外クラス。
 * <br>
 * ログ通知されるIDとメッセージは、本例外クラスの初期化処理に渡される<code>messageId</code>に関連付いた
 * 内容となる。
 */
public class HttpSessionTimeoutException extends RuntimeException implements ExceptionInfo {

  /**
   * {@code serialVersionUID}
   */
  private static final long serialVersionUID = -920150349456519062L;

  /**
   * ログ通知されるID
   */
  private Enum<?> messageId;

  /**
   * 例外に保持する属性情報。
   */
  private Attribute attribute = new Attribute();

  /**
   * コンストラクタ。
   * <br>
   * 引数<code>messageId</code>に関連付いたログメッセージが設定される。
   *
   * @param messageId ログID、ログメッセージのキー
   * @param param ログメッセージテキストに埋め込む値
   */
  public HttpSessionTimeoutException(final Enum<?> messageId, final Object... param) {
    // The message is resolved once, here, before the ID is stored, so getLogMessage always returns
    // the text fixed at construction.
    super(Logs.getMessage(messageId, param));

    this.messageId = messageId;
    return;
  }

  /**
   * @return 例外発生時のログメッセージを返す
   */
  @Override
  public String getLogMessage() {
    return super.getMessage();
  }

  /**
   * @return 例外発生時のログIDを返す
   */
  @Override
  public String getLogMessageId() {
    // Uses name(), so the constant KSSFRWWEB00002 yields "KSSFRWWEB00002"; messageId must be
    // non-null for this call to succeed.
    return messageId.name();
  }

  /**
   * 例外に保持された属性情報を戻す。
   */
  @Override
  public <T> T getAttribute(Class<T> clazz) {
    // The cast to T is unchecked and erased, so a wrong type surfaces only as a ClassCastException
    // where the caller uses the result.
    return (T) attribute.get(clazz);
  }

  /**
   * 例外の属性情報を設定する。
   *
   * @param attribute 例外の属性情報
   */
  @Override
  public void setAttributes(Object attribute) {
    this.attribute.put(attribute);
    return;
  }

}
