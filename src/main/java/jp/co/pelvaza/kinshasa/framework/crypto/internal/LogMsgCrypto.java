/*
 * Defines the log messages for the encryption, decryption and digest features. Each constant
 * carries three annotations: a message template with ${logLevel} and ${logId} placeholders, the
 * value 40000 in @LogLevel (the same for every constant), and an operator hint in
 * @TroubleShooting. The enum has no fields or methods of its own.
 */
package jp.co.pelvaza.kinshasa.framework.crypto.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * 暗号化・復号化に関連するログメッセージを規定します。
 */
public enum LogMsgCrypto {
    /**
     * KSSFRWCPT00001 and KSSFRWCPT00002 cover encoding errors during encryption and decryption,
     * and both hints point to the configured encoding name.
     */
    @Message("<${logLevel}> ${logId} 暗号化処理中にエンコードエラーが発生しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化に使用するエンコーディング名の設定を確認してください。")
    KSSFRWCPT00001,

    @Message("<${logLevel}> ${logId} 復号化処理中にエンコードエラーが発生しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化に使用するエンコーディング名の設定を確認してください。")
    KSSFRWCPT00002,

    @Message("<${logLevel}> ${logId} 暗号化機能の初期化に失敗しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化の設定を確認してください。")
    KSSFRWCPT00003,

    /**
     * The hint for tampering asks the operator to check the logs for unauthorized access.
     */
    @Message("<${logLevel}> ${logId} 改ざんを検知しました。")
    @LogLevel(40000)
    @TroubleShooting("改ざんされたリクエスト情報がクライアントから送信された可能性があります。ログを参照し、不正アクセスかどうか確認してください。")
    KSSFRWCPT00004,

    /**
     * This is the only message here written in English; its hint refers to a request that exceeded
     * the replay-attack time limit.
     */
    @Message("<${logLevel}> ${logId} This received request is older than regulated time.")
    @LogLevel(40000)
    @TroubleShooting("再送攻撃判定時間を超えたリクエスト情報がクライアントから送信されました。ログを参照し、不正アクセスかどうか確認してください。")
    KSSFRWCPT00005,

    @Message("<${logLevel}> ${logId} 復号化処理でエラーが発生しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化の設定を確認してください。")
    KSSFRWCPT00006,

    @Message("<${logLevel}> ${logId} 暗号化処理でエラーが発生しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化の設定を確認してください。")
    KSSFRWCPT00007,

    @Message("<${logLevel}> ${logId} JasyptStringEncryptorの初期化に失敗しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化の設定を確認してください。")
    KSSFRWCPT00008,

    /**
     * This constant has the same message and hint text as KSSFRWCPT00007, so only the constant
     * itself tells the two apart.
     */
    @Message("<${logLevel}> ${logId} 暗号化処理でエラーが発生しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化の設定を確認してください。")
    KSSFRWCPT00009,

    /**
     * This constant has the same text as KSSFRWCPT00006.
     */
    @Message("<${logLevel}> ${logId} 復号化処理でエラーが発生しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化の設定を確認してください。")
    KSSFRWCPT00010,

    @Message("<${logLevel}> ${logId} JasyptStringDigesterの初期化に失敗しました。")
    @LogLevel(40000)
    @TroubleShooting("暗号化の設定を確認してください。")
    KSSFRWCPT00011,

    @Message("<${logLevel}> ${logId} Digest生成処理でエラーが発生しました。")
    @LogLevel(40000)
    @TroubleShooting("Digestの設定を確認してください。")
    KSSFRWCPT00012,

    /**
     * This constant has the same text as KSSFRWCPT00012.
     */
    @Message("<${logLevel}> ${logId} Digest生成処理でエラーが発生しました。")
    @LogLevel(40000)
    @TroubleShooting("Digestの設定を確認してください。")
    KSSFRWCPT00013
}
