/*
 * Holds two switches for the persistence layer: whether stream input (InputStream and the like)
 * and reader input (Reader and the like) are supported. Both start as true, and a single instance
 * is shared because the class is marked @Singleton for Guice.
 */
package jp.co.pelvaza.kinshasa.framework.persistence;

import com.google.inject.Singleton;

/**
 * 拡張された機能を提供する永続化層のユーティリティクラスです。
 */
@Singleton
public class KSSPersistence {

	/** InputStream等、入力ストリームをサポートしているかどうか。 */
	boolean inputStreamSupport = true;

	/** Reader等、リーダーオブジェクトをサポートしているかどうか。 */
	boolean readerSupport = true;

	/**
	 * リーダーオブジェクトをサポートしているかどうかを返します。
	 * @return リーダーオブジェクトをサポートしているかどうか。
	 */
	public boolean isReaderSupport() {
		// Returns true until setReaderSupport(false) is called, because the field starts as true.
		return readerSupport;
	}

	/**
	 * リーダーオブジェクトをサポートしているかどうかを設定します。
	 * @param clobSupport リーダーオブジェクトをサポートしているかどうか。
	 */
	public void setReaderSupport(boolean clobSupport) {
		// The parameter's name differs from the field's, but the value goes into readerSupport.
		this.readerSupport = clobSupport;
	}

	/**
	 * 入力ストリームをサポートしているかどうかを返します。
	 * @return 入力ストリームをサポートしているかどうか。
	 */
	public boolean isInputStreamSupport() {
		return inputStreamSupport;
	}

	/**
	 * 入力ストリームをサポートしているかどうかを設定します。
	 * @param lobSupport 入力ストリームをサポートしているかどうか。
	 */
	public void setInputStreamSupport(boolean lobSupport) {
		// The parameter's name differs from the field's, but the value goes into
		// inputStreamSupport.
		this.inputStreamSupport = lobSupport;
	}
}
