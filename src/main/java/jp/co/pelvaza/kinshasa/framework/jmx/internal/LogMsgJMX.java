/*
 * Lists the log messages for the JMX layer. Each constant carries its message template and level
 * in annotations, and some also carry a category, argument labels and troubleshooting text. A
 * template mixes numbered $0..$2 placeholders for call arguments with ${...} variables such as the
 * log level and log ID. The constants are used as message IDs, so renaming one changes the ID
 * written to the log.
 */
package jp.co.pelvaza.kinshasa.framework.jmx.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.Category;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * KSSFRWJMX#### について
 */
public enum LogMsgJMX {

    /**
     * This invoke trace and the return trace below share the JMXAccesss category, and they are
     * logged around each JMX call with the object name, the method and the arguments or the
     * result.
     */
    @Category("jp.co.pelvaza.kinshasa.framework.JMXAccesss")
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} JMX invoke [object-name=[$0],mehtod=$1,args=$2]")
    KSSFRWJMX00001,

    @Category("jp.co.pelvaza.kinshasa.framework.JMXAccesss")
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} JMX return [object-name=[$0],mehtod=$1,return=$2,exception=${exception}]")
    KSSFRWJMX00002,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 指定されたオブジェクト名はMXBeanではありません。[object-name=$0]")
    @Args("オブジェクト名")
    @TroubleShooting("<kss-jmx:mxbean-ref>で指定可能なオブジェクト名は、JDKのプラットフォームMBeanのみです。オブジェクト名を指定しているcomponents.xmlを確認してください。")
    KSSFRWJMX00003,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} オブジェクト名の入力が適切ではありません。[object-name=$0]")
    @Args("オブジェクト名")
    @TroubleShooting("オブジェクト名のフォーマットが不正です。オブジェクト名を指定しているcomponents.xmlを確認してください。")
    KSSFRWJMX00004,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-jmx:mbean-manager>に設定されていない項目があります。[component-name=$1]")
    @Args("コンポーネント名")
    @TroubleShooting("<kss-jmx:mbean-manager>で必須項目が未定義です。ログから問題箇所を特定し、components.xmlを修正してください。")
    KSSFRWJMX00005,

    /**
     * Logged at level 20000 with no troubleshooting text, and it records the object name and the
     * class being registered.
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} MBeanServerにコンポーネントを登録します。 [object-name=[$0],class=$1]")
    KSSFRWJMX00006,

    /**
     * Has the same wording as KSSFRWJMX00004 but uses level 20000 and no troubleshooting text, so
     * the two IDs tell callers apart.
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} オブジェクト名のフォーマット不正です。 [object-name=$0]")
    KSSFRWJMX00007,

    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} MBeanの登録中に例外が発生しました。 [object-name=$0]")
    @Args("オブジェクト名")
    @TroubleShooting("ログを参照し、問題を調査してください。")
    KSSFRWJMX00008,

    /**
     * Raised when the object name is already in use on the MBean server.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} オブジェクト名が重複しています。 [object-name=$0]")
    @Args("オブジェクト名")
    @TroubleShooting("同一のオブジェクト名を使用している可能性があります。問題のオブジェクト名を指定しているcomponents.xmlを修正してください。")
    KSSFRWJMX00009,
}
