/*
 * Defines the validator's log messages as enum constants whose content lives entirely in
 * annotations: a numeric level, a message template, labels for the positional arguments and a
 * troubleshooting hint. Templates mix ${...} placeholders, such as ${logLevel}, ${logId} and
 * ${this.min()}, with positional $0, $1 markers that take the arguments supplied when the message
 * is logged. The checks numbered 00001 to 00014 come in pairs with identical text, one at level
 * 40000 and one at level 30000, so a caller chooses the level by choosing the constant.
 */
package jp.co.pelvaza.kinshasa.framework.validator.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * The constants have no fields or methods of their own, so any change to a message is made in its
 * annotations; a new $n marker in a template needs a matching argument from every caller that logs
 * that constant.
 */
public enum LogMsgValidator {

	//文字長が範囲指定外の場合
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} ${this.min()}文字から ${this.max()} 文字までの長さで指定してください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"下限値", "上限値", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00001,

	//文字長が範囲指定外の場合
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} ${this.min()}文字から ${this.max()} 文字までの長さで指定してください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"下限値", "上限値", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00002,

	//上限値以下の値が未設定
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} ${this.value()}以下で指定してください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"上限値", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00003,

	//上限値以下の値が未設定
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} ${this.value()}以下で指定してください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"上限値", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00004,

	//下限値以上の値が未設定
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} ${this.value()}以上で指定してください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"下限値", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00005,

	//下限値以上の値が未設定
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} ${this.value()}以上で指定してください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"下限値", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00006,

	//空文字以外が未設定
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 指定してください(null や空の状態は許されません)。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00007,

	//空文字以外が未設定
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 指定してください(null や空の状態は許されません)。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00008,

	//値が未設定
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 値が設定されていません(null の状態は許されません)。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00009,

	//値が未設定
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 値が設定されていません(null の状態は許されません)。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00010,

	//パターンエラー
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} ${this.regex()}にマッチさせてください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"正規表現", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00011,

	//パターンエラー
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} ${this.regex()}にマッチさせてください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"正規表現", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00012,

	//要素数が範囲指定外の場合
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} ${this.min()}から ${this.max()} までのサイズで指定してください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"下限値", "上限値", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00013,

	//要素数が範囲指定外の場合
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} ${this.min()}から ${this.max()} までのサイズで指定してください。[component=$0,property=$1,value=$2,class=$3]")
	@Args({"下限値", "上限値", "コンポーネント名", "属性", "値", "設定対象のクラス"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00014,

	//バリデーションアノテーションエラー
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} バリデータアノテーションがKSSのアノテーションではありません。[class=$0]")
	@Args({"バリデーションアノテーション"})
	@TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
	KSSFRWVAL00015,

	//設定されていない項目がある場合
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 設定されていない項目があります。[component-name=$1]。")
	@Args({"コンポーネント名"})
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWVAL00020,


	//抑止対象の文字が使われていた場合

	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} 文字コード抑止チェックでエラーが検出されました。[エラーの詳細=$0]")
	@Args({"エラーの詳細情報"})
	@TroubleShooting("エラーの詳細情報を参照してください。")
	KSSFRWVAL00100,

	/**
	 * KSSFRWVAL00101 takes a caller-built detail message as $0, followed by the blocked character
	 * and its byte-code form as $1 and $2. It logs at 30000, whereas KSSFRWVAL00100 logs only the
	 * detail, at 40000.
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} $0, illegalChar=[$1], illegalByteCode=[$2]")
	@Args({"詳細エラーメッセージ", "抑止された文字", "抑止された文字(byteCode表記)"})
	@TroubleShooting("文字コード抑止対象の文字を検知しました。必要であればログを参照し、問題ないか確認してください。")
	KSSFRWVAL00101,

	/**
	 * Reports the same character as KSSFRWVAL00101 but uses fixed text in place of the detail
	 * message. The blocked character, its byte-code form and its index therefore move to $0, $1
	 * and $2.
	 */
	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 文字コード抑止チェックでエラーが検出されました。 illegalChar=[$0], illegalByteCode=[$1], index=[$2]")
	@Args({"抑止された文字", "抑止された文字(byteCode表記)", "抑止された文字のインデックス"})
	@TroubleShooting("文字コード抑止対象の文字を検知しました。必要であればログを参照し、問題ないか確認してください。")
	KSSFRWVAL00102,

	@LogLevel(30000)
	@Message("<${logLevel}> ${logId} 文字コード抑止チェックでエラーが検出されました。 illegalChar=[$0], illegalByteCode=[$1], index=[$2], beanClass=[$3], propertyType=[$4], propertyName=[$5]")
	@Args({"抑止された文字", "抑止された文字(byteCode表記)", "抑止された文字のインデックス",
		"抑止された文字が設定されているJavaBeanのクラス名",  "抑止された文字が設定されているJavaBeanのプロパティ型", "抑止された文字が設定されているJavaBeanのプロパティ名"})
	@TroubleShooting("文字コード抑止対象の文字を検知しました。必要であればログを参照し、問題ないか確認してください。")
	KSSFRWVAL00105;
}
