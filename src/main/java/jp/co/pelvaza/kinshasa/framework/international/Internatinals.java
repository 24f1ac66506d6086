/*
 * Converts underscore-separated strings to Locale objects. The array form sorts a copy, leaving
 * the caller's array unchanged, and returns locales in string order. One part gives a language and
 * two give language and country; further parts are rejoined as the variant.
 */
package jp.co.pelvaza.kinshasa.framework.international;

import java.util.Arrays;
import java.util.Locale;

public class Internatinals {
	public static Locale[] toLocale(String[] in) {
		in = in.clone();
		Arrays.sort(in);
		Locale[] locales = new Locale[in.length];
		for (int i = 0; i < locales.length; i++) {
			locales[i] = toLocale(in[i]);
		}
		return locales;
	}

	public static Locale toLocale(String locale) {
		String sp[] = locale.split("_");
		if (sp.length == 1) {
			return new Locale(sp[0]);
		}else if(sp.length==2){
			return new  Locale(sp[0], sp[1]);
		}else{
			StringBuilder sb = new StringBuilder();
			sb.append(sp[2]);
			for(int j =3 ;j<sp.length;j++){
				sb.append("_");
				sb.append(sp[j]);
			}
			// E.g. "ja_JP_a_b" splits into four parts and yields language ja, country JP, variant
			// a_b.
			return new  Locale(sp[0], sp[1],sb.toString());
		}
	}
	
}
