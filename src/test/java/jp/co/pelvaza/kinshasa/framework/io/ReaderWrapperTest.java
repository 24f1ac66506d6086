/*
 * Checks that ReaderWrapper keeps a copy of every character pulled through it, whether read one at
 * a time, in bulk into an array, or by a Scanner filling its own buffer; toString returns the
 * captured text.
 */
package jp.co.pelvaza.kinshasa.framework.io;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Scanner;

import org.junit.Test;

/**
 * ReaderWrapper captures what was read through it.
 */
public class ReaderWrapperTest {

    @Test
    public void capturesEveryCharacterRead() throws Exception {
        ReaderWrapper reader = new ReaderWrapper(new StringReader("a\0bcd"));
        // Single reads take 'a', the NUL and 'b', so an embedded NUL must be captured like any
        // other character.
        while (reader.read() != 'b') {
        }
        // A bulk read takes the remaining "cd", so the capture covers both read paths.
        reader.read(new char[2]);
        assertEquals(-1, reader.read());
        assertEquals("a\0bcd", reader.toString());
    }

    @Test
    public void capturesWhatAScannerReadsIntoItsBuffer() {
        ReaderWrapper reader = new ReaderWrapper(new StringReader("12 kin"));
        Scanner scanner = new Scanner(reader);
        assertEquals(12, scanner.nextInt());
        assertEquals("kin", scanner.next());
        assertEquals("12 kin", reader.toString());
    }
}
