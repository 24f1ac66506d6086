/*
 * Holds message patterns under string ids, parsing each text into a PatternLayout when it is
 * stored and rendering it with caller parameters when it is read. Map writes and setMessage go
 * through the Parser, while reads either render a pattern (get) or return its raw layout text
 * (getMessage). Enum ids are first turned into string ids by the MessageManager, which is given
 * the owning selectable bundle. Rendering builds a LayoutParameter from the manager's mask and
 * encrypt flags before converting.
 */
package jp.co.pelvaza.kinshasa.framework.message.internal;

import com.google.inject.Inject;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.layout.LayoutBody;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.message.MessageBundle;
import jp.co.pelvaza.kinshasa.framework.message.MessageManager;
import jp.co.pelvaza.kinshasa.framework.message.MessageOperator;
import jp.co.pelvaza.kinshasa.framework.message.annotation.Message;

public class MessageBundleImpl implements Map<String, String>, MessageBundle,
		MessageOperator {

	/**
	 * Parsed patterns keyed by message id; the map views and values() present each pattern through
	 * its toString rather than in parsed form.
	 */
	Map<String, PatternLayout> table = new ConcurrentHashMap<String, PatternLayout>();

	MessageManager manager;

	Parser parser;

	LayoutParameterFactory layoutManager;

	/**
	 * Owning selectable bundle, handed to manager.toId for enum ids; it stays null until
	 * setParentBundle is called.
	 */
	private SelectableMessageBundleImpl parentBundle;

	public void setParentBundle(SelectableMessageBundleImpl parentBundle) {
		this.parentBundle = parentBundle;
	}

	@Inject
	public MessageBundleImpl(MessageManager manager, Parser parser,
			LayoutParameterFactory layoutManager) {
		this.parser = parser;
		this.layoutManager = layoutManager;
		this.manager = manager;
	}

	public void clear() {
		table.clear();
	}

	public boolean containsKey(Object key) {
		return table.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return values().contains(value);
	}

	/**
	 * Builds a new set on each call, capturing each pattern's text at that moment, so later
	 * changes to the bundle do not show in it.
	 */
	public Set<Map.Entry<String, String>> entrySet() {
		Set<Map.Entry<String, String>> entry = new HashSet<Map.Entry<String, String>>();
		for (String key : table.keySet()) {
			final String k = key;
			final String v = table.get(key).toString();
			entry.add(new Map.Entry<String, String>() {
				public String getKey() {
					return k;
				};

				public String getValue() {
					return v;
				};

				// Writes through to this bundle with put, so the new text is parsed and the
				// previous pattern text is returned.
				public String setValue(String value) {
					return put(k, value);
				};
			});
		}
		return entry;
	}

	public boolean equals(Object o) {
		return this == o;
	}

	public String get(Enum<?> id, Class<? extends Annotation> attribute,
			Object... param) {
		if (id == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgMessage.KSSFRWMSG00001);
		String strId = manager.toId(parentBundle, id, attribute);
		return get(strId, param);
	}

	public String get(Enum<?> id, Object... param) {
		if (id == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgMessage.KSSFRWMSG00001);
		String strId = manager.toId(parentBundle, id, Message.class);
		return get(strId, param);
	}

	public String get(Object key) {
		if (key instanceof Enum<?>) {
			return get((Enum<?>) key, new Object[0]);
		}
		return get((String) key);
	}

	public String get(String key) {
		// The cast null is not a Class argument here: since key is a String, this resolves to
		// get(String, Object...) with a param array holding one null element.
		return get(key, (Class<Annotation>) null);
	}

	public String get(final String id, Object... param) {
		if (id == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgMessage.KSSFRWMSG00001);
		// A missing id is an IllegalStateException here, whereas getMessage reports an unknown id
		// as an IllegalArgumentException.
		PatternLayout m = table.get(id);
		if (m == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalStateException(LogMsgMessage.KSSFRWMSG00002, id, param);
		final PatternLayout layout = m;
		// One-element holder, because the anonymous callback can only write through an effectively
		// final reference; it is filled only if createParameter invokes the body before returning,
		// otherwise null is returned.
		final String[] message = new String[1];
		layoutManager.createParameter(manager.isMask(), manager.isEncrypt(),
				param, new LayoutBody() {
					public void invoke(LayoutParameter param) {
						message[0] = layout.convert(param);
					}
				});
		return message[0];
	}

	public int hashCode() {
		return table.hashCode();
	}

	public boolean isEmpty() {
		return table.isEmpty();
	}

	public Set<String> keySet() {
		return table.keySet();
	}

	public String put(String key, String value) {
		// Stores the parsed pattern and returns the previous pattern's text, or null when the id
		// was new.
		PatternLayout layout = table.put(key, parser.parse(value));
		if (layout == null) return null;
		return layout.toString();
	}

	public void putAll(Map<? extends String, ? extends String> t) {
		for (String k : t.keySet()) {
			put(k, t.get(k));
		}
	}

	public String remove(Object key) {
		PatternLayout layout = table.remove(key);
		if (layout == null) return null;
		return layout.toString();
	}

	public int size() {
		return table.size();
	}

	public Collection<String> values() {
		Collection<String> values = new ArrayList<String>();
		for (Entry<String, PatternLayout> en : table.entrySet()) {
			values.add(en.getValue().toString());
		}
		return values;
	}

	@Override
	public String getMessage(String messageId) {
		if (!table.containsKey(messageId)) {
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgMessage.KSSFRWMSG00018, messageId);
		}
		// Returns the stored layout source through getLayout rather than rendering it, so no
		// parameters are applied.
		return table.get(messageId).getLayout();
	}

	@Override
	public void setMessage(String messageId, String message) {
		table.put(messageId, parser.parse(message));
	}

}
