package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * <p class="ja">ログメッセージ定義クラス。</p>
 * <p class="en">Logging message definition class</p>
 * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
 */
public enum LogMsgFlowControl {

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} semaphore-getterタグまたはsemaphore-getter-elタグの定義が不正です。[component-name=$1]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$1...] コンポーネント名</p><p class="en"> [$1...] component name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> &lt;semaphore-getter&gt;で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。 </p>
     *             <p class="en"> Essential items are not defined in &lt;semaphore-getter&gt;.
     *                 Please confirm that your log, and update the problematic components.xml.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} semaphore-getterタグまたはsemaphore-getter-elタグの定義が不正です。[component-name=$1]")
    @Args("コンポーネント名")
    @TroubleShooting("<semaphore-getter>で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。")
    KSSFRWFCL00000,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-interceptorタグのsemaphore-getter属性が、他のインターセプタ/フィルタ定義と重複しています。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td>
     *             <p class="ja"> 流量制御インターセプタ/フィルタとセマフォ取得部品が1:1で関連付いていません。components.xmlで流量制御インターセプタ/フィルタのsemaphore-getter属性の値が重複している定義を修正してください。</p>
     *             <p class="en"> The flow control interceptor / filter and the getter component will have it. Not multiple association. Please fix the definition that the value of the semaphore-getter attribute of the flow control interceptor / filter is duplicated in components.xml.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-interceptorタグのsemaphore-getter属性が、他のインターセプタ/フィルタ定義と重複しています。")
    @TroubleShooting("流量制御インターセプタ/フィルタとセマフォ取得部品が1:1で関連付いていません。components.xmlで流量制御インターセプタ/フィルタのsemaphore-getter属性の値が重複している定義を修正してください。")
    KSSFRWFCL00001,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 許可されている同時実行数を超過しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$0] 流量制御管理名 </p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 通知メッセージです。対処は必要ありません。</p><p class="en"> Notification message. No action required.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} 許可されている同時実行数を超過しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("通知メッセージです。対処は必要ありません。")
    KSSFRWFCL00002,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$0] 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td> <p class="ja">予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en"> Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00003,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 流量制御インターセプタのコンポーネント名が不正(nullまたは空文字列)です。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 流量制御インターセプタのコンポーネント名が不正(nullまたは空文字列)です。")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00004,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-interceptorタグの定義が不正です。[component-name=$1]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$1...] コンポーネント名</p><p class="en">[$1...] component name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> &lt;flow-control-interceptor&gt;タグの項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。 </p>
     *             <p class="en"> The item setting contents of name tags &lt;flow-control-interceptor&gt; is incorrect.
     *                 Please confirm that your log, and update the problematic component.xml.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-interceptorタグの定義が不正です。[component-name=$1]")
    @Args("コンポーネント名")
    @TroubleShooting("<flow-control-interceptor>タグの項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。")
    KSSFRWFCL00005,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filterタグのsemaphore-getter属性が、他のインターセプタ/フィルタ定義と重複しています。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td>
     *             <p class="ja"> 流量制御インターセプタ/フィルタとセマフォ取得部品が1:1で関連付いていません。components.xmlで流量制御インターセプタ/フィルタのsemaphore-getter属性の値が重複している定義を修正してください。 </p>
     *             <p class="en"> The flow control interceptor / filter and the getter component will have it. Not multiple association. Please fix the definition that the value of the semaphore-getter attribute of the flow control interceptor / filter is duplicated in components.xml.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-filterタグのsemaphore-getter属性が、他のインターセプタ/フィルタ定義と重複しています。")
    @TroubleShooting("流量制御インターセプタ/フィルタとセマフォ取得部品が1:1で関連付いていません。components.xmlで流量制御インターセプタ/フィルタのsemaphore-getter属性の値が重複している定義を修正してください。")
    KSSFRWFCL00006,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 許可されている同時実行数を超過しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$0] 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">通知メッセージです。対処は必要ありません。</p><p class="en">Notification message. No action required.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} 許可されている同時実行数を超過しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("通知メッセージです。対処は必要ありません。")
    KSSFRWFCL00007,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$0] 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00008,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filter-pageタグの定義が不正です。[component-name=$1]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$1...] コンポーネント名</p><p class="en">[$1...] component name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> &lt;flow-control-filter-page&gt;タグの項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。</p>
     *             <p class="en"> The item setting contents of name tags &lt;flow-control-filter-page&gt; is incorrect.
     *                 Please confirm that your log, and update the problematic component.xml.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-filter-pageタグの定義が不正です。[component-name=$1]")
    @Args("コンポーネント名")
    @TroubleShooting("<flow-control-filter-page>タグの項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。")
    KSSFRWFCL00009,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filter-pageタグのsemaphore-getter属性が、他のインターセプタ/フィルタ定義と重複しています。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td>
     *             <p class="ja"> 流量制御インターセプタ/フィルタとセマフォ取得部品が1:1で関連付いていません。components.xmlで流量制御インターセプタ/フィルタのsemaphore-getter属性の値が重複している定義を修正してください。</p>
     *             <p class="en"> The flow control interceptor / filter and the getter component will have it. Not multiple association. Please fix the definition that the value of the semaphore-getter attribute of the flow control interceptor / filter is duplicated in components.xml.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-filter-pageタグのsemaphore-getter属性が、他のインターセプタ/フィルタ定義と重複しています。")
    @TroubleShooting("流量制御インターセプタ/フィルタとセマフォ取得部品が1:1で関連付いていません。components.xmlで流量制御インターセプタ/フィルタのsemaphore-getter属性の値が重複している定義を修正してください。")
    KSSFRWFCL00010,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 許可されている同時実行数を超過しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名 </p><p class="en"> [$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 通知メッセージです。対処は必要ありません。</p><p class="en">Notification message. No action required.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} 許可されている同時実行数を超過しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("通知メッセージです。対処は必要ありません。")
    KSSFRWFCL00011,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00012,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-config属性が、他のsemaphore-getter定義と重複しています。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> セマフォ取得部品と流量制御個別設定部品が1:1で関連付いていません。components.xmlのセマフォ取得部品のflow-control-config属性を修正してください。 </p>
     *             <p class="en"> The Getter component and the Flow control individual Setting component will have it. Not multiple association. Please fix the definition that the value of the flow-control-config attribute of the Getter in components.xml.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-config属性が、他のsemaphore-getter定義と重複しています。")
    @TroubleShooting("セマフォ取得部品と流量制御個別設定部品が1:1で関連付いていません。components.xmlのセマフォ取得部品のflow-control-config属性を修正してください。")
    KSSFRWFCL00013,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00014,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} semaphore-getter-elタグのcondition-el属性が指定されていません。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">EL式は必須定義項目です。components.xmlの<semaphore-getter-el>でcondition-el属性を指定してください。</p>
     *         <p class="en">EL expression is mandatory definition. Please specify condition-el attribute in <semaphore-getter-el> of components.xml.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} semaphore-getter-elタグのcondition-el属性が指定されていません。")
    @TroubleShooting("EL式は必須定義項目です。components.xmlの<semaphore-getter-el>でcondition-el属性を指定してください。")
    KSSFRWFCL00015,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 流量制御管理名が不正です。[key = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 引数として指定された流量制御管理名がnullまたは空文字列です。SemaphoreGetterEl#getSemaphoreを使用しているロジックを確認してください。</p>
     *             <p class="en">The flow control management name specified as argument is null or an empty character string.
     *                 Please check the logic using SemaphoreGetterEl#getSemaphore.
     *             </p>
     *             <br>
     *             <p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en"> Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 流量制御管理名が不正です。[key = $0]")
    @Args("流量制御管理名")
    @TroubleShooting({
            "引数として指定された流量制御管理名がnullまたは空文字列です。SemaphoreGetterEl#getSemaphoreを使用しているロジックを確認してください。",
            "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
    })
    KSSFRWFCL00016,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 流量制御管理名が不正です。[key = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 引数として指定された流量制御管理名がnullまたは空文字列です。SemaphoreGetter#getSemaphoreを使用しているロジックを確認してください。</p>
     *             <p class="en"> The flow control management name specified as argument is null or an empty character string.
     *                 Please check the logic using SemaphoreGetter#getSemaphore.
     *             </p>
     *             <br>
     *             <p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 流量制御管理名が不正です。[key = $0]")
    @Args("流量制御管理名")
    @TroubleShooting({
            "引数として指定された流量制御管理名がnullまたは空文字列です。SemaphoreGetter#getSemaphoreを使用しているロジックを確認してください。",
            "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
    })
    KSSFRWFCL00017,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 流量制御管理名が不正(nullまたは空白)です。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 引数として指定された流量制御管理名がnullまたは空白です。FlowControlManager#createSemaphoreを使用しているロジックを確認してください。</p>
     *             <p class="en"> The flow control management name specified as argument is null or blank.
     *                 Please check the logic that uses FlowControlManager#createSemaphore.
     *             </p>
     *             <br>
     *             <p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en"> Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 流量制御管理名が不正(nullまたは空白)です。")
    @TroubleShooting({
            "引数として指定された流量制御管理名がnullまたは空白です。FlowControlManager#createSemaphoreを使用しているロジックを確認してください。",
            "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
    })
    KSSFRWFCL00018,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} FlowControlConfig引数がnullです。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 引数として指定された流量制御個別設定部品がnullです。FlowControlManager#createSemaphoreを使用しているロジックを確認してください。</p>
     *             <p class="en"> The flow control individual setting component specified as argument is null.
     *                 Please check the logic that uses FlowControlManager#createSemaphore.
     *             </p>
     *             <br>
     *             <p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} FlowControlConfig引数がnullです。")
    @TroubleShooting({
            "引数として指定された流量制御個別設定部品がnullです。FlowControlManager#createSemaphoreを使用しているロジックを確認してください。",
            "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
    })
    KSSFRWFCL00019,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} SemaphoreGetter引数がnullです。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 引数として指定されたセマフォ取得部品がnullです。FlowControlManager#isExistSemaphoreGetterを使用しているロジックを確認してください。</p><p class="en"> Semaphore acquisition parts that are specified as a factor to be null is.
     *                 Please check the logic using FlowControlManager#isExistSemaphoreGetter.
     *             </p><br><p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} SemaphoreGetter引数がnullです。")
    @TroubleShooting({
            "引数として指定されたセマフォ取得部品がnullです。FlowControlManager#isExistSemaphoreGetterを使用しているロジックを確認してください。",
            "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
    })
    KSSFRWFCL00020,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} FlowControlConfig引数がnullです。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 引数として指定された流量制御個別設定部品がnullです。FlowControlManager#isExistFlowControlConfigを使用しているロジックを確認してください。</p><p class="en"> Flow control individual setting part that is specified as an argument is null.
     *                 Please check the logic FlowControlManager#isExistFlowControlConfig use.
     *             </p><br><p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en"> Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} FlowControlConfig引数がnullです。")
    @TroubleShooting({
            "引数として指定された流量制御個別設定部品がnullです。FlowControlManager#isExistFlowControlConfigを使用しているロジックを確認してください。",
            "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
    })
    KSSFRWFCL00021,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} name引数がnullまたは空白です。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 流量制御情報取得時に流量制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p><p class="en"> Flow control management name is null or blank is specified as an argument at the time of flow control information acquisition.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} name引数がnullまたは空白です。")
    @TroubleShooting("流量制御情報取得時に流量制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。")
    KSSFRWFCL00022,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en"> Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00023,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 同時実行数減少においてTimeoutが発生しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名</p><p class="en"> [$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 現在はアクセスが混雑しているため、同時実行数の減少処理ができません。時間を置いて再度やり直してください。</p>
     *             <p class="en"> Now the access is crowded, it can not handle the number of concurrent execution decreases.
     *                 Please try again after a while.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 同時実行数減少においてTimeoutが発生しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("現在はアクセスが混雑しているため、同時実行数の減少処理ができません。時間を置いて再度やり直してください。")
    KSSFRWFCL00024,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} パーミット取得待ち時に割り込みが発生しました。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00025,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">予期せぬエラーが発生しました。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error occurred. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。")
    @TroubleShooting("予期せぬエラーが発生しました。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00030,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} EL式が不正です。流量制御を行なわずに処理を継続します。[EL式 = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] EL式</p><p class="en">[$0] EL expression</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">EL式が不正です。components.xmlで<semaphore-getter-el>のcondition-el属性にboolean型の結果を返す正しいEL式を指定してください。</p><p class="en">EL expression is invalid. Please specify the correct EL expression which returns a result of boolean type in condition-el attribute of <semaphore-getter-el> in components.xml.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} EL式が不正です。流量制御を行なわずに処理を継続します。[EL式 = $0]")
    @Args("EL式")
    @TroubleShooting("EL式が不正です。components.xmlで<semaphore-getter-el>のcondition-el属性にboolean型の結果を返す正しいEL式を指定してください。")
    KSSFRWFCL00031,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filterタグのhold属性値が空白であるため、流量制御管理単位をFilter単位(デフォルト設定)とします。[hold = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位</p><p class="en">[$0] Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 通知メッセージです。対処は必要ありません。</p><p class="en">Notification message. No action required.</p>
     *             <br><br>
     *             <p class="ja"> 流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-filter>のhold属性を指定してください。</p><p class="en"> If you change the flow control management unit, please specify the hold attribute of <kss-flowcontrol:flow-control-filter> in components.xml.</p></td>
     *     </tr>
     * </table>
     *
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} flow-control-filterタグのhold属性値が空白であるため、流量制御管理単位をFilter単位(デフォルト設定)とします。[hold = $0]")
    @Args("流量制御管理単位")
    @TroubleShooting({
            "通知メッセージです。対処は必要ありません。",
            "流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-filter>のhold属性を指定してください。"
    })
    KSSFRWFCL00032,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filterタグのhold属性に指定可能な値は filter, url のいずれかのみです。[hold = $0]
     *         </td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位</p><p class="en">[$0] Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> <kss-flowcontrol:flow-control-filter>のhold属性に設定できる値は filter, url のいずれかのみです。components.xmlでhold属性を修正してください。 </p>
     *             <p class="en"> The value that can be set for the hold attribute of <kss-flowcontrol:flow-control-filter> is only filter or url.
     *                 Please modify the hold attribute in components.xml.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-filterタグのhold属性に指定可能な値は filter, url のいずれかのみです。[hold = $0]")
    @Args("流量制御管理単位")
    @TroubleShooting("<kss-flowcontrol:flow-control-filter>のhold属性に設定できる値は filter, url のいずれかのみです。components.xmlでhold属性を修正してください。")
    KSSFRWFCL00033,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filter-pageタグのhold属性値が空白であるため、流量制御管理単位をPage単位(デフォルト設定)とします。[hold = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位</p><p class="en">[$0] Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 通知メッセージです。対処は必要ありません。</p><p class="en">Notification message. No action required.</p>
     *             <br><br>
     *             <p class="ja"> 流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-filter-page>のhold属性を指定してください。</p><p class="en"> If you change the flow control management unit, please specify the hold attribute of <kss-flowcontrol:flow-control-filter-page> in components.xml.</p></td>
     *     </tr>
     * </table>
     *
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} flow-control-filter-pageタグのhold属性値が空白であるため、流量制御管理単位をPage単位(デフォルト設定)とします。[hold = $0]")
    @Args("流量制御管理単位")
    @TroubleShooting({
            "通知メッセージです。対処は必要ありません。",
            "流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-filter-page>のhold属性を指定してください。"
    })
    KSSFRWFCL00034,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filter-pageタグのhold属性に指定可能な値は filter, page のいずれかのみです。[hold = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位</p><p class="en">[$0] Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> <kss-flowcontrol:flow-control-filter-page>のhold属性に設定できる値は filter, page のいずれかのみです。components.xmlでhold属性を修正してください。 </p>
     *             <p class="en"> The value that can be set for the hold attribute of <kss-flowcontrol:flow-control-filter-page> is only filter or page.
     *                 Please modify the hold attribute in components.xml.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-filter-pageタグのhold属性に指定可能な値は filter, page のいずれかのみです。[hold = $0]")
    @Args("流量制御管理単位")
    @TroubleShooting("<kss-flowcontrol:flow-control-filter-page>のhold属性に設定できる値は filter, page のいずれかのみです。components.xmlでhold属性を修正してください。")
    KSSFRWFCL00035,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-interceptorタグのhold属性値が空白であるため、流量制御管理単位をInterceptor単位(デフォルト設定)とします。[hold = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位</p><p class="en">[$0] Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 通知メッセージです。対処は必要ありません。</p><p class="en">Notification message. No action required.</p>
     *             <br><br>
     *             <p class="ja"> 流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-interceptor>のhold属性を指定してください。</p><p class="en"> If you change the flow control management unit, please specify the hold attribute of <kss-flowcontrol:flow-control-interceptor> in components.xml.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} flow-control-interceptorタグのhold属性値が空白であるため、流量制御管理単位をInterceptor単位(デフォルト設定)とします。[hold = $0]")
    @Args("流量制御管理単位")
    @TroubleShooting({
            "通知メッセージです。対処は必要ありません。",
            "流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-interceptor>のhold属性を指定してください。"
    })
    KSSFRWFCL00036,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-interceptorタグのhold属性に指定可能な値は interceptor, class, method のいずれかのみです。[hold = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位</p><p class="en">[$0] Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> <kss-flowcontrol:flow-control-interceptor>のhold属性に設定できる値は interceptor, class, method のいずれかのみです。components.xmlでhold属性を修正してください。 </p>
     *             <p class="en"> The value that can be set for the hold attribute of <kss-flowcontrol:flow-control-interceptor> is only interceptor or class or method.
     *                 Please modify the hold attribute in components.xml.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-interceptorタグのhold属性に指定可能な値は interceptor, class, method のいずれかのみです。[hold = $0]")
    @Args("流量制御管理単位")
    @TroubleShooting("<kss-flowcontrol:flow-control-interceptor>のhold属性に設定できる値は interceptor, class, method のいずれかのみです。components.xmlでhold属性を修正してください。")
    KSSFRWFCL00037,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-configタグの定義が不正です。[component-name=$1]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$1...] コンポーネント名</p><p class="en">[$1...] component name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> <kss-flowcontrol:flow-control-config>の定義で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。</p>
     *             <p class="en">Required parts are undefined in the definition of &lt;kss-flowcontrol:flow-control-config&gt;.
     *                 Please confirm log and fix problem components.xml.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-configタグの定義が不正です。[component-name=$1]")
    @Args("コンポーネント名")
    @TroubleShooting("<kss-flowcontrol:flow-control-config>の定義で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。")
    KSSFRWFCL00038,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filterタグの定義が不正です。[component-name=$1]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$1...] コンポーネント名</p><p class="en">[$1...] component name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> <kss-flowcontrol:flow-control-filter>の定義で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。</p>
     *             <p class="en">Required parts are undefined in the definition of &lt;kss-flowcontrol:flow-control-filter&gt;.
     *                 Please confirm log and fix problem components.xml.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-filterタグの定義が不正です。[component-name=$1]")
    @Args("コンポーネント名")
    @TroubleShooting("<kss-flowcontrol:flow-control-filter>の定義で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。")
    KSSFRWFCL00039,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filterタグのtarget-urls-regex属性、target-urlsネストタグが両方とも未定義です。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">components.xml定義で対象URL(完全一致)/対象URL(正規表現)の設定がいずれも未定義です。<kss-flowcontrol:flow-control-filter>のtarget-urls-regex属性、もしくはtarget-urlsネストタグを指定してください。</p><p class="en">Components.xml definition target URL (exact match) / target URL (regular expression) settings are all undefined. Please specify target-urls-regex attribute of &lt;kss-flowcontrol:flow-control-filter&gt; or target-urls nested tag.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-filterタグのtarget-urls-regex属性、target-urlsネストタグが両方とも未定義です。")
    @TroubleShooting("components.xml定義で対象URL(完全一致)/対象URL(正規表現)の設定がいずれも未定義です。<kss-flowcontrol:flow-control-filter>のtarget-urls-regex属性、もしくはtarget-urlsネストタグを指定してください。")
    KSSFRWFCL00040,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filter-pageタグのtarget-pages-regex属性、target-pagesネストタグが両方とも未定義です。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">components.xml定義で対象Page(完全一致)/対象Page(正規表現)の設定がいずれも未定義です。<kss-flowcontrol:flow-control-filter-page>のtarget-pages-regex属性、もしくはtarget-pagesネストタグを指定してください。</p><p class="en">Components.xml definition target Page (exact match) / target Page (regular expression) settings are all undefined. Please specify target-pages-regex attribute of &lt;kss-flowcontrol:flow-control-filter-page&gt; or target-pages nested tag.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} flow-control-filter-pageタグのtarget-pages-regex属性、target-pagesネストタグが両方とも未定義です。")
    @TroubleShooting("components.xml定義で対象Page(完全一致)/対象Page(正規表現)の設定がいずれも未定義です。<kss-flowcontrol:flow-control-filter-page>のtarget-pages-regex属性、もしくはtarget-pagesネストタグを指定してください。")
    KSSFRWFCL00041,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} EL式の解析において例外が発生しました。流量制御を行なわずに処理を継続します。[EL式 = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] EL式</p><p class="en">[$0] EL expression</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">EL式の解析時に例外が発生しました。components.xmlで<semaphore-getter-el>のcondition-el属性にboolean型の結果を返す正しいEL式を指定してください。</p><p class="en">An exception occurred at the time of analysis of the EL expression. Please specify the correct EL expression which returns a result of boolean type in condition-el attribute of <semaphore-getter-el> in components.xml.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} EL式の解析において例外が発生しました。流量制御を行なわずに処理を継続します。[EL式 = $0]")
    @Args("EL式")
    @TroubleShooting("EL式の解析時に例外が発生しました。components.xmlで<semaphore-getter-el>のcondition-el属性にboolean型の結果を返す正しいEL式を指定してください。")
    KSSFRWFCL00042,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 指定された管理名は存在しません。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名</p><p class="en"> [$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p><p class="en"> Invalid flow control management name was specified as an argument.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 指定された管理名は存在しません。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。")
    KSSFRWFCL00043,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filterタグのhold属性が未定義であるため、流量制御管理単位をFilter単位(デフォルト設定)とします。[hold = $0]
     *         </td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位のデフォルト値</p><p class="en">[$0] Default value of Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 通知メッセージです。対処は必要ありません。</p><p class="en"> Notification message. No supplement needed.</p>
     *             <br><br>
     *             <p class="ja"> 流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-filter>のhold属性を指定してください。</p><p class="en"> If you change the flow control management unit, please specify the hold attribute of <kss-flowcontrol:flow-control-filter> in components.xml.</p></td>
     *     </tr>
     * </table>
     *
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} flow-control-filterタグのhold属性が未定義であるため、流量制御管理単位をFilter単位(デフォルト設定)とします。[hold = $0]")
    @Args("流量制御管理単位のデフォルト値")
    @TroubleShooting({
            "通知メッセージです。対処は必要ありません。",
            "流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-filter>のhold属性を指定してください。"
    })
    KSSFRWFCL00044,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-filter-pageタグのhold属性が未定義であるため、流量制御管理単位をPage単位(デフォルト設定)とします。[hold = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位のデフォルト値</p><p class="en">[$0] Default value of Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 通知メッセージです。対処は必要ありません。</p><p class="en"> Notification message. No supplement needed.</p>
     *             <br><br>
     *             <p class="ja"> 流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-filter-page>のhold属性を指定してください。</p><p class="en"> If you change the flow control management unit, please specify the hold attribute of <kss-flowcontrol:flow-control-filter-page> in components.xml.</p></td>
     *     </tr>
     * </table>
     *
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} flow-control-filter-pageタグのhold属性が未定義であるため、流量制御管理単位をPage単位(デフォルト設定)とします。[hold = $0]")
    @Args("流量制御管理単位のデフォルト値")
    @TroubleShooting({
            "通知メッセージです。対処は必要ありません。",
            "流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-filter-page>のhold属性を指定してください。"
    })
    KSSFRWFCL00045,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} flow-control-interceptorタグのhold属性が未定義であるため、流量制御管理単位をInterceptor単位(デフォルト設定)とします。[hold = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理単位のデフォルト値</p><p class="en">[$0] Default value of Flow control management unit</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 通知メッセージです。対処は必要ありません。</p><p class="en"> Notification message. No supplement needed.</p>
     *             <br><br>
     *             <p class="ja"> 流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-interceptor>のhold属性を指定してください。</p><p class="en"> If you change the flow control management unit, please specify the hold attribute of <kss-flowcontrol:flow-control-interceptor> in components.xml.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} flow-control-interceptorタグのhold属性が未定義であるため、流量制御管理単位をInterceptor単位(デフォルト設定)とします。[hold = $0]")
    @Args("流量制御管理単位のデフォルト値")
    @TroubleShooting({
            "通知メッセージです。対処は必要ありません。",
            "流量制御管理単位を変更する場合は、components.xmlで<kss-flowcontrol:flow-control-interceptor>のhold属性を指定してください。"
    })
    KSSFRWFCL00047,


    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00049,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 指定された管理名は存在しません。[管理名 = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> [$0] 流量制御管理名</p><p class="en"> [$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p><p class="en"> Invalid flow control management name was specified as an argument.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 指定された管理名は存在しません。[管理名 = $0]")
    @Args("流量制御管理名")
    @TroubleShooting("無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。")
    KSSFRWFCL00050,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00051,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} semaphore-getter-elタグの定義が不正です。[component-name=$1]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja">[$1...] コンポーネント名</p><p class="en">[$1...] component name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> <kss-flowcontrol:semaphore-getter-el> の定義で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。</p>
     *             <p class="en">Required parts are undefined in the definition of &lt;kss-flowcontrol:semaphore-getter-el&gt;.
     *                 Please confirm log and fix problem components.xml.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} semaphore-getter-elタグの定義が不正です。[component-name=$1]")
    @Args("コンポーネント名")
    @TroubleShooting("<kss-flowcontrol:semaphore-getter-el>の定義で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。")
    KSSFRWFCL00052,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 管理名がnullまたは空白です。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 流量制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p><p class="en"> Null or blank is specified as an argument as the flow control management name.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 管理名がnullまたは空白です。")
    @TroubleShooting("流量制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。")
    KSSFRWFCL00053,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</p><p class="en">Unexpected error. Please Contact Open Objects Works Inquire window.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} FlowControlConfigオブジェクトのクローンに失敗しました。")
    @TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
    KSSFRWFCL00054,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} concurrent引数に0以下の数値が指定されました。[concurrent = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> 同時実行数</p><p class="en"> Number of concurrent execution</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 同時実行数として0以下の数値が引数に指定されました。1以上の数値を指定してJMXオペレーションを実行してください。</p><p class="en"> Less than 0 number is specified as the argument as the number of concurrent execution. Please carry out the JMX operation specifies the more numbers 1.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} concurrent引数に0以下の数値が指定されました。[concurrent = $0]")
    @Args("同時実行数")
    @TroubleShooting("同時実行数として0以下の数値が引数に指定されました。1以上の数値を指定してJMXオペレーションを実行してください。")
    KSSFRWFCL00055,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} timeout引数が不正です。[timeout = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> 更新後の流量制御時タイムアウト時間</p><p class="en"> Flow control timeout period after update</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 更新後の流量制御時タイムアウト時間として0以下の数値が引数に指定されました。1以上の数値を指定してJMXオペレーションを実行してください。</p><p class="en"> Less than 0 number as post-update Flow control timeout hours is specified as an argument. Please carry out the JMX operation to specify the numbers 1.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} timeout引数が不正です。[timeout = $0]")
    @Args("更新後の流量制御時タイムアウト時間")
    @TroubleShooting("更新後の流量制御時タイムアウト時間として0以下の数値が引数に指定されました。1以上の数値を指定してJMXオペレーションを実行してください。")
    KSSFRWFCL00056,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} nameRegex引数がnullまたは空白です。</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 流量制御管理名の正規表現としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p><p class="en"> Null or blank was specified as an argument as a regular expression of flow control management name.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} nameRegex引数がnullまたは空白です。")
    @TroubleShooting("流量制御管理名の正規表現としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。")
    KSSFRWFCL00057,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 正規表現の構文エラーです。[ nameRegex = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja"> 流量制御管理名の正規表現文字列の構文が不正です。適切な値を指定してJMXオペレーションを実行してください。</p><p class="en"> The syntax of the regular expression string of the flow control management name is incorrect. Please indicate an appropriate value to execute the JMX operation.</p></td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 正規表現の構文エラーです。[ nameRegex = $0]")
    @TroubleShooting("流量制御管理名の正規表現文字列の構文が不正です。適切な値を指定してJMXオペレーションを実行してください。")
    KSSFRWFCL00058,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 指定された管理名は存在しません。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p>
     *             <p class="en">Invalid flow control management name was specified as an argument.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p>
     *             <br><br>
     *             <p class="ja">flow-control-filter-pageタグのhold属性がFILTERですが、Pageを含んだ管理名を入力した可能性があります。</p>
     *             <p class="en">Although the hold attribute of flow-control-filter-page tag is FILTER, there is a possibility of inputting the management name including a Page.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 指定された管理名は存在しません。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting({
            "無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。",
            "flow-control-filter-pageタグのhold属性がFILTERですが、Pageを含んだ管理名を入力した可能性があります。"
    })
    KSSFRWFCL00059,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 指定された管理名は存在しません。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p>
     *             <p class="en">Invalid flow control management name was specified as an argument.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p>
     *             <br><br>
     *             <p class="ja">flow-control-filter-pageタグのhold属性がPAGEですが、Pageを含まない管理名を入力した可能性があります。</p>
     *             <p class="en">Although the hold attribute of flow-control-filter-page tag is PAGE, there is a possibility of inputting the management name which does not include the Page.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 指定された管理名は存在しません。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting({
            "無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。",
            "flow-control-filter-pageタグのhold属性がPAGEですが、Pageを含まない管理名を入力した可能性があります。"
    })
    KSSFRWFCL00060,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 指定された管理名は存在しません。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p>
     *             <p class="en">Invalid flow control management name was specified as an argument.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p>
     *             <br><br>
     *             <p class="ja">flow-control-filterタグのhold属性がFILTERですが、URLを含んだ管理名を入力した可能性があります。</p>
     *             <p class="en">Although the hold attribute of flow-control-filter tag is FILTER, there is a possibility of inputting the management name including URL.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 指定された管理名は存在しません。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting({
            "無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。",
            "flow-control-filterタグのhold属性がFILTERですが、URLを含んだ管理名を入力した可能性があります。"
    })
    KSSFRWFCL00061,

    /**
     * <table border="1">
     *     <tr>
     *         <td><p class="ja">メッセージ</p><p class="en">Message</p></td>
     *         <td>&lt;${logLevel}&gt; ${logId} 指定された管理名は存在しません。[name = $0]</td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">引数</p><p class="en">Arguments</p></td>
     *         <td><p class="ja"> 流量制御管理名</p><p class="en">[$0] Flow control management name</p></td>
     *     </tr>
     *     <tr>
     *         <td><p class="ja">原因</p><p class="en">Cause</p></td>
     *         <td><p class="ja">無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。</p>
     *             <p class="en">Invalid flow control management name was specified as an argument.
     *                 Please indicate an appropriate value to execute the JMX operation.
     *             </p>
     *             <br><br>
     *             <p class="ja">flow-control-filterタグのhold属性がURLですが、URLを含まない管理名を入力した可能性があります。</p>
     *             <p class="en">Although the hold attribute of flow-control-filter tag is URL, there is a possibility of inputting the management name which does not include URL.</p>
     *         </td>
     *     </tr>
     * </table>
     * @see <p class="ja">Abstract Logger</p><p class="en">Abstract Logger</p>
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 指定された管理名は存在しません。[name = $0]")
    @Args("流量制御管理名")
    @TroubleShooting({
            "無効な流量制御管理名が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。",
            "flow-control-filterタグのhold属性がURLですが、URLを含まない管理名を入力した可能性があります。"
    })
    KSSFRWFCL00062

}
