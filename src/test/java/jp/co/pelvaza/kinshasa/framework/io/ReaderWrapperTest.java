package jp.co.pelvaza.kinshasa.framework.io;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

/**
 * ReaderWrapper captures what was read through it.
 */
public class ReaderWrapperTest {

    @Test
    public void capturesEveryCharacterRead() throws Exception {
        ReaderWrapper reader = new ReaderWrapper(new StringReader("a\0bcd"));
        while (reader.read() != 'b') {
        }
        reader.read(new char[2]);
        assertEquals(-1, reader.read());
        assertEquals("a\0bcd", reader.toString());
    }
}
