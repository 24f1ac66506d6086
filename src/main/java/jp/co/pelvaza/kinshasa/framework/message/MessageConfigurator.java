/*
 * Loads message text into a selectable bundle from two sources: annotations on enum constants and
 * properties resources. Each public entry point fills the default bundle first, then every bundle
 * registered under a locale selector, a channel selector and a channel-and-locale selector, in
 * that order, using each selector's string form as its key. For enums, AnnotationReader builds one
 * ID-to-text map per key. For properties, the resource name gets "_" plus the key appended and is
 * loaded through the default PropertiesLoaderFactory. Messages.copy merges each map into its
 * bundle, and the overwrite flag decides whether IDs already present are replaced.
 */
package jp.co.pelvaza.kinshasa.framework.message;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIOException;
import jp.co.pelvaza.kinshasa.framework.international.RegistryByChannelAndLocale;
import jp.co.pelvaza.kinshasa.framework.international.RegistryByEnum;
import jp.co.pelvaza.kinshasa.framework.international.RegistryByLocale;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.message.internal.AnnotationReader;
import jp.co.pelvaza.kinshasa.framework.message.internal.LogMsgMessage;
import jp.co.pelvaza.kinshasa.framework.message.internal.MessageBundleImpl;
import jp.co.pelvaza.kinshasa.framework.message.internal.MessageIdConverter;
import jp.co.pelvaza.kinshasa.framework.message.internal.SelectableMessageBundleImpl;
import jp.co.pelvaza.kinshasa.framework.util.PropertiesLoaderFactory;
import jp.co.pelvaza.kinshasa.framework.util.Selector;

/**
 * メッセージ設定を行います。
 */
@Singleton
public class MessageConfigurator {
    /**
     * Static so that the static loading helpers can log which enum or resource was copied into
     * which bundle.
     */
    private static Logger logger = LogManager.getLogger(MessageConfigurator.class);

    /**
     * Used by the instance readEnum to turn enum constants into message IDs while reading
     * annotations.
     */
    private MessageIdConverter converter;

    /**
     * @param converter converter
     */
    @Inject
    public MessageConfigurator(MessageIdConverter converter) {
        super();
        this.converter = converter;
    }

    /**
     * Enumに定義されたメッセージを読み込みます。
     * 
     * @param bundle bundle
     * @param clazz clazz
     * @param overwrite overwrite
     */
    public void readEnum(SelectableMessageBundleImpl bundle, Class<? extends Enum<?>> clazz,
            boolean overwrite) {
        // Passes the injected converter to the static overload, so callers do not supply one.
        readEnum(bundle, clazz, converter, overwrite);
    }

    /**
     * プロパティファイルに定義されたメッセージを読み込みます。
     * 
     * @param bundle bundle
     * @param properties properties
     * @param overwrite overwrite
     */
    public void readProperties(SelectableMessageBundleImpl bundle, String properties,
            boolean overwrite) {
        // No encoding is passed here; the resource is read through the default loader.
        readProperty(bundle, properties, overwrite, null);
    }

    /**
     * Enumに定義されたメッセージを、デフォルト及び各選択キーのBundleに読み込みます。
     */
    public static void readEnum(SelectableMessageBundleImpl holder,
            Class<? extends Enum<?>> enumClass, MessageIdConverter idManager, boolean overwrite) {

        MessageBundleImpl bundle = holder.getDefaultMessageBundle();
        // A null key tells AnnotationReader to read the default messages rather than those for a
        // selector.
        readEnumMessage(enumClass, null, idManager, bundle, overwrite);

        RegistryByLocale locales = holder.getLocaleRegistry();
        // Each selector yields its own bundle, and the selector's toString value is the key used
        // to pick the messages for it.
        for (Selector<MessageBundleImpl> selector : locales.getSelectors()) {
            MessageBundleImpl m = selector.get();
            readEnumMessage(enumClass, selector.toString(), idManager, m, overwrite);
        }

        RegistryByEnum chanes = holder.getChannelRegistry();
        for (Selector<MessageBundleImpl> selector : chanes.getSelectors()) {
            MessageBundleImpl m = selector.get();
            readEnumMessage(enumClass, selector.toString(), idManager, m, overwrite);
        }

        RegistryByChannelAndLocale cal = holder.getChannelAndLocaleRegistry();
        for (Selector<MessageBundleImpl> selector : cal.getSelectors()) {
            MessageBundleImpl m = selector.get();
            readEnumMessage(enumClass, selector.toString(), idManager, m, overwrite);
        }

    }

    /**
     * enumClassから選択キーに対応するメッセージを読み込み、bundleに設定します。
     */
    private static void readEnumMessage(Class<? extends Enum<?>> enumClass, String property,
            MessageIdConverter idManager, MessageBundleImpl bundle, boolean overwrite) {

        // The map is read before the null key is replaced, so AnnotationReader still receives null
        // for the default bundle.
        Map<String, String> messages = AnnotationReader.get(enumClass, property, idManager);

        if (property == null) {
            // "DEFAULT" is only a label for the log entry below.
            property = "DEFAULT";
        }

        logger.log(LogMsgMessage.KSSFRWMSG00005, enumClass, property);
        Messages.copy(messages, bundle, overwrite);
    }

    private static void readEnumMessage(String property, String key, MessageBundleImpl bundle,
            boolean overwrite, String encoding) {
        if (key != null) {
            // For example, resource "app_messages" with key "X" becomes "app_messages_X"; with a
            // null key the base name is used unchanged.
            property = property + '_' + key;
        }
        try {
            Map map = readProperties(property, encoding);
            // A resource that is missing or empty leaves the bundle untouched and writes no log
            // entry.
            if (map == null || map.size() == 0) {
                return;
            }

            logger.log(LogMsgMessage.KSSFRWMSG00007, property);
            Messages.copy(map, bundle, overwrite);
        } catch (IOException ex) {
            // The IOException is wrapped in an unchecked exception, which stops the remaining
            // selectors from loading.
            throw new RuntimeIOException(ex, LogMsgMessage.KSSFRWMSG00011);
        }
    }

    private static Properties readProperties(String property, String encoding) throws IOException {
        // Resolves the resource through the thread's context class loader, so it finds resources
        // visible to the calling application.
        return Injector.getInstance(PropertiesLoaderFactory.class).getDefault()
                .load(property, Thread.currentThread().getContextClassLoader());

    }

    /**
     * プロパティファイルのメッセージを、デフォルト及び各選択キーのBundleに読み込みます。<br>
     * 選択キーごとのメッセージはプロパティ名＋「_」＋選択キー名のプロパティから読み込みます。
     */
    public static boolean readProperty(SelectableMessageBundleImpl holder, String property,
            boolean overwrite, String encoding) {

        MessageBundleImpl bundle = holder.getDefaultMessageBundle();
        // The default bundle reads the resource under its base name with no suffix.
        readEnumMessage(property, (String) null, bundle, overwrite, encoding);

        RegistryByLocale locales = holder.getLocaleRegistry();
        for (Selector<MessageBundleImpl> selector : locales.getSelectors()) {
            MessageBundleImpl m = selector.get();
            readEnumMessage(property, selector.toString(), m, overwrite, encoding);
        }

        RegistryByEnum chanes = holder.getChannelRegistry();
        for (Selector<MessageBundleImpl> selector : chanes.getSelectors()) {
            MessageBundleImpl m = selector.get();
            readEnumMessage(property, selector.toString(), m, overwrite, encoding);
        }

        RegistryByChannelAndLocale cal = holder.getChannelAndLocaleRegistry();
        for (Selector<MessageBundleImpl> selector : cal.getSelectors()) {
            MessageBundleImpl m = selector.get();
            readEnumMessage(property, selector.toString(), m, overwrite, encoding);
        }

        // Returns true whenever no exception escapes; a read failure surfaces as
        // RuntimeIOException instead of false.
        return true;
    }

}
