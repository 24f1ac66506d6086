/*
 * Parses a comma-separated pattern into a PatternLayout. Literal text becomes string tokens, each
 * comma becomes a numbered parameter token, and a token standing for all parameters is appended at
 * the end.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.Singleton;

import java.util.ArrayList;

import jp.co.pelvaza.kinshasa.framework.layout.internal.PatternLayoutImpl;
import jp.co.pelvaza.kinshasa.framework.layout.internal.Token;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.AllParamToken;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.ParamToken;
import jp.co.pelvaza.kinshasa.framework.layout.internal.token.StringToken;

/**
 * ComLogParserクラスです.
 */
@Singleton
public class ComLogParser implements Parser{

	/**
	 * Example: "a,b" yields StringToken "a", ParamToken(0,"$0"), StringToken "b" and
	 * AllParamToken(1,"$a"). Commas cannot be escaped, and an empty input yields only
	 * AllParamToken(0,"$a").
	 */
	public PatternLayout parse(CharSequence input) {
		int count = 0;
		int pos = 0;
		ArrayList<Token> tokens = new ArrayList<Token>();
		StringBuilder sb = new StringBuilder();
		while (pos < input.length()) {
			
			char c = input.charAt(pos++);
			switch (c) {
			case ',':
				flush(tokens, sb);
				tokens.add(new ParamToken(count, "$"+count));
				count++;
				break;
			default:
				sb.append(c);
			}
		}
		flush(tokens, sb);
		tokens.add(new AllParamToken(count, "$a"));
		return new PatternLayoutImpl(tokens.toArray(new Token[tokens.size()]), this);
	}
	
	/**
	 * Skips empty text so that adjacent commas add no empty string tokens, then clears the builder
	 * for the next run of text.
	 */
	private void flush(ArrayList<Token> tokens, StringBuilder sb) {
		if(sb.length() == 0) return;
		tokens.add(new StringToken(sb.toString()));
		sb.delete(0, sb.length());
	}

}
