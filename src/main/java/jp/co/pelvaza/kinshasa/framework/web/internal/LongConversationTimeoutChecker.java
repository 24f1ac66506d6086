/*
 * Checker that returns true whenever the manager holds any long conversation status, regardless of
 * the request.
 */
package jp.co.pelvaza.kinshasa.framework.web.internal;

import javax.servlet.http.HttpServletRequest;

import jp.co.pelvaza.kinshasa.framework.web.Checker;
import jp.co.pelvaza.kinshasa.framework.web.SessionTimeoutManager;

/**
 * 長期対話のタイムアウト判定を行う。
 *
 */
public class LongConversationTimeoutChecker implements Checker {

  /**
   * 長期対話の状態が保持されている場合にtrueを返す。
   */
  @Override
  public boolean check(
      final HttpServletRequest request,
      final SessionTimeoutManager sessionTimeoutManager) {
    final String longRunning = sessionTimeoutManager.getLongConversationStatus();
    boolean result = false;

    // Only null means absent; an empty string still counts as a held status and yields true.
    if (longRunning != null) {
      result = true;
    }

    return result;
  }
}
