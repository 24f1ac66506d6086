/*
 * Declares the log ID for the xml component, with its log level, message template and
 * troubleshooting text attached as annotations.
 */
package jp.co.pelvaza.kinshasa.framework.xml.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * xmlコンポーネントで使用するログIDの定義クラス。
 *
 */
public enum LogMsgXML {

    /**
     * Used for an invalid xpath-expression-factory definition in components.xml; the logging
     * framework fills ${logLevel} and ${logId}.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} xpath-expression-factoryタグの定義が不正です。"
            + "ログを確認し、問題となっているcomponents.xmlを修正してください。")
    @TroubleShooting("<kss-xml:xpath-expression-factory>の項目設定内容が不正です。"
            + "ログを確認し、問題となっているcomponents.xmlを修正してください。")
    KSSFRWXML00001
}
