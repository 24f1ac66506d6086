package jp.co.pelvaza.kinshasa.framework.exception.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * KINSHASA-FwkException(フレームワーク例外)機能のログIDを管理するEnum
 * 
 */
public enum LogMsgException {

	/*
	 * フレームワーク定義のログID
	 */
	
    /** EL式実行時に例外が発生したためEL式を無視する */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} EL式実行時に例外が発生したため、EL式を無視します。 [例外メッセージ = $0]")
    @Args("例外メッセージ")
    @TroubleShooting("例外ハンドラのcomponents.xml定義において、<switch-case>配下の<value>で定義したEL式が不正です。EL式を修正してください。")
    KSSFRWEXC00001,
    
    /** booleanを戻り値としないEL式を実行したため、EL式を無視する */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} boolean型を戻り値としないEL式が実行されたため、EL式を無視します。 [実行したEL式 = $0]")
    KSSFRWEXC00002,
    
    /** convert-status-exception-handler設定が不正 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} convert-status-exception-handlerタグの定義が不正です。[component-name=$1]")
	@Args("コンポーネント名")
	@TroubleShooting("components.xmlの読み込みでValidation Errorが発生しました。ログを確認し、原因となっているcomponents.xmlを修正してください。")
	KSSFRWEXC00003,
	
	/** logging-exception-handler設定が不正 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} logging-exception-handlerタグの定義が不正です。[component-name=$1]")
	@Args("コンポーネント名")
	@TroubleShooting("components.xmlの読み込みでValidation Errorが発生しました。ログを確認し、原因となっているcomponents.xmlを修正してください。")
	KSSFRWEXC00004,
	
	/** logging-exception-handler#default-category属性に空文字列定義 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} logging-exception-handlerタグのdefault-category属性の定義が空文字列です。")
	@Args("コンポーネント名")
	@TroubleShooting("components.xml定義の<kss-exception:logging-exception-handler>タグのdefault-category属性は必須定義項目です。default-category属性でデフォルトカテゴリ名を指定してください。")
	KSSFRWEXC00005,
	
	/** exception-filter設定が不正 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} exception-filterタグの定義が不正です。[component-name=$1]")
	@Args("コンポーネント名")
	@TroubleShooting("components.xmlの読み込みでValidation Errorが発生しました。ログを確認し、原因となっているcomponents.xmlを修正してください。")
	KSSFRWEXC00006,
	
    /** exception-interceptor設定が不正 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} exception-interceptorタグの定義が不正です。[component-name=$1]")
	@Args("コンポーネント名")
	@TroubleShooting("components.xmlの読み込みでValidation Errorが発生しました。ログを確認し、原因となっているcomponents.xmlを修正してください。")
	KSSFRWEXC00007,
	
    /** オブジェクト生成失敗 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} オブジェクトの生成に失敗しました。[生成を試みたクラス型 = $0]")
	@Args("インスタンスの生成を試みたクラス")
	@TroubleShooting("ログを参照し、根本例外を確認してください。")
	KSSFRWEXC00008,
	
    /** メソッドオブジェクトの取得失敗 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} メソッドオブジェクトの取得に失敗しました。[クラス型 = $0, メソッド名 = $1]")
	@Args({"クラス","メソッド"})
	@TroubleShooting("ログを参照し、根本例外を確認してください。")
	KSSFRWEXC00009,

    /** リフレクションによるメソッド実行が失敗 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} リフレクションによるメソッド実行が失敗しました。[クラス型 = $0, メソッド名 = $1]")
	@Args({"クラス","メソッド"})
	@TroubleShooting("ログを参照し、根本例外を確認してください。")
	KSSFRWEXC00010,

    /** フィールドオブジェクトの取得に失敗 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} フィールドオブジェクトの取得に失敗しました。[クラス型 = $0, フィールド名 = $1]")
	@Args({"クラス","フィールド"})
	@TroubleShooting("ログを参照し、根本例外を確認してください。")
	KSSFRWEXC00011,

    /** セキュリティ違反 **/
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} セキュリティ違反です。")
    @TroubleShooting("ログを参照し、根本例外を確認してください。")    
    KSSFRWEXC00012,
    
    /** 想定外の例外が発生 */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 予期せぬ例外が発生しました。")
    @TroubleShooting("ログを参照し、根本例外を確認してください。")    
    KSSFRWEXC00013,
    
    /** 想定外の例外が発生（例外クラスと根本例外クラスを出力） */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} 予期せぬ例外が発生しました。 [例外クラス=$2, 根本例外クラス=$3]")
    @TroubleShooting("ログを参照し、根本例外を確認してください。")    
    KSSFRWEXC00014,


    /** default-el属性のEL式実行時に例外が発生したためEL式を無視する */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} EL式実行時に例外が発生したため、EL式を無視します。 [実行したEL式 = $0, 例外メッセージ = $1]")
    @Args({"実行したEL式","例外メッセージ"})
    @TroubleShooting("components.xml定義の<kss-exception:el-logging-exception-handler>のdefault-el属性で定義したEL式が不正です。EL式を修正してください。")
    KSSFRWEXC00015,
    
    /** アクセス権限エラー */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} アクセス権限がありません。[クラス型 =$0, メソッド名 =$1]")
    @Args({"クラス","メソッド"})
    @TroubleShooting("ログを参照し、根本例外を確認してください。")
    KSSFRWEXC00016,
    
    /** クラスが見つからないエラー */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} クラスが見つかりません。[クラス型 =$0,クラスローダ=$1]")
    @Args({"クラス","クラスローダ"})
    @TroubleShooting("ログを参照し、根本例外を確認してください。")
    KSSFRWEXC00017,
    
    /** Map形式で設定されている文字列からMap形式への変換に失敗 */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} Mapの定義が不正です。(key=value,key1=value2,・・・)形式で指定してください。[input string= $0]")
    @Args({"プロパティ値"})
    @TroubleShooting("Properties#getMapで取得を試みたプロパティ値がMap形式ではありません。プロパティファイルを確認してください。")
    KSSFRWEXC00018,
    
/** ExceptionInfoハンドラで、ExceptionInfoを実装しているが、ExceptionInfoからidまたはmessageを取得できなかった場合の例外 */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} ExceptionInfoを実装しているが、メッセージIDまたはメッセージを取得することができませんでした。[throwable = $0]")
    @Args({"例外クラス名"})
    @TroubleShooting("通知メッセージです。対処は必要ありません。")    
    KSSFRWEXC00019,
    
/** クラス名からクラスへの変換に失敗 */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} クラスの解析に失敗しました。[class = $0]")
    @Args({"クラス"})
    @TroubleShooting("ログを参照し、根本例外を確認してください。")    
    KSSFRWEXC00020,
    
/** 戻り値の型に引数なしのコンストラクタがないため、ExceptionInterceptorで例外をステータスに変換できない */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} 対象のメソッドの戻り値の型が、引数ありのコンストラクタしかないため、ExceptionInterceptorで例外をステータスに変換できません。[method = $0]")
    @Args({"メソッド名"})
    @TroubleShooting("例外をステータスに変換する場合は、引数なしのコンストラクタを持つ戻り値のメソッドにExceptionInterceptorを適用してください。")    
    KSSFRWEXC00021,
    
/** exception-filterタグのネストしたexception-handlersタグ配下のハンドラがExceptionHandlerを実装していない */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} exception-filterタグ配下のexception-handlersタグに定義されたハンドラがExceptionHandlerを実装していません。[Handler = $0]")
    @Args({"例外ハンドラクラス名"})
    @TroubleShooting("components.xml定義の<kss-exception:exception-filter>配下の<kss-exception:exception-handlers>で定義されたハンドラが例外ハンドラではありません。ExceptionHandlerインタフェースを実装した例外ハンドラクラスを設定してください。")    
    KSSFRWEXC00022,
    
/** exception-interceptorタグのネストしたexception-handlersタグ配下のハンドラがExceptionHandlerを実装していない */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} exception-interceptorタグ配下のexception-handlersタグに定義されたハンドラがExceptionHandlerを実装していません。[Handler = $0]")
    @Args({"例外ハンドラクラス名"})
    @TroubleShooting("components.xml定義の<kss-exception:exception-interceptor>配下の<kss-exception:exception-handlers>で定義されたハンドラが例外ハンドラではありません。ExceptionHandlerインタフェースを実装した例外ハンドラクラスを設定してください。")    
    KSSFRWEXC00023,
    
/** ログ出力済みの例外オブジェクトを検知したためログ出力を行わない場合 */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} ログ出力済みの例外オブジェクトを検知したため、ログ出力を行いません。 [id=$0, message=$1, throwable=$2]")
    KSSFRWEXC00024,    
    
/** 例外オブジェクトの状態がEL式で指定された条件にマッチし、ログ出力を行った場合 */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} 条件にマッチしたためログ出力を行いました。 [実行したEL式 = $0]")
    KSSFRWEXC00025,
    
    /** EL式実行時に例外が発生したためEL式を無視する */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} EL式実行時に例外が発生したため、EL式を無視します。 [実行したEL式 = $0, 例外メッセージ = $1]")
    @Args({"実行したEL式","例外メッセージ"})
    @TroubleShooting("例外ハンドラのcomponents.xml定義において、<switch-case>配下の<value>で定義したEL式が不正です。EL式を修正してください。")
    KSSFRWEXC00026,
    
    /** booleanを戻り値としないEL式を実行したため、EL式を無視する */
    @LogLevel(30000)
    @Message("<${logLevel}> ${logId} boolean型を戻り値としないEL式が実行されたため、EL式を無視します。 [実行したEL式 = $0, 例外メッセージ = $1]")
    @Args({"実行したEL式","例外メッセージ"})
    @TroubleShooting("例外ハンドラのcomponents.xml定義において、<switch-case>配下の<value>で定義したEL式が不正です。EL式を修正してください。")
    KSSFRWEXC00027,
    
    /** 想定外のI/Oエラー発生 */
    @LogLevel(40000)
    @Message("<${logLevel}> ${logId} I/Oの処理で予期せぬ例外が発生しました。")
    @TroubleShooting({
    	"根本例外を確認してください。",
    	"予期せぬエラーです。ノースウィンド問合せ窓口に連絡してください。"})
    KSSFRWEXC00028,

    /** ログ出力条件判定で不一致時の出力 */
    @LogLevel(20000)
    @Message("<${logLevel}> ${logId} 条件にマッチしないためデフォルトのEL式によりログ出力を行いました。 [実行したEL式 = $0]")
    KSSFRWEXC00029,

	/** exceptionsタグの定義が不正 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} exceptionsタグの定義が不正です。[component-name=$1]")
	@Args("コンポーネント名")
	@TroubleShooting("components.xmlの読み込みでValidation Errorが発生しました。ログを確認し、原因となっているcomponents.xmlを修正してください。")
	KSSFRWEXC00030,

	/** exceptionsタグのネストしたkss-exception-handlersタグ配下のハンドラがExceptionHandlerを実装していない */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} exceptionsタグ配下のkss-exception-handlersタグに定義されたハンドラがExceptionHandlerを実装していません。[Handler = $0]")
	@Args({"例外ハンドラクラス名"})
	@TroubleShooting("components.xml定義の<kss-exception:exceptions>配下の<kss-exception-handlers>で定義されたハンドラが例外ハンドラではありません。ExceptionHandlerインタフェースを実装した例外ハンドラクラスを設定してください。")
	KSSFRWEXC00031,

	/** XPath解析エラー */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} XPathの解析に失敗しました。[expression=$0]")
	@Args("XPath")
	@TroubleShooting("XPathを確認してください。")
	KSSFRWEXC00032;

}
