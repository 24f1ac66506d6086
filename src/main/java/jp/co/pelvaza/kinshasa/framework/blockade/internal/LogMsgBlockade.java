package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

public enum LogMsgBlockade {
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} includeExceptions引数に定義された例外クラスが見つかりません。[includeExceptions = $0]
	 * #LEVEL      30000
	 * #ARGS       例外クラス名
	 * #TS         対象例外(完全修飾名)として引数に指定された例外クラスがクラスパス上に存在しません。存在する例外クラスを指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} includeExceptions引数に定義された例外クラスが見つかりません。[includeExceptions = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"対象例外(完全修飾名)として引数に指定された例外クラスがクラスパス上に存在しません。存在する例外クラスを指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00001,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} excludeExceptions引数に定義された例外クラスが見つかりません。[excludeExceptions = $0]
	 * #LEVEL      30000
	 * #ARGS       例外クラス名
	 * #TS         対象外例外(完全修飾名)として引数に指定された例外クラスがクラスパス上に存在しません。存在する例外クラスを指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} excludeExceptions引数に定義された例外クラスが見つかりません。[excludeExceptions = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"対象外例外(完全修飾名)として引数に指定された例外クラスがクラスパス上に存在しません。存在する例外クラスを指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00002,
	/**
	 * <pre>
	 * 閉塞制御個別設定部品のクローン取得に失敗した場合に出力されます。
	 * 
	 * #MSG        <${logLevel}> ${logId} 閉塞制御個別設定部品のクローン取得に失敗しました。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 閉塞制御個別設定部品のクローン取得に失敗しました。")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00007,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} auto-close属性が指定されていません。自動閉塞は無効(デフォルト)となります。[auto-close = $0]
	 * #LEVEL      30000
	 * #ARGS       自動閉塞のon/offのデフォルト値
	 * #TS         通知メッセージです。対処は必要ありません。
	 *             自動閉塞を有効にする場合はcomponents.xmlで閉塞インターセプタ/フィルタのauto-close属性に'on'を指定してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} auto-close属性が指定されていません。自動閉塞は無効(デフォルト)となります。[auto-close = $0]")
	@Args("自動閉塞のon/offのデフォルト値")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。",
		"自動閉塞を有効にする場合はcomponents.xmlで閉塞インターセプタ/フィルタのauto-close属性に'on'を指定してください。"
	})
	KSSFRWBLK00008,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} hold属性が指定されていません。Filter単位(デフォルト)で閉塞管理を行ないます。[hold = $0]
	 * #LEVEL      30000
	 * #ARGS       閉塞制御管理単位のデフォルト値
	 * #TS         通知メッセージです。対処は必要ありません。
	 *             閉塞管理単位を変更する場合はcomponents.xmlで<blockade-fileter>のhold属性に適切な値を指定してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} hold属性が指定されていません。Filter単位(デフォルト)で閉塞管理を行ないます。[hold = $0]")
	@Args("閉塞制御管理単位のデフォルト値")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。",
		"閉塞管理単位を変更する場合はcomponents.xmlで<blockade-fileter>のhold属性に適切な値を指定してください。"
	})
	KSSFRWBLK00009,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} target-pages/target-pages-regexのいずれにも値が指定されていません。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         対象Page(完全一致)/対象Page(正規表現)のいずれにも値が指定されていません。components.xmlで<blockade-filter-page>のtarget-pages、もしくはtarget-pages-regexに値を指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} target-pages/target-pages-regexのいずれにも値が指定されていません。")
	@TroubleShooting({
		"対象Page(完全一致)/対象Page(正規表現)のいずれにも値が指定されていません。components.xmlで<blockade-filter-page>のtarget-pages、もしくはtarget-pages-regexに値を指定してください。"
	})
	KSSFRWBLK00011,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} causes-status属性のKeyとして定義された例外クラスが見つかりません。[causes-status = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         自動閉塞時の原因例外として指定されている例外クラスがクラスパス上に存在しません。components.xmlで<auto-close-checker>のログ出力された例外定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} causes-status属性のKeyとして定義された例外クラスが見つかりません。[causes-status = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"自動閉塞時の原因例外として指定されている例外クラスがクラスパス上に存在しません。components.xmlで<auto-close-checker>のログ出力された例外定義を修正してください。"
	})
	KSSFRWBLK00012,
	/**
	 * <pre>
	 * 閉塞制御の管理名が不正(nullまたは空文字列)な場合に出力されます。
	 * 
	 * #MSG        <${logLevel}> ${logId} 閉塞制御の管理名が不正(nullまたは空文字列)です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         閉塞制御の管理名がnullまたは空文字列です。BlockadeCheckerEl#closeCheckを使用しているロジックを確認してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 閉塞制御の管理名が不正(nullまたは空文字列)です。")
	@TroubleShooting({
		"閉塞制御の管理名がnullまたは空文字列です。BlockadeCheckerEl#closeCheckを使用しているロジックを確認してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00013,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラスが見つかりません。[例外クラス = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         閉塞時例外として定義された例外クラスがクラスパス上に存在しません。components.xmlで<blockade-checker-el>のログ出力された例外定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 例外クラスが見つかりません。[例外クラス = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"閉塞時例外として定義された例外クラスがクラスパス上に存在しません。components.xmlで<blockade-checker-el>のログ出力された例外定義を修正してください。"
	})
	KSSFRWBLK00014,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラスはRuntimeExceptionを継承していません。[例外クラス = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         閉塞時例外として定義された例外クラスはRuntimeExceptionを継承していません。components.xmlの<blockade-checker-el>のstatus-throwのvalue値にはRuntimeExceptionを継承した例外クラスを指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 例外クラスはRuntimeExceptionを継承していません。[例外クラス = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"閉塞時例外として定義された例外クラスはRuntimeExceptionを継承していません。components.xmlの<blockade-checker-el>のstatus-throwのvalue値にはRuntimeExceptionを継承した例外クラスを指定してください。"
	})
	KSSFRWBLK00015,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラスをインスタンス化できません。[例外クラス = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         指定された例外クラスはデフォルトコンストラクタが定義されていない可能性があります。components.xmlの<blockade-checker-el>のログ出力された例外定義にはデフォルトコンストラクタが定義された例外クラスを指定してください。
	 *             指定された例外クラスはインタフェース、もしくは抽象クラスである可能性があります。components.xmlの<blockade-checker-el>のログ出力された例外定義には具象クラスを指定してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 例外クラスをインスタンス化できません。[例外クラス = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"指定された例外クラスはデフォルトコンストラクタが定義されていない可能性があります。components.xmlの<blockade-checker-el>のログ出力された例外定義にはデフォルトコンストラクタが定義された例外クラスを指定してください。",
		"指定された例外クラスはインタフェース、もしくは抽象クラスである可能性があります。components.xmlの<blockade-checker-el>のログ出力された例外定義には具象クラスを指定してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00016,
	/**
	 * <pre>
	 * 永続化ファイル名がディレクトリの可能性がある場合に出力されます。
	 * 
	 * #MSG        <${logLevel}> ${logId} file-name属性に指定されたファイル名はディレクトリの可能性があります。[file-name = $0]
	 * #LEVEL      40000
	 * #ARGS       永続化ファイル名
	 * #TS         定義された永続化ファイル名はディレクトリの可能性があります。components.xmlの<file-persister>のfile-name属性に適切なファイル名を指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} file-name属性に指定されたファイル名はディレクトリの可能性があります。[file-name = $0]")
	@Args("永続化ファイル名")
	@TroubleShooting({
		"定義された永続化ファイル名はディレクトリの可能性があります。components.xmlの<file-persister>のfile-name属性に適切なファイル名を指定してください。"
	})
	KSSFRWBLK00017,
	/**
	 * <pre>
	 * 永続化ファイルの作成に失敗した旨を通知します。
	 * 
	 * #MSG        <${logLevel}> ${logId} file-name属性に指定されたファイルパスが不正です。[file-name = $0]
	 * #LEVEL      40000
	 * #ARGS       永続化ファイル名
	 * #TS         定義された永続化ファイルを作成できません。components.xmlの<file-persister>のfile-name属性にはアクセス可能なファイルパスを指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} file-name属性に指定されたファイルパスが不正です。[file-name = $0]")
	@Args("永続化ファイル名")
	@TroubleShooting({
		"定義された永続化ファイルを作成できません。components.xmlの<file-persister>のfile-name属性にはアクセス可能なファイルパスを指定してください。"
	})
	KSSFRWBLK00018,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 永続化ファイルが存在しません。永続化情報なしとして処理を継続します。[filename = $0]
	 * #LEVEL      30000
	 * #ARGS       永続化ファイル名
	 * #TS         通知メッセージです。対処は必要ありません。
	 *             永続化ファイルが削除された可能性があります。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 永続化ファイルが存在しません。永続化情報なしとして処理を継続します。[filename = $0]")
	@Args("永続化ファイル名")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。",
		"永続化ファイルが削除された可能性があります。"
	})
	KSSFRWBLK00019,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} Throwable引数が不正(null)です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         Throwable引数がnullです。AutoCloseChecker#autoCloseCheckを使用しているロジックを確認してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} Throwable引数が不正(null)です。")
	@TroubleShooting({
		"Throwable引数がnullです。AutoCloseChecker#autoCloseCheckを使用しているロジックを確認してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00020,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} default-throw-exception属性が空定義です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         components.xmlで閉塞制御判定部品のdefault-throw-exception属性が空定義になっています。有効なクラス名を指定してください。
	 *             閉塞制御機能で内部定義されている例外クラスを使用する場合はdefault-throw-exception属性の定義自体を削除してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} default-throw-exception属性が空定義です。")
	@TroubleShooting({
		"components.xmlで閉塞制御判定部品のdefault-throw-exception属性が空定義になっています。有効なクラス名を指定してください。",
		"閉塞制御機能で内部定義されている例外クラスを使用する場合はdefault-throw-exception属性の定義自体を削除してください。"
	})
	KSSFRWBLK00021,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-checkerタグに定義された例外クラスが見つかりません。[定義された例外 = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         閉塞時のデフォルトスロー例外、もしくは閉塞時例外として定義された例外クラスがクラスパス上に存在しません。components.xmlの<blockade-checker>のログ出力された例外定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-checkerタグに定義された例外クラスが見つかりません。[定義された例外 = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"閉塞時のデフォルトスロー例外、もしくは閉塞時例外として定義された例外クラスがクラスパス上に存在しません。components.xmlの<blockade-checker>のログ出力された例外定義を修正してください。"
	})
	KSSFRWBLK00022,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-checkerタグに定義された例外クラスはRuntimeExceptionを継承していません。[定義された例外 = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         閉塞時のデフォルトスロー例外、もしくは閉塞時例外として定義された例外クラスがRuntimeExceptionを継承していません。components.xmlの<blockade-checker>タグの該当する定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-checkerタグに定義された例外クラスはRuntimeExceptionを継承していません。[定義された例外 = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"閉塞時のデフォルトスロー例外、もしくは閉塞時例外として定義された例外クラスがRuntimeExceptionを継承していません。components.xmlの<blockade-checker>タグの該当する定義を修正してください。"
	})
	KSSFRWBLK00023,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-checkerタグに定義された例外クラスにはデフォルトコンストラクタが存在しないため、インスタンス化できません。[定義された例外 = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス
	 * #TS         閉塞時のデフォルトスロー例外、もしくは閉塞時例外として定義された例外クラスにはデフォルトコンストラクタが存在しません。components.xmlの<blockade-checker>の該当する定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-checkerタグに定義された例外クラスにはデフォルトコンストラクタが存在しないため、インスタンス化できません。[定義された例外 = $0]")
	@Args("例外クラス")
	@TroubleShooting({
		"閉塞時のデフォルトスロー例外、もしくは閉塞時例外として定義された例外クラスにはデフォルトコンストラクタが存在しません。components.xmlの<blockade-checker>の該当する定義を修正してください。"
	})
	KSSFRWBLK00027,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 永続化ファイルのフォーマットが不正なため、ファイルを読み込めません。永続化情報なしとして処理を実行します。[filename = $0]
	 * #LEVEL      30000
	 * #ARGS       永続化ファイル名
	 * #TS         永続化ファイルが破損していないか確認してください。破損していた場合、不要であれば永続化ファイルを削除してください。
	 *             永続化ファイルと同名の異なるファイルが存在していないか確認してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 永続化ファイルのフォーマットが不正なため、ファイルを読み込めません。永続化情報なしとして処理を実行します。[filename = $0]")
	@Args("永続化ファイル名")
	@TroubleShooting({
		"永続化ファイルが破損していないか確認してください。破損していた場合、不要であれば永続化ファイルを削除してください。",
		"永続化ファイルと同名の異なるファイルが存在していないか確認してください。"
	})
	KSSFRWBLK00028,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} name引数がnullです。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         閉塞制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} name引数がnullです。")
	@TroubleShooting({
		"閉塞制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00029,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} nameの値がnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         閉塞制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} nameの値がnullまたは空白です。")
	@TroubleShooting({
		"閉塞制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00030,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} AutoCloseChecker引数がnullです。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         引数として指定された自動閉塞判定部品がnullです。BlockadeManager#isExistAutoCloseChecker を使用しているロジックを確認してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} AutoCloseChecker引数がnullです。")
	@TroubleShooting({
		"引数として指定された自動閉塞判定部品がnullです。BlockadeManager#isExistAutoCloseChecker を使用しているロジックを確認してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00033,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} BlockadeConfig引数がnullです。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         引数として指定された閉塞制御個別設定部品がnullです。BlockadeManager#isExistBlockadeConfig を使用しているロジックを確認してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} BlockadeConfig引数がnullです。")
	@TroubleShooting({
		"引数として指定された閉塞制御個別設定部品がnullです。BlockadeManager#isExistBlockadeConfig を使用しているロジックを確認してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00034,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外発生回数が閾値を超えたため、自動閉塞します。[閉塞制御管理名 = $0]
	 * #LEVEL      30000
	 * #ARGS       閉塞制御管理名
	 * #TS         通知メッセージです。対処は必要ありません。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 例外発生回数が閾値を超えたため、自動閉塞します。[閉塞制御管理名 = $0]")
	@Args("閉塞制御管理名")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。"
	})
	KSSFRWBLK00035,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} hold属性の値が不正です。[hold = $0]
	 * #LEVEL      40000
	 * #ARGS       閉塞制御の管理単位
	 * #TS         定義された閉塞制御管理単位が不正です。components.xmlで<blockade-filter>のhold属性に適切な値を指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} hold属性の値が不正です。[hold = $0]")
	@Args("閉塞制御の管理単位")
	@TroubleShooting({
		"定義された閉塞制御管理単位が不正です。components.xmlで<blockade-filter>のhold属性に適切な値を指定してください。"
	})
	KSSFRWBLK00036,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-config属性が、他のauto-close-checker定義と重複しています。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         自動閉塞判定部品と閉塞制御個別設定部品が1:1で関連付いていません。components.xmlで<auto-close-checker>のblockade-config属性の値が重複している定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-config属性が、他のauto-close-checker定義と重複しています。")
	@TroubleShooting({
		"自動閉塞判定部品と閉塞制御個別設定部品が1:1で関連付いていません。components.xmlで<auto-close-checker>のblockade-config属性の値が重複している定義を修正してください。"
	})
	KSSFRWBLK00037,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} auto-close-checker属性が、他の閉塞インターセプタ/フィルタ定義と重複しています。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         閉塞インターセプタ/フィルタと自動閉塞判定部品が1:1で関連付いていません。components.xmlで閉塞インターセプタ/フィルタのauto-close-checker属性が重複している定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} auto-close-checker属性が、他の閉塞インターセプタ/フィルタ定義と重複しています。")
	@TroubleShooting({
		"閉塞インターセプタ/フィルタと自動閉塞判定部品が1:1で関連付いていません。components.xmlで閉塞インターセプタ/フィルタのauto-close-checker属性が重複している定義を修正してください。"
	})
	KSSFRWBLK00038,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} auto-close-checkerタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <auto-close-checker>で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} auto-close-checkerタグの定義が不正です。")
	@TroubleShooting({
		"<auto-close-checker>で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00039,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-configタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <blockade-config>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-configタグの定義が不正です。")
	@TroubleShooting({
		"<blockade-config>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00040,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-checker-elタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <blockade-checker-el>で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-checker-elタグの定義が不正です。")
	@TroubleShooting({
		"<blockade-checker-el>で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00041,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-filterタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <blockade-filter>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-filterタグの定義が不正です。")
	@TroubleShooting({
		"<blockade-filter>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00042,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-filter-pageタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <blockade-filter-page>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-filter-pageタグの定義が不正です。")
	@TroubleShooting({
		"<blockade-filter-page>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00043,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-interceptorタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <blockade-interceptor>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-interceptorタグの定義が不正です。")
	@TroubleShooting({
		"<blockade-interceptor>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00044,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} blockade-managerタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <blockade-manager>で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} blockade-managerタグの定義が不正です。")
	@TroubleShooting({
		"<blockade-manager>で必須項目が未定義です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00045,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} file-persisterタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <file-persister>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} file-persisterタグの定義が不正です。")
	@TroubleShooting({
		"<file-persister>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00046,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} memory-persisterタグの定義が不正です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         <memory-persister>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} memory-persisterタグの定義が不正です。")
	@TroubleShooting({
		"<memory-persister>の項目設定内容が不正です。ログを確認し、問題となっているcomponents.xmlを修正してください。"
	})
	KSSFRWBLK00047,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラスにアクセスできません。 [例外クラス = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 例外クラスにアクセスできません。 [例外クラス = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00048,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} EL式が不正です。この条件は無視します。[EL式 = $0]
	 * #LEVEL      40000
	 * #ARGS       EL式
	 * #TS         EL式が不正です。components.xmlで<blockade-checker-el>のcondition-el属性にboolean型の結果を戻す正しいEL式を指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} EL式が不正です。この条件は無視します。[EL式 = $0]")
	@Args("EL式")
	@TroubleShooting({
		"EL式が不正です。components.xmlで<blockade-checker-el>のcondition-el属性にboolean型の結果を戻す正しいEL式を指定してください。"
	})
	KSSFRWBLK00049,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 永続化ファイルが復元対象型のフォーマットと異なります。永続化情報なしとして処理を実行します。[filename = $0]
	 * #LEVEL      30000
	 * #ARGS       永続化ファイル名
	 * #TS         永続化ファイルと同名のファイルが存在していないか確認してください。存在していた場合は、別ディレクトリに待避するか不要であれば削除してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 永続化ファイルが復元対象型のフォーマットと異なります。永続化情報なしとして処理を実行します。[filename = $0]")
	@Args("永続化ファイル名")
	@TroubleShooting({
		"永続化ファイルと同名のファイルが存在していないか確認してください。存在していた場合は、別ディレクトリに待避するか不要であれば削除してください。"
	})
	KSSFRWBLK00050,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 閉塞されています。[閉塞制御管理名 = $0]
	 * #LEVEL      20000
	 * #ARGS       閉塞制御管理名
	 * #TS         通知メッセージです。対処は必要ありません。
	 * </pre>
	 */
	@LogLevel(20000)
	@Message("<${logLevel}> ${logId} 閉塞されています。[閉塞制御管理名 = $0]")
	@Args("閉塞制御管理名")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。"
	})
	KSSFRWBLK00051,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 永続化ファイルが作成できませんでした。ファイルへの永続化は行なわずに処理を継続します。[filename = $0]
	 * #LEVEL      30000
	 * #ARGS       永続化ファイル名
	 * #TS         永続化ファイルが書き込み可能かどうか権限を確認してください。権限が適切でない場合は、書き込み可能なように権限を変更してください。
	 *             書き込み先の永続化ファイルがディレクトリの可能性があります。components.xmlの<file-persister>のfile-name属性に適切なファイル名を指定してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 永続化ファイルが作成できませんでした。ファイルへの永続化は行なわずに処理を継続します。[filename = $0]")
	@Args("永続化ファイル名")
	@TroubleShooting({
		"永続化ファイルが書き込み可能かどうか権限を確認してください。権限が適切でない場合は、書き込み可能なように権限を変更してください。",
		"書き込み先の永続化ファイルがディレクトリの可能性があります。components.xmlの<file-persister>のfile-name属性に適切なファイル名を指定してください。"
	})
	KSSFRWBLK00052,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} closeCountの値が0以下です。[ closeCount = $0 ]
	 * #LEVEL      30000
	 * #ARGS       障害カウント回数
	 * #TS         障害カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} closeCountの値が0以下です。[ closeCount = $0 ]")
	@Args("障害カウント回数")
	@TroubleShooting({
		"障害カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00053,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} countTimeの値が0以下です。[ countTime = $0 ]
	 * #LEVEL      30000
	 * #ARGS       障害カウント時間
	 * #TS         障害カウント時間として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} countTimeの値が0以下です。[ countTime = $0 ]")
	@Args("障害カウント時間")
	@TroubleShooting({
		"障害カウント時間として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00054,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} normalCountの値が0以下です。[ normalCount = $0 ]
	 * #LEVEL      30000
	 * #ARGS       正常終了カウント回数
	 * #TS         正常終了カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} normalCountの値が0以下です。[ normalCount = $0 ]")
	@Args("正常終了カウント回数")
	@TroubleShooting({
		"正常終了カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00056,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 存在しない閉塞制御管理名です。[ name = $0 ]
	 * #LEVEL      30000
	 * #ARGS       閉塞制御管理名
	 * #TS         閉塞制御管理名として不正な値が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 存在しない閉塞制御管理名です。[ name = $0 ]")
	@Args("閉塞制御管理名")
	@TroubleShooting({
		"閉塞制御管理名として不正な値が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00057,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数includeExceptionがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         対象例外(完全修飾名)に追加する例外クラスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数includeExceptionがnullまたは空白です。")
	@TroubleShooting({
		"対象例外(完全修飾名)に追加する例外クラスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00059,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 存在しない例外クラスが指定されました。[ className = $0 ]
	 * #LEVEL      30000
	 * #ARGS       例外クラス
	 * #TS         存在しない例外クラスが引数として指定されました。存在する例外クラスを指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 存在しない例外クラスが指定されました。[ className = $0 ]")
	@Args("例外クラス")
	@TroubleShooting({
		"存在しない例外クラスが引数として指定されました。存在する例外クラスを指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00060,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数includeExceptionがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         対象例外(完全修飾名)から削除する例外クラスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数includeExceptionがnullまたは空白です。")
	@TroubleShooting({
		"対象例外(完全修飾名)から削除する例外クラスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00061,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数excludeExceptionがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         対象外例外(完全修飾名)に追加する例外クラスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数excludeExceptionがnullまたは空白です。")
	@TroubleShooting({
		"対象外例外(完全修飾名)に追加する例外クラスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00062,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数excludeExceptionがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         対象外例外(完全修飾名)から削除する例外クラスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数excludeExceptionがnullまたは空白です。")
	@TroubleShooting({
		"対象外例外(完全修飾名)から削除する例外クラスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00063,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 自動閉塞されています。[閉塞制御管理名 = $0]
	 * #LEVEL      20000
	 * #ARGS       閉塞制御管理名
	 * #TS         通知メッセージです。対処は必要ありません。
	 * </pre>
	 */
	@LogLevel(20000)
	@Message("<${logLevel}> ${logId} 自動閉塞されています。[閉塞制御管理名 = $0]")
	@Args("閉塞制御管理名")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。"
	})
	KSSFRWBLK00069,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数statusがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         開閉ステータスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数statusがnullまたは空白です。")
	@TroubleShooting({
		"開閉ステータスとしてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00079,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数closeCountの値が0以下です。[ closeCount = $0 ]
	 * #LEVEL      30000
	 * #ARGS       障害カウント回数
	 * #TS         障害カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数closeCountの値が0以下です。[ closeCount = $0 ]")
	@Args("障害カウント回数")
	@TroubleShooting({
		"障害カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00086,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数countTimeの値が0以下です。[ countTime = $0 ]
	 * #LEVEL      30000
	 * #ARGS       障害カウント時間
	 * #TS         障害カウント時間として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数countTimeの値が0以下です。[ countTime = $0 ]")
	@Args("障害カウント時間")
	@TroubleShooting({
		"障害カウント時間として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00091,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数normalCountの値が0以下です。[ normalCount = $0 ]
	 * #LEVEL      30000
	 * #ARGS       正常終了カウント回数
	 * #TS         正常終了カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数normalCountの値が0以下です。[ normalCount = $0 ]")
	@Args("正常終了カウント回数")
	@TroubleShooting({
		"正常終了カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00096,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数includeExceptionsがnullまたは空です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         引数として指定された対象例外(完全修飾名)がnullまたは空です。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数includeExceptionsがnullまたは空です。")
	@TroubleShooting({
		"引数として指定された対象例外(完全修飾名)がnullまたは空です。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00099,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 存在しない例外クラスが指定されました。[ includeExceptions = $0 ]
	 * #LEVEL      30000
	 * #ARGS       対象例外(完全修飾名)
	 * #TS         対象例外(完全修飾名)として指定された例外クラスがクラスパス上に存在しません。存在する例外クラスを指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 存在しない例外クラスが指定されました。[ includeExceptions = $0 ]")
	@Args("対象例外(完全修飾名)")
	@TroubleShooting({
		"対象例外(完全修飾名)として指定された例外クラスがクラスパス上に存在しません。存在する例外クラスを指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00100,
	/**
	 * <pre>
	 * 閉塞対象外例外が既に設定されている場合に出力されます。
	 * 
	 * #MSG        <${logLevel}> ${logId} 閉塞対象外例外が既に設定されているため、閉塞対象例外を設定することはできません。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         閉塞対象例外は、JMXオペレーションで閉塞対象外例外を削除してから設定してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 閉塞対象外例外が既に設定されているため、閉塞対象例外を設定することはできません。")
	@TroubleShooting({
		"閉塞対象例外は、JMXオペレーションで閉塞対象外例外を削除してから設定してください。"
	})
	KSSFRWBLK00101,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 管理名がnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         閉塞制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 管理名がnullまたは空白です。")
	@TroubleShooting({
		"閉塞制御管理名としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00103,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 存在しない閉塞制御管理名です。[ name = $0 ]
	 * #LEVEL      30000
	 * #ARGS       閉塞制御管理名
	 * #TS         閉塞制御管理名として不正な値が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 存在しない閉塞制御管理名です。[ name = $0 ]")
	@Args("閉塞制御管理名")
	@TroubleShooting({
		"閉塞制御管理名として不正な値が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00104,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数includeExceptionsRegexがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         対象例外(正規表現)としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数includeExceptionsRegexがnullまたは空白です。")
	@TroubleShooting({
		"対象例外(正規表現)としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00105,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数excludeExceptionsがnullまたは空です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         引数として指定された対象外例外(完全修飾名)がnullまたは空です。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数excludeExceptionsがnullまたは空です。")
	@TroubleShooting({
		"引数として指定された対象外例外(完全修飾名)がnullまたは空です。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00106,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 存在しない例外クラスが指定されました。[ excludeExceptions = $0 ]
	 * #LEVEL      30000
	 * #ARGS       対象外例外(完全修飾名)
	 * #TS         対象外例外(完全修飾名)として指定された例外クラスがクラスパス上に存在しません。存在する例外クラスを指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 存在しない例外クラスが指定されました。[ excludeExceptions = $0 ]")
	@Args("対象外例外(完全修飾名)")
	@TroubleShooting({
		"対象外例外(完全修飾名)として指定された例外クラスがクラスパス上に存在しません。存在する例外クラスを指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00107,
	/**
	 * <pre>
	 * 閉塞対象例外が既に設定されている場合に出力されます。
	 * 
	 * #MSG        <${logLevel}> ${logId} 閉塞対象例外が既に設定されているため、閉塞対象外例外を設定することはできません。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         閉塞対象外例外は、JMXオペレーションで閉塞対象例外を削除してから設定してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 閉塞対象例外が既に設定されているため、閉塞対象外例外を設定することはできません。")
	@TroubleShooting({
		"閉塞対象外例外は、JMXオペレーションで閉塞対象例外を削除してから設定してください。"
	})
	KSSFRWBLK00108,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数excludeExceptionsRegexがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         対象外例外(正規表現)としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数excludeExceptionsRegexがnullまたは空白です。")
	@TroubleShooting({
		"対象外例外(正規表現)としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00109,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 閉塞制御インターセプタのコンポーネント名が不正(nullまたは空文字列)です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 閉塞制御インターセプタのコンポーネント名が不正(nullまたは空文字列)です。")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00110,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} hold属性の値が不正です。[hold = $0]
	 * #LEVEL      40000
	 * #ARGS       閉塞制御の管理単位
	 * #TS         定義された閉塞制御管理単位が不正です。components.xmlで<blockade-filter-page>のhold属性に適切な値を設定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} hold属性の値が不正です。[hold = $0]")
	@Args("閉塞制御の管理単位")
	@TroubleShooting({
		"定義された閉塞制御管理単位が不正です。components.xmlで<blockade-filter-page>のhold属性に適切な値を設定してください。"
	})
	KSSFRWBLK00111,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} hold属性の値が不正です。[hold = $0]
	 * #LEVEL      40000
	 * #ARGS       閉塞制御の管理単位
	 * #TS         定義された閉塞制御管理単位が不正です。components.xmlで<blockade-interceptor>のhold属性に適切な値を設定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} hold属性の値が不正です。[hold = $0]")
	@Args("閉塞制御の管理単位")
	@TroubleShooting({
		"定義された閉塞制御管理単位が不正です。components.xmlで<blockade-interceptor>のhold属性に適切な値を設定してください。"
	})
	KSSFRWBLK00112,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} auto-close属性の値が不正です。[auto-close = $0]
	 * #LEVEL      40000
	 * #ARGS       自動閉塞のon/off
	 * #TS         定義された自動閉塞のon/offの値が不正です。components.xmlで閉塞インターセプタ/フィルタのauto-close属性に適切な値を設定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} auto-close属性の値が不正です。[auto-close = $0]")
	@Args("自動閉塞のon/off")
	@TroubleShooting({
		"定義された自動閉塞のon/offの値が不正です。components.xmlで閉塞インターセプタ/フィルタのauto-close属性に適切な値を設定してください。"
	})
	KSSFRWBLK00113,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} hold属性が指定されていません。Interceptor単位(デフォルト)で閉塞管理を行ないます。[hold = $0]
	 * #LEVEL      30000
	 * #ARGS       閉塞制御管理単位のデフォルト値
	 * #TS         通知メッセージです。対処は必要ありません。
	 *             閉塞管理単位を変更する場合はcomponents.xmlで<blockade-interceptor>のhold属性に適切な値を指定してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} hold属性が指定されていません。Interceptor単位(デフォルト)で閉塞管理を行ないます。[hold = $0]")
	@Args("閉塞制御管理単位のデフォルト値")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。",
		"閉塞管理単位を変更する場合はcomponents.xmlで<blockade-interceptor>のhold属性に適切な値を指定してください。"
	})
	KSSFRWBLK00114,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} hold属性が指定されていません。Page単位(デフォルト)で閉塞管理を行ないます。[hold = $0]
	 * #LEVEL      30000
	 * #ARGS       閉塞制御管理単位のデフォルト値
	 * #TS         通知メッセージです。対処は必要ありません。
	 *             閉塞管理単位を変更する場合はcomponents.xmlで<blockade-filter-page>のhold属性に適切な値を指定してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} hold属性が指定されていません。Page単位(デフォルト)で閉塞管理を行ないます。[hold = $0]")
	@Args("閉塞制御管理単位のデフォルト値")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。",
		"閉塞管理単位を変更する場合はcomponents.xmlで<blockade-filter-page>のhold属性に適切な値を指定してください。"
	})
	KSSFRWBLK00115,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 閉塞制御の管理名が不正(nullまたは空文字列)です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         閉塞制御管理名がnullまたは空文字列です。AutoCloseChecker#autoCloseResetを使用しているロジックを確認してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 閉塞制御の管理名が不正(nullまたは空文字列)です。")
	@TroubleShooting({
		"閉塞制御管理名がnullまたは空文字列です。AutoCloseChecker#autoCloseResetを使用しているロジックを確認してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00116,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 閉塞制御の管理名が不正(nullまたは空文字列)です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         閉塞制御管理名がnullまたは空文字です。BlockadeChecker#closeCheckを使用しているロジックを確認してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 閉塞制御の管理名が不正(nullまたは空文字列)です。")
	@TroubleShooting({
		"閉塞制御管理名がnullまたは空文字です。BlockadeChecker#closeCheckを使用しているロジックを確認してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00117,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} includeExceptions/includeExceptionsRegex/excludeExceptions/excludeExceptionsRegex 引数のいずれにも値が指定されていません。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         対象例外/対象外例外のいずれも引数として指定されていません。いずれかを引数として指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} includeExceptions/includeExceptionsRegex/excludeExceptions/excludeExceptionsRegex 引数のいずれにも値が指定されていません。")
	@TroubleShooting({
		"対象例外/対象外例外のいずれも引数として指定されていません。いずれかを引数として指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00118,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 対象例外指定(includeExceptions/includeExceptionsRegex引数)と、対象外例外指定(excludeExceptions/excludeExceptionsRegex)引数は、いずれか一方のみ定義が可能です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         対象例外/対象外例外が両方とも引数として指定されています。いずれか片方のみを引数として指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 対象例外指定(includeExceptions/includeExceptionsRegex引数)と、対象外例外指定(excludeExceptions/excludeExceptionsRegex)引数は、いずれか一方のみ定義が可能です。")
	@TroubleShooting({
		"対象例外/対象外例外が両方とも引数として指定されています。いずれか片方のみを引数として指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00119,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 閉塞制御の管理名が不正(nullまたは空文字列)です。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         閉塞制御の管理名がnullまたは空文字列です。AutoCloseChecker#autoCloseCheck を使用しているロジックを確認してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 閉塞制御の管理名が不正(nullまたは空文字列)です。")
	@TroubleShooting({
		"閉塞制御の管理名がnullまたは空文字列です。AutoCloseChecker#autoCloseCheck を使用しているロジックを確認してください。"
	})
	KSSFRWBLK00120,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラスが見つかりません。[例外クラス = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         閉塞時例外として定義された例外クラスがクラスパス上に存在しません。components.xmlで<blockade-checker>のログ出力された例外定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 例外クラスが見つかりません。[例外クラス = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"閉塞時例外として定義された例外クラスがクラスパス上に存在しません。components.xmlで<blockade-checker>のログ出力された例外定義を修正してください。"
	})
	KSSFRWBLK00121,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラスはRuntimeExceptionを継承していません。[例外クラス = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         閉塞時例外として定義された例外クラスはRuntimeExceptionを継承していません。components.xmlで<blockade-checker>のstatus-throwのvalue値にはRuntimeExceptionを継承した例外クラスを指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 例外クラスはRuntimeExceptionを継承していません。[例外クラス = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"閉塞時例外として定義された例外クラスはRuntimeExceptionを継承していません。components.xmlで<blockade-checker>のstatus-throwのvalue値にはRuntimeExceptionを継承した例外クラスを指定してください。"
	})
	KSSFRWBLK00122,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラスをインスタンス化できません。[例外クラス = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         指定された例外クラスはデフォルトコンストラクタが定義されていない可能性があります。components.xmlの<blockade-checker>のログ出力された例外定義にはデフォルトコンストラクタが定義された例外クラスを指定してください。
	 *             指定された例外クラスはインタフェース、もしくは抽象クラスである可能性があります。components.xmlの<blockade-checker>のログ出力された例外定義には具象クラスを指定してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 例外クラスをインスタンス化できません。[例外クラス = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"指定された例外クラスはデフォルトコンストラクタが定義されていない可能性があります。components.xmlの<blockade-checker>のログ出力された例外定義にはデフォルトコンストラクタが定義された例外クラスを指定してください。",
		"指定された例外クラスはインタフェース、もしくは抽象クラスである可能性があります。components.xmlの<blockade-checker>のログ出力された例外定義には具象クラスを指定してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00123,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラスにアクセスできません。 [例外クラス = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 例外クラスにアクセスできません。 [例外クラス = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00124,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} auto-close-checker属性が、他のインターセプタ/フィルタ定義と重複しています。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         閉塞インターセプタ/フィルタと自動閉塞判定部品が1:1で関連付いていません。components.xmlで閉塞インターセプタ/フィルタのauto-close-checker属性の値が重複している定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} auto-close-checker属性が、他のインターセプタ/フィルタ定義と重複しています。")
	@TroubleShooting({
		"閉塞インターセプタ/フィルタと自動閉塞判定部品が1:1で関連付いていません。components.xmlで閉塞インターセプタ/フィルタのauto-close-checker属性の値が重複している定義を修正してください。"
	})
	KSSFRWBLK00125,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} auto-close-checker属性が、他のインターセプタ/フィルタ定義と重複しています。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         閉塞インターセプタ/フィルタと自動閉塞判定部品が1:1で関連付いていません。components.xmlで閉塞インターセプタ/フィルタのauto-close-checker属性の値が重複している定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} auto-close-checker属性が、他のインターセプタ/フィルタ定義と重複しています。")
	@TroubleShooting({
		"閉塞インターセプタ/フィルタと自動閉塞判定部品が1:1で関連付いていません。components.xmlで閉塞インターセプタ/フィルタのauto-close-checker属性の値が重複している定義を修正してください。"
	})
	KSSFRWBLK00126,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} nameRegexの値がnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         閉塞制御管理名の正規表現としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} nameRegexの値がnullまたは空白です。")
	@TroubleShooting({
		"閉塞制御管理名の正規表現としてnullまたは空白が引数として指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00127,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 正規表現の構文エラーです。[ nameRegex = $0]
	 * #LEVEL      30000
	 * #ARGS       閉塞制御管理名
	 * #TS         閉塞制御管理名の正規表現文字列の構文が不正です。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 正規表現の構文エラーです。[ nameRegex = $0]")
	@Args("閉塞制御管理名")
	@TroubleShooting({
		"閉塞制御管理名の正規表現文字列の構文が不正です。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00128,
	/**
	 * <pre>
	 * 全体管理マネージャのObjectNameの書式が不正の場合に出力されます。
	 * 
	 * #MSG        <${logLevel}> ${logId} 全体管理マネージャのObjectNameの書式が不正です。[ integrated-manager = $0]
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         全体管理マネージャのObjectNameとして指定された文字列の書式が不正です。components.xmlで<blockade-manager>のintegrated-manager属性を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 全体管理マネージャのObjectNameの書式が不正です。[ integrated-manager = $0]")
	@TroubleShooting({
		"全体管理マネージャのObjectNameとして指定された文字列の書式が不正です。components.xmlで<blockade-manager>のintegrated-manager属性を修正してください。"
	})
	KSSFRWBLK00130,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 全体管理マネージャのMBean登録に失敗しました。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 全体管理マネージャのMBean登録に失敗しました。")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00131,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 全体管理マネージャがJMX準拠のMBeanではありません。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 全体管理マネージャがJMX準拠のMBeanではありません。")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00132,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} EAR単位閉塞マネージャのJMXオペレーションメソッド実行中に例外が発生しました。[ メソッド名 = $0 ]
	 * #LEVEL      30000
	 * #ARGS       JMXオペレーションメソッド名
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} EAR単位閉塞マネージャのJMXオペレーションメソッド実行中に例外が発生しました。[ メソッド名 = $0 ]")
	@Args("JMXオペレーションメソッド名")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00133,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} EAR単位閉塞マネージャのJMXオペレーションメソッド呼び出しに失敗しました。[ メソッド名 = $0 ]
	 * #LEVEL      30000
	 * #ARGS       JMXオペレーションメソッド名
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} EAR単位閉塞マネージャのJMXオペレーションメソッド呼び出しに失敗しました。[ メソッド名 = $0 ]")
	@Args("JMXオペレーションメソッド名")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00134,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 指定されたMBeanがMBeanServerに登録されていません。[ ObjectName = $0 ]
	 * #LEVEL      30000
	 * #ARGS       ObjectName
	 * #TS         予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 指定されたMBeanがMBeanServerに登録されていません。[ ObjectName = $0 ]")
	@Args("ObjectName")
	@TroubleShooting({
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00135,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数の正規表現文字列がnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         JMXオペレーションの引数として指定された正規表現文字列(管理名)がnullまたは空文字列です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。
	 *             JMXオペレーションの引数として指定された正規表現文字列(対象例外(正規表現))がnullまたは空文字列です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。
	 *             JMXオペレーションの引数として指定された正規表現文字列(対象外例外(正規表現))がnullまたは空文字列です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数の正規表現文字列がnullまたは空白です。")
	@TroubleShooting({
		"JMXオペレーションの引数として指定された正規表現文字列(管理名)がnullまたは空文字列です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。",
		"JMXオペレーションの引数として指定された正規表現文字列(対象例外(正規表現))がnullまたは空文字列です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。",
		"JMXオペレーションの引数として指定された正規表現文字列(対象外例外(正規表現))がnullまたは空文字列です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00136,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 正規表現文字列の構文エラーです。[ 正規表現文字列 = $0 ]
	 * #LEVEL      30000
	 * #ARGS       正規表現文字列
	 * #TS         JMXオペレーションの引数として指定された正規表現文字列(管理名)の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。
	 *             JMXオペレーションの引数として指定された正規表現文字列(対象例外(正規表現))の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。
	 *             JMXオペレーションの引数として指定された正規表現文字列(対象外例外(正規表現))の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 正規表現文字列の構文エラーです。[ 正規表現文字列 = $0 ]")
	@Args("正規表現文字列")
	@TroubleShooting({
		"JMXオペレーションの引数として指定された正規表現文字列(管理名)の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。",
		"JMXオペレーションの引数として指定された正規表現文字列(対象例外(正規表現))の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。",
		"JMXオペレーションの引数として指定された正規表現文字列(対象外例外(正規表現))の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00137,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} managedInfoMapの値がnullです。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         永続化すべき閉塞制御管理Mapとしてnullが指定されました。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} managedInfoMapの値がnullです。")
	@TroubleShooting({
		"永続化すべき閉塞制御管理Mapとしてnullが指定されました。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00138,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数に渡された例外クラス名がnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         例外クラス名としてnullまたは空白が引数に指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数に渡された例外クラス名がnullまたは空白です。")
	@TroubleShooting({
		"例外クラス名としてnullまたは空白が引数に指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00139,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 例外クラス名配列の引数がnullです。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         JMXオペレーションの引数として指定された例外クラス(対象例外(完全修飾名))配列がnullまたは要素数が0です。正しい例外クラス名配列を指定してJMXオペレーションを実行してください。
	 *             JMXオペレーションの引数として指定された例外クラス(対象外例外(完全修飾名))配列がnullまたは要素数が0です。正しい例外クラス名配列を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 例外クラス名配列の引数がnullです。")
	@TroubleShooting({
		"JMXオペレーションの引数として指定された例外クラス(対象例外(完全修飾名))配列がnullまたは要素数が0です。正しい例外クラス名配列を指定してJMXオペレーションを実行してください。",
		"JMXオペレーションの引数として指定された例外クラス(対象外例外(完全修飾名))配列がnullまたは要素数が0です。正しい例外クラス名配列を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00141,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数normalCountThresholdの値が0以下です。[ normalCountThreshold = $0 ]
	 * #LEVEL      30000
	 * #ARGS       正常終了カウント回数
	 * #TS         正常終了カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数normalCountThresholdの値が0以下です。[ normalCountThreshold = $0 ]")
	@Args("正常終了カウント回数")
	@TroubleShooting({
		"正常終了カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00142,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数autoCloseTimeの値が0以下です。[ autoCloseTime = $0 ]
	 * #LEVEL      30000
	 * #ARGS       障害カウント時間
	 * #TS         障害カウント時間として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数autoCloseTimeの値が0以下です。[ autoCloseTime = $0 ]")
	@Args("障害カウント時間")
	@TroubleShooting({
		"障害カウント時間として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00143,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数autoCloseThresholdの値が0以下です。[ autoCloseThreshold = $0 ]
	 * #LEVEL      30000
	 * #ARGS       障害カウント回数
	 * #TS         障害カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数autoCloseThresholdの値が0以下です。[ autoCloseThreshold = $0 ]")
	@Args("障害カウント回数")
	@TroubleShooting({
		"障害カウント回数として0以下の数値が引数として指定されました。1以上の数値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00144,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数statusがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         JMXオペレーションの引数として指定された開閉ステータスがnullまたは空文字列です。正しい開閉ステータスを指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数statusがnullまたは空白です。")
	@TroubleShooting({
		"JMXオペレーションの引数として指定された開閉ステータスがnullまたは空文字列です。正しい開閉ステータスを指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00145,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 正規表現文字列の構文エラーです。[ 正規表現文字列 = $0 ]
	 * #LEVEL      30000
	 * #ARGS       正規表現文字列
	 * #TS         JMXオペレーションの引数として指定された正規表現文字列(対象例外(正規表現))の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。
	 *             JMXオペレーションの引数として指定された正規表現文字列(対象外例外(正規表現))の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 正規表現文字列の構文エラーです。[ 正規表現文字列 = $0 ]")
	@Args("正規表現文字列")
	@TroubleShooting({
		"JMXオペレーションの引数として指定された正規表現文字列(対象例外(正規表現))の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。",
		"JMXオペレーションの引数として指定された正規表現文字列(対象外例外(正規表現))の構文が不正です。正しい正規表現文字列を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00146,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} auto-persist属性が指定されていません。自動閉塞時は自動的に永続化(デフォルト)されます。[auto-persist = $0]
	 * #LEVEL      30000
	 * #ARGS       自動閉塞時の永続化on/offのデフォルト値
	 * #TS         通知メッセージです。対処は必要ありません。
	 *             自動的な永続化を無効にする場合はcomponents.xmlで自動閉塞部品のauto-persist属性に'off'を指定してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} auto-persist属性が指定されていません。自動閉塞時は自動的に永続化(デフォルト)されます。[auto-persist = $0]")
	@Args("自動閉塞時の永続化on/offのデフォルト値")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。",
		"自動的な永続化を無効にする場合はcomponents.xmlで自動閉塞部品のauto-persist属性に'off'を指定してください。"
	})
	KSSFRWBLK00147,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} auto-persist属性の値が不正です。[auto-persist = $0]
	 * #LEVEL      40000
	 * #ARGS       自動閉塞時の永続化on/off
	 * #TS         定義された自動永続化on/offの値が不正です。components.xmlで自動閉塞部品のauto-persist属性に適切な値を設定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} auto-persist属性の値が不正です。[auto-persist = $0]")
	@Args("自動閉塞時の永続化on/off")
	@TroubleShooting({
		"定義された自動永続化on/offの値が不正です。components.xmlで自動閉塞部品のauto-persist属性に適切な値を設定してください。"
	})
	KSSFRWBLK00148,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数のViewIdがnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         JMXオペレーションの引数として指定されたViewIdがnullまたは空白です。正しいViewIdを指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数のViewIdがnullまたは空白です。")
	@TroubleShooting({
		"JMXオペレーションの引数として指定されたViewIdがnullまたは空白です。正しいViewIdを指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00149,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 引数のViewIdが存在しません。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         JMXオペレーションの引数として指定されたViewIdがWAR内に存在しません。正しいViewIdを指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 引数のViewIdが存在しません。")
	@TroubleShooting({
		"JMXオペレーションの引数として指定されたViewIdがWAR内に存在しません。正しいViewIdを指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00150,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} include-view-id属性に指定された正規表現文字列の構文が不正です。[include-view-id = $0]
	 * #LEVEL      40000
	 * #ARGS       閉塞制御の対象とするViewId正規表現文字列
	 * #TS         閉塞制御の対象とするViewId正規表現文字列の構文が不正です。components.xmlのinclude-view-id属性に正しい正規表現文字列を指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} include-view-id属性に指定された正規表現文字列の構文が不正です。[include-view-id = $0]")
	@Args("閉塞制御の対象とするViewId正規表現文字列")
	@TroubleShooting({
		"閉塞制御の対象とするViewId正規表現文字列の構文が不正です。components.xmlのinclude-view-id属性に正しい正規表現文字列を指定してください。"
	})
	KSSFRWBLK00151,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} exclude-view-id属性に指定された正規表現文字列の構文が不正です。[exclude-view-id = $0]
	 * #LEVEL      40000
	 * #ARGS       閉塞制御の対象としないViewId正規表現文字列
	 * #TS         閉塞制御の対象としないViewId正規表現文字列の構文が不正です。components.xmlのexclude-view-id属性に正しい正規表現文字列を指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} exclude-view-id属性に指定された正規表現文字列の構文が不正です。[exclude-view-id = $0]")
	@Args("閉塞制御の対象としないViewId正規表現文字列")
	@TroubleShooting({
		"閉塞制御の対象としないViewId正規表現文字列の構文が不正です。components.xmlのexclude-view-id属性に正しい正規表現文字列を指定してください。"
	})
	KSSFRWBLK00152,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 閉塞制御対象のViewIdはありません。[ include-view-id= $0 , exclude-view-id= $1 ]
	 * #LEVEL      30000
	 * #ARGS       include-view-id属性に定義された値
	 *             exclude-view-id属性に定義された値
	 * #TS         通知メッセージです。対処は必要ありません。
	 *             閉塞制御の対象としてViewIdがひとつも登録されませんでした。components.xmlで閉塞フィルタのinclude-view-id/exclude-view-id属性の値が正しいか確認してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 閉塞制御対象のViewIdはありません。[ include-view-id= $0 , exclude-view-id= $1 ]")
	@Args({
		"include-view-id属性に定義された値",
		"exclude-view-id属性に定義された値"
	})
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。",
		"閉塞制御の対象としてViewIdがひとつも登録されませんでした。components.xmlで閉塞フィルタのinclude-view-id/exclude-view-id属性の値が正しいか確認してください。"
	})
	KSSFRWBLK00153,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 永続化ファイルへの書き込み中に例外が発生しました。[ 例外 = $0 ]
	 * #LEVEL      30000
	 * #ARGS       例外クラス
	 * #TS         永続化ファイル書き込み先のディスク容量が不足している可能性があります。ディスク容量を確認してください。
	 *             永続化ファイルへのアクセス権が不足している可能性があります。ファイルのアクセス権を確認してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 永続化ファイルへの書き込み中に例外が発生しました。[ 例外 = $0 ]")
	@Args("例外クラス")
	@TroubleShooting({
		"永続化ファイル書き込み先のディスク容量が不足している可能性があります。ディスク容量を確認してください。",
		"永続化ファイルへのアクセス権が不足している可能性があります。ファイルのアクセス権を確認してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00154,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 永続化ファイルへの書き込み中に例外が発生しました。[ 例外 = $0 ]
	 * #LEVEL      30000
	 * #ARGS       例外クラス
	 * #TS         永続化ファイル書き込み先のディスク容量が不足している可能性があります。ディスク容量を確認してください。
	 *             永続化ファイルへのアクセス権が不足している可能性があります。ファイルのアクセス権を確認してください。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 永続化ファイルへの書き込み中に例外が発生しました。[ 例外 = $0 ]")
	@Args("例外クラス")
	@TroubleShooting({
		"永続化ファイル書き込み先のディスク容量が不足している可能性があります。ディスク容量を確認してください。",
		"永続化ファイルへのアクセス権が不足している可能性があります。ファイルのアクセス権を確認してください。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00155,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 自動閉塞対象例外/対象外例外クラスとして、例外クラス名完全一致指定/正規表現指定の両方が定義されています。
	 * #LEVEL      40000
	 * #ARGS       
	 * #TS         自動閉塞対象例外/対象外例外は、例外クラス名完全一致指定/正規表現指定のどちらかのみが指定できます。components.xmlで<blockade-config>に完全一致指定(include-exceptions/exclude-exceptions)もしくは、正規表現指(include-exceptions-regex/exclude-exceptions-regex)のどちらかのみを指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 自動閉塞対象例外/対象外例外クラスとして、例外クラス名完全一致指定/正規表現指定の両方が定義されています。")
	@TroubleShooting({
		"自動閉塞対象例外/対象外例外は、例外クラス名完全一致指定/正規表現指定のどちらかのみが指定できます。components.xmlで<blockade-config>に完全一致指定(include-exceptions/exclude-exceptions)もしくは、正規表現指(include-exceptions-regex/exclude-exceptions-regex)のどちらかのみを指定してください。"
	})
	KSSFRWBLK00156,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} include-exceptions属性に指定された例外クラスが見つかりません。[include-exceptions = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         対象例外(完全修飾名)として指定されている例外クラスがクラスパス上に存在しません。components.xmlの<blockade-config>のログ出力された例外定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} include-exceptions属性に指定された例外クラスが見つかりません。[include-exceptions = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"対象例外(完全修飾名)として指定されている例外クラスがクラスパス上に存在しません。components.xmlの<blockade-config>のログ出力された例外定義を修正してください。"
	})
	KSSFRWBLK00157,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} exclude-exceptions属性に指定された例外クラスが見つかりません。[exclude-exceptions = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         対象外例外(完全修飾名)として指定されている例外クラスがクラスパス上に存在しません。components.xmlの<blockade-config>のログ出力された例外定義を修正してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} exclude-exceptions属性に指定された例外クラスが見つかりません。[exclude-exceptions = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"対象外例外(完全修飾名)として指定されている例外クラスがクラスパス上に存在しません。components.xmlの<blockade-config>のログ出力された例外定義を修正してください。"
	})
	KSSFRWBLK00158,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 自動閉塞対象例外として指定された正規表現文字列が構文不正です。[include-exceptions-regex = $0]
	 * #LEVEL      40000
	 * #ARGS       自動閉塞対象例外正規表現指定
	 * #TS         対象例外(正規表現)として指定されている正規表現文字列の構文が不正です。components.xmlの<include-exceptions-regex>に正しい正規表現文字列を指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 自動閉塞対象例外として指定された正規表現文字列が構文不正です。[include-exceptions-regex = $0]")
	@Args("自動閉塞対象例外正規表現指定")
	@TroubleShooting({
		"対象例外(正規表現)として指定されている正規表現文字列の構文が不正です。components.xmlの<include-exceptions-regex>に正しい正規表現文字列を指定してください。"
	})
	KSSFRWBLK00159,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 自動閉塞対象外例外として指定された正規表現文字列が構文不正です。[exclude-exceptions-regex = $0]
	 * #LEVEL      40000
	 * #ARGS       自動閉塞対象外例外正規表現指定
	 * #TS         対象外例外(正規表現)として指定されている正規表現文字列の構文が不正です。components.xmlの<exclude-exceptions-regex>に正しい正規表現文字列を指定してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 自動閉塞対象外例外として指定された正規表現文字列が構文不正です。[exclude-exceptions-regex = $0]")
	@Args("自動閉塞対象外例外正規表現指定")
	@TroubleShooting({
		"対象外例外(正規表現)として指定されている正規表現文字列の構文が不正です。components.xmlの<exclude-exceptions-regex>に正しい正規表現文字列を指定してください。"
	})
	KSSFRWBLK00160,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} include-exceptions属性に指定された例外クラスが見つかりません。[include-exceptions = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         対象例外(完全修飾名)として指定されている例外クラスがクラスパス上に存在しません。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} include-exceptions属性に指定された例外クラスが見つかりません。[include-exceptions = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"対象例外(完全修飾名)として指定されている例外クラスがクラスパス上に存在しません。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00161,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} exclude-exceptions属性に指定された例外クラスが見つかりません。[exclude-exceptions = $0]
	 * #LEVEL      40000
	 * #ARGS       例外クラス名
	 * #TS         対象外例外(完全修飾名)として指定されている例外クラスがクラスパス上に存在しません。
	 *             予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。
	 * </pre>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} exclude-exceptions属性に指定された例外クラスが見つかりません。[exclude-exceptions = $0]")
	@Args("例外クラス名")
	@TroubleShooting({
		"対象外例外(完全修飾名)として指定されている例外クラスがクラスパス上に存在しません。",
		"予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。"
	})
	KSSFRWBLK00162,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 自動閉塞対象例外/対象外例外クラスとして、例外クラス名完全一致指定/正規表現指定の両方が指定されています。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         自動閉塞対象例外/対象外例外は、例外クラス名完全一致指定/正規表現指定のどちらかのみが指定できます。例外クラス名完全一致指定/正規表現指定のどちらかのみを引数としてJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 自動閉塞対象例外/対象外例外クラスとして、例外クラス名完全一致指定/正規表現指定の両方が指定されています。")
	@TroubleShooting({
		"自動閉塞対象例外/対象外例外は、例外クラス名完全一致指定/正規表現指定のどちらかのみが指定できます。例外クラス名完全一致指定/正規表現指定のどちらかのみを引数としてJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00163,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 自動閉塞対象例外/対象外例外クラスとして、例外クラス正規表現指定が使用されています。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         例外クラス正規表現指定が使用されている場合、このJMXオペレーションは無効です。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 自動閉塞対象例外/対象外例外クラスとして、例外クラス正規表現指定が使用されています。")
	@TroubleShooting({
		"例外クラス正規表現指定が使用されている場合、このJMXオペレーションは無効です。"
	})
	KSSFRWBLK00164,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 自動閉塞対象例外クラスの指定方式を、クラス名完全一致指定から正規表現指定に切り替えます。[閉塞制御管理名 = $0]
	 * #LEVEL      20000
	 * #ARGS       閉塞制御管理名
	 * #TS         通知メッセージです。対処は必要ありません。
	 * </pre>
	 */
	@LogLevel(20000)
	@Message("<${logLevel}> ${logId} 自動閉塞対象例外クラスの指定方式を、クラス名完全一致指定から正規表現指定に切り替えます。[閉塞制御管理名 = $0]")
	@Args("閉塞制御管理名")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。"
	})
	KSSFRWBLK00165,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 自動閉塞対象例外クラスの指定方式を、クラス名正規表現指定から完全一致指定に切り替えます。[閉塞制御管理名 = $0]
	 * #LEVEL      20000
	 * #ARGS       閉塞制御管理名
	 * #TS         通知メッセージです。対処は必要ありません。
	 * </pre>
	 */
	@LogLevel(20000)
	@Message("<${logLevel}> ${logId} 自動閉塞対象例外クラスの指定方式を、クラス名正規表現指定から完全一致指定に切り替えます。[閉塞制御管理名 = $0]")
	@Args("閉塞制御管理名")
	@TroubleShooting({
		"通知メッセージです。対処は必要ありません。"
	})
	KSSFRWBLK00166,
	/**
	 * <pre>
	 * #MSG        <${logLevel}> ${logId} 開閉ステータスの値がnullまたは空白です。
	 * #LEVEL      30000
	 * #ARGS       
	 * #TS         開閉ステータスとしてnullまたは空白が引数に指定されました。適切な値を指定してJMXオペレーションを実行してください。
	 * </pre>
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 開閉ステータスの値がnullまたは空白です。")
	@TroubleShooting({
		"開閉ステータスとしてnullまたは空白が引数に指定されました。適切な値を指定してJMXオペレーションを実行してください。"
	})
	KSSFRWBLK00167
}
