package jp.co.pelvaza.kinshasa.framework.webservice.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * Webサービスログメッセージ。
 */
public enum LogMsgWS {

    /**
     *  <kss-ws:soap-fault-exception-factory> に設定されていない項目があります。localPartとnamespaceURIは必須定義項目です。
     */
    @Message("<${logLevel}> ${logId} <kss-ws:soap-fault-exception-factory> に設定されていない項目があります。"
            + "localPartとnamespaceURIは必須定義項目です。")
    @LogLevel(40000)
    @TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
    KSSFRWWES00001,

    /**
     *  SOAPHandlerの処理実行中に予期せぬ例外を検知しました。エラー情報をログに出力してSOAPHandlerのチェーン実行を停止します。 [問題が発生したSOAPHandler=$0, OUTBOUND=$1, ハンドラメソッド=$2]
     */
    @Message("<${logLevel}> ${logId} SOAPHandlerの処理実行中に予期せぬ例外を検知しました。エラー情報をログに出力してSOAPHandlerのチェーン実行を停止します。"
            + " [問題が発生したSOAPHandler=$0, OUTBOUND=$1, ハンドラメソッド=$2]")
    @LogLevel(40000)
    @Args("エラーが発生したSOAPHandler")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWWES00002,

    /**
     *  SOAPMessageの内容を取得できません。エラー情報をログに出力します。 [問題が発生したSOAPHandler=$0]
     */
    @Message("<${logLevel}> ${logId} SOAPMessageの内容を取得できません。エラー情報をログに出力します。 [問題が発生したSOAPHandler=$0]")
    @LogLevel(40000)
    @Args("エラーが発生したSOAPHandler")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWWES00003,

    /**
     *  リクエストIDを発行しました。 [リクエストID=$0]
     */
    @Message("<${logLevel}> ${logId} リクエストIDを発行しました。 [リクエストID=$0]")
    @LogLevel(20000)
    KSSFRWWES00004,

    /**
     *  SOAPHandlerの処理実行中に予期せぬ例外を検知しました。エラー情報をログに出力してSOAPHandlerのチェーン実行を停止します。 [問題が発生したSOAPHandler=$0, OUTBOUND=$1, ハンドラメソッド=$2]]
     */
    @Message("<${logLevel}> ${logId} SOAPHandlerの処理実行中に予期せぬ例外を検知しました。エラー情報をログに出力してSOAPHandlerのチェーン実行を停止します。"
            + " [問題が発生したSOAPHandler=$0, OUTBOUND=$1, ハンドラメソッド=$2]]")
    @LogLevel(40000)
    @Args("エラーが発生したSOAPHandler")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWWES00005,

    /**
     *  SOAPHandlerのhandleFault実行中に予期せぬ例外を検知しました。エラー情報をログに出力してSOAPHandlerのチェーン実行を停止します。 [問題が発生したSOAPHandler=$0]
     */
    @Message("<${logLevel}> ${logId} SOAPHandlerのhandleFault実行中に予期せぬ例外を検知しました。エラー情報をログに出力してSOAPHandlerのチェーン実行を停止します。"
            + " [問題が発生したSOAPHandler=$0]")
    @LogLevel(40000)
    @Args("エラーが発生したSOAPHandler")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWWES00006,

    /**
     *  <kss-webservice:endpoint-journal-interceptor> に設定されていない項目があります。journalは必須定義項目です。
     */
    @Message("<${logLevel}> ${logId} <kss-webservice:endpoint-journal-interceptor> に設定されていない項目があります。"
            + "journalは必須定義項目です。")
    @LogLevel(40000)
    @TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
    KSSFRWWES00007,

    /**
     *  components.xmlのservice-classに不正な型のクラス名が指定されています。javax.xml.ws.Serviceインタフェースを実装したクラス型を指定してください。 [設定値=$0]
     */
    @Message("<${logLevel}> ${logId} components.xmlのservice-classに不正な型のクラス名が指定されています。"
            + "javax.xml.ws.Serviceインタフェースを実装したクラス型を指定してください。 [設定値=$0]")
    @LogLevel(40000)
    @Args("設定値")
    @TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
    KSSFRWWES00008,

    /**
     *  XPath式の解決で例外が発生したため、XPath式を無視します。 [実行したXPath式 = $0, 例外メッセージ = $1]
     */
    @Message("<${logLevel}> ${logId} XPath式の解決で例外が発生したため、XPath式を無視します。 [実行したXPath式 = $0,"
            + " 例外メッセージ = $1]")
    @LogLevel(30000)
    @Args({"実行したXPath式", "例外メッセージ"})
    @TroubleShooting("components.xml定義の<kss-webservice:request-id-handler>のrequest-id-xpathで定義したXPath式、"
            + "または"
            + "namespace-mapで定義した値が不正です。components.xmlを修正してください。")
    KSSFRWWES00009,

    /**
     *  SOAPEnvelopeから取得したリクエストIDをRequestIdManagerに設定しました。 [リクエストID=$0]
     */
    @Message("<${logLevel}> ${logId} SOAPEnvelopeから取得したリクエストIDをRequestIdManagerに設定しました。 [リクエストID=$0]")
    @LogLevel(20000)
    KSSFRWWES00010,

    /**
     *  SOAPEnvelopeからリクエストIDは抽出されませんでした。 [XPath=$0]
     */
    @Message("<${logLevel}> ${logId} SOAPEnvelopeからリクエストIDは抽出されませんでした。 [XPath=$0]")
    @LogLevel(20000)
    KSSFRWWES00011,

    /**
     *  XPath式の解決で例外が発生したため、XPath式を無視します。 [実行したXPath式 = $0, 例外メッセージ = $1]
     */
    @Message("<${logLevel}> ${logId} XPath式の解決で例外が発生したため、XPath式を無視します。 [実行したXPath式 = $0,"
            + " 例外メッセージ = $1]")
    @LogLevel(30000)
    @Args({"実行したXPath式", "例外メッセージ"})
    @TroubleShooting("components.xml定義の<kss-webservice:user-id-handler>のuser-id-xpathで定義したXPath式、"
            + "または"
            + "namespace-mapで定義した値が不正です。components.xmlを修正してください。")
    KSSFRWWES00012,

    /**
     *  SOAPEnvelopeから取得したユーザIDをUserIdManagerに設定しました。 [ユーザID=$0]
     */
    @Message("<${logLevel}> ${logId} SOAPEnvelopeから取得したユーザIDをUserIdManagerに設定しました。 [ユーザID=$0]")
    @LogLevel(20000)
    KSSFRWWES00013,

    /**
     *  SOAPEnvelopeからユーザIDは抽出されませんでした。 [XPath=$0]
     */
    @Message("<${logLevel}> ${logId} SOAPEnvelopeからユーザIDは抽出されませんでした。 [XPath=$0]")
    @LogLevel(20000)
    KSSFRWWES00014,

    /**
     * <kss-webservice:webservice-ref> に設定されているサービスロケータクラスが不正です。 [サービスロケータクラス=$0, SEIクラス=$1]
     */
    @Message("<${logLevel}> ${logId} <kss-webservice:webservice-ref> に設定されているサービスロケータクラスが不正です。"
            + " [サービスロケータクラス=$0, SEIクラス=$1]")
    @LogLevel(40000)
    @TroubleShooting("Webサービスのサービスロケータクラス(@WebServiceClientが付与されているクラス)に、@WebEndpointが付与されている引数なしのSEIインスタンス取得メソッドを定義してください。")
    KSSFRWWES00015;

}
