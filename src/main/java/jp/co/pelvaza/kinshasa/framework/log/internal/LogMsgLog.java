/*
 * Defines, as enum constants, the log messages used inside o3w-log-configurator, with each
 * constant's level, message template and help text attached through annotations. Every template
 * begins with the ${logLevel} and ${logId} placeholders, followed by Japanese text and bracketed
 * slots for call arguments. Every entry at level 30000 or 40000 also carries @Args, describing its
 * slots in order, and @TroubleShooting, giving a corrective hint. The three entries at level 20000
 * have neither annotation.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * o3w-log-configurator内で使用するログを定義する列挙型です。
 * 
 */
public enum LogMsgLog {

  /**
   * Has three numbered slots: $0 for the property source, then $1 for mask and $2 for encrypt.
   */
  @LogLevel(value = 20000)
  @Message(value = "<${logLevel}> ${logId} "
      + "ログメッセージファイルを読み込みます。[property=$0,mask=$1,encrypt=$2]")
  KSSFRWLOG00004,

  /**
   * Same three-slot layout as KSSFRWLOG00004, except that $0 is labelled enum rather than
   * property.
   */
  @LogLevel(value = 20000)
  @Message(value = "<${logLevel}> ${logId} "
      + "ログメッセージファイルを読み込みます。[enum=$0,mask=$1,encrypt=$2]")
  KSSFRWLOG00005,

  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "不正なエントリーがログメッセージファイルにあります。[key=$0,value=$1]")
  @Args(value = {"プロパティのキー", "プロパティの値"})
  @TroubleShooting(value = "ログメッセージファイルのプロパティ値に不正な値があります。"
      + "読み込んでいるログメッセージファイルを修正してください。")
  KSSFRWLOG00006,

  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "ログレベルのエントリが不正です。ログレベルを警告レベルにセットします。"
      + "[file=$0,key=$1,value=$2]")
  @Args(value = {"ログメッセージファイル名", "プロパティのキー", "プロパティの値"})
  @TroubleShooting(value = "ログレベルの設定値が不正です。"
      + "読み込んでいるログメッセージファイルのログレベルの指定方法を修正してください。")
  KSSFRWLOG00007,

  /**
   * The text says the fallback here is the ERROR level, unlike the warning-level fallback stated
   * by KSSFRWLOG00007.
   */
  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "ログレベルが指定されていません。ERRORレベルに指定します。[id=$0]")
  @Args(value = {"ログID"})
  @TroubleShooting(value = "ログレベルが指定されていません。"
      + "問題となっているログIDのログレベルを指定してください。")
  KSSFRWLOG00008,

  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "ログメッセージが指定されていません。[id=$0]")
  @Args(value = {"ログID"})
  @TroubleShooting(value = "ログメッセージが指定されていません。"
      + "問題となっているログIDのメッセージを指定してください。")
  KSSFRWLOG00009,

  /**
   * Its single argument slot is written ${$} rather than a numbered $0.
   */
  @LogLevel(value = 40000)
  @Message(value = "<${logLevel}> ${logId} "
      + "ログIDにnullが渡されました。[param=${$}]")
  @Args(value = {"引数"})
  @TroubleShooting(value = "ログIDがnullです。"
      + "logger#logを使用しているロジックを確認してください。")
  KSSFRWLOG00010,

  /**
   * Uses the same ${$} slot form as KSSFRWLOG00010, here for a missing debug message.
   */
  @LogLevel(value = 40000)
  @Message(value = "<${logLevel}> ${logId} "
      + "デバッグログのメッセージが指定されていません。[param=${$}]")
  @Args(value = {"引数"})
  @TroubleShooting(value = "デバッグログのメッセージがnullです。"
      + "logger#debugを使用しているロジックを確認してください。")
  KSSFRWLOG00012,

  @LogLevel(value = 40000)
  @Message(value = "<${logLevel}> ${logId} "
      + "プロパティの読み込み中にIO例外が発生しました。[プロパティ名=$0]")
  @Args(value = {"プロパティ名"})
  @TroubleShooting(value = "ログを参照し根本例外を調査してください。")
  KSSFRWLOG00013,

  @LogLevel(value = 40000)
  @Message(value = "<${logLevel}> ${logId} "
      + "プロパティが指定されていません。[component-name=$1]")
  @Args(value = {"コンポーネント名"})
  @TroubleShooting(value = "<o3w-log-configurator>の定義で必須項目が未定義です。"
      + "ログを確認し、問題となっているcomponents.xmlを修正してください。")
  KSSFRWLOG00014,

  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "ログレベルの指定が不正です。[設定値=$0]")
  @Args(value = "入力値")
  @TroubleShooting(value = "ログレベルとして認識できない値が入力されています。"
      + "ログを確認しログレベルを指定している箇所を修正してください。")
  KSSFRWLOG00015,

  @LogLevel(value = 20000)
  @Message(value = "<${logLevel}> ${logId} "
      + "O3Wのログメッセージファイルを読み込みます。[properties=$0]")
  KSSFRWLOG00016,

  /**
   * From this entry through KSSFRWLOG00021, each troubleshooting hint points the reader to the JMX
   * command that was issued.
   */
  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "登録されていないログIDが指定されました。[id=$0]")
  @Args(value = "ログID")
  @TroubleShooting(value = "登録されていないログIDが指定されています。"
      + "JMXのコマンドを確認してください。")
  KSSFRWLOG00017,

  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "指定されたログIDのログメッセージは登録されていません。[id=$0]")
  @Args(value = "ログID")
  @TroubleShooting(value = "指定されたログIDにはログメッセージが登録されていません。"
      + "JMXのコマンドを確認してください。")
  KSSFRWLOG00018,

  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "指定されたログIDのログレベルは登録されていません。[id=$0]")
  @Args(value = "ログID")
  @TroubleShooting(value = "指定されたログIDにはログレベルが登録されていません。"
      + "JMXのコマンドを確認してください。")
  KSSFRWLOG00019,

  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "存在しないカテゴリが指定されました。[category=$0]")
  @Args(value = "カテゴリ")
  @TroubleShooting(value = "指定されたカテゴリは存在しません。"
      + "JMXのコマンドを確認してください。")
  KSSFRWLOG00020,

  @LogLevel(value = 30000)
  @Message(value = "<${logLevel}> ${logId} "
      + "登録されていない属性にアクセスされました。[attribute=$0]")
  @Args(value = "属性")
  @TroubleShooting(value = "不正な属性にアクセスしています。"
      + "JMXのコマンドを確認してください。")
  KSSFRWLOG00021,

  /**
   * Unlike the other entries, its only argument slot is the named ${componentName} rather than a
   * numbered one.
   */
  @LogLevel(value = 40000)
  @Message(value = "<${logLevel}> ${logId} "
      + "<kss-log:layout>で必須項目が設定されていません。[component=${componentName}]")
  @Args(value = "コンポーネント名")
  @TroubleShooting(value = "<kss-log:layout>の必須項目が未定義です。"
      + "ログを確認し、問題となっているcomponents.xmlを修正してください。")
  KSSFRWLOG00022,
}
