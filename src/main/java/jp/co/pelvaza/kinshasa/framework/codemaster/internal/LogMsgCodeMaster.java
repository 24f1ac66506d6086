/*
 * Log message definitions for the code master loader. Each constant carries its level and a
 * message template, and every constant at level 40000 also carries troubleshooting text. The $0,
 * $1 placeholders match the extra arguments of logger.log by position, as used in
 * HibernateEntityLoader.
 */
package jp.co.pelvaza.kinshasa.framework.codemaster.internal;

import jp.co.pelvaza.kinshasa.framework.system.log.annotation.SysLogLevel;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.SysLogMessage;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * コードマスタローダロジックに関連したログ定義です。
 *
 */
public enum LogMsgCodeMaster {

	@SysLogLevel(40000)
	@SysLogMessage("<${logLevel}> ${logId} コードマスタの初期化に失敗しました。")
	@TroubleShooting({"コードマスタの初期化に失敗しました。",
		"予期せぬエラーです。サンプルシステム問合せ窓口に連絡してください。"})
	KSSFRWCDM00001,

	@SysLogLevel(40000)
	@SysLogMessage("<${logLevel}> ${logId} <kss-codemaster:codemaster>タグの設定値が不足しています。[name=${componentName}]")
	@TroubleShooting({" <kss-codemaster:codemaster>タグの設定値が不足しています。",
			"ログを確認しcomponents.xmlを修正してください。"})
	KSSFRWCDM00002,

	/**
	 * Passed to ComponentValidator in HibernateEntityLoader.postInitialization.
	 */
	@SysLogLevel(40000)
	@SysLogMessage("<${logLevel}> ${logId} <kss-codemaster:hibernate-entity-loader>タグの設定値が不足しています。[name=${componentName}]")
	@TroubleShooting({" <kss-codemaster:hibernate-entity-loader>タグの設定値が不足しています。",
			"ログを確認しcomponents.xmlを修正してください。"})
	KSSFRWCDM00003,

	/**
	 * Logged on each factory build, with persistence unit, object name, startup flag and interface
	 * names as $0 to $3.
	 */
	@SysLogLevel(20000)
	@SysLogMessage("<${logLevel}> ${logId} HibernateEntityLoaderの初期化します。[persistence-unit=$0,object-name=$1,startup-load=$2,codemaster-interfaces=$3]")
	KSSFRWCDM00004,

	@SysLogLevel(20000)
	@SysLogMessage("<${logLevel}> ${logId} Entityをロードします。[entity=$0]")
	KSSFRWCDM00005,

	@SysLogLevel(20000)
	@SysLogMessage("<${logLevel}> ${logId} コードマスタを生成します。[interface=$0]")
	KSSFRWCDM00006,

	@SysLogLevel(40000)
	@SysLogMessage("<${logLevel}> ${logId} persistence-unitが見つかりません。[persistence-unit-name=$0]")
	@TroubleShooting({"persistence-unitが見つかりません。",
		"META-INF/persistence.xmlかcomponents.xmlの設定を見直してください。"})
	KSSFRWCDM00007,

	/**
	 * $0 is the count after repeated instances are removed, and $1 is the entity class.
	 */
	@SysLogLevel(20000)
	@SysLogMessage("<${logLevel}> ${logId} $0件のEntityをロードしました。[entity=$1]")
	KSSFRWCDM00008,

	/**
	 * Logged when a rollback fails after an exception during load.
	 */
	@SysLogLevel(40000)
	@SysLogMessage("<${logLevel}> ${logId}　トランザクションのコミットに失敗しました。")
	@TroubleShooting({"トランザクションのコミットに失敗しました。",
		"詳細はログを確認してください。"})
	KSSFRWCDM00009,

}
