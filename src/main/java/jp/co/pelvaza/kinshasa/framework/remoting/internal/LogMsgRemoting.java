package jp.co.pelvaza.kinshasa.framework.remoting.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * ログメッセージリソースキー。
 *
 */
public enum LogMsgRemoting {

    /**
     *JNDI名の設定がnullまたは空白です。
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} JNDI名の設定がnullまたは空白です。")
    @TroubleShooting("JNDI名が設定されていません。components.xmlで<kss-remoting:remoting-ejb-interceptor>のjndi属性に適切な値を設定してください。")
    KSSFRWREM00001,

    /**
     *InitialContextFactoryの設定がnullまたは空白です。
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} InitialContextFactoryの設定がnullまたは空白です。")
    @TroubleShooting("InitialContextFactoryが設定されていません。components.xmlで<kss-remoting:initial-context-config>のfactory属性に適切な値を設定してください。")
    KSSFRWREM00002,

    /**
     *サーバ側URLの設定がnullまたは空白です。
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} サーバ側URLの設定がnullまたは空白です。")
    @TroubleShooting("リモート先URLが設定されていません。components.xmlで<kss-remoting:initial-context-config>のurl属性に適切な値を設定してください。")
    KSSFRWREM00003,

    /**
     *InitialContextの生成時に例外が発生しました。 <br/>
     * [environment = $0]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} InitialContextの生成時に例外が発生しました。 [environment = $0]")
    @Args("環境プロパティ")
    @TroubleShooting("InitialContextに設定する環境プロパティが不正です。components.xmlで<kss-remoting:initial-context-config>の設定が正しいか確認してください。")
    KSSFRWREM00004,

    /**
     *サーバ側のURL設定に対して、ローカルアドレスが指定されました。 <br/>
     * [url = $0]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} サーバ側のURL設定に対して、ローカルアドレスが指定されました。 [url = $0]")
    @Args("URL")
    @TroubleShooting("components.xmlで<kss-remoting:initial-context-config>のurl属性")
    KSSFRWREM00005,

    /**
     *components.xmlで指定したコンポーネントは存在しません。このコンポーネントは無視します。 <br/>
     * [component-name = $0]
     *
     *
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} components.xmlで指定したコンポーネントは存在しません。このコンポーネントは無視します。 [component-name = $0]")
    @Args("Seamコンポーネント名")
    @TroubleShooting("components.xmlで<kss-remoting:remoting-ejb-interceptor>の<oneway-parameters> 又は <twoway-parameters>タグに適切な値を設定してください。")
    KSSFRWREM00006,

    /**
     *components.xmlで指定したコンポーネントは存在しません。このコンポーネントは無視します。 <br/>
     * [component-name = $0]
     *
     *
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} components.xmlで指定したコンポーネントは存在しません。このコンポーネントは無視します。 [component-name = $0]")
    @Args("Seamコンポーネント名")
    @TroubleShooting("components.xmlで<kss-remoting:remoting-ejb-interceptor>の<oneway-parameters> 又は <twoway-parameters>タグに適切な値を設定してください。")
    KSSFRWREM00007,

    /**
     *InitialContext環境プロパティ保持部品の設定がnullです。
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} InitialContext環境プロパティ保持部品の設定がnullです。")
    @TroubleShooting("InitialContext環境プロパティ保持部品が設定されていません。components.xmlで<kss-remoting:remoting-ejb-interceptor>のinitial-context-config属性に適切な値を設定してください。")
    KSSFRWREM00008,

    /**
     *EJBDelegatorのlookup時に例外が発生しました。 <br/>
     * [jndi = $0]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} EJBDelegatorのlookup時に例外が発生しました。 [jndi = $0]")
    @Args("JNDI名")
    @TroubleShooting({"JNDI名の設定が不正です。components.xmlで<kss-remoting:remoting-ejb-interceptor>のjndi属性に適切な値を設定してください。",
                             "JNDI名に対応するEJBDelegatorがリモート先にデプロイされているか確認してください。"})
    KSSFRWREM00009,

    /**
     *リモート元から渡されてきたSeamコンポーネント名がnullです。
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} リモート元から渡されてきたSeamコンポーネント名がnullです。")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWREM00010,

    /**
     *実行しようとしたメソッドが存在しないため、サービスクラスのメソッド実行に失敗しました。 <br/>
     * [component-name = $0, method = $1]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 実行しようとしたメソッドが存在しないため、サービスクラスのメソッド実行に失敗しました。 [component-name = $0, method = $1]")
    @Args({"Seamコンポーネント名", "メソッド名"})
    @TroubleShooting({"目的のサービスクラスが正しいか確認してください。",
                             "目的のサービスクラスに該当のメソッドが定義されているか確認してください。",
                             "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWREM00011,

    /**
     *パラメータ不正のため、サービスクラスのメソッド実行に失敗しました。 <br/>
     * [component-name = $0, method = $1]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} パラメータ不正のため、サービスクラスのメソッド実行に失敗しました。 [component-name = $0, method = $1]")
    @Args({"Seamコンポーネント名", "メソッド名"})
    @TroubleShooting({"目的のサービスクラスが正しいか確認してください。",
                             "目的のサービスクラスに該当のメソッドが定義されているか確認してください。",
                             "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWREM00012,

    /**
     *実行しようとしたメソッドにアクセスできなかったため、サービスクラスのメソッド実行に失敗しました。 <br/>
     * [component-name = $0, method = $1]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 実行しようとしたメソッドにアクセスできなかったため、サービスクラスのメソッド実行に失敗しました。 [component-name = $0, method = $1]")
    @Args({"Seamコンポーネント名", "メソッド名"})
    @TroubleShooting({"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWREM00013,

    /**
     *コピー対象のプロパティが存在しません。 <br/>
     * [src-class-name = $0, dest-class-name = $1]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} コピー対象のプロパティが存在しません。 [src-class-name = $0, dest-class-name = $1]")
    @Args({"コピー元のクラス名", "コピー先のクラス名"})
    @TroubleShooting({"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWREM00014,

    /**
     *コピー処理中にコピー元 又は コピー先JavaBean内で例外が発生しました。 <br/>
     * [src-class-name = $0, dest-class-name = $1]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} コピー処理中にコピー元 又は コピー先JavaBean内で例外が発生しました。 [src-class-name = $0, dest-class-name = $1]")
    @Args({"コピー元のクラス名", "コピー先のクラス名"})
    @TroubleShooting({"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWREM00015,

    /**
     *EJBDelegator以外のObjectがlookupされました。 <br/>
     * [class-name = $0, jndi = $1]
     *
     *
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} EJBDelegator以外のObjectがlookupされました。 [class-name = $0, jndi = $1]")
    @Args({"取得したObjectの型", "JNDI名"})
    @TroubleShooting({"指定したJNDI名がEJBDelegatorに対応しているか確認してください。"})
    KSSFRWREM00016,

    /**
     *EJBDelegatorが実行したコンポーネント内で例外が発生しました。catchした例外にRemotingServiceTransactionRollbackExceptionをラップします。 <br/>
     * [catch-exception = $0]
     *
     *
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} EJBDelegatorが実行したコンポーネント内で例外が発生しました。catchした例外にRemotingServiceTransactionRollbackExceptionをラップします。 [catch-exception = $0]")
    KSSFRWREM00017,

    /**
     *EJBDelegatorが実行したコンポーネント内で例外が発生しました。catchした例外にRemotingServiceNoTransactionRollbackExceptionをラップします。 <br/>
     * [catch-exception = $0]
     *
     *
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} EJBDelegatorが実行したコンポーネント内で例外が発生しました。catchした例外にRemotingServiceNoTransactionRollbackExceptionをラップします。 [catch-exception = $0]")
    KSSFRWREM00018,

    /**
     *ラップした例外からサーバ側でcatchされた例外を取り出し、throwします。 <br/>
     * [wrap-exception = $0, throw-exception = $1]
     *
     *
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} ラップした例外からサーバ側でcatchされた例外を取り出し、throwします。 [wrap-exception = $0, throw-exception = $1]")
    KSSFRWREM00019

}
