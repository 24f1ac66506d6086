package jp.co.pelvaza.kinshasa.framework.jaxrpc;

import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.Args;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.TroubleShooting;

/**
 * <p>JAX-RPCに関するメッセージのenum
 */
public enum LogMsgJaxRpc {

	/**
	 * <table border="1" summary="">
	 * <tr>
	 * <th>message</th>
	 * <td><pre>&lt;${logLevel}&gt; ${logId} SOAPMessageの内容を取得できません。エラー情報をログに出力します。
	 * [問題が発生したHandler=$0]</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>logLevel</th>
	 * <td>40000</td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>args</th>
	 * <td><pre>エラーが発生したHandler</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>troubleshooting</th>
	 * <td><pre>予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。</pre></td>
	 * </tr>
	 * </table>
	 */
	@Message("<${logLevel}> ${logId} SOAPMessageの内容を取得できません。エラー情報をログに出力します。 [問題が発生したHandler=$0]")
	@LogLevel(40000)
	@Args("エラーが発生したHandler")
	@TroubleShooting("予期せぬエラーです。オブジェクトワークス問合せ窓口に連絡してください。")
	KSSFRWJXR00001,

	/**
	 * <table border="1" summary="">
	 * <tr>
	 * <th>message</th>
	 * <td><pre>&lt;${logLevel}&gt; ${logId} components.xmlのservice-classに不正な型のクラス名が指定されています。javax.xml.rpc.Serviceインタフェースを実装したクラス型を指定してください。
	 * [設定値=$0]</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>logLevel</th>
	 * <td>40000</td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>args</th>
	 * <td><pre>設定値</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>troubleshooting</th>
	 * <td><pre>componentを定義しているcomponents.xmlを修正してください。</pre></td>
	 * </tr>
	 * </table>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} components.xmlのservice-classに不正な型のクラス名が指定されています。javax.xml.rpc.Serviceインタフェースを実装したクラス型を指定してください。 [設定値=$0]")
	@Args("設定値")
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWJRP00001,

	/**
	 * <table border="1" summary="">
	 * <tr>
	 * <th>message</th>
	 * <td><pre>&lt;${logLevel}&gt; ${logId} components.xmlのsei-classに不正な型のクラス名が指定されています。java.rmi.Remoteインタフェースを実装したクラス型を指定してください。
	 * [設定値=$0]</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>logLevel</th>
	 * <td>40000</td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>args</th>
	 * <td><pre>設定値</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>troubleshooting</th>
	 * <td><pre>componentを定義しているcomponents.xmlを修正してください。</pre></td>
	 * </tr>
	 * </table>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} components.xmlのsei-classに不正な型のクラス名が指定されています。java.rmi.Remoteインタフェースを実装したクラス型を指定してください。 [設定値=$0]")
	@Args("設定値")
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWJRP00002,

	/**
	 * <table border="1" summary="">
	 * <tr>
	 * <th>message</th>
	 * <td><pre>&lt;${logLevel}&gt; ${logId} components.xmlのclient-config.wsddに存在しないパスが指定されています。
	 * [設定値=$0]</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>logLevel</th>
	 * <td>40000</td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>args</th>
	 * <td><pre>設定値</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>troubleshooting</th>
	 * <td><pre>componentを定義しているcomponents.xmlを修正してください。</pre></td>
	 * </tr>
	 * </table>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} components.xmlのclient-config.wsddに存在しないパスが指定されています。 [設定値=$0]")
	@Args("設定値")
	@TroubleShooting("componentを定義しているcomponents.xmlを修正してください。")
	KSSFRWJRP00003,

	/**
	 * <table border="1" summary="">
	 * <tr>
	 * <th>message</th>
	 * <td><pre>&lt;${logLevel}&gt; ${logId} client-config.wsddの読み込みでエラーが発生しました。
	 * [client-config.wsddのパス=$0]</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>logLevel</th>
	 * <td>40000</td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>args</th>
	 * <td><pre>client-config.wsddのパス</pre></td>
	 * </tr>
	 * 
	 * <tr>
	 * <th>troubleshooting</th>
	 * <td><pre>client-config.wsddの内容を確認してください。</pre></td>
	 * </tr>
	 * </table>
	 */
	@LogLevel(40000)
	@Message("<${logLevel}> ${logId} client-config.wsddの読み込みでエラーが発生しました。 [client-config.wsddのパス=$0]")
	@Args("client-config.wsddのパス")
	@TroubleShooting("client-config.wsddの内容を確認してください。")
	KSSFRWJRP00004;

}
