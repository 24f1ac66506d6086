/*
 * Defines the messages the message manager logs about its own work. Each constant carries a
 * numeric LogLevel and a Message template. The template's ${logLevel} and ${logId} are filled at
 * output, and its $0 and $1 take the call's arguments. Most constants also carry Args labels for
 * those arguments and TroubleShooting hints for the operator.
 */
package jp.co.pelvaza.kinshasa.framework.message.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * kinshasa-messageManagerが通常のログ出力に使用するメッセージリソース定義です。<br>
 * 
 */
public enum LogMsgMessage {
    /**
     * Used when a message lookup receives a null ID; it takes no arguments.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} メッセージIDにnullが渡されました。")
    @TroubleShooting("メッセージIDにnullが渡されました。messageBundleを使用しているロジックを確認してください。")
    KSSFRWMSG00001,
    
    /**
     * $0 is the message ID that was not found.
     */
    @LogLevel(50000)
    @Message("<${logLevel}> ${logId} メッセージが未登録です。[MessageID=$0]")
    @Args("メッセージID")
    @TroubleShooting({
        "messageBundleに渡しているメッセージIDが正しいことを確認してください。",
        "ログを確認し、message-configuratorが正しく設定されているかを確認してください。"
    })
    KSSFRWMSG00002,

    /**
     * AnnotationReader uses this both when value() does not return a String and when calling
     * value() fails; $0 is the annotation type.
     */
    @LogLevel(50000)
    @Message("<${logLevel}> ${logId} カスタムアノテーションのvalueメソッドの戻り値がStringではありません。 [class=$0]")
    @Args("カスタムアノテーションクラス")
    @TroubleShooting("カスタムアノテーションの宣言を確認してください。")
    KSSFRWMSG00003,

    @LogLevel(50000)
    @Message("<${logLevel}> ${logId} カスタムアノテーションにvalueメソッドがありません。[class=$0]")
    @Args("カスタムアノテーションクラス")
    @TroubleShooting("カスタムアノテーションの宣言を確認してください。")
    KSSFRWMSG00004,

    /**
     * Both loading notices carry no TroubleShooting. This one takes the enum class and the
     * channel-locale, and the next one takes the properties source.
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} メッセージファイルを読み込みます。 [class=$0, channel-locale=$1]")
    KSSFRWMSG00005,

    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} メッセージファイルを読み込みます。[properties=$0]")
    KSSFRWMSG00007,

    /**
     * This and the next two report settings of <kss-message:message-manager> that do not fit
     * together: a missing channel-class, a default locale outside the supported ones, and a
     * default channel that is not a member of the channel class.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-message:message-manager>にchannel-classが指定されていません。[default-channel=$0]")
    @Args("デフォルトチャネル")
    @TroubleShooting("デフォルトチャネルを使用する場合は、<kss-message:message-manager>の<channel-class>を指定してください。")
    KSSFRWMSG00008,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-message:message-manager>のdefault-localeがsupported-localesに含まれていません。[default-locale=$0, supported-loclaes=$1]")
    @Args({"デフォルトロケール", "サポートロケール"})
    @TroubleShooting("デフォルトロケールはサポートロケールの中から指定してください。")
    KSSFRWMSG00009,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-message:message-manager>のdefault-channelがchannel-classのメンバーではありません。[default-channel=$0, channel-class-member=$1]")
    @Args({"デフォルトチャネル", "チャネルクラス"})
    @TroubleShooting("デフォルトチャネルはチャネルクラスのメンバーから指定してください。")
    KSSFRWMSG00010,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} プロパティファイルの読み込みに失敗しました。")
    @TroubleShooting("ログを参照し根本例外を確認してください。")
    KSSFRWMSG00011,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} チャネルクラスが指定されていません。")
    @TroubleShooting("チャネルを使用するには、<kss-message:message-manager>タグの<channel-class>を指定してください。")
    KSSFRWMSG00012,

    /**
     * $0 is the channel passed in and $1 the members it had to match.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 不正なチャネルのエントリーが渡されました。[channel=$0,channel-class-member=$1]")
    @Args({"指定したチャネル", "チャネルのメンバー"})
    @TroubleShooting("チャネルのメンバーではない値が渡されています。channelを設定しているロジックを確認してください。")
    KSSFRWMSG00013,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} URLの指定が不正です。 [url=$0]")
    @Args("URL")
    @TroubleShooting("URLのフォーマットに誤りがあります。URLを設定しているcomponents.xmlを修正してください。")
    KSSFRWMSG00014,

    /**
     * $0 is the combined channel-locale key that had no registered messages.
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 登録されていないチャネル・ロケールが指定されました。[chanel-locale-key=$0]")
    @Args("ロケール・チャネルのキー")
    @TroubleShooting("ロケール・チャネルの指定に誤りがあります。messageBundleを使用しているロジックを確認してください。")
    KSSFRWMSG00015,

    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} O3W形式のログファイルの読み込み中に例外が発生しました。[properties=$0]")
    @Args("プロパティ")
    @TroubleShooting("ログを参照し根本原因を調べてください。")
    KSSFRWMSG00016,

    /**
     * The first hint is built from two literals joined by +, so the array holds two hints, not
     * three.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} チャネルクラスに不整合があります。[channel-class=$0, parameter-class=$1]")
    @Args({"メッセージマネージャに設定しているチャネルクラス", "引数で渡されたチャネル"})
    @TroubleShooting({"メッセージマネージャの設定に登録しているチャネルクラスと引数で渡されたチャネルが異なっています。" + "messageBundleのロジックを確認してください。", "<kss-message:message-manager>の<channel-class>の定義を確認してください。"})
    KSSFRWMSG00017,

    /**
     * This and the next constant report unknown IDs asked for through JMX; the next one also names
     * the channel-locale key.
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 指定されたメッセージIDは登録されていません。[message-id=$0]")
    @Args("メッセージID")
    @TroubleShooting("登録されていないメッセージIDが指定されています。JMXのコマンドを確認してください。")
    KSSFRWMSG00018,
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 指定されたメッセージIDは登録されていません。[channel-local=$0, message-id=$1]")
    @Args({"ロケール・チャネルのキー", "メッセージID"})
    @TroubleShooting("登録されていないメッセージIDが指定されています。JMXのコマンドを確認してください。")
    KSSFRWMSG00019,
}
