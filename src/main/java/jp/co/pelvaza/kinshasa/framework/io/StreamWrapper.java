package jp.co.pelvaza.kinshasa.framework.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Passes reads through to the wrapped stream and collects the bytes returned, so toString()
 * yields what was read so far. The twin of {@link ReaderWrapper} for streams.
 */
public class StreamWrapper extends InputStream {
	public StreamWrapper(InputStream deleage) {
		this.deleage = deleage;
	}

	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	InputStream deleage;

	@Override
	public int available() throws IOException {
		return deleage.available();
	}

	@Override
	public void close() throws IOException {
		deleage.close();
	}

	/**
	 * Equality and hash follow the wrapped stream, so a wrapper equals its delegate.
	 */
	@Override
	public boolean equals(Object obj) {
		return deleage.equals(obj);
	}

	@Override
	public int hashCode() {
		return deleage.hashCode();
	}

	@Override
	public void mark(int readlimit) {
		deleage.mark(readlimit);
	}

	@Override
	public boolean markSupported() {
		return deleage.markSupported();
	}

	@Override
	public int read() throws IOException {
		int r = deleage.read();
		if (r >= 0) {
			bytes.write(r);
		}
		return r;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		int l = deleage.read(b, off, len);
		if (l > 0) {
			bytes.write(b, off, l);
		}
		return l;
	}

	@Override
	public void reset() throws IOException {
		deleage.reset();
	}

	@Override
	public long skip(long n) throws IOException {
		return deleage.skip(n);
	}

	/**
	 * Returns the captured bytes as text, not a description of the stream.
	 */
	@Override
	public String toString() {
		return bytes.toString();
	}

}
