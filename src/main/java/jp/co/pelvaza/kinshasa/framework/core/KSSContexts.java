package jp.co.pelvaza.kinshasa.framework.core;

import com.google.inject.ImplementedBy;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.internal.KSSContextsImpl;

/**
 * KinShaSaのコンテキストクラス<br>
 * 
 * リクエストスコープやアプリケーションスコープに依存しない。
 * 動作させているコンテナに依存しない実装を行うためのインターフェースである。
 * コンテナ仕様だけの利用のみでは無く、KinShaSaのオブジェクトとしてコンテキストの値を保持する。
 */
@ImplementedBy(KSSContextsImpl.class)
public abstract class KSSContexts {

  /**
   * アプリケーションスコープにおけるコンテキストマップへ値を引数と同じ名前をキーにして<br>
   * 値として格納する。
   * 
   * @param name 格納するオブジェクトのキーとなる名前
   * @param object　格納するオブジェクトの値
   * @throws NullPointerException 引数に<code>null</code>を指定した場合
   */
  public abstract void set(String name, Object object);

  /**
   * アプリケーションスコープに格納するアプリケーションコンテキストを設定します。<br>
   * 
   * @param map 格納するアプリケーションコンテキストスコープ
   */
  public abstract void setApplication(Map<String, Object> map);

  /**
   * アプリケーションスコープのコンテキストを返します。<br>
   * 
   * @return アプリケーションスコープのコンテキストマップ
   */
  public abstract Map<String, Object> getApplication();

  /**
   * HttpServletRequestを設定します。
   * 
   * @param request HttpServletRequest
   */
  public abstract void setRequest(HttpServletRequest request);

  /**
   * HttpServletRequestを返します。
   * 
   * @return HttpServletRequest
   */
  public abstract HttpServletRequest getRequest();

  /**
   * セッションを設定します。
   * 
   * @param session HttpSession
   */
  @Deprecated
  public abstract void setSession(HttpSession session);

  /**
   * セッションを返します。
   * 
   * @return HttpSession
   */
  public abstract HttpSession getSession();

  /**
   * セッションを返します。
   * 
   * @param create セッションが無い場合に生成するかどうか
   * @return HttpSession
   */
  public abstract HttpSession getSession(boolean create);

  /**
   * リクエストローカルのマップを設定します。
   * 
   * @param map リクエストローカルのマップ
   */
  public abstract void setRequestLocal(Map<String, Object> map);

  /**
   * リクエストローカルのマップを設定します。
   * 
   * @param map リクエストローカルのマップ
   */
  @Deprecated
  public void setThreadLocal(Map<String, Object> map) {
    // Kept for older callers. It stores the map through setRequestLocal, so both names point to
    // the same per-request map.
    setRequestLocal(map);
  }

  /**
   * リクエストローカルのマップを返します。
   * 
   * @return リクエストローカルのマップ
   */
  @Deprecated
  public Map<String, Object> getThreadLocal() {
    // Returns the same map as getRequestLocal. Nothing is stored separately under the thread-local
    // name.
    return getRequestLocal();
  }

  /**
   * リクエストローカルのマップを返します。
   * 
   * @return リクエストローカルのマップ
   */
  public abstract Map<String, Object> getRequestLocal();

  /**
   * 指定された名前の値をコンテキストから取得します。<br>
   * 
   * 検索の順番は以下の通りです。最初に見つけた値を返します。
   * 
   * <ol>
   *   <li>リクエストローカル</li>
   *   <li>アプリケーションスコープ</li>
   * </ol>
   * 
   * @param name 検索する名前
   * @return 見つかった値、見つからなければ<code>null</code>を返す。
   * @throws NullPointerException 引数に<code>null</code>を指定した場合。
   * @see KSSContexts#set(String, Object)
   */
  public abstract Object lookupInStatefulContexts(String name);

  /**
   * 指定されたクラスのコンポーネントをアプリケーションスコープから取得します。
   * 
   * @param clazz コンポーネントのクラス
   * @return 見つかった値、見つからなければ<code>null</code>を返す。
   */
  public abstract Object lookupInStatefulContexts(Class<?> clazz);

  /**
   * ServletContextを取得します。<br>
   * 
   * 設定されていない場合は<code>null</code>を返します。
   * 
   * @return ServletContext または<code>null</code>
   * @see #setServletContext(ServletContext)
   */
  public abstract ServletContext getServletContext();

  /**
   * フラッシュスコープのMapを返す。
   * 
   * @return flashMap フラッシュスコープのMap
   */
  public abstract Map<String, Object> getFlash();

  /**
   * フラッシュスコープのMapを設定する。
   * 
   * @param flashMap フラッシュスコープのMap
   */
  public abstract void setFlash(Map<String, Object> flashMap);

  /**
   * アプリケーションのコンテキストである
   * {@link ServletContext}を設定します。
   * 
   * @param servletContext サーブレットコンテキスト
   */
  public abstract void setServletContext(ServletContext servletContext);


  /**
   * デフォルトコンテキストClassLoaderを設定する。<br>
   * 
   * @param loader　 デフォルトのContext ClassLoader
   */
  public abstract void setStartupContextClassLoader(ClassLoader loader);

  /**
   * デフォルトコンテキストClassLoaderを取得する。
   * 
   * @return　デフォルトのContext ClassLoader
   */
  public abstract ClassLoader getStartupContextClassLoader();

  /**
   * ServletContextを取得する。
   * 
   * @return　ServletContext
   */
  public static ServletContext getContext() {
    // Each static accessor looks up the KSSContexts singleton from the Injector on every call. It
    // therefore works only once the Injector can supply that binding. This one returns whatever
    // was passed to setServletContext, which may still be null.
    return Injector.getInstance(KSSContexts.class).getServletContext();
  }

  /**
   * アプリケーションコンテキストを取得します。<br>
   * 
   * @return アプリケーションスコープのMap
   */
  public static Map<String, Object> getApplicationMap() {
    // Returns the live application map. Changes made to it are seen by every thread and by
    // lookupInStatefulContexts.
    return Injector.getInstance(KSSContexts.class).getApplication();
  }

  /**
   * 一時的な領域を取得する。<br>
   * リクエストが終了するまでが対象。
   * 
   * @return　一時領域のMap
   */
  public static Map<String, Object> getFlashMap() {
    // Returns the flash map held by the context. KSSLifeCycle replaces it with a fresh empty map
    // when a request ends, so values do not carry past that point.
    return Injector.getInstance(KSSContexts.class).getFlash();
  }

  /**
   * 一時的な領域を取得する。<br>
   * リクエストが終了するまでが対象。
   * 
   * @return　一時領域のMap
   */
  @Deprecated
  public static Map<String, Object> getThreadLocalMap() {
    // Gives the same map as getRequestLocalMap and exists only for older callers.
    return Injector.getInstance(KSSContexts.class).getRequestLocal();
  }

  /**
   * リクエストのコンテキストを<code>Map</code>として取得します。<br>
   * 
   * @return リクエストコンテキストのRequestスコープ
   */
  public static Map<String, Object> getRequestLocalMap() {
    // This map belongs to the calling thread, so values put here are not visible to other threads.
    return Injector.getInstance(KSSContexts.class).getRequestLocal();
  }

  /**
   * セッションを取得します。<br>
   * 
   * @return HttpSession
   */
  public static HttpSession getHttpSession() {
    // Delegates to getSession(), which may create a new HTTP session when none exists yet.
    return Injector.getInstance(KSSContexts.class).getSession();
  }

  /**
   * Callable#invoke()の処理を実行する。
   * 
   * @param <E> Callableの実行元で発生したエラー
   * @param callable Callableの具象クラスのインスタンス
   * @throws E Callableの実行元で発生したエラー
   * @see Callable
   */
  public static <E extends Exception> void active(Callable<E> callable) throws E {
    // Checked exceptions of type E thrown by the callable reach the caller unchanged. Here E is
    // bounded by Exception, while Callable itself allows any Throwable.
    Injector.getInstance(KSSContexts.class).activeContext(callable);
  }

  /**
   * Callable#invoke()の処理を実行する。
   * 
   * @param <E> Callableの実行元で発生したエラー
   * @param callable Callableの具象クラスのインスタンス
   * @throws E Callableの実行元で発生したエラー
   * @see Callable
   */
  public abstract <E extends Exception> void activeContext(Callable<E> callable) throws E;

  /**
   * 起動時のコンテキストクラスローダを返します。
   * 
   * @return クラスローダ
   */
  public static ClassLoader getClassLoader() {
    // Returns the loader given to setStartupContextClassLoader, or null if none was set.
    return Injector.getInstance(KSSContexts.class).getStartupContextClassLoader();
  }

}
