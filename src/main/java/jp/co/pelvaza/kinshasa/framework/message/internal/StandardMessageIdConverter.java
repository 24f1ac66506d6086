/*
 * Turns a message enum and an optional annotation type into a string id: the constant's name,
 * followed by '.' and the attribute name when that name is not empty.
 */
package jp.co.pelvaza.kinshasa.framework.message.internal;

import com.google.inject.Singleton;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.message.Messages;
import jp.co.pelvaza.kinshasa.framework.util.StringUtil;

@Singleton
public class StandardMessageIdConverter implements MessageIdConverter {

	/**
	 * メッセージIDに変換します。
	 * @param id 列挙メッセージ識別子
	 * @param attribute メッセージ属性識別子
	 */
	public String convert(String id, String attribute) {
		StringBuilder sb = new StringBuilder();
		sb.append(id);
		if (!StringUtil.isEmpty(attribute)) {
			sb.append('.');
			sb.append(attribute);
		}
		return sb.toString();
	}

	Map<Class<? extends Annotation>, String> attributes =
		Collections.synchronizedMap(new HashMap<Class<? extends Annotation>, String>());

	/**
	 * メッセージIDに変換します。
	 * @param id 列挙メッセージ
	 * @param attribute メッセージ属性
	 */
	public String toId(Enum<?> id, Class<? extends Annotation> attribute) {
		// Attribute names come from Messages.attributeName and are cached per annotation class; a
		// null attribute is never cached, so its lookup returns null.
		if (attribute != null && !attributes.containsKey(attribute)) {
			String name = Messages.attributeName(attribute);
			attributes.put(attribute, name);
		}
		String strId = id.name();
		String strAttribute = attributes.get(attribute);
		return convert(strId, strAttribute);
	}

}
