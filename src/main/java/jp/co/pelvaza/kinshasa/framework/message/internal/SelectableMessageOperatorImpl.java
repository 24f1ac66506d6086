/*
 * Presents a selectable message bundle to the management layer as a flat map whose keys are
 * message ids, optionally suffixed with '@' and a selector name such as a locale or channel. Reads
 * and writes split the key and route to the matching bundle through the selectable bundle's
 * string-keyed methods; keys without a suffix reach the default bundle.
 */
package jp.co.pelvaza.kinshasa.framework.message.internal;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;
import jp.co.pelvaza.kinshasa.framework.message.SelectableMessageOperator;
import jp.co.pelvaza.kinshasa.framework.util.Selector;

@MBeanInterface(SelectableMessageOperator.class)
public class SelectableMessageOperatorImpl<CHANNEL extends Enum<CHANNEL>>
		implements SelectableMessageOperator {

	SelectableMessageBundleImpl<CHANNEL> bundle;

	public SelectableMessageOperatorImpl(SelectableMessageBundleImpl<CHANNEL> selectableMessageBundleImpl) {
		this.bundle = selectableMessageBundleImpl;
	}

	public String getMessage(String messageId) {
		return bundle.getMessage(messageId);
	}

	/**
	 * This and the other Map calls passed straight to the bundle (containsKey, containsValue,
	 * entrySet, isEmpty, putAll, remove, size, values) end in UnsupportedOperationException there.
	 */
	public void clear() {
		bundle.clear();
	}

	public boolean containsKey(Object key) {
		return bundle.containsKey(key);
	}

	public boolean containsValue(Object value) {
		return bundle.containsValue(value);
	}

	public Set<Map.Entry<String, String>> entrySet() {
		return bundle.entrySet();
	}

	public String get(Object key) {
		// For example "E001@ja" reads E001 from the bundle whose selector prints as ja; a key with
		// no '@' reads from the default bundle.
		String k = key.toString();
		String id = toId(k);
		String localChannel = toChannelLocale(k);
		String v = bundle.getMessage(localChannel, id);
		return v;
	}

	public String getMessage(String localChannelKey, String messageId) {
		return bundle.getMessage(localChannelKey, messageId);
	}

	public boolean isEmpty() {
		return bundle.isEmpty();
	}

	public Set<String> keySet() {
		Set<String> set = new HashSet<String>();
		// Default ids are listed bare and every other bundle's ids as id@selector, so the same id
		// can appear once per bundle that defines it.
		if (bundle.defaultMessageBundle != null) {
			for (String k : bundle.defaultMessageBundle.keySet()) {
				set.add(k);
			}
		}
		if (bundle.channelRegistry != null) {
			for (Selector<MessageBundleImpl> s : bundle.channelRegistry.getSelectors()) {
				seKeySets(set, s);
			}
		}
		if (bundle.localeRegistry != null) {
			for (Selector<MessageBundleImpl> s : bundle.localeRegistry.getSelectors()) {
				seKeySets(set, s);
			}
		}
		if (bundle.channelAndLocaleRegistry != null) {
			for (Selector<MessageBundleImpl> s : bundle.channelAndLocaleRegistry.getSelectors()) {
				seKeySets(set,s);
			}
		}
		return set;
	}

	private void seKeySets(Set<String> set, Selector<MessageBundleImpl> s) {
		MessageBundleImpl b = s.get();
		String localChannel = s.toString();
		for (String k : b.keySet()) {
			set.add(k + "@" + localChannel);
		}
	}

	private String toId(String key) {
		String[] s = key.split("@");
		return s[0];
	}

	private String toChannelLocale(String key) {
		// Only the first two parts after splitting on '@' are used, so anything after a second '@'
		// is ignored.
		String[] s = key.split("@");
		if (s.length < 2) {
			return null;
		} else {
			return s[1];
		}
	}

	public String put(String key, String value) {
		String id = toId(key);
		String localChannel = toChannelLocale(key);
		// The old value is read first through getMessage, which throws when the id is absent from
		// that bundle, so put only replaces existing ids and never adds one.
		String v = bundle.getMessage(localChannel, id);
		bundle.setMessage(localChannel, id, value);
		return v;
	}

	public void putAll(Map<? extends String, ? extends String> t) {
		bundle.putAll(t);
	}

	public void reload() {
		bundle.reload();
	}

	public String remove(Object key) {
		return bundle.remove(key);
	}

	public void setMessage(String localChannelKey, String messageId,
			String message) {
		bundle.setMessage(localChannelKey, messageId, message);
	}

	public void setMessage(String messageId, String message) {
		bundle.setMessage(messageId, message);
	}

	public int size() {
		return bundle.size();
	}

	public Collection<String> values() {
		return bundle.values();
	}

}
