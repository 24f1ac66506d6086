package jp.co.pelvaza.kinshasa.framework.message;

import com.google.inject.ImplementedBy;

import java.lang.annotation.Annotation;
import java.util.Locale;

import jp.co.pelvaza.kinshasa.framework.message.internal.SelectableMessageBundleImpl;

/**
 * 選択型メッセージBundleを表します。
 * @param <CHANNEL> チャネル型
 */
@ImplementedBy(SelectableMessageBundleImpl.class)
public interface SelectableMessageBundle<CHANNEL extends Enum<CHANNEL>> extends MessageBundle {

    /**
     * キーに対応するチャネルを持つメッセージを取得します。
     */
    String getByChannel(Enum<?> key, CHANNEL channel, Object... arguments);
    /**
     * キーに対応するチャネルを持つメッセージを取得します。
     */
    String getByChannel(String key, CHANNEL channel, Object... arguments);
    /**
     * キーとなるメッセージIDに格納された、格納パラメータを引数となる属性を指定して、キーに対応するチャネルを持つメッセージを取得します。
     */
    String getByChannel(Enum<?> key, Class<? extends Annotation> attribute, CHANNEL channel, Object... argument);

    /**
     * キーに対応するロケールを持つメッセージを取得します。
     */
    String getByLocale(Enum<?> key, Locale locale, Object... arguments);
    /**
     * キーとなるメッセージIDに格納された、格納パラメータを引数となる属性を指定して、キーに対応するロケールを持つメッセージを取得します。
     */
    String getByLocale(Enum<?> key, Class<? extends Annotation> attribute, Locale locale, Object... arguments);
    /**
     * キーに対応するロケールを持つメッセージを取得します。
     */
    String getByLocale(String key, Locale locale, Object... arguments);

    /**
     * キーに対応するチャネルおよびロケールを持つメッセージを取得します。
     */
    String getByChannelAndLocale(Enum<?> key, CHANNEL channel, Locale locale, Object... arguments);
    /**
     * キーとなるメッセージIDに格納された、格納パラメータを引数となる属性を指定して、キーに対応するチャネルおよびロケールを持つメッセージを取得します。
     */
    String getByChannelAndLocale(Enum<?> key, Class<? extends Annotation> attribute, CHANNEL channel, Locale locale, Object... arguments);
    /**
     * キーに対応するチャネルおよびロケールを持つメッセージを取得します。
     */
    String getByChannelAndLocale(String key, CHANNEL channel, Locale locale, Object... arguments);

    /**
     * 指定したロケールを持つMessageBundleを取得します。
     */
    MessageBundle getLocale(Locale locale);
    /**
     * 指定したチャネルを持つMessageBundleを取得します。
     */
    MessageBundle getChannel(CHANNEL channel);
    /**
     * 指定したチャネルおよびロケールを持つMessageBundleを取得します。
     */
    MessageBundle getChannelAndLocale(CHANNEL channel, Locale locale);
}
