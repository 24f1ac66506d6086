/*
 * Sets up an NSN string-to-byte converter that calls the inherited makeTable on every
 * construction, using its own fixed code list instead of one supplied by the caller. Afterwards it
 * clears the inherited flgTableCreated flag, which HostStringToByteConverter checks before
 * building tables. So the NSN and HOST converters depend on the order in which they are
 * constructed.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.UnsupportedEncodingException;

/**
 * NSN用String→Byte変換クラス<br>
 */
public class NsnStringToByteConverter extends BaseStringToByteConverter {
	
	/**
	 * 禁止文字コードリスト<br>
	 */
	protected final String tableNomura = "00:1f,7f,80,a0,fd:ff,8100:813f,817f,81fd:81ff,8200:823f,827f,82fd:82ff,8300:833f,837f,83fd:83ff,8400:843f,847f,84fd:84ff,8500:853f,857f,85fd:85ff,8600:863f,867f,86fd:86ff,8700:873f,877f,87fd:87ff,8800:883f,887f,88fd:88ff,8900:893f,897f,89fd:89ff,8a00:8a3f,8a7f,8afd:8aff,8b00:8b3f,8b7f,8bfd:8bff,8c00:8c3f,8c7f,8cfd:8cff,8d00:8d3f,8d7f,8dfd:8dff,8e00:8e3f,8e7f,8efd:8eff,8f00:8f3f,8f7f,8ffd:8fff,9000:903f,907f,90fd:90ff,9100:913f,917f,91fd:91ff,9200:923f,927f,92fd:92ff,9300:933f,937f,93fd:93ff,9400:943f,947f,94fd:94ff,9500:953f,957f,95fd:95ff,9600:963f,967f,96fd:96ff,9700:973f,977f,97fd:97ff,9800:983f,987f,98fd:98ff,9900:993f,997f,99fd:99ff,9a00:9a3f,9a7f,9afd:9aff,9b00:9b3f,9b7f,9bfd:9bff,9c00:9c3f,9c7f,9cfd:9cff,9d00:9d3f,9d7f,9dfd:9dff,9e00:9e3f,9e7f,9efd:9eff,9f00:9f3f,9f7f,9ffd:9fff,e000:e03f,e07f,e0fd:e0ff,e100:e13f,e17f,e1fd:e1ff,e200:e23f,e27f,e2fd:e2ff,e300:e33f,e37f,e3fd:e3ff,e400:e43f,e47f,e4fd:e4ff,e500:e53f,e57f,e5fd:e5ff,e600:e63f,e67f,e6fd:e6ff,e700:e73f,e77f,e7fd:e7ff,e800:e83f,e87f,e8fd:e8ff,e900:e93f,e97f,e9fd:e9ff,ea00:ea3f,ea7f,eafd:eaff,eb00:eb3f,eb7f,ebfd:ebff,ec00:ec3f,ec7f,ecfd:ecff,ef00:ef3f,ef7f,effd:efff,f000:f03f,f07f,f0fd:f0ff,f100:f13f,f17f,f1fd:f1ff,f200:f23f,f27f,f2fd:f2ff,f300:f33f,f37f,f3fd:f3ff,f400:f43f,f47f,f4fd:f4ff,f500:f53f,f57f,f59f:f5ff,ed00:eeff,f600:fcff";
	
	/**
	 * ２バイト文字判定用文字列<br>
	 */
	protected final String doubleCheck = "81:9f,e0:fc";
	
	
	/**
	  * コンストラクタ<br>
	  * @param enc 変換文字コード
	  */
	public NsnStringToByteConverter(String enc) throws MalformedInputException,UnsupportedEncodingException {
		super(enc);
		// The first argument is the same double-byte check list that the HOST converter passes.
		// The second is this class's fixed list, where HOST passes the caller's blackList. No flag
		// check guards this call, so it runs every time.
		makeTable(doubleCheck,tableNomura);
		// The tables are shared, so the HOST converter builds its own again on its next construction.
		flgTableCreated = false;
	}


}
