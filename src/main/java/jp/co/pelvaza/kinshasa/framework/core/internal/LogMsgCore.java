/*
 * Defines the core log messages as enum constants, each carrying its level, message template,
 * argument descriptions and troubleshooting text in annotations.
 */
package jp.co.pelvaza.kinshasa.framework.core.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * コアのログメッセージ定義です。<br>
 */
public enum LogMsgCore {

  /**
   * Used for an invalid flash-filter definition found while reading components.xml; the message
   * embeds the component name.
   */
  @LogLevel(40000)
  @Message("<${logLevel}> ${logId} flash-filterタグの定義が不正です。[component-name=$1]")
  @Args( {
      "コンポーネント名"
  })
  @TroubleShooting({
      "components.xmlの読み込みでValidation Errorが発生しました。ログを確認し、原因となっているcomponents.xmlを修正してください。"
  })
  KSSFRWCOR00000,
  /**
   * Used when the reverse lookup of a component fails unexpectedly; the message embeds the object
   * being searched for.
   */
  @LogLevel(30000)
  @Message("<${logLevel}> ${logId} コンポーネントの逆引き処理中に予期せぬエラーが発生しました。[検索オブジェクト=$0]")
  @Args("検索オブジェクト")
  @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
  KSSFRWCOR00001;

}
