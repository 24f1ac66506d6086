/*
 * Checked CharConversionException subtype for bad input; NysenString replaces one raised while
 * fetching a converter with a new instance that has no message.
 */
package jp.co.pelvaza.kinshasa.framework.converter.internal;

import java.io.CharConversionException;

public class MalformedInputException extends CharConversionException {
	public MalformedInputException() {
		super();
	}

	public MalformedInputException (String s) {
		super (s);
	}
}
