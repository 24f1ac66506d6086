package jp.co.pelvaza.kinshasa.framework.converter.internal;

/**
 * Defines class of Byte to String Converter.
 */
public abstract class ComByteToStringConverter
{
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
     * Convert String from byte[].
     *
     * @param input input byte array buffer
     * @param inputOffset position to read from input buffer
     * @param inputLength length of byte[]
     * @param output output character buffer
     * @param outputOffset position to write to output
     * @param outputLength length of the output
     * @return number of read byte array
     * @throws MalformedInputException  in case of invalid character
     * @throws UnknownCharacterException in case of character which does not exist defined character
     * @throws ConversionBufferFullException in case of insufficient storage buffer
     */
    public abstract int convert(byte[] input, int inputOffset, int inputLength, char[] output,
        int outputOffset, int outputLength) throws MalformedInputException, UnknownCharacterException,
                                                   ConversionBufferFullException;

    /**
     * Return maximum number of characters per byte.
     *
     * @return maximum number of characters per byte, -1 for undefined
     */
    public int getMaxCharsPerByte() {

        // The base class reports -1, meaning undefined, here and in the index and length getters
        // below, unless a subclass overrides them.
        return(-1);

    }

    /**
     * Return the length of the bad input.
     *
     * @see #nextByteIndex()
     * @return the length of the bad input, -1 for undefined
     */
    public int getBadInputLength() {

        return(-1);

    }

    /**
     * Return nextCharIndex.
     *
     * @see #nextByteIndex()
     * @return nextCharIndex, -1 for undefined
     */
    public int nextCharIndex() {

        return(-1);

    }

    /**
     * Return nextByteIndex.
     *
     * @see #nextCharIndex()
     * @return nextByteIndex, -1 for undefined
     */
    public int nextByteIndex() {

        return(-1);

    }

    /**
     * Sets replacement mode enable flag.
     *
     * @param doSub replacement mode enable flag
     */
    public void setSubstitutionMode(boolean doSub) {
    }

    /**
     * Return text of Convert information as String.
     *
     * @return text of Convert information
     */
    public String toString() {

        // Uses the concrete converter's encoding name, e.g. "ComByteToStringConverter:MS932".
        return "ComByteToStringConverter:" + this.getCharacterEncoding();

    }


    /**
     * Set replacement Char.
     *
     * @param subChar replacement character which will be replaced with invalid character on conversion
     */
    public void setSubstitutionSingleChar(char subChar) {
    }


   /**
    * Set replacement Char.
    *
    * @param subChars replacement character array which will be replaced with invalid character on conversion
    */
    public void setSubstitutionDoubleChar(char[] subChars) {

    }


   /**
    * Confirm character converting capability.
    *
    * @return true if convertible, false in other case
    */
    public boolean canConvert(byte c) {

        // By default nothing is reported convertible; canConvertAll() likewise returns false for
        // every array, including an empty one.
        return(false);

    }

    /**
     * Confirm all character converting capabilities.
     *
     * @return true if strings are all convertible, false in other case
     */
    public boolean canConvertAll(byte[] bytes) {
        return(false);
    }
}
