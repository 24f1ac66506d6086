package jp.co.pelvaza.kinshasa.framework.message.internal;

import com.google.inject.ImplementedBy;

import java.lang.annotation.Annotation;

/**
 * Default binding is StandardMessageIdConverter; both methods build bundle lookup keys.
 */
@ImplementedBy(StandardMessageIdConverter.class)
public interface MessageIdConverter {

	/**
	 * メッセージIDに変換します。
	 * @param id 列挙メッセージ
	 * @param attribute メッセージ属性
	 */
	public String toId(Enum<?> id, Class<? extends Annotation> attribute);

	/**
	 * メッセージIDに変換します。
	 * @param id 列挙メッセージ識別子
	 * @param attribute メッセージ属性識別子
	 */
	public String convert(String id, String attribute);

}
