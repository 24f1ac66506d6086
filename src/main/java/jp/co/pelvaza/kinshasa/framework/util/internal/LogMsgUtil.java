/*
 * Defines the utility layer's log message catalogue as an enum whose constants keep all their data
 * in annotations, not in fields or methods. Each constant pairs a @LogLevel number with a @Message
 * template. In the template, ${logLevel} and ${logId} are named slots and $0, $1 and so on are
 * positional arguments. @Args describes those arguments in order, and @TroubleShooting gives one
 * or more remedy texts. The enum itself declares no fields, constructors or methods, and only
 * three level values appear in it: 20000, 30000 and 40000.
 */
package jp.co.pelvaza.kinshasa.framework.util.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * Util用ログメッセージ
 */
public enum LogMsgUtil {
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} controlParamSeparatorの値が空文字列か未定義のため、デフォルト値を設定します。[controlParamSeparator = $0]")
    @Args("リクエストパラメータを制御パラメータ単位に分割する基準となる区切り文字のデフォルト値")
    @TroubleShooting({"通知メッセージです。対処は必要ありません。", "デフォルト値を使用しない場合は、components.xmlで<kss-util:parameter-manager>のcontrol-param-separator属性を指定してください。"})
    KSSFRWUTL00001,
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} keyValueSeparatorの値が空文字列か未定義のため、デフォルト値を設定します。[keyValueSeparator = $0]")
    @Args("制御パラメータをキー名称と値に分割する基準となる区切り文字のデフォルト値")
    @TroubleShooting({"通知メッセージです。対処は必要ありません。", "デフォルト値を使用しない場合は、components.xmlで<kss-util:parameter-manager>のkey-value-separator属性を指定してください。"})
    KSSFRWUTL00002,
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} viewIdKeyの値が空文字列か未定義のため、デフォルト値を設定します。[viewIdKey = $0]")
    @Args("遷移元画面IDに対するキー名称のデフォルト値")
    @TroubleShooting({"通知メッセージです。対処は必要ありません。", "デフォルト値を使用しない場合は、components.xmlで<kss-util:parameter-manager>のview-id-key属性を指定してください。"})
    KSSFRWUTL00003,
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} controlParamKeyの値が空文字列か未定義のため、デフォルト値を設定します。[controlParamKey = $0]")
    @Args("リクエストパラメータに対応するキー名称のデフォルト値")
    @TroubleShooting({"通知メッセージです。対処は必要ありません。", "デフォルト値を使用しない場合は、components.xmlで<kss-util:parameter-manager>のcontrol-param-key属性を指定してください。"})
    KSSFRWUTL00004,
    
    /**
     * Unlike the four entries before it, this one reports that encryption is turned off rather
     * than that a separator or key default was set, yet $0 is still the default value used.
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} typeの値が空文字列か未定義のため、暗号化の設定を無効(デフォルト設定)にします。[type = $0]")
    @Args("暗号化設定のデフォルト値")
    @TroubleShooting({"通知メッセージです。対処は必要ありません。", "デフォルト値を使用しない場合は、components.xmlで<kss-util:parameter-manager>のtype属性を指定してください。"})
    KSSFRWUTL00005,
    
    /**
     * The allowed-character list is a Java literal, so \" and \\ put a plain double quote and one
     * backslash into the message text. The rule it states is exactly one half-width symbol
     * character.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} controlParamSeparatorに設定可能なのは1文字の半角記号( !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~ のどれか)のみです。[controlParamSeparator = $0]")
    @Args("リクエストパラメータを制御パラメータ単位に分割するための区切り文字")
    @TroubleShooting({"<kss-util:parameter-manager>のcontrol-param-separator属性値に不正な文字が含まれています。components.xmlを確認し、control-param-separator属性の定義を修正してください。"})
    KSSFRWUTL00006,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} keyValueSeparatorに設定可能なのは1文字の半角記号( !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~ のどれか)のみです。[keyValueSeparator = $0]")
    @Args("制御パラメータをキー名称と値に分割するための区切り文字")
    @TroubleShooting({"<kss-util:parameter-manager>のkey-value-separator属性値に不正な文字が含まれています。components.xmlを確認し、key-value-separator属性の定義を修正してください。"})
    KSSFRWUTL00007,
    
    /**
     * This entry and the next state the same rule for two different keys: one or more half-width
     * alphanumeric characters. Entry 00021 later repeats the rule for previousRequestIdKey.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} viewIdKeyに設定可能なのは半角英数字のみで構成された1文字以上の文字列です。[viewIdKey = $0]")
    @Args("遷移元画面IDのキー名称")
    @TroubleShooting({"<kss-util:parameter-manager>のview-id-key属性値に不正な文字が含まれています。components.xmlを確認し、view-id-key属性の定義を修正してください。"})
    KSSFRWUTL00008,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} controlParamKeyに設定可能なのは半角英数字のみで構成された1文字以上の文字列です。[controlParamKey = $0]")
    @Args("リクエストパラメータのキー名称")
    @TroubleShooting({"<kss-util:parameter-manager>のcontrol-param-key属性値に不正な文字が含まれています。components.xmlを確認し、control-param-key属性の定義を修正してください。"})
    KSSFRWUTL00009,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} typeに設定可能な値はplain、secretのみです。[type = $0]")
    @Args("暗号化設定")
    @TroubleShooting({"<kss-util:parameter-manager>のtype属性に設定できる値はplainかsecretのみです。components.xmlでtype属性の定義を修正してください。"})
    KSSFRWUTL00010,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} typeの値を\"secret\"にした場合はencryptorは必須定義項目です。")
    @TroubleShooting({"components.xml定義の<kss-util:parameter-manager>のtype属性値がsecretに設定されていますが、encryptor属性が未定義です。encryptor属性を指定してください。", 
                      "components.xml定義の<kss-util:parameter-manager>のencryptor属性が未定義です。encryptor属性を使用しない場合はtype属性の値をplainに指定してください。"})
    KSSFRWUTL00011,
    
    /**
     * Entries 00013, 00014, 00034 and 00043 have much the same wording. Each names a
     * ParameterManagerImpl method in its remedy text (getControlParameter, setControlParameter,
     * removeControlParameter and setControlParameter again), so the constant, not the message,
     * tells which call got the bad argument.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 引数で設定したkeyがnullです。")
    @TroubleShooting({"引数で設定した制御パラメータのキー名称がnullです。ParameterManagerImpl#getControlParameterを使用しているロジックを確認してください。", 
                      "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWUTL00013,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 引数で設定したkeyまたはvalueがnullです。")
    @TroubleShooting({"第1引数で設定した制御パラメータのキー名称 又は 第2引数で設定した制御パラメータ値がnullです。ParameterManagerImpl#setControlParameterを使用しているロジックを確認してください。", 
                      "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWUTL00014,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 引数で設定したリクエストパラメータがnullです。[key = $0]")
    @TroubleShooting({"引数で設定したリクエストパラメータがnullです。ParameterManagerImpl#setRequestParameterを使用しているロジックを確認してください。", 
                      "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    @Args("引数")
    KSSFRWUTL00016,
    
    /**
     * Entries 00017, 00023 and 00042 each report a scope component that is not registered in
     * components.xml; $0 is the name or component name that was looked up.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:kss-request-scope>が登録されていません。 [name = $0]")
    @TroubleShooting({"components.xmlに、参照されたname値をつけた<kss-util:kss-request-scope>を設定してください。"})
    @Args("参照されたname値")
    KSSFRWUTL00017,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 取得するプロパティの型が指定されていません。[key = $0 ]")
    @TroubleShooting({"Properties#getの型指定がnullです。Propertiesを使用しているロジックを確認してください。"})
    @Args("プロパティのキー")
    KSSFRWUTL00018,
    
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} $1にURL上のプロパティファイルを読み込みます。[url = $0]")
    KSSFRWUTL00019,
    
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} $1にクラスパス上のプロパティファイルを読み込みます。[classpath = $0,component-name=$1,class-loader=$2]")
    KSSFRWUTL00020,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} previousRequestIdKeyに設定可能なのは半角英数字のみで構成された1文字以上の文字列です。[previousRequestIdKey = $0]")
    @Args("前リクエストIDのキー名称")
    @TroubleShooting({"<kss-util:parameter-manager>のprevious-request-id-key属性値に不正な文字が含まれています。components.xmlを確認し、previous-request-id-key属性の定義を修正してください。"})
    KSSFRWUTL00021,
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} previousRequestIdKeyの値が空文字列か未定義のため、デフォルト値を設定します。[previousRequestIdKey = $0]")
    @Args("前リクエストIDのキー名称")
    @TroubleShooting({"デフォルト値を使用しない場合は、components.xmlで<kss-util:parameter-manager>のprevious-request-id-key属性を指定してください。"})
    KSSFRWUTL00022,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:kss-session-scope>が登録されていません。 [component-name = $0]")
    @Args("コンポーネント名")
    @TroubleShooting({"KssSessionScopeを使用するには、components.xmlに<kss-util:kss-session-scope>タグを指定してください。"})
    KSSFRWUTL00023,
    
    /**
     * Sits at level 30000 although it concerns a missing session; $0 is the object that was being
     * stored when no HttpSession was present.
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} KSSContextにSessionが設定されていません。[set-object=$0]")
    @Args("設定を試みたオブジェクト")
    @TroubleShooting({"HttpSessionがないコンテキストでセッションスコープが使用されています。セッションスコープの使用を確認してください。"})
    KSSFRWUTL00024,
    
    /**
     * Entry 00025 covers a properties file not found on the classpath, while 00026 covers an IO
     * failure while reading one from a URL. Their remedies point to the <classpath> and <urls>
     * settings of <kss-util:properties-factory> respectively.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} クラスパス上にプロパティファイルが見つかりません。[properties=$0]")
    @Args("プロパティ名")
    @TroubleShooting({"指定されたプロパティファイルが見つかりません。<kss-util:properties-factory>の<classpath>の設定を確認してください。"})
    KSSFRWUTL00025,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} URLからプロパティファイルの取得中にIO例外が発生しました。[url=$0]")
    @Args("プロパティ名")
    @TroubleShooting({"指定されたプロパティファイルの取得に失敗しました。<kss-util:properties-factory>の<urls>の設定を確認してください。"})
    KSSFRWUTL00026,
    
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} toStringの実行中に予期せぬ例外が発生しました。[例外をスローしたクラス =$0]")
    @Args("例外をスローしたクラス")
    @TroubleShooting({"toStringメソッドの中で例外が発生しています。例外をスローしたクラスのロジックを確認してください。"})
    KSSFRWUTL00027,
    
    /**
     * Reported when the around and within ordering relations form a cycle; $0 is the class that
     * could not be placed in the sort.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} aroundとwithinの関係が循環してます。[target=$0]")
    @Args("ソート不能なクラス")
    @TroubleShooting({"aroundとwithinの関係に矛盾があります。@Sortの設定を確認してください。"})
    KSSFRWUTL00028,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} メソッドの実行中に予期せぬ例外が発生しました。[method=$0,args=$1]")
    @Args({"メソッド", "引数"})
    @TroubleShooting({"ログを確認し、根本例外を確認してください。"})
    KSSFRWUTL00029,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} XMLからのオブジェクトの復元に失敗しました。[class=$0]")
    @Args("XMLからの復元を試みたクラス")
    @TroubleShooting({"ログを確認し、根本例外を確認してください。"})
    KSSFRWUTL00030,
    
    /**
     * Here $1 and $2 are the two separators, so the log shows which characters made the key
     * invalid. Entry 00033 shifts them to $2 and $3 because its control parameter value takes $1.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 引数で設定したkeyの値が不正です。key中に区切り文字が含まれています。[key = $0, keyValueSeparator = $1, controlParamSeparator = $2]")
    @Args({"引数", "制御パラメータをキー名称と値に分割するための区切り文字", "リクエストパラメータを制御パラメータ単位に分割するための区切り文字"})
    @TroubleShooting({"第1引数で設定した制御パラメータのキー名称が不正です。ParameterManagerImpl#setControlParameterを使用しているロジックを確認してください。", 
                      "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWUTL00031,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 引数で設定したcontrolParameterの値が不正です。controlParameter中に区切り文字が含まれています。[key = $0, controlParameter = $1, keyValueSeparator = $2, controlParamSeparator = $3]")
    @Args({"引数(キー名称)", "引数(制御パラメータ値)", "制御パラメータをキー名称と値に分割するための区切り文字", "リクエストパラメータを制御パラメータ単位に分割するための区切り文字"})
    @TroubleShooting({"第1引数で設定した制御パラメータ値が不正です。ParameterManagerImpl#setControlParameterを使用しているロジックを確認してください。", 
                      "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWUTL00033,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 引数で設定したkeyがnullです。")
    @TroubleShooting({"引数で設定した制御パラメータのキー名称がnullです。ParameterManagerImpl#removeControlParameterを使用しているロジックを確認してください。", 
                      "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWUTL00034,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:shared-map>の初期化中に例外が発生しました。[component-name=$0]")
    @Args("コンポーネント名")
    @TroubleShooting({"ログを確認し、根本例外を確認してください。"})
    KSSFRWUTL00035,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:timer>の初期化中に例外が発生しました。[component-name=$0]")
    @Args("コンポーネント名")
    @TroubleShooting({"ログを確認し、根本例外を確認してください。"})
    KSSFRWUTL00036,
    
    /**
     * Rejects a null defaultValue passed to Properties#getDefualt, with the method named as the
     * remedy text spells it; $0 is the key being read.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} デフォルト値がnullです。[key=$0]")
    @Args("キー名")
    @TroubleShooting({"Properties#getDefualt(String key, T defaultValue)のdefaultValueにはnull以外を設定してください。"})
    KSSFRWUTL00037,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:environment>にparameterが設定されていません。[component-name=${componentName}]")
    @Args("コンポーネント名")
    @TroubleShooting({"<kss-util:environment>にparameterを設定してください。"})
    KSSFRWUTL00038,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:shared-map>にobject-nameが設定されていません。[component-name=${componentName}]")
    @Args("コンポーネント名")
    @TroubleShooting({"<kss-util:shared-map>にobject-nameを設定してください。"})
    KSSFRWUTL00039,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:shared-map-ref>にobject-nameが設定されていません。[component-name=${componentName}]")
    @Args("コンポーネント名")
    @TroubleShooting({"<kss-util:shared-map-ref>にobject-nameを設定してください。"})
    KSSFRWUTL00040,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 正規表現不正です。[regex=$0]")
    @Args("正規表現文字列")
    @TroubleShooting({"正しい正規表現文字列かどうか確認してください。"})
    KSSFRWUTL00041,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:kss-flash-scope>が登録されていません。 [name = $0]")
    @TroubleShooting("components.xmlに、参照されたname値をつけた<kss-util:kss-flash-scope>を設定してください。")
    @Args("参照されたname値")
    KSSFRWUTL00042,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 引数で設定したkeyが空文字列です。")
    @TroubleShooting({"第1引数で設定した制御パラメータのキー名称が空文字列です。ParameterManagerImpl#setControlParameterを使用しているロジックを確認してください。", 
                      "予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"})
    KSSFRWUTL00043,
    
    /**
     * Informational entry with no remedy text; $0 and $1 report the object name and read-only flag
     * of the shared-map-ref that was created.
     */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} shared-map-refを作成しました。[object-name=$0,read-only=$1]")
    KSSFRWUTL00044,
    
    /**
     * Reports an encoding attribute whose name is not accepted; $0 is the encoding string exactly
     * as configured.
     */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} <kss-util:parameter-manager>のencoding属性値が不正です。[encoding=$0]")
    @Args("文字エンコーディング形式")
    @TroubleShooting({"<kss-util:parameter-manager>のencoding属性に不正なエンコーディング名が指定されています。components.xmlを確認し、encoding属性の定義を修正してください。"})
    KSSFRWUTL00045,
    
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} アノテーションの戻り値のクラスキャストに失敗しました。[expected=$0,actual=$1]")
    @Args({"期待した型", "実際の型"})
    @TroubleShooting({"クラス定義の規約が守られていません。クラスの定義を確認し修正してください。"})
    KSSFRWUTL00046,
    
    /**
     * Last constant, with no trailing comma, so adding one after it needs a comma here. Because
     * ordinals follow declaration order, appending at the end leaves existing ordinals unchanged.
     * The message and remedy write the zeros as full-width characters.
     */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} queue-sizeが０以上かつcore-pool-sizeが０の場合に、queueがあふれるまでタイムアウト処理は実行されません。")
    @TroubleShooting("queue-sizeを設定する場合には、core-pool-sizeを０以上に設定してください。")
    KSSFRWUTL00047
}
