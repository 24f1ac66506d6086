/*
 * Builds the web session ID that the timeout checkers compare: the container session ID joined by
 * "_" with the first-access time stored under Checker.SESSION_FIRST_TIME_KEY.
 */
package jp.co.pelvaza.kinshasa.framework.web;

import javax.servlet.http.HttpSession;

/**
 * HTTPセッションタイムアウトのユーティリティメソッド群。
 *
 */
public class SessionTimeoutUtil {

  /**
   * リクエストのセッションからWEBセッションIDを作成する。
   * <br>
   * WEBセッションIDはセッションIDと、セッションに保持された
   * 「最初のアクセスの時刻」を連結したものである。
   *
   * @param session 作成対象のセッション
   * @return WEBセッションID
   */
  public static String createWBSessionID(final HttpSession session) {
    if (session == null) {
      return null;
    }

    final String accessTime =
        (String)session.getAttribute(Checker.SESSION_FIRST_TIME_KEY);
    final String id = session.getId();

    final StringBuilder builder = new StringBuilder();
    builder.append(id);
    builder.append("_");
    // Example: session ID "ABC" with stored time "1000" gives "ABC_1000"; if no time was stored,
    // append writes "null", giving "ABC_null".
    builder.append(accessTime);

    return builder.toString();
  }

}
