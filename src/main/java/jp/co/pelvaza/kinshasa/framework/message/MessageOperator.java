package jp.co.pelvaza.kinshasa.framework.message;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.Description;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.ParameterName;

/**
 * MessageBundleImpl インスタンスのメッセージ ID-値 を管理します。
 * メッセージの取得及び動的設定を提供します。
 */
public interface MessageOperator extends Map<String, String>{

  /**
  * メッセージを動的に設定します。
  *
  * @param id メッセージＩＤ
  * @param message メッセージ
  **/
  void setMessage(
      @Description("変更するメッセージID") @ParameterName("メッセージID") String id,
      @Description("変更するメッセージ") @ParameterName("変更メッセージ") String message);

  /**
  * メッセージを動的に取得します。
  *
  * @param messageId メッセージＩＤ
  * @return message メッセージ
  */
  String getMessage(
      @Description("変更するメッセージID") @ParameterName("メッセージID") String messageId);

}
