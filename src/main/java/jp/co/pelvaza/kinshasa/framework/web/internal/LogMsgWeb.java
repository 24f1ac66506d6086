package jp.co.pelvaza.kinshasa.framework.web.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * web共通コンポーネントの内部ロジックで出力されるログメッセージ。
 *
 * メッセージID体系：KSSFRWWEB&lt;連番5桁&gt;
 *
 */
public enum LogMsgWeb {

  /**
   * session-timeout-managerタグの定義が不正であることを通知する。
   */
  @LogLevel(40000)
  @Message("<${logLevel}> ${logId} <kss-web:session-timeout-manager>タグの定義が不正です。[component-name=$1]")
  @Args({"コンポーネント名"})
  @TroubleShooting({"components.xmlの読み込みでValidation Errorが発生しました。ログを確認し、原因となっているcomponents.xmlを修正してください。"})
  KSSFRWWEB00001,

  /**
   * HTTPセッションのタイムアウトを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} HTTPセッションがタイムアウトしました。")
  KSSFRWWEB00002,

  /**
   * 長期対話のタイムアウトを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} 長期対話がタイムアウトしました。no-conversation-view-idの画面に遷移します。")
  KSSFRWWEB00003,

  /**
   * prg-filterタグの定義が不正であることを通知する。
   */
  @LogLevel(40000)
  @Message("<${logLevel}> ${logId} prg-filterタグの定義が不正です。[component-name=$1]")
  @Args({"コンポーネント名"})
  @TroubleShooting({"components.xmlの読み込みでValidation Errorが発生しました。ログを確認し、原因となっているcomponents.xmlを修正してください。"})
  KSSFRWWEB00004,

  /**
   * prg-id-keyの値が不正であることを通知する。
   */
  @LogLevel(40000)
  @Message("<${logLevel}> ${logId} prg-id-keyに設定可能なのは半角英数字のみで構成された1文字以上の文字列です。[prg-id-key = $0]")
  @Args({"キー名称"})
  @TroubleShooting({"<kss-web:prg-filter>のprg-id-key属性値に不正な文字が含まれています。components.xmlを確認し、prg-id-key属性の定義を修正してください。"})
  KSSFRWWEB00005,

  /**
   * prgIdKeyにデフォルト値を設定したことを通知する。
   */
  @LogLevel(30000)
  @Message("<${logLevel}> ${logId} prgIdKeyの値が空定義か未定義のため、デフォルト値を設定します。[prgIdKey = $0]")
  @Args({"キー名称のデフォルト値"})
  @TroubleShooting({"通知メッセージです。対処は必要ありません。",
      "デフォルト値を使用しない場合は、components.xmlで<kss-web:prg-filter>のprg-id-key属性を指定してください。"})
  KSSFRWWEB00006,

  /**
   * EL式の解決中にエラーが発生したことを通知する。
   */
  @LogLevel(40000)
  @Message("<${logLevel}> ${logId} <kss-web:value-setter-filter>のEL式解決中にエラーが発生しました。 処理は続行します。")
  @TroubleShooting({"<kss-web:value-setter-filter>の設定を確認してください。"
      + "ログを確認し、原因となっているcomponents.xmlを修正してください。"})
  KSSFRWWEB00008,

  /**
   * journal-filterにjournalが設定されていないことを通知する。
   */
  @LogLevel(40000)
  @Message("<${logLevel}> ${logId} <kss-web:journal-filter>にjournalが設定されていません。[component-name=$1]")
  @Args({"コンポーネント名"})
  @TroubleShooting({"components.xmlの読み込みでValidation Errorが発生しました。"
      + "<kss-web:journal-filter>の設定を確認してください。"})
  KSSFRWWEB00009,

  /**
   * リクエストIDを復元できず、新規に発行したことを通知する。
   */
  @LogLevel(30000)
  @Message("<${logLevel}> ${logId} Post-then-Redirectのリダイレクト後に、リクエストIDを復元できませんでした。"
      + "そのため、新規にリクエストIDを発行しました。 [新しいリクエストID=$0]")
  @Args({"リクエストID"})
  @TroubleShooting({"予期せぬアクセスを検知しました。必要であれば、アクセスジャーナルを参照して問題ないか確認してください。"})
  KSSFRWWEB00011,

  /**
   * リダイレクト後に前画面リクエストIDを復元できなかったことを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} Post-then-Redirectのリダイレクト後に、前画面リクエストIDを復元できませんでした。"
      + "そのため、前画面リクエストIDは空文字となります。")
  KSSFRWWEB00012,

  /**
   * リクエストIDが発行されたことを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} リクエストIDを発行しました。 [リクエストID=$0]")
  KSSFRWWEB00013,

  /**
   * 初回アクセス等のため前画面リクエストIDを復元できなかったことを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} 初回アクセス、URL直接指定でのアクセスのため、"
      + "前画面リクエストIDを復元できませんでした。"
      + "そのため、前画面リクエストIDは空文字となります。")
  KSSFRWWEB00014,

  /**
   * 前画面リクエストIDを復元したことを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} 前画面リクエストIDを復元しました。 [前画面リクエストID=$0]")
  KSSFRWWEB00015,

  /**
   * リクエストIDを復元したことを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} Post-then-Redirectのリダイレクト後に、リクエストIDを復元しました。"
      + "[復元したリクエストID=$0]")
  KSSFRWWEB00016,

  /**
   * 前画面リクエストIDを復元したことを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} Post-then-Redirectのリダイレクト後に、前画面リクエストIDを復元しました。"
      + "[復元した前画面リクエストID=$0]")
  KSSFRWWEB00017,

  /**
   * timeout-control-filterタグの定義が不正であることを通知する。
   */
  @LogLevel(40000)
  @Message("<${logLevel}> ${logId} <kss-web:timeout-control-filter>タグの定義が不正です。[component-name=$1]")
  @Args({"コンポーネント名"})
  @TroubleShooting({"components.xmlの読み込みでValidation Errorが発生しました。"
      + "ログを確認し、原因となっているcomponents.xmlを修正してください。"})
  KSSFRWWEB00018,

  /**
   * Filterの実行環境が不正である可能性を通知する。
   */
  @LogLevel(40000)
  @Message("<${logLevel}> ${logId} Filterの実行順など、実行環境が間違っている可能性があります。環境を確認してください。")
  @TroubleShooting({"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
  KSSFRWWEB00019,

  /**
   * Filterの実行で例外を検知したことを通知する。
   */
  @LogLevel(20000)
  @Message("<${logLevel}> ${logId} Filterの実行で例外を検知しました。詳細な情報は根本例外を確認してください。"
      + " [根本例外=$0]")
  KSSFRWWEB00020,

}
