/*
 * Carries unconvertible characters and their codes as two parallel Vectors. The three-argument
 * constructor stores a single pair, and the Vector constructor adopts the caller's lists.
 * getErrChar and getByteCode return the first element of each list, falling back to scalar fields
 * that no constructor assigns.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.CharConversionException;
import java.util.Vector;

public class UnknownCharacterException extends CharConversionException {

	/**
	 * This field is never assigned after initialisation, so it serves only as getErrChar's
	 * fallback.
	 */
	private char errChar = 0;       // 変換時のエラー文字<br>

	private String byteCode = ""; // エラー文字のコード番号<br>

	/**
	 * エラー文字ベクター型<br>
	 * 変換時のエラー文字<br>
	 */
	private Vector VectorErrChars = new Vector();

	/**
	 * エラー文字コードベクター型<br>
	 * エラー文字のコード番号<br>
	 */
	private Vector VectorByteCodes = new Vector();

	public UnknownCharacterException(){
		super();
	}

	public UnknownCharacterException(String s){
		super(s);
	}
	public UnknownCharacterException(String s, char errChar, String byteCode){
		super(s);
		this.VectorErrChars.add(new Character(errChar));
		this.VectorByteCodes.add(byteCode);

	}

	/**
	 * 例外の発生元文字を戻り値にする<br>
	 * @return エラー文字
	 */
	public char getErrChar(){
         // The fallback is also used when the first element is not a Character.
         if((VectorErrChars.size() > 0) && (VectorErrChars.get(0) instanceof Character)){
                 return ((Character)VectorErrChars.get(0)).charValue();
         }
		 else {
		 		return errChar;
		 }
	}

	/**
	 * 例外の発生元文字コードを戻り値にする<br>
	 * @return エラー文字コード
	 */

	public String getByteCode(){

         if((VectorByteCodes.size() > 0 ) && ( VectorByteCodes.get(0) instanceof String)){
                return (String)((VectorByteCodes.get(0)));
         }
		 else {
		 		return byteCode;
		 }
	}

	/**
	 * The given Vectors are stored by reference, so later changes by the caller show through the
	 * getters. A null argument makes the first-element getters throw on size().
	 */
	public UnknownCharacterException(String s, Vector errChars, Vector byteCodes) {
		super(s);
        this.VectorErrChars = errChars;
        this.VectorByteCodes = byteCodes;
	}

	public Vector getErrChars(){

		// Returns the live Vector itself, not a copy.
		return VectorErrChars;

	}


	public Vector getByteCodes(){

		return VectorByteCodes;

	}


}
