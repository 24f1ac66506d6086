package jp.co.pelvaza.kinshasa.framework.message;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.Description;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.ParameterName;

/**
 * セレクタブルMessageBundleImpl インスタンスのメッセージ ID-値 を管理します。
 */
public interface SelectableMessageOperator extends Map<String, String>, MessageOperator {

    /**
     * メッセージを動的に設定します。
     *
     * @param id メッセージＩＤ
     * @param message メッセージ
     */
    void setMessage(
            @Description("変更するメッセージID") @ParameterName("メッセージID") String id,
            @Description("変更するメッセージ") @ParameterName("変更メッセージ") String message);

    /**
     * メッセージを動的に取得します。
     *
     * @param messageId メッセージＩＤ
     * @return message メッセージ
     */
    String getMessage(
            @Description("取得するメッセージID") @ParameterName("メッセージID") String messageId);


    /**
    * 選択キーを指定して、メッセージを動的に設定します。
    *
    * @param key ロケール・チャネルのキー
    * @param id メッセージＩＤ
    * @param message メッセージ
    */
    void setMessage(
            @Description("ロケール・チャネル") @ParameterName("キー") String key,
            @Description("変更するメッセージID") @ParameterName("メッセージID") String id,
            @Description("変更するメッセージ") @ParameterName("変更メッセージ") String message);

    /**
    * 選択キーを指定して、メッセージを動的に取得します。
    *
    * @param key ロケール・チャネルのキー
    * @param messageId メッセージＩＤ
    * @return message メッセージ
    */
    String getMessage(
            @Description("ロケール・チャネル") @ParameterName("キー") String key,
            @Description("変更するメッセージID") @ParameterName("メッセージID") String messageId);

    /**
     * Descriptions come from the framework's JMX annotations. The key overloads address a single
     * locale or channel bundle. The two-argument forms redeclare MessageOperator's with their own
     * descriptions, and getMessage here reads "取得する" where MessageOperator reads "変更する".
     */
    @Description("メッセージファイルリロードする")
    void reload();
}
