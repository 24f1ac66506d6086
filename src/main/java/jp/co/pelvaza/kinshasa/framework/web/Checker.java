package jp.co.pelvaza.kinshasa.framework.web;

import javax.servlet.http.HttpServletRequest;

/**
 * セッションタイムアウト発生チェックに使う。
 *
 */
public interface Checker {

  /**
   * セッション内の最初のアクセスの時刻を保持するキー。
   */
  public static final String SESSION_FIRST_TIME_KEY = "jp.co.pelvaza.kinshasa.first-access-time";

  /**
   * チェック処理を実行する。
   * @param request 要求処理するリクエスト
   * @param sessionTimeoutManager {@code SessionTimeoutManager}コンポーネントのインスタンス
   * @return 判定結果
   */
  public boolean check(final HttpServletRequest request, final SessionTimeoutManager sessionTimeoutManager);

}
