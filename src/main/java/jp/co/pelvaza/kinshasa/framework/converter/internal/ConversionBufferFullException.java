/*
 * Checked CharConversionException subtype for a full conversion buffer; NysenString rethrows it as
 * a fresh instance without a message.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.CharConversionException;

public class ConversionBufferFullException extends CharConversionException {
	public ConversionBufferFullException() {
		super();
	}

	public ConversionBufferFullException (String s) {
		super (s);
	}
}
