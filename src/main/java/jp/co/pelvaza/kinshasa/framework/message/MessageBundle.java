package jp.co.pelvaza.kinshasa.framework.message;

import com.google.inject.ImplementedBy;

import java.lang.annotation.Annotation;

import jp.co.pelvaza.kinshasa.framework.message.internal.SelectableMessageBundleImpl;

/**
 * メッセージIDからメッセージを取得する機能を提供します。<br>
 * 取得可能なメッセージは、Bundle自身に定義されたプロパティです。<br>
 * 但し、Bundle#getParentを実装しているインスタンスであれば、親のBundleも順次参照されます。
 */
@ImplementedBy(SelectableMessageBundleImpl.class)
public interface MessageBundle {

    /**
     * メッセージIDからメッセージを取得します。
     * @param key メッセージID
     * @param arguments メッセージフォーマットに当てはめる引数
     * @return メッセージテキスト
     * @throws jp.co.pelvaza.kinshasa.framework.exception.MissingResourceException 設定されたBundleをすべて検索しても、メッセージを取得できなかった場合
     */
    String get(String key, Object... arguments);

    /**
     * メッセージIDからメッセージを取得します。
     * @param key メッセージID
     * @param arguments メッセージフォーマットに当てはめる引数
     * @return メッセージテキスト
     * @throws jp.co.pelvaza.kinshasa.framework.exception.MissingResourceException 設定されたBundleをすべて検索しても、メッセージを取得できなかった場合
     */
    String get(Enum<?> key, Object... arguments);

    /**
     * メッセージフォーマットの引数となる属性を指定して、キーとなるメッセージIDからメッセージを取得します。
     * @param key メッセージID
     * @param arguments メッセージで使用するパラメータ
     * @param attribute プロパティとして設定された属性のうち、メッセージフォーマットの引数となる属性名を指定します
     * @return メッセージテキスト
     * @throws jp.co.pelvaza.kinshasa.framework.exception.MissingResourceException 設定されたBundleをすべて検索しても、メッセージを取得できなかった場合
     */
    String get(Enum<?> key, Class<? extends Annotation> attribute, Object... arguments);

}
