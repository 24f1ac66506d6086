/*
 * Passes every Reader call to the wrapped reader and copies each character actually read into a
 * StringWriter, so toString returns all text read so far. skip, mark and reset are passed through
 * without touching the copy. Skipped text is therefore absent, and text read again after reset is
 * copied twice. equals and hashCode also delegate.
 */
package jp.co.pelvaza.kinshasa.framework.io;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.CharBuffer;

public class ReaderWrapper extends Reader {
	public ReaderWrapper(Reader deleage) {
		this.deleage = deleage;
	}

	StringWriter sw = new StringWriter();
	Reader deleage;

	@Override
	public void close() throws IOException {
		deleage.close();
	}

	@Override
	public boolean equals(Object obj) {
		return deleage.equals(obj);
	}

	@Override
	public int hashCode() {
		return deleage.hashCode();
	}

	@Override
	public void mark(int readAheadLimit) throws IOException {
		deleage.mark(readAheadLimit);
	}

	@Override
	public boolean markSupported() {
		return deleage.markSupported();
	}

	@Override
	public int read() throws IOException {
		int r = deleage.read();
		// read returns -1 at end of stream, which must not be written as a character.
		if (r >= 0) {
			sw.write(r);
		}
		return r;
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		int l = deleage.read(cbuf, off, len);
		// Only the l characters stored from off are copied; a result of -1 or 0 copies nothing.
		if (l > 0) {
			sw.write(cbuf, off, l);
		}
		return l;
	}

	@Override
	public int read(char[] cbuf) throws IOException {
		int len = deleage.read(cbuf);
		if (len > 0)
			sw.write(cbuf, 0, len);
		return len;
	}

	@Override
	public int read(CharBuffer target) throws IOException {
		int len = deleage.read(target);
		// The chars read are the len chars before the buffer's new position.
		if (len > 0)
			sw.append(target.duplicate().flip().position(target.position() - len));
		return len;
	}

	@Override
	public boolean ready() throws IOException {
		return deleage.ready();
	}

	@Override
	public void reset() throws IOException {
		deleage.reset();
	}

	@Override
	public long skip(long n) throws IOException {
		return deleage.skip(n);
	}

	@Override
	public String toString() {
		return sw.toString();
	}

}
