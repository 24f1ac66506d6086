/*
 * Encodes the held string with a converter looked up by encoding alone, after rejecting any
 * numeric character reference whose body is all digits. getBytes scans every "&#", then fetches a
 * converter from ComStringToByteConverter.getConverter, converts into a worst-case buffer and
 * returns only the bytes written. The converter is kept in a field, so getErrorIndex can report
 * where the last conversion stopped.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;

import jp.co.pelvaza.kinshasa.framework.converter.ByteConverter;

/**
 *<code>java.lang.String</code> オブジェクトを変換文字コードでByte配列化し、<code>byte[]</code>を返却する為の
 * 特殊文字コード対応クラス（nysenコンパチ）
 */
public class NysenString implements ByteConverter {

	
	/**
	 * 変換元オブジェクト
	 */
	private String sObj = null;

	/**
	 * コード変換文字列
	 */
	private static final String sUnicodeStart_ = "&#";

	/**
	 * コード変換文字列
	 */
	private static final String sUnicodeEnd_ = ";";

	/**
	 * 数字判定用文字列
	 */
	private static final String strnum = "0123456789";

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
	 */
	public NysenString(){
		
	}
	
	/**
	 * コンストラクタ
	 * @param obj 変換元オブジェクト
	 */
	public NysenString(String obj){
		// getBytes calls sObj.indexOf first, so an instance built with the no-argument constructor
		// or a null obj throws NullPointerException there.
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



		// 変換文字列チェック
		int iTemp = sObj.indexOf(sUnicodeStart_);
		// Each pass handles one "&#" occurrence; the loop ends when indexOf finds no further one.
		while (iTemp != -1){
			// The ';' search starts at this "&#", so it finds the first semicolon after it, even
			// one that lies past a later "&#".
			int jTemp = sObj.indexOf(sUnicodeEnd_, iTemp);
			// A reference is skipped when no ';' follows or when the body between "&#" and ';' is
			// empty. For "&#;", jTemp equals iTemp+2 and the reference is skipped; "&#5;" gives
			// iTemp+3 and is checked.
			if (!((jTemp == -1) || (jTemp < iTemp+3))){
			 // sUnicodeStart_と同じ条件の変換コード列がsObj中に存在するケース
				String sCheck = sObj.substring(iTemp+2, jTemp);
				// Any non-digit clears the flag, so only all-digit references are rejected:
				// "&#65;" throws, while "&#x41;" and "&#1 2;" do not.
				boolean fError = true;
				for (int i=0; i<sCheck.length(); i++){
					 // Each character is looked up in strnum, so only ASCII 0 to 9 count as
					 // digits.
					 if (!(strnum.indexOf(sCheck.substring(i, i + 1)) != -1)){
							 fError = false;
					}
				}
				if (fError){
				// 数値文字参照の形式の場合は例外発生
					throw new UnknownCharacterException("This character code is repressed. Char:" + sUnicodeStart_ + sCheck + sUnicodeEnd_);
				}
			}

			// The next search starts one place past this "&#" rather than past the ';', so "&#"
			// occurrences inside an already checked span are checked too.
			iTemp = sObj.indexOf(sUnicodeStart_, iTemp +1);
		}

		try{
			// Empty strings are passed for the other two arguments, whereas StarString asks for
			// "HOST" with its blackList. If this throws, objConverter keeps its previous value.
			objConverter  = ComStringToByteConverter.getConverter(encoding,"","");
		}
		catch (MalformedInputException mie){throw new MalformedInputException();}
		catch(UnsupportedEncodingException uee){
			// An UnsupportedEncodingException passes through unchanged, while a
			// MalformedInputException is replaced by a new one without its message.
			throw uee;
		}

		/**
		 * 実際の変換処理<br>
		 * 変換処理を行っている
		 */
		byte[] estBytes = new byte[sObj.length() * objConverter.getMaxBytesPerChar()];
		// The buffer above holds the string length times getMaxBytesPerChar. For example, 5
		// characters at up to 2 bytes each give 10 bytes.
		byte[] retBytes = null;

		try{
			objConverter.convert(sObj,0,sObj.length(),estBytes,0,estBytes.length);
			// nextByteIndex after convert gives the count of bytes actually written. For example,
			// "ab" in a 4-byte buffer that receives 2 bytes yields 2.
			int iConvertLength = objConverter.nextByteIndex();
			retBytes = new byte[iConvertLength];
			// Only the written prefix is copied, so the returned array has no unused trailing
			// bytes.
			System.arraycopy(estBytes,0,retBytes,0,iConvertLength);

			return retBytes;
		}
		catch(MalformedInputException mei){
			throw mei;
		}
		catch(UnknownCharacterException uce){
			throw uce;
		}
		catch(ConversionBufferFullException cbfe){
			// A new instance is thrown, so the message of the original is dropped.
			throw new ConversionBufferFullException();
		}
		catch(ParseException pe){
			throw pe;
		}
	}

	/**
	 * Returns the next char index of the converter from the latest getBytes call that got past
	 * getConverter. It returns 0 if no call ever did.
	 */
	public int getErrorIndex(){
		if (objConverter != null)
		{
			return objConverter.nextCharIndex();
		}
		else
		{
			return 0;
		}
	}
 }
