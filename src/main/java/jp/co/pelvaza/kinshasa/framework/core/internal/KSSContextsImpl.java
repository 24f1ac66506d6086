/*
 * Holds framework state in one singleton: an application map and servlet context shared by all
 * threads, and a request-local map, flash map, request and session kept in ThreadLocals so each
 * request thread sees its own. Name lookups search the request-local map, then the application
 * map. Component lookups key the application map by canonical class name plus a suffix. The
 * request-local and flash getters create an empty map on first use.
 */
package jp.co.pelvaza.kinshasa.framework.core.internal;

import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;

/**
 * KSSContextsのインプリメンテーションクラスです。
 */
@Singleton
public class KSSContextsImpl extends KSSContexts {

  /**
   * コンポーネントのSuffix
   */
  private static final String COMPONENT = ".ksscomponent";
  /**
   * サーブレットコンテキスト
   */
  private ServletContext context;
  /**
   * アプリケーションのスコープ
   */
  private Map<String, Object> application = new ConcurrentHashMap<String, Object>();
  /**
   * フラッシュスコープ
   */
  private ThreadLocal<Map<String, Object>> flash = new ThreadLocal<Map<String, Object>>();
  /**
   * スレッドローカル
   */
  private ThreadLocal<Map<String, Object>> threadLocal = new ThreadLocal<Map<String, Object>>();
  /**
   * サーブレットリクエスト
   */
  private ThreadLocal<HttpServletRequest> httpServletRequest = new ThreadLocal<HttpServletRequest>();

  @Override
  public void setApplication(Map<String, Object> map) {
    // Replaces the map as a whole; later set and lookup calls on every thread go to the new map,
    // and entries of the old one are not carried over.
    application = map;
  }

  @Override
  public Map<String, Object> getApplication() {
    return application;
  }

  @Override
  public void setRequestLocal(Map<String, Object> map) {
    threadLocal.set(map);
  }

  @Override
  public Map<String, Object> getRequestLocal() {
    // A map stored as null is also replaced, so callers such as the interceptor can put into the
    // result without a null check.
    if (threadLocal.get() == null) {
      threadLocal.set(new HashMap<String, Object>());
    }
    return threadLocal.get();
  }

  @Override
  public Object lookupInStatefulContexts(String name) {
    // obj starts as null, so the request-local map is always read first. The application map is
    // read only when that gives null. For example, if "user" is in both maps, the request-local
    // value is returned.
    Object obj = null;
    if (obj == null) {
      obj = getRequestLocal().get(name);
    }
    if (obj == null) {
      obj = getApplication().get(name);
    }
    return obj;
  }

  @Override
  public void set(String name, Object obj) {
    getApplication().put(name, obj);
  }

  @Override
  public ServletContext getServletContext() {
    return context;
  }

  @Override
  public void setServletContext(ServletContext s) {
    context = s;
  }

  @Override
  public Map<String, Object> getFlash() {
    // Creates the map lazily for each thread, like the request-local map.
    if (flash.get() == null) {
      flash.set(new ConcurrentHashMap<String, Object>());
    }
    return flash.get();
  }

  @Override
  public void setFlash(Map<String, Object> map) {
    flash.set(map);
  }

  ThreadLocal<HttpSession> session = new ThreadLocal<HttpSession>();

  ClassLoader loader;

  @Override
  public HttpSession getSession() {
    // Only the deprecated setSession fills this ThreadLocal. Otherwise this falls back to
    // getSession(true), which creates a session from the current request, or returns null when
    // this thread has no request.
    if (session.get() != null) {
      return session.get();
    } else {
      return getSession(true);
    }
  }

  @Override
  public HttpSession getSession(boolean create) {
    // Outside a servlet request (no request set on this thread) there is no session.
    HttpServletRequest request = httpServletRequest.get();
    return request == null ? null : request.getSession(create);
  }

  @Override
  @Deprecated
  public void setSession(HttpSession session) {
    this.session.set(session);
  }

  @Override
  public <E extends Exception> void activeContext(Callable<E> activeCallable) throws E {
    // Runs the callable directly on the calling thread and lets its exception propagate unchanged.
    activeCallable.invoke();
  }

  @Override
  public Object lookupInStatefulContexts(Class<?> clazz) {
    return getApplication().get(getComponentName(clazz));
  }

  @Override
  public ClassLoader getStartupContextClassLoader() {
    return loader;
  }

  @Override
  public void setStartupContextClassLoader(ClassLoader loader) {
    this.loader = loader;
  }

  /**
   * コンポーネント名を取得します。<br>
   * 
   * @param clazz クラスオブジェクト
   * @return コンポーネント名
   */
  private static String getComponentName(Class clazz) {
    // For example, java.util.List is stored under "java.util.List.ksscomponent".
    return clazz.getCanonicalName() + COMPONENT;
  }

  @Override
  public void setRequest(HttpServletRequest request) {
    // The lifecycle passes null here when a request ends, after which getSession returns null on
    // this thread.
    httpServletRequest.set(request);

  }

  @Override
  public HttpServletRequest getRequest() {
    return httpServletRequest.get();
  }

}
