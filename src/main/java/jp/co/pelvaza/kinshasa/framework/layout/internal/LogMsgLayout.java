/*
 * Message definitions for the layout package. Each constant carries a log level, a template with
 * ${logLevel}, ${logId} and positional $0, $1 matching the order of the arguments passed with it,
 * argument labels, and troubleshooting text. SwitchLayout raises exceptions with 00003 to 00006
 * from its JMX accessors.
 */
package jp.co.pelvaza.kinshasa.framework.layout.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

public enum LogMsgLayout {
    /**
     * Says an exception occurred while resolving an EL expression and that null is set; $0 is the
     * expression.
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} EL式の解決中に例外が発生しました。null" +
            "を設定します。" +
            "[expression=$0]")
    @Args({ "EL式" })
    @TroubleShooting({ "EL式の解析で例外が発生しました。" +
            "問題となっているEL式を指定しているcomponents.xmlを修正してください。",
            })
    KSSFRWLAY00001(),
    
    /**
     * Like the previous message, but for compiling an EL expression, which the troubleshooting
     * text attributes to a malformed format.
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} EL式のコンパイル中に例外が発生しました。null" +
            "を設定します。" +
            "[expression=$0]")
    @Args({ "EL式" })
    @TroubleShooting({ "EL式のフォーマットが不正です。" +
            "問題となっているEL式を指定しているcomponents.xmlを修正してください。",
            })
    KSSFRWLAY00002(),
    
    /**
     * Used by removeSwitchLayout(int). 00004 covers removal by text, 00005 covers getSwitchLayout,
     * and 00006 covers addSwitchLayout, where $1 is the entry text.
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 削除を試みたswitch-layoutのインデックスは範囲外です。" +
                 "[index=$0]")
    @Args({"指定したインデックス"})
    @TroubleShooting({ "範囲外のインデックスが指定されています。" +
                 "JMXのコマンドを確認してください。",
            })
    KSSFRWLAY00003(),
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 削除を試みたswitch-layoutは登録されていません。" +
                 "[layout=$0]")
    @Args({"指定したインデックス"})
    @TroubleShooting({ "範囲外のインデックスが指定されています。" +
                 "JMXのコマンドを確認してください。",
            })
    KSSFRWLAY00004(),
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 取得を試みたswitch-layoutのインデックスは範囲外です。" +
                 "[index=$0]")
    @Args({"指定したインデックス"})
    @TroubleShooting({ "範囲外のインデックスが指定されています。" +
                 "JMXのコマンドを確認してください。",
            })
    KSSFRWLAY00005(),
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 登録を試みたswitch-layoutのインデックスは範囲外です。" +
                 "[index=$0,layout=$1]")
    @Args({"指定したインデックス","設定レイアウト"})
    @TroubleShooting({ "範囲外のインデックスが指定されています。" +
                 "JMXのコマンドを確認してください。",
            })
    KSSFRWLAY00006(),
}
