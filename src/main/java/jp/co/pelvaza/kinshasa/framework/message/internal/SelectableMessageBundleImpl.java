/*
 * Chooses which of several MessageBundleImpl instances answers a message lookup, keyed by a
 * channel enum, a Locale or both, with a default bundle as the last resort. init rebuilds the
 * three registries and fills each selector with a new bundle from the MessageManager, so it must
 * run before those registries hold any bundles. Lookups go from the most specific bundle to the
 * default, skipping any bundle that lacks the id. Management access works on string selector keys
 * matched against each selector's toString, while most Map operations are rejected with
 * UnsupportedOperationException.
 */
package jp.co.pelvaza.kinshasa.framework.message.internal;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.international.RegistryByChannelAndLocale;
import jp.co.pelvaza.kinshasa.framework.international.RegistryByEnum;
import jp.co.pelvaza.kinshasa.framework.international.RegistryByLocale;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.message.MessageManager;
import jp.co.pelvaza.kinshasa.framework.message.SelectableMessageBundle;
import jp.co.pelvaza.kinshasa.framework.message.SelectableMessageOperator;
import jp.co.pelvaza.kinshasa.framework.util.EnumElements;
import jp.co.pelvaza.kinshasa.framework.util.LocaleElements;
import jp.co.pelvaza.kinshasa.framework.util.Selector;

@Singleton
public class SelectableMessageBundleImpl<CHANNEL extends Enum<CHANNEL>>
		implements SelectableMessageBundle<CHANNEL>, Map<String, String> {

	/**
	 * Last fallback in getMessage, and the target of getMessage and setMessage calls made without
	 * a selector key.
	 */
	MessageBundleImpl defaultMessageBundle;

	/**
	 * These initial empty registries are replaced by init, so any bundles put into them beforehand
	 * are dropped.
	 */
	RegistryByLocale<MessageBundleImpl> localeRegistry = new RegistryByLocale<MessageBundleImpl>();

	RegistryByEnum<CHANNEL, MessageBundleImpl> channelRegistry =
		new RegistryByEnum<CHANNEL, MessageBundleImpl>();

	RegistryByChannelAndLocale<CHANNEL, MessageBundleImpl> channelAndLocaleRegistry =
		new RegistryByChannelAndLocale<CHANNEL, MessageBundleImpl>();

	Parser parser;

	MessageManager<CHANNEL> manager;

	public MessageBundleImpl getDefaultMessageBundle() {
		return defaultMessageBundle;
	}

	public RegistryByLocale<MessageBundleImpl> getLocaleRegistry() {
		return localeRegistry;
	}

	public RegistryByEnum<CHANNEL, MessageBundleImpl> getChannelRegistry() {
		return channelRegistry;
	}

	public RegistryByChannelAndLocale<CHANNEL, MessageBundleImpl> getChannelAndLocaleRegistry() {
		return channelAndLocaleRegistry;
	}

	public MessageBundleImpl getLocale(Locale locale) {
		return localeRegistry.get(locale);
	}

	public MessageBundleImpl getChannel(CHANNEL channel) {
		return channelRegistry.get(channel);
	}

	public MessageBundleImpl getChannelAndLocale(CHANNEL channel, Locale locale) {
		return channelAndLocaleRegistry.get(channel, locale);
	}

	@Inject
	public SelectableMessageBundleImpl(MessageManager manager, MessageBundleImpl defaultMessageBundle) {
		this.manager = manager;
		this.defaultMessageBundle = defaultMessageBundle;
		// Wires the default bundle back to this object so its own enum lookups pass this bundle to
		// manager.toId.
		defaultMessageBundle.setParentBundle(this);
	}

	public void init(EnumElements<CHANNEL> channels, LocaleElements locales) {
		localeRegistry = new RegistryByLocale<MessageBundleImpl>(locales);
		channelRegistry = new RegistryByEnum<CHANNEL, MessageBundleImpl>(channels);
		// With no channels or no locales, the combined registry is built from two empty element
		// sets rather than from the given ones.
		if (channels.size() == 0 || locales.size() == 0) {
			channelAndLocaleRegistry =
				new RegistryByChannelAndLocale<CHANNEL, MessageBundleImpl>(
					new EnumElements<CHANNEL>(),
					new LocaleElements(new Locale[0]));
		} else {
			channelAndLocaleRegistry =
				new RegistryByChannelAndLocale<CHANNEL, MessageBundleImpl>(channels, locales);
		}

		// Every selector of every registry gets its own bundle from the manager, so each locale,
		// channel and pair holds a separate bundle instance.
		for (Selector<MessageBundleImpl> s : localeRegistry.getSelectors()) {
			s.set(manager.createMessageBundle());
		}
		for (Selector<MessageBundleImpl> s : channelRegistry.getSelectors()) {
			s.set(manager.createMessageBundle());
		}
		for (Selector<MessageBundleImpl> s : channelAndLocaleRegistry.getSelectors()) {
			s.set(manager.createMessageBundle());
		}
	}

	public void init(Class<CHANNEL> channelClazz, Locale[] locales) {
		EnumElements<CHANNEL> e;
		// A null enum class or null locale array is treated as empty, which also leaves the
		// combined registry built from empty sets.
		if (channelClazz != null) {
			e = new EnumElements<CHANNEL>(channelClazz);
		} else {
			e = new EnumElements<CHANNEL>();
		}
		LocaleElements locale;
		if (locales != null) {
			locale = new LocaleElements(locales);
		} else {
			locale = new LocaleElements(new Locale[0]);
		}
		init(e, locale);
	}

	public String getByChannel(Enum<?> id, CHANNEL channel, Object... param) {
		// Enum ids from these overloads are converted with a null attribute unless one is passed;
		// the channel or locale left out is passed as null so its tiers are skipped.
		return getMessage(manager.toId(this, id, null),
				channel, null, param);
	}

	public String getByChannel(String id, CHANNEL channel, Object... param) {
		return getMessage(id, channel, null, param);
	}

	public String getByChannel(Enum<?> id, Class<? extends Annotation> attribute, CHANNEL channel, Object... param) {
		return getMessage(manager.toId(this, id, attribute),
				channel, null, param);
	}

	public String getByChannelAndLocale(Enum<?> id, CHANNEL channel, Locale locale, Object... param) {
		return getMessage(manager.toId(this, id, null),
				channel, locale, param);
	}

	public String getByChannelAndLocale(Enum<?> id, Class<? extends Annotation> attribute,
			CHANNEL channel, Locale locale, Object... param) {
		return getMessage(manager.toId(this, id, attribute),
				channel, locale, param);
	}

	public String getByChannelAndLocale(String id, CHANNEL channel,
			Locale locale, Object... param) {
		return getMessage(id, channel, locale, param);
	}

	public String getByLocale(Enum<?> id, Locale locale, Object... param) {
		return getMessage(manager.toId(this, id, null), null, locale, param);
	}

	public String getByLocale(Enum<?> id, Class<? extends Annotation> attribute,
			Locale locale, Object... param) {
		return getMessage(manager.toId(this, id, attribute), null, locale, param);
	}

	public String getByLocale(String id, Locale locale, Object... param) {
		return getMessage(id, null, locale, param);
	}

	private String getMessage(String id, CHANNEL channel, Locale locale, Object[] param) {
		// Rejects a channel constant whose enum type differs from the manager's channel class,
		// before any registry is consulted.
		if (channel != null && !channel.getDeclaringClass().equals(manager.getChannelClass())) {
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
				LogMsgMessage.KSSFRWMSG00017,
				manager.getChannelClass(),
				channel.getDeclaringClass());
		}
		// Tiers are tried from most to least specific: channel and locale, then locale, then
		// channel, then the default. A tier answers only if its registry holds the key and its
		// bundle has the id; e.g. with channel WEB, locale ja and an id defined only in the ja
		// bundle, the pair bundle lacks it and the locale tier returns it.
		if (channel != null && locale != null &&
			channelAndLocaleRegistry.contains(channel, locale)) {
			MessageBundleImpl bundle = channelAndLocaleRegistry.get(channel, locale);
			if (bundle.containsKey(id)) {
				return bundle.get(id, param);
			}
		}
		if (locale != null && localeRegistry.contains(locale)) {
			MessageBundleImpl bundle = localeRegistry.get(locale);
			if (bundle.containsKey(id)) {
				return bundle.get(id, param);
			}
		}
		if (channel != null && channelRegistry.contains(channel)) {
			MessageBundleImpl bundle = channelRegistry.get(channel);
			if (bundle.containsKey(id)) {
				return bundle.get(id, param);
			}
		}
		// The default bundle is not checked for the id, so an id absent everywhere ends in
		// MessageBundleImpl's IllegalStateException.
		return defaultMessageBundle.get(id, param);
	}

	public String get(Enum<?> id, Object... param) {
		if (id == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgMessage.KSSFRWMSG00001);
		// Channel and locale come from the manager's current state, so the result depends on what
		// the manager reports at call time.
		return getMessage(manager.toId(this, id, null),
				manager.getCurrentChannel(),
				manager.getCurrentLocale(),
				param);
	}

	public String get(Enum<?> id, Class<? extends Annotation> attribute, Object... param) {
		if (id == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgMessage.KSSFRWMSG00001);
		return getMessage(manager.toId(this, id, attribute),
				manager.getCurrentChannel(),
				manager.getCurrentLocale(),
				param);
	}

	public String get(String messageId, Object... param) {
		if (messageId == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgMessage.KSSFRWMSG00001);
		return getMessage(messageId,
				manager.getCurrentChannel(),
				manager.getCurrentLocale(),
				param);
	}

	public void clear() {
		throw new UnsupportedOperationException();
	}

	public boolean containsKey(Object key) {
		throw new UnsupportedOperationException();
	}

	public boolean containsValue(Object value) {
		throw new UnsupportedOperationException();
	}

	public Set<Map.Entry<String, String>> entrySet() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Map-style read: enum keys go through the enum lookup and any other key through its toString,
	 * always with no parameters.
	 */
	public String get(Object key) {
		if (key == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgMessage.KSSFRWMSG00001);
		if (key instanceof Enum<?>) {
			return get((Enum<?>) key, new Object[0]);
		}
		return get(key.toString(), new Object[0]);
	}

	public boolean isEmpty() {
		throw new UnsupportedOperationException();
	}

	public Set<String> keySet() {
		throw new UnsupportedOperationException();
	}

	public String put(String key, String value) {
		throw new UnsupportedOperationException();
	}

	public void putAll(Map<? extends String, ? extends String> t) {
		throw new UnsupportedOperationException();
	}

	public String remove(Object key) {
		throw new UnsupportedOperationException();
	}

	public int size() {
		throw new UnsupportedOperationException();
	}

	public Collection<String> values() {
		throw new UnsupportedOperationException();
	}

	public MessageManager<CHANNEL> getManager() {
		return manager;
	}

	/**
	 * Without a selector key, raw layout access and edits only reach the default bundle.
	 */
	public String getMessage(String messageId) {
		return defaultMessageBundle.getMessage(messageId);
	}

	public void reload() {
		manager.reload(this);
	}

	public void setMessage(String messageId, String message) {
		defaultMessageBundle.setMessage(messageId, message);
	}

	public String getMessage(String localChannelKey, String messageId) {
		try {
			// Any framework IllegalArgumentException, from an unknown selector key or an id
			// missing in the chosen bundle, is rewrapped with both keys for the caller.
			MessageBundleImpl bundle = getBundle(localChannelKey);
			return bundle.getMessage(messageId);
		} catch (jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException e) {
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(e, LogMsgMessage.KSSFRWMSG00019,
					localChannelKey, messageId);
		}
	}

	private MessageBundleImpl getBundle(String localChannelKey) {
		// An empty or null key means the default bundle; otherwise selectors are scanned locale,
		// then channel, then pair, and the first whose toString equals the key wins, so a key
		// matching in two registries always resolves to the earlier one.
		if (localChannelKey == null || localChannelKey.length() == 0) {
			return defaultMessageBundle;
		}
		for (Selector<MessageBundleImpl> s : localeRegistry.getSelectors()) {
			if (s.toString().equals(localChannelKey)) {
				return s.get();
			}
		}
		for (Selector<MessageBundleImpl> s : channelRegistry.getSelectors()) {
			if (s.toString().equals(localChannelKey)) {
				return s.get();
			}
		}
		for (Selector<MessageBundleImpl> s : channelAndLocaleRegistry.getSelectors()) {
			if (s.toString().equals(localChannelKey)) {
				return s.get();
			}
		}
		throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
				LogMsgMessage.KSSFRWMSG00015, localChannelKey);
	}

	@MBeanFactory
	public SelectableMessageOperator toMBean() {
		// Each call builds a new operator wrapping this bundle, exposing it through the management
		// interface named on the operator class.
		return new SelectableMessageOperatorImpl<CHANNEL>(this);
	}

	public void setMessage(String localChannelKey, String messageId,
			String message) {
		MessageBundleImpl bundle = getBundle(localChannelKey);
		// Replaces or adds the message in the chosen bundle only; other tiers keep their own text
		// for the same id.
		bundle.setMessage(messageId, message);
	}

}
