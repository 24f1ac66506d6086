package jp.co.pelvaza.kinshasa.framework.core;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.system.log.SystemLogManager;

/**
 * コンテキストのライフサイクルクラス<br>
 * <br>
 * リクエストに共通でかかわる処理をこのクラスを介して行う事が出来るようにするクラスです。<br>
 */
@Singleton
public class KSSLifeCycle {

  private final static Logger logger = LogManager.getLogger(KSSLifeCycle.class);

  /**
   * コンテキストのクラスです。
   */
  protected KSSContexts context;

  /**
   * インスタンスを作成します。
   * 
   * @param context コンテキストのインスタンス
   */
  @Inject
  public KSSLifeCycle(KSSContexts context) {
    this.context = context;
  }

  /**
   * コンテキストのライフサイクルを管理するクラスを通じて<br>
   * アプリケーションスコープの開始処理をします。
   * 
   * @param servletContext サーブレットコンテキスト
   */
  public static void startApplication(final ServletContext servletContext) {
    Injector.getInstance(KSSLifeCycle.class).initApplication(servletContext);
  }

  /**
   * コンテキストのライフサイクルを管理するクラスを通じて<br>
   * リクエストスコープの開始処理をします。
   * 
   * @param request HTTPリクエスト
   * @param response HTTPレスポンス
   */
  public static void startRequest(HttpServletRequest request, HttpServletResponse response) {
    Injector.getInstance(KSSLifeCycle.class).initRequestLocal(request, response);
  }

  /**
   * コンテキストのライフサイクルを管理するクラスを通じて<br>
   * アプリケーションスコープの終了処理をします。
   */
  public static void endApplication() {
    Injector.getInstance(KSSLifeCycle.class).destroyApplication();
  }

  /**
   * コンテキストのライフサイクルを管理するクラスを通じて<br>
   * リクエストスコープの終了処理をします。
   * 
   * @param request HTTPリクエスト
   * @param response HTTPレスポンス
   */
  public static void endRequset(HttpServletRequest request, HttpServletResponse response) {
    // The request and response are not used. This always ends the request and also clears the MDC.
    Injector.getInstance(KSSLifeCycle.class).destoryRequestLocal(request, response);
  }

  /**
   * 現在のスレッドでリクエストが開始されているかを返します。<br>
   * 
   * @return 開始されている場合<code>true</code>
   */
  public static boolean isStartReuqest() {
    // The start flag is thread-local, so this only reports whether the calling thread has started
    // a request.
    KSSLifeCycle manager =
        Injector.getInstance(KSSLifeCycle.class);
    return manager.isStart();
  }

  /**
   * リクエスト開始フラグ
   */
  protected ThreadLocal<Boolean> isStart = new ThreadLocal<Boolean>();


  /**
   * 現在のスレッドのリクエスト開始フラグを返します。
   */
  private boolean isStart() {
    // A thread that has never called initRequestLocal has no flag set and counts as not started.
    if (isStart.get() == null) {
      return false;
    } else {
      return isStart.get().booleanValue();
    }
  }

  /**
   * StartRequestを行う。
   */
  public static void startRequest() {
    // Starts a request scope without a servlet request, so no HttpServletRequest is set on this
    // thread.
    Injector.getInstance(KSSLifeCycle.class).initRequestLocal(
        new HashMap<String, Object>());

  }

  /**
   * EndRequestを行う。
   * 
   * @param clearMdc MDCをクリアするかどうか
   */
  public static void endRequest(boolean clearMdc) {
    Injector.getInstance(KSSLifeCycle.class).destoryRequestLocal(
        clearMdc);
  }

  /**
   * サーブレットコンテキストをアプリケーションスコープに格納します。<br>
   * 
   * @param servletContext サーブレットコンテキスト
   */
  public void initApplication(final ServletContext servletContext) {
    // Keeps the servlet context and the start-up context class loader, which JMX calls and request
    // ids read back through KSSContexts.
    context.setServletContext(servletContext);
    context.setStartupContextClassLoader(Thread.currentThread().getContextClassLoader());
  }

  /**
   * アプリケーションスコープの後処理を行います。<br>
   */
  public void destroyApplication() {
    Injector.destory();

  }

  /**
   * リクエストスコープに先立った初期化処理を行います。<br>
   * Servlet環境時の利用向け<br>
   * 
   * @param req リクエストコンテキスト
   * @param res レスポンス
   */
  public void initRequestLocal(HttpServletRequest req, HttpServletResponse res) {
    // The request must be set before the request-local map, so that session lookups later on this
    // thread can reach it.
    context.setRequest(req);
    // セッションを生成しておく
    req.getSession();
    initRequestLocal(new HashMap<String, Object>());
  }

  /**
   * リクエストスコープに関する後処理を行います。<br>
   * 
   * @param req リクエストコンテキスト
   * @param res レスポンス
   */
  public void destoryRequestLocal(HttpServletRequest req, HttpServletResponse res) {
    destoryRequestLocal(true);
  }

  /**
   * リクエストスコープに関する初期処理を行います。<br>
   * 
   * @param map リクエストローカルのマップ
   */
  public void initRequestLocal(Map<String, Object> map) {
    // The flag is set first, so isStartReuqest is already true while the rest of the setup runs.
    isStart.set(true);
    context.setRequestLocal(map);
    SystemLogManager.getInstance().setDelegate(
        Injector.getInstance(LogManager.class));
  }

  /**
   * リクエストスコープに関する後処理を行います。<br>
   * 
   * @param clearMdc MDCをクリアするかどうか
   */
  public void destoryRequestLocal(boolean clearMdc) {
    // Marks the thread as not started, so the next interceptor call on this thread opens a fresh
    // request scope.
    this.isStart.set(false);
    if (clearMdc) {
      Logs.clearMDC();
    }

    SystemLogManager.getInstance().setDelegate(null);
    // Puts in new empty maps instead of removing them, so later getRequestLocal and getFlash calls
    // still return a map rather than null.
    context.setRequestLocal(new HashMap<String, Object>());
    context.setFlash(new HashMap<String, Object>());
    context.setRequest(null);
  }

}
