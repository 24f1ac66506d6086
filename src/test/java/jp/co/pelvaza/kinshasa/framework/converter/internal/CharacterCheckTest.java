/*
 * Checks how text is refused or encoded as MS932 bytes. An MS932Check with a black list reports
 * the refused character, its code and its zero-based position. StarString refuses a character
 * reference. NysenString keeps the hex form of a numeric reference but refuses the decimal form
 * and characters outside its own table. A shared table is cleared around each test, so the black
 * list a test sets is the one in force.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import jp.co.pelvaza.kinshasa.framework.exception.IllegalCharacterException;
import jp.co.pelvaza.kinshasa.framework.validator.MS932Check;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * MS932 character checks: StarString (HOST table with a black list), NysenString (NSN table) and
 * MS932Check.
 */
public class CharacterCheckTest {

    /** The HOST table is shared and built once; each test builds it with its own black list. */
    @Before
    @After
    public void rebuildHostTable() {
        // Clearing on both sides means a test neither starts with, nor leaves behind, a table
        // built from another test's black list.
        BaseStringToByteConverter.clearCache();
    }

    /**
     * Returns the exception so the caller can check its fields. If validate passes, the
     * AssertionError escapes the catch, which only takes IllegalCharacterException, and fails the
     * test with the text named.
     */
    static IllegalCharacterException refused(MS932Check check, String text) {
        try {
            check.validate(text);
        } catch (IllegalCharacterException e) {
            return e;
        }
        throw new AssertionError("passed: " + text);
    }

    @Test
    public void ms932CheckRefusesBlackListedCodesWithTheErrorIndex() {
        MS932Check check = new MS932Check();
        check.setBlackList("8740:879f,7e");
        // Characters not on the list pass, whether ASCII, katakana or kanji.
        check.validate("abアイ漢字");
        IllegalCharacterException e = refused(check, "ab\u2460c");
        assertEquals('\u2460', e.getUnknownChar());
        assertEquals("8740", e.getUnkownByteCode());
        // The index counts from zero: the refused character is the third one of its string, so 2.
        assertEquals(2, e.getErrorIndex());
        assertEquals("7e", refused(check, "x~").getUnkownByteCode());
        // a character MS932 cannot encode
        assertEquals(1, refused(check, "a\u00e9").getErrorIndex());
    }

    @Test
    public void starStringRefusesCharacterReferences() throws Exception {
        StarString s = new StarString("aア");
        s.setBlackList("");
        // With an empty black list, a becomes one byte and ア becomes two.
        assertArrayEquals(new byte[] { 'a', (byte) 0x83, 0x41 }, s.getBytes("MS932"));
        try {
            new StarString("a&#x;").getBytes("MS932");
            fail();
        } catch (UnknownCharacterException e) {
            // The reported code is the two characters that open the reference, not a hex code.
            assertEquals("&#", e.getByteCode());
        }
    }

    @Test
    public void nysenStringRefusesNumericReferencesAndItsTable() throws Exception {
        // The hex form passes as its six characters, one byte each. The decimal form just below is
        // refused.
        assertEquals(6, new NysenString("&#x41;").getBytes("MS932").length);
        try {
            new NysenString("a&#65;").getBytes("MS932");
            fail();
        } catch (UnknownCharacterException e) {
        }
        NysenString s = new NysenString("ab\t");
        try {
            s.getBytes("MS932");
            fail();
        } catch (UnknownCharacterException e) {
            // The position is read from the string object after the throw: the tab sits at index
            // 2.
            assertEquals(2, s.getErrorIndex());
        }
        try {
            // Refused here, although an MS932Check with no black list accepts the same character.
            new NysenString("\u7e8a").getBytes("MS932");
            fail();
        } catch (UnknownCharacterException e) {
        }
    }

    @Test
    public void checkWithoutBlackListPassesAnyMS932Character() {
        new MS932Check().validate("\u2460\u7e8a");
    }

    @Test
    public void hostTableOutlivesAnNsnConverter() throws Exception {
        MS932Check check = new MS932Check();
        check.setBlackList("8740");
        refused(check, "\u2460");
        // Building the NSN table in between must not replace the HOST table that carries the 8740
        // entry.
        new NysenString("a").getBytes("MS932");
        refused(check, "\u2460");
    }
}
