/*
 * Carries control parameters between JSF requests as one encoded string. Within a request,
 * key/value pairs live in a request-local map. getRequestParameter joins them with the two
 * separators, converts them with the configured charset, encrypts them for secret, and
 * Base64-encodes the result; setRequestParameter reverses these steps and loads the pairs back.
 * create must run after the setters and before other calls: it fills defaults, validates
 * separators and keys, and obtains the Base64 converter that encode and decode use.
 * setViewIdParameter stores the view and request ids at render time, and saveMap and restoreMap
 * move the map through the flash scope.
 */
package jp.co.pelvaza.kinshasa.framework.util.internal;

import com.google.inject.Singleton;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.crypto.ByteEncryptor;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;
import jp.co.pelvaza.kinshasa.framework.util.Base64;
import jp.co.pelvaza.kinshasa.framework.util.CryptType;
import jp.co.pelvaza.kinshasa.framework.util.ParameterManager;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

/**
 * 制御パラメータの受渡し機能のユーティリティです。
 * 各種設定を行うには{@link #create()}メソッドの実行が必須です。
 * <br>
 * 
 * 本ユーティリティは以下のデフォルト設定が指定されています。
 * <pre>
 * 項目            デフォルト設定
 * viewIdKey       viewId(DEFAULT_VIEW_ID_KEY)
 * previousRequestIdKey  previousRequestIdKey(DEFAULT_PREVIOUS_REQUEST_ID_KEY)
 * CryptType       plain(DEFAULT_TYPE)
 * controlParamKey controlParam(DEFAULT_CONTROL_PARAMKEY)
 * KeyValueSeparator ':'(DEFAULT_KEY_VALUES_SEPARATOR)
 * ControlParamSeparator ';'(DEFAULT_CONTROL_PARAM_SEPARATOR)
 * encoding        Windows-31J
 * </pre>
 * 
 */
@Singleton
public class ParameterManagerImpl implements ParameterManager {

	/**
	 * ロガー
	 */
	private static final Logger logger = LogManager
			.getLogger(ParameterManagerImpl.class);

	/**
	 * Separator candidates; create accepts a separator only when it is one character long and
	 * appears in this set, so ";" passes but "a" is rejected.
	 */
	private static final String VALID_SEPARATOR = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

	/**
	 * Anchored at both ends, so find succeeds only when the whole key is ASCII letters and digits:
	 * "viewId" passes, "view-id" fails.
	 */
	private static final String VALID_KEY		 = "^[a-zA-Z0-9]+$";

	private static final String VALID_PARAMETER = "^(\\p{Punct}|[a-zA-Z0-9])+$";

	/**
	 * controlParam
	 */
	private static final String DEFAULT_CONTROL_PARAMKEY = "controlParam";

	/**
	 * viewId
	 */
	private static final String DEFAULT_VIEW_ID_KEY = "viewId";

	/**
	 * ;
	 */
	private static final String DEFAULT_CONTROL_PARAM_SEPARATOR = ";";

	/**
	 * :
	 */
	private static final String DEFAULT_KEY_VALUES_SEPARATOR = ":";

	/** 
	 * plain 
	 */
	private static final CryptType DEFAULT_TYPE = CryptType.plain;
	
	/**
	 * 直前の requestId を保存するためのキーです。
	 */
	private static final String DEFAULT_PREVIOUS_REQUEST_ID_KEY =		"previousRequestIdKey";

	/**
	 * フラッシュスコープ保存のためのキーです。
	 */
	private static final String FLASHKEY = ParameterManager.class.getName()+".fwParameterMap";

	/**
	 * 暗号・符号化方式
	 */
	private CryptType type = null;

	/**
	 * 暗号・符号化器
	 */
	private ByteEncryptor encryptor = null;

	/**
	 * 制御パラメータキー
	 */
	private String controlParamKey = null;

	/**
	 * 画面IDのキー
	 */
	private String viewIdKey = null;

	/**
	 * 制御パラメータ区切文字列
	 */
	private String controlParamSeparator = null;

	/**
	 * キー、値の区切文字列
	 */
	private String keyValueSeparator = null;

	/**
	 * リクエストローカル
	 */
	private RequestLocal<Map<String, String>> requestLocal = null;

	/**
	 * 直前のリクエスト時の requestIdを保存するためのキーです。
	 */
	private String previousRequestIdKey = null;

	/**
	 * 直前のリクエスト時における requestIdを保持するためのホルダーです。
	 */
	private RequestLocal<String> previousRequestIdHolder = null;

	/**
	 * base64とのコンバータ
	 */
	private Base64 base64 = null;
	
	/**
	 * 文字コード
	 */
	private String encoding = "Windows-31J";

	/**
	 * コンストラクタ
	 */
	public ParameterManagerImpl() {
		// Parameters are kept in RequestLocal holders instead of plain fields, because this Guice
		// singleton is shared by every caller.
		this.requestLocal = new RequestLocal<Map<String, String>>();
		this.previousRequestIdHolder = new RequestLocal<String>();
	}

	/**
	 * インスタンスのセットアップを行います。
	 * <p>
	 * {@link ParameterManager}のインスタンスのセットアップを行います。
	 * すべてのセッタで設定を行った後、コントローラクラスからアクセスする
	 * 前に、本メソッドを実行する必要があります。設定されていない項目は
	 * デフォルト設定となります。
	 */
	public void create() {

		//引数チェック
		//・制御パラメータ区切文字
		//　記号1文字のみ許可
		if (controlParamSeparator == null
				|| controlParamSeparator.equals("")) {
			// An unset or empty separator falls back to the default, and the fallback is logged;
			// only an explicitly set value is validated.
			controlParamSeparator = DEFAULT_CONTROL_PARAM_SEPARATOR;
			logger.log(LogMsgUtil.KSSFRWUTL00001, new Object[]{controlParamSeparator});
		} else {
			// The length test is needed because contains alone would also accept a run of adjacent
			// symbols from the set, such as "#$".
			if (controlParamSeparator.length() != 1 ||
				VALID_SEPARATOR.contains(controlParamSeparator) == false) {
				logger.log(LogMsgUtil.KSSFRWUTL00006, new Object[]{controlParamSeparator});
				throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00006,
						controlParamSeparator);
			}
		}
		// ・キーバリュー区切文字
		//　記号1文字のみ許可
		if (keyValueSeparator == null || keyValueSeparator.equals("")) {
			keyValueSeparator = DEFAULT_KEY_VALUES_SEPARATOR;
			logger.log(LogMsgUtil.KSSFRWUTL00002, new Object[]{keyValueSeparator});
		} else {
			if (keyValueSeparator.length() != 1 ||
				VALID_SEPARATOR.contains(keyValueSeparator) == false) {
				logger.log(LogMsgUtil.KSSFRWUTL00007, new Object[]{keyValueSeparator});
				throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00007,
						keyValueSeparator);
			}
		}
		// One compiled pattern serves the three key checks below; as with the separators, unset
		// keys get defaults and only explicit values are checked.
		Pattern pattern = Pattern.compile(VALID_KEY);
		// ・「遷移元画面IDのキー値」
		// ・「制御パラメータキーのキー値」
		// ・「直前のrequestIdのキー値」
		// のチェック
		// ・英数字のみ許可の正規表現
		if (viewIdKey == null || viewIdKey.equals("")) {
			viewIdKey = DEFAULT_VIEW_ID_KEY;
			logger.log(LogMsgUtil.KSSFRWUTL00003, new Object[]{viewIdKey});
		} else {
			Matcher matcher = pattern.matcher(viewIdKey);
			if (matcher.find() == false) {
				logger.log(LogMsgUtil.KSSFRWUTL00008, new Object[]{viewIdKey});
				throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00008,
						viewIdKey);
			}
		}
		if (controlParamKey == null || controlParamKey.equals("")) {
			controlParamKey = DEFAULT_CONTROL_PARAMKEY;
			logger.log(LogMsgUtil.KSSFRWUTL00004, new Object[]{controlParamKey});
		} else {
			Matcher matcher = pattern.matcher(controlParamKey);
			if (matcher.find() == false) {
				logger.log(LogMsgUtil.KSSFRWUTL00009, new Object[]{controlParamKey});
				throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00009,
						controlParamKey);
			}
		}
		if (previousRequestIdKey == null || previousRequestIdKey.equals("")) {
			previousRequestIdKey = DEFAULT_PREVIOUS_REQUEST_ID_KEY;
			logger.log(LogMsgUtil.KSSFRWUTL00022, new Object[]{previousRequestIdKey});
		} else {
			Matcher matcher = pattern.matcher(previousRequestIdKey);
			if (matcher.find() == false) {
				logger.log(LogMsgUtil.KSSFRWUTL00021, new Object[]{previousRequestIdKey});
				throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00021,
						previousRequestIdKey);
			}
		}
		// ・データの暗号・符号化方式として「secret」が指定されている場合、
		// 「setEncryptor()」の実行チェック
		if (type != null) {
			// Only secret needs an encryptor; for plain, encode and decode ignore it, so a missing
			// encryptor is an error only for secret.
			if (type.name().equals(
					CryptType.secret.name())
					&& encryptor == null) {
				logger.log(LogMsgUtil.KSSFRWUTL00011, new Object[0]);
				throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00011);
			}
		} else {
			// setTypeを呼び出されなかった場合
			type = DEFAULT_TYPE;

			logger.log(LogMsgUtil.KSSFRWUTL00005, new Object[]{type});
		}
		
		//--------------------
		//エンコード・デコード時に利用するインスタンスの取得
		//--------------------
		this.base64 = Injector.getInstance(Base64.class);
	}

	/**
	 * 画面IDの設定を行います。
	 * <p>
	 * RENDER_RESPONSE フェーズの場合、画面IDと現在の requestId を
	 * 制御パラメータに設定します。
	 * 
	 */
	public void setViewIdParameter(final PhaseEvent event) {
		// フェーズIDの取得
		PhaseId phaseId = null;

		// A null event leaves phaseId null, so nothing is stored.
		if (event != null) {
			phaseId = event.getPhaseId();
		}

		// レンダーフェーズか判定
		if (phaseId == PhaseId.RENDER_RESPONSE) {

			// ViewIdの取得
			final FacesContext facesContext = FacesContext.getCurrentInstance();
			String viewId = null;

			// Without a FacesContext or a view root, viewId stays null and the view id is simply
			// not stored.
			if (facesContext != null) {
				final UIViewRoot viewRoot = facesContext.getViewRoot();
				if (viewRoot != null) {
					viewId = viewRoot.getViewId();
				}
			}

			// ViewIdが取得されていれば、制御パラメータに保存
			if (viewId != null) {
				// setControlParameter rejects values that contain either separator, so a view id
				// containing ':' or ';' under the defaults throws here.
				setControlParameter(viewIdKey, viewId);
			}

			// RequestId を取得して、保存します。
			// この RequestId は、次のリクエストにおいて直前の RequestId として
			// 扱われます。
			final String requestId = RequestIdManager.getRequestId();
			// Stored under previousRequestIdKey so that, when the encoded string returns,
			// setRequestParameter copies it into previousRequestIdHolder for getPreviousRequestId.
			if (requestId != null) {
				setControlParameter(previousRequestIdKey, requestId);
			}
		}
	}

	/**
	 * 直前のリクエストにおける requestId を取得します。
	 * @return 直前のリクエストにおける requestId
	 */
	public String getPreviousRequestId() {
		// Null until setRequestParameter has run in this request, or when the decoded string
		// carried no pair for previousRequestIdKey.
		String previousRequestId = this.previousRequestIdHolder.get();

		return previousRequestId;
	}

	/**
	 * 制御パラメータ値の取得を行います。
	 * <p>
	 * 本メソッドを呼び出すことにより、keyに該当する制御パラメータ値を取得す
	 * ることができます。
	 * 
	 * @param key 制御パラメータキー
	 * @return 制御パラメータ値
	 * @exception IllegalArgumentException 本メソッドの引数に不正な値を設定した
	 *                場合（keyがnull)
	 */
	public String getControlParameter(final String key) {

		if (key == null) {
			throw new IllegalArgumentException(
					LogMsgUtil.KSSFRWUTL00013);
		}

		Map<String, String> map = getParameterMap();

		// An unknown key gives null; the map is created empty on first access.
		String retValue = map.get(key);

		return retValue;
	}

	/**
	 * 制御パラメータ値の設定を行います。
	 * <p>
	 * 本メソッドを呼び出すことにより、keyに該当する制御パラメータ値を設定するこ
	 * とができます。
	 * 
	 * @param key 制御パラメータキー
	 * @param controlParameter 制御パラメータ値
	 * @exception IllegalArgumentException 本メソッドの引数に不正な値を設定した
	 *                場合（key/controlParameterがnull)
	 */
	public void setControlParameter(final String key,
			final String controlParameter) {

		if (key == null || controlParameter == null) {
			throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00014);
		}

		// ・keyが空白のみの場合はエラーとする
		if (key.trim().length() == 0) {
			// Keys made only of whitespace are rejected, but other keys are not trimmed, so " a"
			// and "a" are distinct keys.
			throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00043);
		}
		// 　・キーにキーバリュー区切文字、制御パラメータ区切文字は
		// 　使用できない
		if (key.contains(this.keyValueSeparator)
				|| key.contains(this.controlParamSeparator)) {
			throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00031,
					key, this.keyValueSeparator, this.controlParamSeparator);
		}

		// ヴァリューでのエラーチェック
		if (controlParameter.contains(this.keyValueSeparator)
				|| controlParameter.contains(this.controlParamSeparator)) {
			// A separator inside a value would break splitting: with the defaults, value "x:y"
			// under key "a" encodes as "a:x:y", which splits into three parts and is dropped on
			// read.
			throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00033,
					key, controlParameter, this.keyValueSeparator, this.controlParamSeparator);
		}
		
		Map<String, String> map = getParameterMap();
		
		// put replaces any earlier value under the same key.
		map.put(key, controlParameter);
	}

	/**
	 * リクエストパラメータ値の取得を行います。
	 * <p>
	 * 本メソッドを呼び出すことにより、保持しているすべての制御パラメータを
	 * 編集したリクエストパラメータを取得することができます。
	 * 
	 * @return リクエストパラメータ値(Base64エンコード文字列)。制御パラメータがない場合はnull
	 */
	public String getRequestParameter() {
		Map<String, String> map = getParameterMap();

		// An empty map gives null instead of an encoded empty string.
		if (map.size() == 0) {
			return null;
		}

		// 設定されているリクエストパラメータのマップを取得
		final Set<Map.Entry<String, String>> entrySet = map.entrySet();

		final StringBuilder stringBuffer = new StringBuilder();

		// HashMap iteration order is unspecified, so pair order in the string can vary;
		// setRequestParameter does not depend on it.
		for (final Map.Entry<String, String> entry : entrySet) {
			stringBuffer
					.append(entry.getKey()).append(keyValueSeparator)
					.append(entry.getValue()).append(controlParamSeparator);
		}

		// Example with the defaults: {viewId=/a.xhtml} builds "viewId:/a.xhtml;", and cutting one
		// character removes the trailing ';'. This relies on the one-character separator that
		// create enforces.
		String returnParameter = stringBuffer.toString();

		// 最後の区切文字の削除
		returnParameter = returnParameter.substring(0,
				returnParameter.length() - 1);
		
		// 文字列のエンコード処理
		return encode(returnParameter);
	}

	/**
	 * リクエストパラメータ値の取得を行います。<br>
	 * keysで指定されたキーの値を、指定された順にリクエストパラメータ値にします。<br>
	 * 指定されたキーが存在しない場合は、無視されます。<br>
	 * 値が一つも存在しない場合はnullを返します。
	 * 
	 * @param keys 取得する値のキー配列
	 * @return リクエストパラメータ値 (Base64エンコード文字列)
	 */
	public String getRequestParameter(String... keys) {
		Map<String, String> map = getParameterMap();
		
		final StringBuilder parameter = new StringBuilder();
	    //Stringの連結
	    for (final String key: keys) {
	    	// Pairs follow the order of keys; absent keys are skipped, and a key listed twice is
	    	// emitted twice.
	    	final String value = map.get(key);
	    	if (value != null) {
	    		parameter.append(key).append(keyValueSeparator)
	    		 .append(value).append(controlParamSeparator);
	    	}
	    }

	    // When no listed key has a value, nothing is encoded and null is returned.
	    if (parameter.length() == 0) {
	    	return null;
	    }

	    // 最後の区切文字の削除
	    String returnParameter = parameter.substring(0, parameter.length() - 1).toString();

	    // 文字列のエンコード処理
	    return encode(returnParameter);
	}
	
	/**
	 * 引数として指定された文字列をエンコードします。
	 * 
	 * @param stringParam HTTPリクエストに含めるための文字列
	 * @return HTTPリクエストへ格納するための文字列
	 */
	protected String encode(final String stringParam) {
		// Stringのバイト(byte)変換処理。
		byte[] bytes = null;
		try {
			// decode converts bytes back with this same encoding field, so changing it through
			// setEncoding between writing and reading a string breaks the round trip.
			bytes = stringParam.getBytes(encoding );
		} catch (UnsupportedEncodingException e) {
			throw wrapUnsupportedEncodingException(e);
		}
		
		// ユーザパラメータの暗号化。
		// 暗号化ののち Base64 (secret)
		// あるいは Base64 のみ(plain)。
		if (type.name()
				.equals(CryptType.secret.name())) {
			// 暗号化ロジックの呼び出し
			byte[] encryptedBytes = this.encryptor.encrypt(bytes);

			// ＢＡＳＥ６４によるエンコード実処理
			return this.base64.encodeBytes(encryptedBytes);
		} 
		// ＢＡＳＥ６４による変換処理のみ
		return base64.encodeBytes(bytes);
	}
	
	private IllegalArgumentException wrapUnsupportedEncodingException(
			final UnsupportedEncodingException e) {
		// Throws the framework IllegalArgumentException itself, wrapping the cause and naming the
		// charset.
		throw new IllegalArgumentException(e, LogMsgUtil.KSSFRWUTL00045,
				this.encoding);
	}

	/**
	 * リクエストパラメータの設定を行います。
	 * <p>
	 * リクエストパラメータをデコードして分解し、制御パラメータとして設定します。
	 * 
	 * @param parameter リクエストパラメータ値
	 * @exception IllegalArgumentException 本メソッドの引数に不正な値を設定した
	 *                場合(parameterがnull)
	 */
	public void setRequestParameter(String parameter) {

		if (parameter == null) {
			throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00016);
		}

		// リクエストパラメータのデコード処理
		parameter = decode(parameter);

		// 取得したリクエストパラメータの分解（区切文字は正規表現ではなく文字として扱う）
		final String[] controlParams = parameter.split(Pattern.quote(controlParamSeparator)); 

		Map<String, String> map = getParameterMap();

		// すべてのパラメータをチェックし、制御パラメータの設定
		for (final String controlParam : controlParams) {
			// Pattern.quote keeps symbols such as '|' or '.' literal instead of regex syntax. Only
			// exact two-part pieces are kept: split drops trailing empty strings, so "k:" gives
			// one part and is skipped, and "a:b:c" gives three and is skipped.
			final String[] keyValue = controlParam.split(Pattern.quote(keyValueSeparator));
			if (keyValue.length == 2) {
				// Decoded pairs are added to whatever the map already holds, overwriting equal
				// keys instead of replacing the whole map.
				map.put(keyValue[0], keyValue[1]);
			}
		}

		// 直前の requestId をセットします。
		final String previousId = map.get(previousRequestIdKey);
		// When the key is absent, null is passed to the holder.
		previousRequestIdHolder.set(previousId);

	}

	/**
	 * 取得したリクエストパラメータの復号を行います。
	 * 
	 * @param parameter 復号する対象文字列
	 * @return String 復号された文字列
	 */
	protected String decode(final String parameter) {
		// Base64 のデコード処理。
		byte[] bytes = base64.decode(parameter);

		// Reverses encode step by step: Base64 decoding first, then decryption for secret, then
		// conversion with the charset.
		if (type.name().equals(
				CryptType.secret.name())) {
			// 復号ロジックの呼び出し
			bytes = this.encryptor.decrypt(bytes);
		}

		// エンコード時と同じ文字コードで文字列に変換します。
		try {
			return new String(bytes, encoding);
		} catch (UnsupportedEncodingException e) {
			throw wrapUnsupportedEncodingException(e);
		}
	}

	/**
	 * 制御パラメータ値の削除を行います。
	 * 
	 * @param key 制御パラメータキー
	 * @exception IllegalArgumentException 本メソッドの引数に不正な値を設定した
	 *                場合（keyがnull)
	 */
	public void removeControlParameter(final String key) {
		if (key == null) {
			throw new IllegalArgumentException(LogMsgUtil.KSSFRWUTL00034);
		}
		
		Map<String, String> map = getParameterMap();
		
		map.remove(key);
	}

	/**
	 * 制御パラメータキーのキー値を取得します。
	 * 
	 * @return 制御パラメータキー
	 */
	public String getRequestParameterKey() {
		return this.controlParamKey;
	}

	// ただのゲッターです。
	// 処理は setType() メソッドを参照。
	public CryptType getType() {
		return type;
	}

	// ユーザパラメータに対する暗号、符号化の方法となります。
	// secret を指定すると、暗号化ののち Base64 エンコードとなります。
	// plain、あるいは何も設定しない場合は Base64 エンコードのみとなります。
	public void setType(final CryptType type) {
		this.type = type;
	}

	// ただのゲッターです。
	// 処理は setEncryptor() メソッドを参照。
	public ByteEncryptor getEncryptor() {
		return encryptor;
	}

	// 暗号化に使用する ByteEncryptor を設定します。
	public void setEncryptor(final ByteEncryptor encryptor) {
		this.encryptor = encryptor;
	}

	// 制御パラメータキーです。
	// 未設定の場合は create() でデフォルト値が設定されます。
	public void setControlParamKey(final String controlParamKey) {
		this.controlParamKey = controlParamKey;
	}

	public String getViewIdKey() {
		return viewIdKey;
	}

	// 遷移元画面 ID の制御パラメータ格納用キーです。
	// デフォルトは DEFAULT_VIEW_ID_KEY "viewId" です。
	public void setViewIdKey(final String viewIdKey) {
		this.viewIdKey = viewIdKey;
	}

	// 制御パラメータの区切り文字です。
	// デフォルトは DEFAULT_CONTROL_PARAM_SEPARATOR ";"
	// です。
	public String getControlParamSeparator() {
		return controlParamSeparator;
	}

	public void setControlParamSeparator(final String controlParamSeparator) {
		this.controlParamSeparator = controlParamSeparator;
	}

	// 制御パラメータのキーと値の区切り文字です。
	// デフォルトは DEFAULT_KEY_VALUES_SEPARATOR ":"
	// です。
	public String getKeyValueSeparator() {
		return keyValueSeparator;
	}

	public void setKeyValueSeparator(final String keyValueSeparator) {
		this.keyValueSeparator = keyValueSeparator;
	}

	/**
	 * @return parameterMap
	 */
	private Map<String, String> getParameterMap() {
		Map<String, String> map = this.requestLocal.get();
		
		if (map == null) {
			// リクエストローカルにマップが作られていない場合。
			map = new HashMap<String, String>();
			// The new map is stored back, so later calls through getParameterMap in the same
			// request work on this instance.
			this.requestLocal.set(map);
		}
		return map;
	}

	/**
	 * 直前のリクエスト時の requestId の保存先となるキー値です。
	 * 
	 * デフォルト値は、DEFAULT_PREVIOUS_REQUEST_ID_KEY です。
	 * 
	 * @param previousRequestIdKey the previousRequestIdKey to set
	 */
	public void setPreviousRequestIdKey(final String previousRequestIdKey) {
		this.previousRequestIdKey = previousRequestIdKey;
	}

	/**
	 * 直前のリクエスト時の requestId の保存先となるキー値を取得します。
	 * 
	 * デフォルト値は、DEFAULT_PREVIOUS_REQUEST_ID_KEY です。
	 * 
	 * @return previousRequestIdKey
	 */
	public String getPreviousRequestIdKey() {
		return this.previousRequestIdKey;
	}

	/** 
	 * パラメータをフラッシュスコープに保存します。
	 */
	public void saveMap(){
	    final Map<String,String> map = getParameterMap();
	    final Map<String, Object> flash = KSSContexts.getFlashMap();
	    // Stored under FLASHKEY, the key that restoreMap reads.
	    flash.put(FLASHKEY,map);
	}
	
	/**
	 * フラッシュスコープに保存されたパラメータを復元します。
	 * 
	 * @return 復元できた場合はtrue
	 */
	public boolean restoreMap(){
		boolean result = false;
	    final Map<String, Object> flash = KSSContexts.getFlashMap();
    	// リクエストローカルにロード
    	final Object object =flash.get(FLASHKEY);
    	// instanceof is also false for null, so a missing entry leaves the current map as it is
    	// and returns false; the element types are not checked.
    	if (object instanceof Map<?, ?>){
    		@SuppressWarnings("unchecked")
			final
    		Map<String, String> map = (Map<String, String>)object;
    		// The restored map replaces the current request map instead of merging with it.
    		this.requestLocal.set(map);
    		result = true;
    	}
	    return result;
	}
	
	// 文字コードを設定します。
	public void setEncoding(final String encoding) {
		// encode and decode both read this value, so both sides of a round trip must use the same
		// one.
		this.encoding = encoding;
	}

}
