/*
 * Fallback Layout that renders any object as text. javax.management Attributes print as
 * name=value, and a PatternLayout renders itself with the current parameter. Everything else goes
 * to the static convert, which recurses into arrays, maps and collections. Any other value becomes
 * text through StringUtil.toStringNoThrowable.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.Singleton;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;

import jp.co.pelvaza.kinshasa.framework.util.StringUtil;

/**
 * DefaultLayoutクラスです.
 */
@Singleton
public class DefaultLayout implements Layout<Object> {

	/**
	 * {@inheritDoc}
	 */
	public void convert(StringBuilder builder, Object object,
			LayoutParameter param) {
		if(object == null) { builder.append(object); return;}
		if(object instanceof Attribute) {
			convertAttribute(builder, (Attribute) object);
			return;
		}
		// Only this top-level check hands a PatternLayout its parameter. A PatternLayout nested in
		// an array or map goes through the static convert instead.
		if(object instanceof PatternLayout) {
			PatternLayout l = (PatternLayout) object;
			l.convert(builder, param);
			return;
		}
		convert(builder, object);
	}


	private static void convertCollection(StringBuilder builder, Collection object) {
		convertArray(builder, object.toArray());
	}


	private static void convertAttribute(StringBuilder builder, Attribute object) {
		builder.append(object.getName());
		builder.append('=');
		convert(builder, object.getValue());
	}


	/**
	 * java.lang.reflect.Array lets this handle primitive and object arrays alike. Elements are
	 * converted recursively and joined by commas, and the trailing comma is removed when the array
	 * is not empty. Example: int[]{1,2} gives "[1,2]", and an empty array gives "[]".
	 */
	private static void convertArray(StringBuilder builder, Object object) {
		builder.append("[");
		int size = Array.getLength(object);
		for (int i = 0; i < size; i ++) {
			convert(builder, Array.get(object, i));
			builder.append(',');
		}
		if(size != 0) builder.delete(builder.length() -1, builder.length());
		builder.append("]");
	}


	/**
	 * Prints entries as key=value in the map's key iteration order, for example "[a=1,b=2]". Keys
	 * and values are converted recursively.
	 */
	private static void convertMap(StringBuilder builder, Map object) {

		builder.append("[");
		Set keys = object.keySet();
		for (Object key : keys) {
			convert(builder, key);
			builder.append('=');
			convert(builder, object.get(key));
			builder.append(',');
		}
		if(keys.size() != 0) builder.delete(builder.length() -1, builder.length());
		builder.append("]");
	}
	
	public static String convert(Object obj) {
		StringBuilder sb = new StringBuilder();
		convert(sb, obj);
		return sb.toString();
	}

	public static void convert(StringBuilder builder, Object object) {

		if(object == null) { builder.append(object); return;}
		// Checks run in order: arrays, then Map, then Collection, then Attribute. An object that
		// is both a Map and a Collection prints as a map.
		if(object.getClass().isArray()) {
			convertArray(builder, object);
			return;
		}
		if(object instanceof Map) {
			convertMap(builder, (Map) object);
			return;
		}

		if(object instanceof Collection) {
			convertCollection(builder, (Collection) object);
			return;
		}
		if(object instanceof Attribute) {
			convertAttribute(builder, (Attribute) object);
			return;
		}
		builder.append(StringUtil.toStringNoThrowable(object));
	}

	
}
