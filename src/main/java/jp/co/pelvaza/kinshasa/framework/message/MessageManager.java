/*
 * Holds the message settings and drives loading into a SelectableMessageBundleImpl through
 * MessageConfigurator. Settings include the channel enum class, the supported locales, the
 * defaults, the mask and encrypt flags, and the enum classes and property resources to load. init
 * checks the default locale, initializes the bundle for the channel class and locales, clears the
 * record of loaded enums and then loads everything. lazyLoad, reached through toId, adds an enum
 * class the first time one of its constants is used. The channel and locale for each request live
 * in RequestLocal holders and fall back to the defaults when unset. Static helpers fetch the
 * instance from Injector for code without injection.
 */
package jp.co.pelvaza.kinshasa.framework.message;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.lang.annotation.Annotation;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.exception.ValidatorException;
import jp.co.pelvaza.kinshasa.framework.international.Internatinals;
import jp.co.pelvaza.kinshasa.framework.message.internal.LogMsgMessage;
import jp.co.pelvaza.kinshasa.framework.message.internal.MessageBundleImpl;
import jp.co.pelvaza.kinshasa.framework.message.internal.MessageIdConverter;
import jp.co.pelvaza.kinshasa.framework.message.internal.SelectableMessageBundleImpl;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

/**
 * メッセージのチャネル・ロケール設定と読み込みを管理するManager。
 */
@Singleton
public class MessageManager<CHANNEL extends Enum<CHANNEL>> {
    /**
     * Null until setChannelClass is called; setChannel(String) needs it to resolve constant names.
     */
    Class<CHANNEL> channel;
    /**
     * Passed to bundle.init and checked by validate against the default locale.
     */
    Locale[] locales;

    /**
     * A copy-on-write set lets loadMessageFile iterate while another thread adds entries, without
     * a ConcurrentModificationException.
     */
    private Set<String> properties = new CopyOnWriteArraySet<String>();

    /**
     * Grows at run time as lazyLoad adds enum classes, so later init or reload calls include them.
     */
    private Set<Class<? extends Enum<?>>> enums = new CopyOnWriteArraySet<Class<? extends Enum<?>>>();

    private MessageIdConverter converter;

    // メッセージを読み込むための設定用インスタンス
    MessageConfigurator configurator;

    /**
     * 再初期化を行います。<br>
     * 装飾されるなど異なるBundleインスタンスに対して、メッセージ情報を読み込むこともあります。
     * 
     * @param bundle bundle
     */
    public void reload(SelectableMessageBundleImpl<CHANNEL> bundle) {
        // Unlike init, this does not validate, reinitialize the bundle or clear loadEnumClass; it
        // only reloads every source with overwrite on.
        loadMessageFile(bundle);
    }

    /**
     * ChannelのEnumクラスを取得します。
     * 
     * @return Enumクラス
     */
    public Class<CHANNEL> getChannelClass() {
        return channel;
    }

    /**
     * サポートするChannelのEnum Classを指定します。
     * 
     * @param channel channel
     */
    public void setChannelClass(final Class<CHANNEL> channel) {
        this.channel = channel;
    }

    public Set<String> getProperties() {
        return properties;
    }

    public Set<Class<? extends Enum<?>>> getEnums() {
        return enums;
    }

    /**
     * bundleを初期化します。<br>
     * 再度bundle内にあるプロパティ情報をすべて削除し、設定ファイルに対応したプロパティ情報を再設定します。<br>
     * 
     * @param bundle bundle
     */
    public void init(final SelectableMessageBundleImpl<CHANNEL> bundle) {
        // Validation runs before bundle.init, so a bad default locale throws before the bundle is
        // reset.
        validate();

        bundle.init(channel, locales);
        // Cleared before loading because loadMessageFile marks each configured enum again; enums
        // loaded lazily before this point stay in the enums set and are marked again too.
        loadEnumClass.clear();
        loadMessageFile(bundle);

    }

    private void loadMessageFile(SelectableMessageBundleImpl<CHANNEL> bundle) {
        // The order sets precedence because all three loops overwrite: enum annotations load
        // first, then each enum's own properties, then the extra resources, so for the same ID the
        // later source wins.
        for (Class<? extends Enum<?>> clazz : enums) {
            loadEnumClass.put(clazz, clazz);
            readEnum(bundle, clazz, true);
        }
        for (Class<? extends Enum<?>> clazz : enums) {
            readProperties(bundle, clazz, true);
        }
        for (String pro : properties) {
            readProperties(bundle, pro, true);
        }
    }

    /**
     * デフォルトロケールが対応ロケールに含まれているかチェックします。
     */
    private void validate() {
        // If there is no default locale or no supported locales, the check passes. For example, a
        // default of Locale.JAPANESE with supported {Locale.ENGLISH} throws ValidatorException.
        if (getLocaleDefault() != null) {
            Locale defaultLocale = getLocaleDefault();
            Locale[] supportedLocales = getLocales();
            if (supportedLocales != null) {
                for (Locale locale : supportedLocales) {
                    if (locale.equals(defaultLocale)) {
                        return;
                    }
                }
                throw new ValidatorException(LogMsgMessage.KSSFRWMSG00009, defaultLocale,
                        supportedLocales);
            }

        }
    }

    public void readEnum(SelectableMessageBundleImpl bundle, Class<? extends Enum<?>> clazz,
            boolean overwrite) {
        configurator.readEnum(bundle, clazz, overwrite);
    }

    /**
     * @param converter converter
     * @param config config
     * @param localeRequest localeRequest
     * @param channelRequest channelRequest
     */
    @Inject
    public MessageManager(MessageIdConverter converter, MessageConfigurator config,
            RequestLocal<Locale> localeRequest, RequestLocal channelRequest) {
        super();
        this.converter = converter;
        configurator = config;
        currentChannel = channelRequest;
        currentLocal = localeRequest;
    }

    /**
     * Used as a concurrent set: a key that is present means that enum class's messages are already
     * in the bundle.
     */
    Map<Class<? extends Enum<?>>, Class<? extends Enum<?>>> loadEnumClass = new ConcurrentHashMap<Class<? extends Enum<?>>, Class<? extends Enum<?>>>();

    boolean mask;

    boolean encrypt;

    /**
     * デフォルトの選択キーを保持します。
     */
    CHANNEL defaultChannel;

    /**
     * デフォルトのロケールを保持します。
     */
    Locale defaultLocale;

    final RequestLocal<CHANNEL> currentChannel;

    final RequestLocal<Locale> currentLocal;

    /**
     * 遅延読み込みを行います。<br> まだ読み込まれていないEnumクラスのメッセージを読み込みます。
     * 
     * @param bundle 読み込み先のBundle
     * @param clazz 読み込むEnumクラス
     */
    public void lazyLoad(SelectableMessageBundleImpl bundle, Class<? extends Enum<?>> clazz) {

        // The first check skips the lock on the common path; the second check under the lock stops
        // two threads from loading the same class twice.
        if (!loadEnumClass.containsKey(clazz)) {
            synchronized (loadEnumClass) {
                if (!loadEnumClass.containsKey(clazz)) {
                    // Both reads run with overwrite off, so IDs already in the bundle are kept.
                    // Because properties are read first, their text beats the annotations for the
                    // same ID, which matches the precedence used by init.
                    readProperties(bundle, clazz, false);
                    readEnum(bundle, clazz, false);
                    // Marked only after both reads succeed, so if a read throws, the class stays
                    // unmarked and the next call tries again.
                    loadEnumClass.put(clazz, clazz);
                    enums.add(clazz);
                }
            }
        }

    }

    public void readProperties(SelectableMessageBundleImpl bundle, Class<? extends Enum<?>> clazz,
            boolean overwrite) {

        // The resource name is derived from the enum class name; see Messages.getPropertyName.
        String properties = Messages.getPropertyName(clazz);
        configurator.readProperties(bundle, properties, overwrite);

    }

    public void readProperties(SelectableMessageBundleImpl bundle, String properties,
            boolean overwrite) {

        configurator.readProperties(bundle, properties, overwrite);

    }

    /**
     * EnumからメッセージIDに変換します。必要に応じてメッセージを遅延読み込みします。<br>
     * 
     * @param bundle 読み込み先のBundle
     * @param id メッセージのEnum
     * @param attribute 属性
     * @return 対応するメッセージID
     */
    public String toId(SelectableMessageBundleImpl bundle, Enum<?> id,
            Class<? extends Annotation> attribute) {
        // Loads the constant's enum class before converting, so the bundle already holds its
        // messages when the returned ID is looked up.
        lazyLoad(bundle, id.getDeclaringClass());
        return converter.toId(id, attribute);
    }

    /**
     * RequestLocaleの初期化を行います。
     * 
     * @param locale 対象のロケールのステータス文字
     */
    public void setLocale(final String locale) {
        setCurrentLocale(Internatinals.toLocale(locale));
    }

    /**
     * RequestChannelの初期化を行います。
     * 
     * @param channel ChannelのEnum定数名
     */
    public void setChannel(final String channel) {

        if (this.channel != null) {
            try {
                // Enum.valueOf needs the exact, case-sensitive constant name. An unknown name is
                // rethrown with the list of allowed constants.
                setCurrentChannel(Enum.valueOf(this.channel, channel));
            } catch (IllegalArgumentException e) {
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(e,
                        LogMsgMessage.KSSFRWMSG00013, channel, this.channel.getEnumConstants());
            }
        } else {
            // Thrown when setChannelClass has not been called, because names cannot be resolved
            // without the enum class.
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalStateException(
                    LogMsgMessage.KSSFRWMSG00012, channel);
        }
    }

    /**
     * 現在のマスク設定状態。
     * 
     * @return true:有効 false:無効
     */
    public boolean isMask() {
        return mask;
    }

    /**
     * マスク設定を有効化します。
     * 
     * @param mask true:有効 false:無効
     */
    public void setMask(boolean mask) {
        this.mask = mask;
    }

    /**
     * 現在の暗号化設定状態。
     * 
     * @return true:有効 false:無効
     */
    public boolean isEncrypt() {
        return encrypt;
    }

    /**
     * 暗号化設定を有効化します。
     * 
     * @param encrypt true:有効 false:無効
     */
    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /**
     * MessageBundleImplを生成します。<br> 親BundleとしてSelectableMessageBundleImplを設定します。
     * 
     * @return 親Bundleを設定したMessageBundleImplのインスタンス
     */
    public MessageBundleImpl createMessageBundle() {
        // Both instances come from Injector, and the selectable bundle becomes the parent of the
        // new bundle.
        MessageBundleImpl impl = Injector.getInstance(MessageBundleImpl.class);
        SelectableMessageBundleImpl parent = Injector.getInstance(SelectableMessageBundleImpl.class);
        impl.setParentBundle(parent);
        return impl;
    }

    /**
     * 対応ロケールを設定します。
     * 
     * @param locales 対応ロケールを設定してください
     */
    public void setLocales(final Locale[] locales) {
        this.locales = locales;
    }

    /**
     * 対応するロケールを取得します。<br>
     * 
     * @return 対応するロケール情報
     */
    public Locale[] getLocales() {
        return locales;
    }

    /**
     * デフォルトの選択キーを取得します。
     * 
     * @return デフォルトの選択キー
     */
    public CHANNEL getChannelDefault() {
        return defaultChannel;
    }

    /**
     * デフォルトの選択キーを設定します。
     * 
     * @param defaultChannel デフォルトの選択キー
     */
    public void setDefaultChannel(final CHANNEL defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    /**
     * デフォルトのロケールを設定します。<br>
     */
    public void setDefaultLocale(final Locale defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    /**
     * デフォルトのロケールを取得します。<br> 
     * 
     * @return デフォルトLocale
     */
    public Locale getLocaleDefault() {
        return defaultLocale;
    }

    public void setCurrentChannel(CHANNEL channel) {
        currentChannel.set(channel);
    }

    public void setCurrentLocale(Locale locale) {
        currentLocal.set(locale);
    }

    /**
     * 現在の選択キーを取得します。<br> 現在のリクエストスレッドのキーが設定されていない場合、初期値のキーを返します。
     * 
     * @return 選択キー
     */
    public CHANNEL getCurrentChannel() {
        CHANNEL current = currentChannel.get();
        // An unset per-request value falls back to the default channel, which may itself be null.
        if (current == null) {
            return getChannelDefault();
        }
        return current;
    }

    /**
     * 現在のロケールを取得します。<br> 現在のリクエストスレッドのロケールが設定されていない場合、初期値のロケールを返します。
     * 
     * @return ロケール
     */
    public Locale getCurrentLocale() {
        Locale current = currentLocal.get();
        // An unset per-request value falls back to the default locale, which may itself be null.
        if (current == null) {
            return getLocaleDefault();
        }
        return current;
    }

    /**
     * 現在のLocaleを取得します。
     * 
     * @return Locale
     */
    public static Locale getLocale() {
        return Injector.getInstance(MessageManager.class).getCurrentLocale();
    }

    public static Locale getDefualtLocale() {
        return Injector.getInstance(MessageManager.class).getLocaleDefault();
    }

    public static Locale[] getSupportedLocales() {
        return Injector.getInstance(MessageManager.class).getLocales();
    }

    /**
     * 現在のChannelを設定します。
     */
    public static void setChannel(Enum<?> channel) {
        // The raw MessageManager type lets any enum through, without checking it against the
        // configured channel class.
        Injector.getInstance(MessageManager.class).setCurrentChannel(channel);
    }

    /**
     * 現在のChannelを取得します。
     * 
     * @return Channelインスタンス
     */
    public static Enum<?> getChannel() {
        return Injector.getInstance(MessageManager.class).getCurrentChannel();
    }

    public static Enum<?> getDefaultChannel() {
        return Injector.getInstance(MessageManager.class).getChannelDefault();
    }

    @SuppressWarnings("rawtypes")
    public static Class<? extends Enum<?>> getSupportedChannel() {
        return Injector.getInstance(MessageManager.class).getChannelClass();
    }

    public static void init() {
        SelectableMessageBundleImpl impl = Injector
                .getInstance(SelectableMessageBundleImpl.class);
        // Initializes the bundle through the manager that the bundle itself holds, not through the
        // instance fetched by the other static helpers.
        impl.getManager().init(impl);
    }

    public static void reload() {
        SelectableMessageBundleImpl impl = Injector
                .getInstance(SelectableMessageBundleImpl.class);
        // Delegates to the bundle, which decides how to reload.
        impl.reload();
    }

}
