/*
 * Checker that reports a timeout only when a web session ID was previously stored in the manager
 * and the current session is either new or yields a different ID from SessionTimeoutUtil.
 */
package jp.co.pelvaza.kinshasa.framework.web.internal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jp.co.pelvaza.kinshasa.framework.web.Checker;
import jp.co.pelvaza.kinshasa.framework.web.SessionTimeoutManager;
import jp.co.pelvaza.kinshasa.framework.web.SessionTimeoutUtil;

/**
 * HTTPセッションのタイムアウト判定を行う実装。
 * <br />
 * 現在のセッションから作成される<code>WebセッションID</code>と、保持されている<code>WebセッションID</code>を
 * 比較して判定する
 *
 */
public class HttpSessionTimeoutChecker implements Checker {

  /**
   * HTTPセッションタイムアウトを判定する。
   * <br />
   * 保持されている<code>WebセッションID</code>がある場合、セッションが新規作成されたか、
   * 現在のセッションから作成される<code>WebセッションID</code>と一致しなければタイムアウトと判定する。
   */
  @Override
  public boolean check(
      final HttpServletRequest request,
      final SessionTimeoutManager sessionTimeoutManager) {

    final String wbSessionId = sessionTimeoutManager.getSessionId();
    // With no stored ID, whether null or empty, there is nothing to compare, so the result is
    // false.
    if (wbSessionId != null && wbSessionId.length() > 0) {
      final HttpSession session = request.getSession();
      final String sessionId = SessionTimeoutUtil.createWBSessionID(session);
      // A new session counts as timed out regardless of its ID. Otherwise, a stored "ABC_1000"
      // against a rebuilt "XYZ_2000" returns true, while a rebuilt "ABC_1000" returns false.
      if (
          session.isNew() || (!session.isNew() && !wbSessionId.equals(sessionId))
      ) {
        return true;
      }
    }

    return false;
  }

}
