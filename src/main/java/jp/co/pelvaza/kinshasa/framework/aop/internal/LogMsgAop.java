package jp.co.pelvaza.kinshasa.framework.aop.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * <p>
 * AOPのログメッセージを定義する列挙型です。
 * </p>
 */
public enum LogMsgAop {

	/**
	 * インターセプタクラスではない。
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} インターセプタではありません。[class =$0]")
	@Args("インターセプタクラス")
	@TroubleShooting("インターセプタクラスに@javax.interceptor.AroundInvokeが設定されているメソッドがありません。インターセプタクラスの宣言を確認してください。")
	KSSFRWAOP00001,

	/**
	 * インターセプタをコンポーネントに織り込む。
	 */
	@LogLevel(20000)
	@Message("<${logLevel}> ${logId} [$0]インターセプタを[$1]コンポーネントに織り込みます。 [interceptor-impl=$2 target-class=$3,target-method=$4,exclude-method=$5,type=$6]")
	KSSFRWAOP00002,

	/**
	 * コンポーネントにインターセプタ設定なし。
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} インターセプタが設定されていません。[component-name=$1]")
	@Args("コンポーネント名")
	@TroubleShooting("<kss-aop:intercept>タグの必須項目<interceptors>が設定されていません。components.xmlを確認してください。")
	KSSFRWAOP00003,

	/**
	 * インターセプタ初期化完了。
	 */
	@LogLevel(20000)
	@Message("<${logLevel}> ${logId} [$0]コンポーネントのインターセプタを初期化しました。 [インターセプタの順序=$1]")
	KSSFRWAOP00004,

	/**
	 * target設定なし。
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} <kss-aop:interceptor-meta-data>にtarget属性が設定されていません。[component-name=$1]")
	@Args("コンポーネント名")
	@TroubleShooting("<kss-aop:interceptor-meta-data>タグの必須項目<target>が設定されていません。components.xmlを確認してください。")
	KSSFRWAOP00005,

	/**
	 * コンポーネントのインターセプタが見つからない。
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} インターセプタが見つかりません。[component=$0,interceptor=$1]")
	@Args({ "コンポーネント名", "インターセプタ名" })
	@TroubleShooting("指定された名前のインターセプタは登録されていません。JMXのコマンドを確認してください。")
	KSSFRWAOP00007,

	/**
	 * インターセプタが見つからない。
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} インターセプタが見つかりません。[interceptor=$0]")
	@Args("インターセプタ名")
	@TroubleShooting("指定された名前のインターセプタは登録されていません。JMXのコマンドを確認してください。")
	KSSFRWAOP00008,

	/**
	 * コンポーネントが見つからない。
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} コンポーネントが見つかりません。[component=$0]")
	@Args("コンポーネント名")
	@TroubleShooting("指定された名前のコンポーネントは登録されていません。JMXのコマンドを確認してください。")
	KSSFRWAOP00009,

	/**
	 * クライアントインターセプタ初期化成功。
	 */
	@LogLevel(20000)
	@Message("<${logLevel}> ${logId} [$0]コンポーネントのクライアントインターセプタを初期化しました。 [インターセプタの順序=$1]")
	KSSFRWAOP00010,

	/**
	 * インジェクタtarget定義無し。
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} injectのtarget定義が設定されていません。")
	@TroubleShooting("{インジェクトのtarget定義は定義必須です。components.xmlで<kss-aop:proxy-injector>タグのinject-target-class属性／inject-target-name属性のうち、どちらかを定義してください。}")
	KSSFRWAOP00011,

	/**
	 * プロキシtarget定義無し。
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} proxyのtarget定義が設定されていません。")
	@TroubleShooting("{プロキシのtarget定義は定義必須です。components.xmlで<kss-aop:proxy-injector>タグのproxy-target-class属性／proxy-target-name属性のうち、どちらかを定義してください。}")
	KSSFRWAOP00012,

	/**
	 * インジェクタのtarget定義が二重。
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} injectのtarget定義において class指定 及び name指定 が両方設定されています。")
	@TroubleShooting("{インジェクトのtarget定義にclass指定 及び name指定両方を設定することはできません。components.xmlで<kss-aop:proxy-injector>タグのinject-target-class属性／inject-target-name属性のうち、どちらかを削除してください。}")
	KSSFRWAOP00013,

	/**
	 * プロキシのtarget定義が二重。
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} proxyのtarget定義において class指定 及び name指定 が両方設定されています。")
	@TroubleShooting("{プロキシのtarget定義にclass指定 及び name指定両方を設定することはできません。components.xmlで<kss-aop:proxy-injector>タグのproxy-target-class属性／proxy-target-name属性のうち、どちらかを削除してください。}")
	KSSFRWAOP00014,

	/**
	 * <interceptors>がnullまたは空白のエラー。
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} インターセプタの設定がnullまたは空白です。")
	@TroubleShooting("インターセプタが設定されていません。components.xmlで<kss-aop:proxy-injector>内の<interceptors>タグに適切な値を設定してください。")
	KSSFRWAOP00015;

}
