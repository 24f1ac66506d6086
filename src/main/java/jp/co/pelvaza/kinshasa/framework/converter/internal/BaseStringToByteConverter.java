package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Basic character code converting class.
 *<br>
 * Converts the characters in a String to a byte[] with the character encoding
 * and checks every converted byte against restraint tables of single byte
 * characters and double byte characters. A restrained character causes an
 * UnknownCharacterException.<br>
 * The tables are built by makeTable() and shared by all instances.
 */
public class BaseStringToByteConverter extends ComStringToByteConverter {


    /************************************************************************
    * Instance member
    * 
    *************************************************************************/

    
    /**
    charEncoding is a character code name. 
    */
    protected String charEncoding;


    /************************************************************************
    * Static member
    * 
    *************************************************************************/

    
    /**
    singleByte is an array of byte for the direct reference in the string conversion. 
    SINGLE_TRUE(0): the byte is allowed, SINGLE_FALSE(1): the byte is restrained,
    2 or more: the byte is the high byte of a double byte character and the value minus 2
    is the index of its low byte table in doubleByte.
    */
    protected static byte[] singleByte = new byte[256];


    /**
    doubleByte: low byte tables of the double byte characters. 
    true means the low byte is allowed, false means it is restrained.
    */
    protected static boolean[][] doubleByte;


    /**
    flgTableCreated is a flag that shows the conversion table creation completion. It is false by default.
    */
    protected static boolean flgTableCreated = false;

    /**
    flgObj is an object for synchronization. 
    */
    protected static Object flgObj = new Object();


    /**
    SINGLE_TRUE is the singleByte value of an allowed single byte. 
    */
    protected final byte SINGLE_TRUE = 0;


    /**
    SINGLE_FALSE is the singleByte value of a restrained byte. 
    */
    protected final byte SINGLE_FALSE = 1;

    /**
    doubleCheckByte: true for the bytes that are high bytes of double byte characters.
    */
    protected static boolean[] doubleCheckByte = new boolean[256];

    /**
    replaceChar is the byte the encoder writes for a character it cannot map ('?').
    */
    protected byte replaceChar = (byte)'?';


    /************************************************************************
    * Constructor
    * 
    *************************************************************************/ 

    /**
    Constructor.
    @param enc character code name
    */
    protected BaseStringToByteConverter(String enc) {

        // A null or empty name falls back to MS932; any other name is kept as given and is only
        // checked when convert() encodes.
        if(enc == null || enc.equals("")) {

            //"MS932"
            charEncoding = "MS932";

        }else {

            charEncoding = enc;

        }

    }


    /************************************************************************
    * Instance Method  
    * 
    *************************************************************************/


    /** 
    @return character code name
    */
    public String getCharacterEncoding() {

        return(this.charEncoding);

    }

    /**
    Change from a String type character string to the byte type.
    @param input conversion object character string
    @param inStart start position in input
    @param inEnd end position in input
    @param output storage byte[] for the converted bytes
    @param outStart start position in output
    @param outEnd end position in output
    @return the number of converted bytes
    @exception UnknownCharacterException when a restrained character is found
    @exception IllegalArgumentException when an argument is bad
    @exception MalformedInputException when a start or end position is bad
    @exception ConversionBufferFullException when the output is too small
    @exception ParseException when the last checked byte is the high byte of a double byte character
    */
    public int convert(String input,int inStart,int inEnd,byte[] output,int outStart,int outEnd) throws MalformedInputException,UnknownCharacterException,ConversionBufferFullException,java.text.ParseException{

        // reset() sets the offsets to 0 so that values from an earlier call never reach error
        // reporting. charOff then starts at inStart because it indexes the whole input, not the
        // substring.
        this.reset();
        charOff = inStart;

        //Original <-Conversion object
        byte[] tmpBuf = null;
        String tmpStr = null;
        //Error information 
        String err = "";

        //In the case of Argument Error 
        if( input==null || inStart<0  || output==null || outStart<0 ){

            err = "";

            String sep = "";

            if( input==null || inStart<0 ){

                err = "String Argument";

            }

            if( output==null || outStart<0 ){

                if( !err.equals("") )
                    err +="/";

                err += "byte[] Argument";

            }

            // Both argument faults can be named in one message, joined with "/", e.g. "String
            // Argument/byte[] Argument is Error".
            throw new IllegalArgumentException(err + " is Error");

        }

        //In the case of the argument location error 
        if( inStart>=inEnd || outStart>=outEnd ){

            err = "";

            if( inStart>=inEnd ){

                err = "String start position:" + inStart + "/end position:" + inEnd;

            }else{

                err = "byte[] start position:" + outStart + "/end position:" + outEnd;

            }

            // An empty range (start equal to end) is refused here too, so an empty string can
            // never be converted.
            throw new MalformedInputException("Start position must be smaller than the end position.[" + err + "]");

        }

        //Over argument 
        if( input.length()<inEnd || output.length<outEnd ){

            err = "";

            // An end position equal to the length is accepted; only an end beyond it is refused.
            if( input.length() < inEnd ){

                //String
                err = "Bigger value than the string length head is specified in the end position." + "[String Length:" + input.length() + "/end position:" + inEnd + "]";

            }else{

                //byte[]
                err = "Bigger value than the string length head is specified in the end position." + "[byte[] Length:" + output.length + "/end position:" + outEnd + "]";

            }

            throw new MalformedInputException(err);

        }

        //String->byte[] 
        tmpStr = input.substring(inStart,inEnd);

        //Change execution
        try{

            // The whole substring is encoded at once by the JDK encoder. The checks below work on
            // the encoded bytes, not on the chars.
            tmpBuf = tmpStr.getBytes(this.getCharacterEncoding());

        }catch(java.io.UnsupportedEncodingException uee){

            System.out.println("NsnStringToByteConverter.convert():" + uee);

            throw new IllegalArgumentException("Unsupported character encoding.[" + this.getCharacterEncoding() + "]");

        }

        // Room is checked against the encoded length before any byte is examined, so a small
        // buffer fails even when the text also holds a restrained character. For example, two
        // MS932 double byte characters encode to 4 bytes, so outEnd-outStart must be at least 4.
        if( outEnd-outStart<tmpBuf.length ){

            err = "need size:" + tmpBuf.length;

            err += "/byte[] size:" + (outEnd-outStart);

            throw new ConversionBufferFullException("The size of the storage byte[] must be bigger than the string change byte length." + "[" + err + "]");

        }

        byte highByte = 0;
        byte lowByte = 0;
        byte highCode = 0;

        char checkChar;

        //Need Check
        boolean checkRepressed = true;

        // true when the checked character has a low byte too.
        boolean checkLow = false; 
        // Each pass consumes one input char: one byte, or two when the byte is a double byte high
        // byte. That keeps charOff on the char that produced byteOff's bytes.
        while( byteOff<tmpBuf.length ){

            //Need Check init
            checkRepressed = true;

            //The next byte is not investigated.
            checkLow = false; 
            boolean lowRead = false;

            highByte = tmpBuf[byteOff];

            // Masking with 0xff is needed because Java bytes are signed; byte 0x81 is -127 and
            // would be an invalid index without it.
            highCode = singleByte[highByte&0xff];

            //Double byte
            if(doubleCheckByte[highByte&0xff]){

                // byteOff now points at the low byte; the shared increment at the end of the loop
                // moves past it.
                byteOff++;
                lowByte = tmpBuf[byteOff];

                //The next byte is investigated.
                checkLow = true; 
                lowRead = true;

                // For a double byte high byte, SINGLE_FALSE means every low byte is restrained and
                // SINGLE_TRUE means none is. Any other value minus 2 selects a low byte table.
                if( highCode==SINGLE_FALSE ){

                    //The whole high byte is restrained.
                    checkRepressed = false;

                }else if(highCode==SINGLE_TRUE ) {

                    //The whole high byte is allowed.

                }else{

                    //The low byte is checked in its table.
                    try{

                        //singleByteの高バイトの0-255→0-255-2の範囲に(関連付けは登録時)設定する。 
                        checkRepressed = doubleByte[(highCode&0xff)-2][lowByte&0xff];

                    }catch(ArrayIndexOutOfBoundsException aioobe){

                        // A table index outside doubleByte is printed and the character is treated
                        // as restrained.
                        System.out.println("Error : " + aioobe );

                        checkRepressed = false;

                    }
                }
            }else{

                // The encoder writes '?' for a char it cannot map. So a '?' byte passes only when
                // the input char really is '?'; otherwise the char is reported as restrained.
                if( highByte==replaceChar ){

                    //Exceptional processing for the substitution character
                    checkChar = input.charAt(charOff);

                    if( checkChar!=(char)replaceChar ){

                        checkRepressed = false;

                    }

                    // For the error message, the input char stands in for the bytes. Below 255 it
                    // is shown as one byte, otherwise as its high and low 8 bits, e.g. U+4E00
                    // gives high 0x4E and low 0x00.
                    if( checkChar<255 ){

                        //Single byte correspondence.
                        highByte=(byte)checkChar;

                    }else{

                        //Double byte correspondence
                        checkLow = true; 
                        lowByte = (byte)checkChar;
                        highByte = (byte)(checkChar>>8);

                    }

                }else if( highCode==SINGLE_FALSE ) {

                    //Restrained single byte
                    checkRepressed = false; 

                }

            }

            //Error notice
            if( !checkRepressed ){

                // charOff has advanced once per char, so it names the input char behind the bad
                // bytes.
                char errChar = input.charAt(charOff);

                String byteCode = "";

                if(!checkLow){

                    byteCode = Integer.toHexString(highByte&0xff);

                    badInputLength = 1; 

                }else{

                    if( byteOff>=tmpBuf.length ){

                        err = "The last check byte was the high byte of the double byte character.";

                        err += "[" + Integer.toHexString(highByte&0xff) + "]";

                        //Parse exception occurrence 
                        throw new java.text.ParseException(err,byteOff-1);

                    }

                    byteCode = Integer.toHexString(highByte&0xff);
                    byteCode += Integer.toHexString(lowByte&0xff);

                    //Point back at the high byte of the bad character.
                    if( lowRead ) byteOff--;

                    //A double byte character is 2 bytes long.
                    badInputLength = 2; 

                }

                //The case in which an error occurs sets the index correctly.
                byteOff += outStart;

                // On this error nothing is copied to output. nextByteIndex() gives the bad
                // character's first byte offset by outStart, and getBadInputLength() gives 1 or 2.
                // Example: outStart 10 and a bad double byte character at encoded bytes 4-5 give
                // nextByteIndex 14 and badInputLength 2.
                throw new UnknownCharacterException("This character code is repressed.[Char:" + errChar + "/Code:" + byteCode + "]",errChar,byteCode);

            }

            byteOff++;
            charOff++;

        }

        // Bytes are copied only after every byte has passed, so output is untouched whenever an
        // exception is thrown. Afterwards nextByteIndex() is one past the last written byte.
        System.arraycopy(tmpBuf,0,output,outStart,tmpBuf.length);
        byteOff += outStart;

        return(tmpBuf.length);
    }

    /**
    Clear the conversion positions and the bad input length.
    */
    public void reset(){

        // These are 0 here, while the constructor uses -1; after a reset an unset offset reads as
        // 0.
        charOff = 0;
        byteOff = 0;
        badInputLength = 0;

    }


    /**
    *@return The maximum number of bytes per character
    */
    public int getMaxBytesPerChar() {  

        //Two byte
        return(2);

    }



    /**
    * Set a substitution single byte used when a fault of conversion occurs.
    *@param newSubByte set single byte
    *@exception IllegalArgumentException Restraint byte argument
    */
    public void setSubstitutionSingleByte(byte newSubByte) throws IllegalArgumentException {

        //Single byte check
        if( singleByte[newSubByte&0xff]!=SINGLE_TRUE || doubleCheckByte[newSubByte&0xff] ){

            // Only a byte whose value is SINGLE_TRUE is accepted. A restrained byte, or any high
            // byte of a double byte character, is refused.
            throw new IllegalArgumentException("A byte argument to set up must be outside the restraint byte range.");

        }

        super.setSubstitutionSingleByte(newSubByte);

        return;

    }



    /**
    * Set substitution bytes used when a fault of conversion occurs.
    *@param newSubBytes
    *@exception IllegalArgumentException Restraint byte argument
    */
    public void setSubstitutionDoubleBytes(byte[] newSubBytes) throws IllegalArgumentException {

        if( newSubBytes==null || newSubBytes.length<1 ) {

            throw new IllegalArgumentException("An argument is null. Or, the size of the argument is smaller than 1.");

        }

        // Value 1 means restrained. Value 2 or more means the head is a high byte with a low
        // table, so a second byte must be given and allowed in that table. Value 0 allows one byte
        // that is not a double byte high byte, or a pair whose head is one; any other is refused.
        byte uByte = singleByte[newSubBytes[0]&0xff];

        if( (uByte&0xff)==SINGLE_FALSE ){

            throw new IllegalArgumentException("A byte[] argument to set up must be outside the restraint byte range.");

        }else if((uByte&0xff)>SINGLE_FALSE ){

            if(newSubBytes.length==1){

                throw new IllegalArgumentException("The size of the argument is 1 though the head of the argument is the high byte of the double byte character.");

            }else if(!doubleByte[(uByte&0xff)-2][newSubBytes[1]&0xff]){

                throw new IllegalArgumentException("A byte[] argument to set up must be outside the restraint byte range.");

            }

        }else if( newSubBytes.length==1 && doubleCheckByte[newSubBytes[0]&0xff] ){

            throw new IllegalArgumentException("The size of the argument is 1 though the head of the argument is the high byte of the double byte character.");

        }else if( newSubBytes.length>1 && !doubleCheckByte[newSubBytes[0]&0xff] ){

            throw new IllegalArgumentException("The size of the argument is bigger than 1 though the head of the argument is a 1byte character.");

        }

        // The superclass copies the array and refuses more than getMaxBytesPerChar(), here 2,
        // bytes.
        super.setSubstitutionDoubleBytes(newSubBytes);

        return;

    }


    /**
    Build the conversion tables.
    @param checkBase comma separated high bytes of double byte characters, ranges written as "start:end" (hex)
    @param tableBase comma separated restrained bytes or double byte codes, ranges written as "start:end" (hex)
    @exception MalformedInputException when a designation is bad
    */
    protected void makeTable(String checkBase,String tableBase) throws MalformedInputException {

        //High bytes of the double byte characters
        doubleCheckByte = new boolean[256];
        // The tables are static, so each call replaces them for every instance. doubleCheckByte is
        // built first because the restraint entries are validated against it.
        Arrays.fill(doubleCheckByte,false);

        StringTokenizer stDouble = new StringTokenizer(checkBase,",");

        while(stDouble.hasMoreTokens()){

            String checkLine = stDouble.nextToken();

            if( checkLine.indexOf(":")==-1 ){

                // A single entry is 1 or 2 hex digits, e.g. "81" marks 0x81. Text that is not hex
                // makes Integer.parseInt throw NumberFormatException rather than
                // MalformedInputException.
                if( checkLine.length()>2 ){

                    throw new MalformedInputException("The high byte designation of the double byte range must be within 2-character.[" + checkLine + "]");

                }

                int check = Integer.parseInt(checkLine,16);
                doubleCheckByte[check] = true;
                continue;

            }

            //In the case of the range designation
            StringTokenizer st2 = new StringTokenizer(checkLine,":");

            // "81:9F" marks 0x81 through 0x9F inclusive. StringTokenizer skips empty tokens, so
            // "81:" yields one token and is refused.
            if( st2.countTokens()!=2 ) {

                throw new MalformedInputException("This must specify start byte and end byte.[" + checkLine + "]");

            }

            String startStr = st2.nextToken();
            String endStr = st2.nextToken();

            if( startStr.length()>2 || endStr.length()>2 ){

                throw new MalformedInputException("The high byte designation of the double byte range must be within 2-character.[" + checkLine + "]");

            }

            int iStart = Integer.parseInt(startStr,16);
            int iEnd = Integer.parseInt(endStr,16);

            // Start must be strictly below end, so a single byte must be written as a plain entry,
            // not as "81:81".
            if( iStart>=iEnd ){

                throw new MalformedInputException("This end byte must bigger more than the start byte.[" + checkLine + "]");

            }

            for(;iStart<=iEnd;iStart++){

                doubleCheckByte[iStart] = true;

            }

        }

        // Everything starts allowed and the entries only add restraints. The Hashtable collects
        // one 256-entry low byte table (true = allowed) per high byte before they are packed.
        singleByte = new byte[256];
        Arrays.fill(singleByte,SINGLE_TRUE);

        Hashtable hash = new Hashtable();

        //Registration declaration of the restraint byte
        StringTokenizer st = new StringTokenizer(tableBase,",");

        while( st.hasMoreTokens() ) {

            String checkLine = st.nextToken();

            //For the registration of the single byte. 
            int buf;

            // An entry of 1-2 hex digits is a single byte. One of 3-4 digits is a double byte code
            // whose last two digits are the low byte, e.g. "8340" is high 0x83, low 0x40.
            if( checkLine.indexOf(":")==-1 ) {

                //For the registration of the double byte. 
                if( checkLine.length()>2 ){

                    if( checkLine.length()>4 ){

                        throw new MalformedInputException("Restraint byte designation must be within 4-character.[" + checkLine + "]");

                    }

                    String highStr = checkLine.substring(0,checkLine.length()-2);
                    String lowStr = checkLine.substring(checkLine.length()-2);

                    //Check double byte(1)
                    int highBuf = Integer.parseInt(highStr,16);
                    int lowBuf = Integer.parseInt(lowStr,16);

                    if( doubleCheckByte[highBuf] ){

                        if( singleByte[highBuf]==SINGLE_FALSE ) continue;

                        Integer highInt = new Integer(highBuf);

                        boolean[] table = (boolean[])hash.get(highInt);

                        if(table==null){

                            table = getDoubleTable();

                        }

                        // Only this low byte is restrained; several entries for one high byte
                        // build up one shared table.
                        table[lowBuf] = false;

                        hash.put(highInt,table);

                    }else{

                        throw new MalformedInputException("This must not contain single byte range in the double byte range designation.[" + checkLine + "]");

                    }

                }else{

                    //For the registration of the single byte. 
                    buf = Integer.parseInt(checkLine,16);

                    // A single byte entry may not name a double byte high byte. A whole high byte
                    // is restrained by listing all its low bytes, which turns it SINGLE_FALSE
                    // below.
                    if(!doubleCheckByte[buf] ){ 

                        singleByte[buf] = SINGLE_FALSE;

                    }else{

                        throw new MalformedInputException("This must not contain double byte range in the single byte range designation.[" + checkLine + "]");

                    }

                }

                continue;

            }

            //In the case of the range designation
            StringTokenizer st2 = new StringTokenizer(checkLine,":");

            if( st2.countTokens()!=2 ) {

                throw new MalformedInputException("This must specify start byte and end byte.[" + checkLine + "]");

            }

            String startStr = st2.nextToken();
            String endStr = st2.nextToken();

            //Pad odd lengths to whole bytes.
            if( startStr.length()==1 || startStr.length()==3 ) startStr = "0" + startStr; 
            if( endStr.length()==1 || endStr.length()==3 ) endStr = "0" + endStr;

            // After padding, both ends must have the same width, so "81:8140" is refused. Odd
            // lengths are padded, e.g. "140:1FF" becomes "0140:01FF".
            if( startStr.length()!=endStr.length() ){

                throw new MalformedInputException("This must not make single byte and double bytes one set.[" + checkLine + "]");

            }

            int iStart = Integer.parseInt(startStr,16);
            int iEnd = Integer.parseInt(endStr,16); 

            if( iStart>=iEnd ){

                throw new MalformedInputException("This end byte must bigger more than the start byte.[" + checkLine + "]");

            }


            if( startStr.length()==2 ){

                //In the case of single byte
                for(;iStart<=iEnd;iStart++){

                    if( doubleCheckByte[iStart] ){

                        throw new MalformedInputException("This must not contain double byte range in the single byte range designation.[" + checkLine + "]");

                    }

                    singleByte[iStart] = SINGLE_FALSE;

                }

            }else{

                //In the case of double byte

                String startHigh = startStr.substring(0,startStr.length()-2);
                String startLow = startStr.substring(startStr.length()-2);

                String endHigh = endStr.substring(0,endStr.length()-2);
                String endLow = endStr.substring(endStr.length()-2);

                int iStartHigh = Integer.parseInt(startHigh,16);
                int iStartLow = Integer.parseInt(startLow,16);

                int iEndHigh = Integer.parseInt(endHigh,16);
                int iEndLow = Integer.parseInt(endLow,16);

                int tmpSHigh,tmpSLow = -1;
                int tmpELow = -1;

                // A double byte range may cross high bytes. The first high byte runs from the
                // start low byte, middle ones cover 00-FF, and the last runs up to the end low
                // byte. For example, "8180:8240" restrains 81 80-FF and 82 00-40. Every high byte
                // crossed must be in doubleCheckByte.
                for(tmpSHigh=iStartHigh;tmpSHigh<=iEndHigh;tmpSHigh++){

                    if( tmpSHigh==iStartHigh ){

                        tmpSLow = iStartLow;

                    }else{

                        tmpSLow = 0x00;

                    }

                    if( tmpSHigh==iEndHigh ){

                        tmpELow = iEndLow;

                    }else{

                        tmpELow = 0xff;

                    }

                    if( doubleCheckByte[tmpSHigh] ){

                        Integer highInt = new Integer(tmpSHigh);

                        //Check double byte(2)
                        boolean[] table = (boolean[])hash.get(highInt);

                        if(table==null){

                            table = getDoubleTable();

                        }

                        for(;tmpSLow<=tmpELow;tmpSLow++ ){

                            table[tmpSLow] = false;

                        }

                        hash.put(highInt,table);

                    }else{

                        throw new MalformedInputException("This must not contain single byte range in the double byte range designation.[" + checkLine + "]");

                    }

                }

            }

        }

        //Table with every low byte restrained
        boolean[] checkBoolean = new boolean[256];
        Arrays.fill(checkBoolean,false);

        boolean[] tmpTable;

        //A high byte whose low bytes are all restrained becomes SINGLE_FALSE.
        Enumeration enumeration = hash.keys();

        while(enumeration.hasMoreElements()){

            Integer key = (Integer)enumeration.nextElement();

            tmpTable = (boolean[])hash.get(key);

            // A table with every low byte false restrains the whole high byte. It becomes
            // SINGLE_FALSE and leaves the hash, so it takes no slot in doubleByte.
            if( Arrays.equals(tmpTable,checkBoolean) ) {

                singleByte[key.intValue()] = SINGLE_FALSE;
                hash.remove(key);

            }

        }

        int iCounter = 0;

        // Tables are packed in enumeration order, and each high byte's singleByte value is its
        // slot plus 2. This keeps 0 and 1 free for SINGLE_TRUE and SINGLE_FALSE; slot 2, for
        // example, is stored as 4. High bytes with no restraint keep SINGLE_TRUE.
        doubleByte = new boolean[hash.size()][256];

        //Creation of doubleByteArray 
        enumeration = hash.keys();

        while(enumeration.hasMoreElements()){

            Integer key = (Integer)enumeration.nextElement();

            tmpTable = (boolean[])hash.get(key);
            singleByte[key.intValue()] = (byte)(iCounter+2);

            System.arraycopy(tmpTable,0,doubleByte[iCounter],0,256);

            iCounter++;

        }

    }



    /**
     * A fresh array per high byte, with every low byte allowed, so restraints do not spill between
     * high bytes.
     */
    private boolean[] getDoubleTable(){

        boolean[] ret = new boolean[256];
        Arrays.fill(ret,true);

        return(ret);

    }



    /**
    * When it is printed, the conversion table is shown.
    *@return Table information
    */
    public String getTableString(){

        // Builds hex grids of doubleCheckByte, of singleByte, then one grid per low byte table.
        // Any exception ends the dump and the text built so far is returned.
        StringBuffer retSb = new StringBuffer();

        //Double checkByte
        try{

            String sep = "";
            String line = "Double Byte Check(HIGH Byte)\n";

            line += "     0  1  2  3  4  5  6  7  8  9  A  B  C  D  E  F\n";
            line += "----------------------------------------------------";

            for(int cnt=0;cnt<doubleCheckByte.length;cnt++){

                // A row is emitted when the next one starts and is labelled with the previous
                // row's digit, so the last row gets "F" after the loop.
                if( cnt%0x10==0 ){

                    if(cnt!=0) line = "" + Integer.toHexString(cnt/0x10-1).toUpperCase() + " : " + line;
                    line += "\n";
                    retSb.append(line);
                    line = "";
                    sep = "";

                }

                String str = "";

                if(doubleCheckByte[cnt]){

                    str = " T";

                }else{

                    str = " F";

                }

                line += (sep+str);
                sep = ",";

            }

            line = "F : " + line + "\n";
            retSb.append(line);

            Vector vCnt = new Vector();

            sep = "";

            line = "Single Byte Check\n";
            line += "     0  1  2  3  4  5  6  7  8  9  A  B  C  D  E  F\n";
            line += "----------------------------------------------------";

            for(int cnt=0;cnt<singleByte.length;cnt++){

                if( cnt%0x10==0 ){

                    if(cnt!=0) line = "" + Integer.toHexString((cnt)/0x10-1).toUpperCase() + " : " + line;
                    line += "\n";
                    retSb.append(line);
                    line = "";
                    sep = "";

                }

                String str = "";

                if(singleByte[cnt]==SINGLE_TRUE){

                    str = " T";

                }else if(singleByte[cnt]==SINGLE_FALSE){

                    str = " F";

                }else{

                    //Index of the low byte table
                    str = Integer.toHexString(singleByte[cnt]&0xff);

                    if(str==null||str.length()==0){

                        str = "00";

                    }else if(str.length()>2){
                        str = str.substring(0,2);
                    }else if(str.length()<2){
                        str = "0" + str;
                    }

                    // Each slot value is kept so that a grid of its low byte table follows.
                    vCnt.add(str);

                }

                line += (sep+str);
                sep = ",";

            }

            line = "F : " + line + "\n";
            retSb.append(line);

            //Second byte check of the double byte registered value
            for(int index=0;index<vCnt.size();index++){

                byte tableIndex = (byte)Integer.parseInt((String)vCnt.elementAt(index),16);

                int indexLen;

                // Finds the first high byte holding this slot value, used as the grid label.
                for(indexLen=0;indexLen<singleByte.length;indexLen++){

                    if( tableIndex==singleByte[indexLen] ) break;

                }

                sep = "";

                String tableIndexS = "" + Integer.toHexString(tableIndex&0xff);

                if(tableIndexS.length()==1) tableIndexS = "0" + tableIndexS;

                String highStr;

                highStr = Integer.toHexString(indexLen);

                if(highStr.length()==1){

                    highStr = "0" + highStr;

                }

                line = "\nHIGH_BYTE:" + highStr + "(" + tableIndexS + ")\n";
                line += "     0  1  2  3  4  5  6  7  8  9  A  B  C  D  E  F\n";
                line += "----------------------------------------------------";

                for(int cnt=0;cnt<doubleByte[(tableIndex&0xff)-2].length;cnt++){

                    if( cnt%0x10==0 ){

                        if(cnt!=0) line = "" + Integer.toHexString((cnt)/0x10-1).toUpperCase() + " : " + line;
                        line += "\n";
                        retSb.append(line);
                        line = "";
                        sep = "";

                    }

                    String str = "";

                    if(doubleByte[(tableIndex&0xff)-2][cnt]){

                        str = " T";

                    }else{

                        str = " F";

                    }

                    line += (sep+str);
                    sep = ",";

                }

                line = "F : " + line + "\n";
                retSb.append(line);

            }

            retSb.append("\nDoubleByteTable.length=" + doubleByte.length);

        }catch(Exception e){

            System.out.println("NsnStringToByteConverter.getTableString():" + e);

        }

        return(retSb.toString());

    }

    /**
    * Returns singleByte.
    *@return singleByte
    */
    protected byte[] getSingleByte() {return(singleByte);}

    /**
    * Returns doubleByte.
    *@return doubleByte
    */
    protected boolean[][] getDoubleByte() {return(doubleByte);}

    /**
    * Returns doubleCheckByte.
    *@return doubleCheckByte
    */
    protected boolean[] getDoubleCheckByte() {return(doubleCheckByte);}

    /**
    *Remove the correspondence table creation flag
    */
    public static void clearCache(){
        // Only the flag is cleared; the static tables stay until makeTable() runs again.
        flgTableCreated = false;
    }

}
