/*
 * Encodes the held string with the HOST converter type and the list set through setBlackList,
 * refusing any input that contains "&#" anywhere. getBytes scans, fetches the converter, converts
 * into a worst-case buffer and returns the written prefix. Exceptions from getConverter and
 * convert propagate unchanged. getErrorIndex returns 0 until a converter has been stored.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;

import jp.co.pelvaza.kinshasa.framework.converter.ByteConverter;

/**
 *<code>java.lang.String</code> オブジェクトを変換文字コードでByte配列化し、<code>byte[]</code>を返却する為の
 * 特殊文字コード対応クラス(starコンパチ)
 */
public class StarString implements ByteConverter{

	
	/**
	 * 変換元オブジェクト
	 */
	private String sObj = null;

	
	/**
	 * 変換クラス
	 */
	private ComStringToByteConverter objConverter = null;
	
	/**
	 * 禁止文字コードリスト<br>
	 */
	private String blackList;
	
	public void setBlackList(String blackList){
		this.blackList = blackList;
	}
	
	
	/**
	 * コンストラクタ
	 * @param obj 変換元オブジェクト
	 */
	public StarString(String obj){
		sObj = obj;
	}


	/**
	 * 任意の文字コードでByte配列化する<br>
	 * 不正文字を変換が行われた際に例外が発生する
	 * 
	 * @param encoding 変換対象文字コード
	 * @return 変換後のbyte列
	 * @exception MalformedInputException　入力値不正例外
	 * @exception UnknownCharacterException 不明文字例外
	 * @exception ConversionBufferFullException 処理途中エラー
	 * @exception UnsupportedEncodingException 不明文字コードエラー
	 * @exception ParseException 不正構文エラー
	 */
	public byte[] getBytes (String encoding)throws MalformedInputException,UnknownCharacterException,
								  ConversionBufferFullException,UnsupportedEncodingException,ParseException {

		int iTemp = sObj.indexOf("&#");
		// Unlike NysenString, any "&#" is rejected, including "&#x41;" or a bare "&#". The
		// exception carries (char)0 as its character and "&#" as its code.
		if (iTemp != -1){
		// "&#"で始まる変換コード列がsObj中に存在するケース(全て例外として返す)
				throw new UnknownCharacterException("Unicode", (char)0, "&#");
		}


		// setBlackList must run before getBytes for the list to be passed; if it never runs, null
		// is passed.
		objConverter  = ComStringToByteConverter.getConverter(encoding,"HOST",blackList);

		/**
		 * 実際の変換処理<br>
		 * 変換処理を行っている
		 */
		byte[] estBytes = new byte[sObj.length() * objConverter.getMaxBytesPerChar()];
		byte[] retBytes = null;

		objConverter.convert(sObj,0,sObj.length(),estBytes,0,estBytes.length);
		// The written byte count decides the result length; for example, 3 bytes written into a
		// 6-byte buffer give a 3-byte array.
		int iConvertLength = objConverter.nextByteIndex();
		retBytes = new byte[iConvertLength];
		System.arraycopy(estBytes,0,retBytes,0,iConvertLength);


		return retBytes;
}

	public int getErrorIndex(){
		if (objConverter != null)
		{
				// After a failed convert, this reports the converter's position in sObj.
				return objConverter.nextCharIndex();
		}
		else
		{
				return 0;
		}
	}
 }
