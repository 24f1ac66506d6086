/*
 * Checker that reports a first access when the request's session was newly created by the
 * container.
 */
package jp.co.pelvaza.kinshasa.framework.web.internal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.co.pelvaza.kinshasa.framework.web.Checker;
import jp.co.pelvaza.kinshasa.framework.web.SessionTimeoutManager;

/**
 * 初回アクセスかを判定する。
 * <br />
 * セッションが新規に作成された場合のみ、「初回アクセス」判定となる。
 */
public class FirstAccessChecker implements Checker {


  /**
   * @see Checker#check(HttpServletRequest, SessionTimeoutManager)
   */
  @Override
  public boolean check(
      final HttpServletRequest request,
      final SessionTimeoutManager sessionTimeoutManager) {
    boolean firastAccess = false;

    // getSession() creates a session if none exists, so a request without one gets a new session
    // and this check returns true. The manager argument is not used.
    final HttpSession session = request.getSession();
    if (session.isNew()) {
      firastAccess = true;
    }

    return firastAccess;
  }

}
