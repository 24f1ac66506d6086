package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Arrays;

/**
 * Defines String to Byte Converter class.
 */
public abstract class ComStringToByteConverter
{

    // ----------------------------------------------------------------------
    // Instance variables
    // ----------------------------------------------------------------------

    /**
     * Replacement mode.
     */
    protected boolean subMode = false;

    /**
     * subDoubleBytes.
     */
    protected byte[] subDoubleBytes = { (byte)0x81,(byte)0xA2 };

    /**
     * subSingleByte.
     */
    protected byte subSingleByte = '?';

    /**
     * charOff.
     */
    protected int charOff;

    /**
     * byteOff.
     */
    protected int byteOff;

    /**
     * badInputLength.
     */
     protected int badInputLength;

    // ----------------------------------------------------------------------
    // Constructor
    // ----------------------------------------------------------------------
    /**
     * Constructs an instance.
     *
     */
     public ComStringToByteConverter(){

         // The defaults are a '?' single byte and the double byte pair 0x81 0xA2, with
         // substitution mode off.
         subMode = false;
         subSingleByte = '?';
         subDoubleBytes = new byte[2];
         subDoubleBytes[0] = (byte)0x81;
         subDoubleBytes[1] = (byte)0xA2;

         // -1 means unspecified for nextCharIndex(), nextByteIndex() and getBadInputLength() until
         // convert() or reset() sets them.
         charOff = -1;
         byteOff = -1;
         badInputLength = -1;

     }

    //-----------------------------------------------------------------------
    // Static method
    // ----------------------------------------------------------------------
    /**
     * Get String to byte conversion converter's instance.
     *
     * @param encoding character encoding
     * @return String to byte conversion converter's instance
     * @exception UnsupportedEncodingException in case of unsupported character encoding
     * @exception MalformedInputException in case of malformed of input character
     */
    public static ComStringToByteConverter getConverter(String encoding)
        throws UnsupportedEncodingException, MalformedInputException{
        // An empty type selects the non-HOST converter, and the black list is empty.
        return(getConverter(encoding,"",""));
    }


   /**
    * Get String to byte conversion converter's instance.
    *
    * @param encoding character encoding
    * @param type type of conversion
    * @param blackList black list for the host conversion
    * @return String to byte conversion converter's instance
    * @exception UnsupportedEncodingException in case of unsupported character encoding
    * @exception MalformedInputException in case of malformed of input character
    */
    public static ComStringToByteConverter getConverter(String encoding,String type,String blackList)
        throws UnsupportedEncodingException, MalformedInputException{

        ComStringToByteConverter ret = null;

        if (encoding == null){

            throw new IllegalArgumentException("Argument \"encoding\" is Error");

        }

        // A null type is treated as empty, so it selects NsnStringToByteConverter.
        if(type==null) type = "";

        // Throws UnsupportedEncodingException for an unknown encoding
        new String(new byte[1],encoding);

        // The type match ignores case, so "host" and "Host" also select HostStringToByteConverter.
        if(type.toUpperCase().equals("HOST")){

            ret = new HostStringToByteConverter(encoding,blackList);

        }else{

            ret = new NsnStringToByteConverter(encoding);

        }

        return(ret);

    }


    // ----------------------------------------------------------------------
    // Public Methods
    // ----------------------------------------------------------------------
    /**
     * Return the name of the Character Encoding.
     *
     * @return the name of character Encoding
     */
    public abstract String getCharacterEncoding();


    /**
     * Convert byte array from string.
     *
     * @param input input string buffer
     * @param inStart position to read from input buffer
     * @param inEnd position to read end from input buffer
     * @param output output byte array buffer
     * @param outStart position to write from output buffer
     * @param outEnd position to write end from output buffer
     * @return number of byte array buffer
     * @throws MalformedInputException in case of erroneous character
     * @throws UnknownCharacterException in case of impossible to convert character
     * @throws ConversionBufferFullException in case of insufficient storage buffer
     * @throws ParseException [in case of bi-directional character conversion]
     */
    public abstract int convert(String input,int inStart,int inEnd,byte[] output,int outStart,int outEnd)
        throws MalformedInputException, UnknownCharacterException, ConversionBufferFullException,ParseException;

    /**
     * Clear all internal status of conversion work.
     *
     */
    public abstract void reset();

    /**
     * Judge whether the designated character is capable of conversion or not.
     *
     * @param c character to be checked
     * @return whether character is capable of conversion or not
     */
    public boolean canConvert(char c) {

        char[] ch = new char[1];
        ch[0] = c;


        String tmpString = new String(ch);

        // A single char goes through the full convert() path, so it counts as convertible only if
        // its bytes pass every check.
        return(this.canConvertAll(tmpString));

    }

    /**
     * Return the maximum number of character conversion with respect to one character.
     *
     * @return maximum character conversion number of bytes
     */
    public abstract int getMaxBytesPerChar();

    /**
     * Get the length of the bad input.
     * @see #nextCharIndex()
     * @see #nextByteIndex()
     * @return the length of the bad input, -1 for unspecified
     */

    public int getBadInputLength() {

        return(badInputLength);

    }

    /**
     * Return the next index on source character.
     * @see #nextByteIndex()
     * @see #getBadInputLength()
     * @return the next index on source character, -1 for unspecified
     */
    public int nextCharIndex() {

        return(charOff);

    }

    /**
     * Return the next index on output byte.
     * @see #nextCharIndex()
     * @see #getBadInputLength()
     * @return the next index on output byte, -1 for unspecified
     */
    public int nextByteIndex() {

        return(byteOff);

    }

    /**
     * Set replacement mode flag.
     *
     * @param doSub replacement mode flag
     */
    public void setSubstitutionMode(boolean doSub) {

        subMode = doSub;

    }

    /**
     * Set replacement character to substitute on error byte during conversion.
     *
     * @param newSubByte new replacement character to be set
     * @exception IllegalArgumentException in case of designated invalid character
     */
    public void setSubstitutionSingleByte(byte newSubByte)
        throws IllegalArgumentException {

        // A single substitution byte needs room for at least one byte per char.
        if (1 > getMaxBytesPerChar()){

            throw new IllegalArgumentException("A byte argument to set up must be smaller size than getMaxBytesPerChar().");
        }

        subSingleByte = newSubByte;

        return;

    }

    /**
     * Set replacement character to substitute on erroneous byte sequence during conversion.
     *
     * @param newSubBytes new replacement characters to be set
     * @exception IllegalArgumentException in case of designated invalid characters
     */
    public void setSubstitutionDoubleBytes(byte[] newSubBytes)
        throws IllegalArgumentException{

        // Arrays longer than getMaxBytesPerChar() are refused; a null array throws
        // NullPointerException here.
        if(newSubBytes.length>getMaxBytesPerChar()){

            throw new IllegalArgumentException("A byte[] argument to set up must be smaller size than getMaxBytesPerChar().");
        }

        // The bytes are copied, so later changes to the caller's array do not reach the converter.
        subDoubleBytes = new byte[newSubBytes.length];
        System.arraycopy(newSubBytes,0,subDoubleBytes,0,newSubBytes.length);

        return;

    }

    /**
     * Return text of ComStringToByteConverter text.
     *
     * @return text of text of String to byte Converter
     */
    public String toString() {

        return "ComStringToByteConverter:" + this.getCharacterEncoding();

    }


    /**
     * Re-confirm character conversion capability.
     *
     * @return true if convertible, false in other case
     */
    public boolean canConvertAll(String str) {

        boolean ret = false;

        byte[] argBytes = null;
        byte[] convertBytes = null;

        int argBytesLength = -1;
        int convertBytesLength = -1;

        try{

            argBytes = str.getBytes(this.getCharacterEncoding());

            argBytesLength = argBytes.length;

            convertBytes = new byte[argBytesLength];

            // The buffer is sized to the encoded length, so true needs a full conversion with
            // identical bytes. An empty string gives false because convert() refuses an empty
            // range.
            convertBytesLength = this.convert(str,0,str.length(),convertBytes,0,argBytesLength);

            if( argBytesLength==convertBytesLength &&
                Arrays.equals(argBytes,convertBytes)){

                ret = true;

            }

        } catch(UnsupportedEncodingException uee) {

        } catch(UnknownCharacterException uce) {

        } catch(MalformedInputException mie) {

        } catch(ConversionBufferFullException cbfe) {

        } catch(java.text.ParseException pe) {

        }

        // Every checked conversion failure gives false; IllegalArgumentException is not caught and
        // reaches the caller.
        return(ret);

    }

}
