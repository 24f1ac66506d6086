/*
 * Splits a string at the first delimiter that lies outside any EL expression and returns the text
 * before and after it as a Pair. A small state machine tracks whether the scan is in plain text,
 * just after the EL marker, inside an expression, or inside a quoted string within one.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import com.google.inject.Singleton;

@Singleton
public class ELEscapeParser {
	static enum State {
		NORMAL, ESCAPE, EL, EL_ESCAPE
	}

	public Pair<String,String> parse(String input) {
		return parse(input, '$' , ':');
	}

	/**
	 * Example with the defaults: for "a${x:y}:b", the colon inside the braces is skipped in EL
	 * state and the later colon splits the string, giving ("a${x:y}", "b"). With no delimiter
	 * outside EL, the result is (input, "").
	 */
	public Pair<String, String> parse(String input, char elDelimiter, char delimiter) {
		StringBuilder sb = new StringBuilder(input);
		char[] in = input.toCharArray();
		State state = State.NORMAL;
		int pos = 0;
		// find the first delimiter that is not inside an EL expression
		l1: for (; pos < in.length; pos++) {
			char c = in[pos];
			switch (state) {
			case NORMAL:
				if (c == elDelimiter) {
					state = State.ESCAPE;
					continue;
				}
				if (c == delimiter) {
					break l1;
				}
				continue;
			case ESCAPE:
				if (c == '{') {
					state = State.EL;
					continue;
				}
				if (c == delimiter) {
					break l1;
				}
				// A marker not followed by '{' returns to NORMAL. The break only leaves the
				// switch, so this character is not re-examined as plain text.
				state = State.NORMAL;
				break;
			case EL:
				if (c == '}') {
					state = State.NORMAL;
					continue;
				}
				// Single quotes switch into a string mode in which '}' does not end the
				// expression, until the closing quote.
				if (c == '\'') {
					state = State.EL_ESCAPE;
				}
				continue;
			case EL_ESCAPE:
				if (c == '\'') {
					state = State.EL;
				}
				continue;
			}
		}
		Pair<String, String> pair = new Pair<String, String>();
		// pos equals the length only when the scan reached the end without finding a split point.
		if (pos == in.length) {
			pair.setFirst(input);
			pair.setSecond("");
			return pair;
		}
		pair.setFirst(input.substring(0, pos));
		pair.setSecond(input.substring(pos + 1));
		return pair;

	}
}
