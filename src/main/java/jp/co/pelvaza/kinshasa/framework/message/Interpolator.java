package jp.co.pelvaza.kinshasa.framework.message;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.message.internal.CachedInterpolaterImpl;

/**
 * メッセージ補完を行います。
 */
@ImplementedBy(CachedInterpolaterImpl.class)
public interface Interpolator {

    /**
     * メッセージ補完を行います。
     * 
     * @param message
     *            メッセージフォーマット
     * @param arguments
     *            メッセージフォーマットに当てはめる引数
     * @return 補完後のメッセージ
     * @deprecated 代わりに{@link #interpolate(String, boolean, boolean, Object[])}を利用してください。
     */
    @Deprecated
    String interpolate(String message, Object... arguments);

    /**
     * メッセージ補完を行います。
     * 
     * @param message
     *            メッセージフォーマット
     * @param mask
     *            マスクの有無
     * @param encrypt
     *            暗号化の有無
     * @param arguments
     *            メッセージフォーマットに当てはめる引数
     * @return 補完後のメッセージ
     */
    String interpolate(String message, boolean mask, boolean encrypt, Object[] arguments);
}
