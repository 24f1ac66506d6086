/*
 * Sets up a HOST string-to-byte converter that builds its inherited tables from the fixed
 * double-byte check list and the caller's blackList, but only while the inherited flgTableCreated
 * flag is false.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.UnsupportedEncodingException;

/**
 * HOST用String→Byte変換クラス<br>
 */
public class HostStringToByteConverter extends BaseStringToByteConverter {
	
	/**
	 * ２バイト文字判定用文字列<br>
	 */
	protected final String hostDoubleCheck = "81:9f,e0:fc";
	
	
	/**
	  * コンストラクタ<br>
	  * 変換テーブルは最初の生成時に一度だけ作成される<br>
	  * @param enc 変換文字コード
	  * @param blackList 禁止文字コードリスト
	  */
	 public HostStringToByteConverter(String enc, String blackList) throws MalformedInputException,UnsupportedEncodingException {
	  super(enc);
	  // The unlocked check avoids taking the lock once the tables exist. The second check inside
	  // the flgObj lock stops two threads that both passed the first check from both calling
	  // makeTable. A blackList given while the flag is true is never used.
	  if (!flgTableCreated) {
	   	  synchronized (flgObj) {
	   	    if (!flgTableCreated) {
		           makeTable(hostDoubleCheck,blackList);
				   // The flag is set only after makeTable returns, so if makeTable throws, the
				   // flag stays false and the next construction tries again.
				   flgTableCreated = true;
	   	    }
	      }
	  }
 }
    
}
