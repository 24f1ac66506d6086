/*
 * Declares an NSN byte-to-string converter on ComByteToStringConverter. Its encoding query returns
 * null, and convert returns -1 without touching the source or destination arrays.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

/**
 * NSN用Byte→String変換クラス（未実装）
 */
public class NsnByteToStringConverter extends ComByteToStringConverter {

   
    @Override
    public String getCharacterEncoding() {

   // TODO 自動生成メソッド・スタブ
   return null;
    }

    
    @Override
    public int convert(
    byte[] sourceBytes,   int sourceStart, int sourceEnd, 
    char[] destChars, int destStart, int destEnd) 
    throws MalformedInputException, UnknownCharacterException , ConversionBufferFullException {

   // TODO 自動生成メソッド・スタブ
   return -1;
    }

}
