/*
 * Lists the log entries for failures while setting up JSF renderers and converters. Each constant
 * carries its message template, a numeric level and a troubleshooting hint as annotations.
 */
package jp.co.pelvaza.kinshasa.framework.jsf.internal;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * JSF初期化時に出力されるログ定義を格納します。
 */
public enum LogMsgJSF {
	
	/**
	 * All three entries share level 40000. This one and KSSFRWJSF00003 differ only in whether the
	 * plain or the decorated renderer failed to instantiate.
	 */
	@Message("<${logLevel}> ${logId} Rendererのインスタンス化に失敗しました。RendererRegisterコンポーネントの設定が不正です。")
	@LogLevel(40000)
	@TroubleShooting(value = "指定されたクラスのインスタンス化に失敗しました。components.xmlの定義を修正してください。")
	KSSFRWJSF00001,
	
	/**
	 * Unlike the other entries, this one declares an Args label and a $0 placeholder in its
	 * template for the class type.
	 */
	@Message("<${logLevel}> ${logId} Convert対象クラスのインスタンス化に失敗しました。ConverterRegisterコンポーネントの設定が不正です。[クラス型 = $0]")
	@LogLevel(40000)
	@Args("クラス型")
	@TroubleShooting(value = "指定されたクラスがクラスパス上に存在しません。components.xmlの定義を修正してください。")
	KSSFRWJSF00002,
	
	@Message("<${logLevel}> ${logId} DecoratedRendererのインスタンス化に失敗しました。RendererRegisterコンポーネントの設定が不正です。")
	@LogLevel(40000)
	@TroubleShooting(value = "指定されたクラスのインスタンス化に失敗しました。components.xmlの定義を修正してください。")
	KSSFRWJSF00003,
	
}
