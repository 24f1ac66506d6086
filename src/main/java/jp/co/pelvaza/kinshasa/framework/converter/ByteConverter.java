package jp.co.pelvaza.kinshasa.framework.converter;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;

import jp.co.pelvaza.kinshasa.framework.converter.internal.ConversionBufferFullException;
import jp.co.pelvaza.kinshasa.framework.converter.internal.MalformedInputException;
import jp.co.pelvaza.kinshasa.framework.converter.internal.UnknownCharacterException;

/**
 * Convert class from String to byte[].
 */
public interface ByteConverter {

    /**
     * Change the character from a string to a byte[].
     * @param targetStr String to change byte[].
     * @return byte[] After changing.
     * @exception MalformedInputException In case of unknown correspondence character.
     * @exception UnknownCharacterException The conversion of the target index character is forbidden.
     * @exception ConversionBufferFullException The storage byte[] is too small for the converted bytes.
     * @exception UnsupportedEncodingException The character encoding doesn't exist.
     * @exception ParseException [Information from the host character conversion class] 
     * Rest of the second byte for double-byte character is not found only, or target index 
     * position cannot be specified normally (or parsing) when an error occurs in the original string (character). 
     * When this exception occurs, a normal following character (byte) index can be specified with getErrorIndex().
     */
    public byte[] getBytes(String targetStr) 
        throws MalformedInputException
        , UnknownCharacterException
        , ConversionBufferFullException
        , UnsupportedEncodingException
        , ParseException;

    /**
     * [Information from the host character conversion class]
     * Specify the index position because of normal parsing of the original string (character). 
     * When did the parse exception occur? In case of position specification impossible reference, 
     * it returns meaningless value (integer value of minus). 
     */
    public int getErrorIndex();

    /**
     * [Information from the host character conversion class]
     * Set the blacklist value.
     */
    public void setBlackList(String blackList);

}
