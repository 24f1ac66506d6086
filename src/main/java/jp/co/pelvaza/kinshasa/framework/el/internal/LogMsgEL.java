/*
 * Defines the EL layer's log and error message ids. Each constant carries its level, a template
 * with ${logLevel}, ${logId} and positional $0, $1 placeholders, and, for the 40000-level errors,
 * a description of each argument and a troubleshooting hint.
 */
package jp.co.pelvaza.kinshasa.framework.el.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

public enum LogMsgEL {
    /**
     * Raised by ValueExpressionFactoryImpl.createExpression when the rewritten text is not wrapped
     * in #{ and }; $0 is the expression as it was given.
     */
    @LogLevel(40000)
    @Message(value = "<${logLevel}> ${logId} EL式のフォーマットに誤りがあります。'#{・・・}'または'$${・・・}'の書式で記述しなければなりません。[expression=$0]")
    @Args("エラーの原因となっているEL式")
    @TroubleShooting("ログから問題となっているEL式を特定し、問題箇所のcomponents.xmlの定義を修正してください。")
    KSSFRWELF00001,

    /**
     * Raised by createExpression when the expression is null.
     */
    @LogLevel(40000)
    @Message(value = "<${logLevel}> ${logId} EL式のフォーマットにnullが渡されました。")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWELF00002,

    @LogLevel(40000)
    @Message(value = "<${logLevel}> ${logId} オブジェクトのシリアライズに失敗しました。[class=$0]")
    @Args("シリアライズ化対象のクラス")
    @TroubleShooting("ログを参照し、根本原因を調べてください。")
    KSSFRWELF00005,

    @LogLevel(40000)
    @Message(value = "<${logLevel}> ${logId} オブジェクトのXML化に失敗しました。[class=$0]")
    @Args("XML化対象のクラス")
    @TroubleShooting("ログを参照し、根本原因を調べてください。")
    KSSFRWELF00006,

    /**
     * #0 変数
     * #1 変数値
     */
    @LogLevel(5000)
    @Message("kss el resover lookup: $0 is $1")
    KSSFRWELF00007,

    /**
     * #0 変数
     * #1 変数値
     */
    @LogLevel(5000)
    @Message("kss el resover lookup: $0 is $1")
    KSSFRWELF00008,

}
