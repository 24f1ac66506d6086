/*
 * Defines the log message catalogue for the statistics feature, one constant per log id. Each
 * constant's annotations give a numeric level, a message template with ${logLevel}, ${logId} and
 * positional $n placeholders, labels for those arguments, and a troubleshooting hint. The first
 * entry, at level 30000, reports an unexpected error while writing operating-statistics logs and
 * tells the reader to look for the root exception. The other six, at level 40000, each report a
 * required item missing from a kss-statistics element, naming the component, and point to that
 * component's components.xml.
 */
package jp.co.pelvaza.kinshasa.framework.statistics.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

public enum LogMsgStatistics {
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 稼動統計ログ出力中に予期せぬエラーが発生しました。")
    @TroubleShooting("ログを参照し、根本例外を調べてください。")
    KSSFRWSTS00001,

    @LogLevel(40000) 
    @Message("<${logLevel}> ${logId} <kss-statistics:method-metrics-interceptor>にMeasurementsが指定されていません。[component-name=$1]")
    @Args({"コンポーネント名"})
    @TroubleShooting("<kss-statistics:method-metrics-interceptor>の必須項目が未定義です。ログを参照し問題となっているcomponentのcomponents.xmlを修正してください。")
    KSSFRWSTS00002, 

    @LogLevel(40000) 
    @Message("<${logLevel}> ${logId} <kss-statistics:mxbean-ref>にオブジェクトネームが指定されていません。[component-name=$1]")
    @Args({"コンポーネント名"})
    @TroubleShooting("<kss-statistics:mxbean-ref>の必須項目が未定義です。ログを参照し問題となっているcomponentのcomponents.xmlを修正してください。")
    KSSFRWSTS00003, 

    @LogLevel(40000) 
    @Message("<${logLevel}> ${logId} <kss-statistics:log-measurements>に指定されていない項目があります。[component-name=$1]")
    @Args({"コンポーネント名"})
    @TroubleShooting("<kss-statistics:mxbean-ref>の必須項目が未定義です。ログを参照し問題となっているcomponentのcomponents.xmlを修正してください。")
    KSSFRWSTS00004, 

    @LogLevel(40000) 
    @Message("<${logLevel}> ${logId} <kss-statistics:layout-measurements>にレイアウトが指定されていません。[component-name=$1]")
    @Args({"コンポーネント名"})
    @TroubleShooting("<kss-statistics:layout-measurements>の必須項目が未定義です。ログを参照し問題となっているcomponentのcomponents.xmlを修正してください。")
    KSSFRWSTS00005, 

    @LogLevel(40000) 
    @Message("<${logLevel}> ${logId} <kss-statistics:sql-metrics-listener>の必須項目が設定されていません。[component-name=$1]")
    @Args({"コンポーネント名"})
    @TroubleShooting("<kss-statistics:sql-metrics-listener>の必須項目が未定義です。ログを参照し問題となっているcomponentのcomponents.xmlを修正してください。")
    KSSFRWSTS00006, 

    /**
     * This entry takes two arguments: $0 is filled with the component class and $1 with the
     * component name, in the order the Args labels list them.
     */
    @LogLevel(40000) 
    @Message("<${logLevel}> ${logId} <kss-statistics:sql-metrics-listener>の必須項目が設定されていません。[component-class=$0, component-name=$1]")
    @Args({"コンポーネントクラス", "コンポーネント名"})
    @TroubleShooting("<kss-statistics:sql-metrics-listener>の必須項目が未定義です。ログを参照し問題となっているcomponentのcomponents.xmlを修正してください。")
    KSSFRWSTS00007 ;
}
