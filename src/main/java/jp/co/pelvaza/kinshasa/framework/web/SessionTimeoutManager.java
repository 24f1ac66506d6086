package jp.co.pelvaza.kinshasa.framework.web;

import com.google.inject.ImplementedBy;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;

import jp.co.pelvaza.kinshasa.framework.web.internal.SessionTimeoutManagerImpl;

/**
 * HTTPセッション、及び、長期対話のタイムアウト判定に使う属性を保持するための共通コンポーネント。
 *
 */
@ImplementedBy(SessionTimeoutManagerImpl.class)
public interface SessionTimeoutManager {

  /**
   * タイムアウト制御のキー。
   */
  public static final String TIMEOUT_CONTROL_KEY = "_timeoutControl";

  /**
   * WEBセッションIDのキー。
   */
  public static final String WEB_SESSION_ID_KEY = "_wbSessionId";

  /**
   * 長期対話の状態のキー。
   */
  public static final String LONG_CONVERSATION_KEY = "_longConversation";

  /**
   * HTTPセッションのセッションIDを取得する。
   *
   * @return セッションID
   */
  public String getSessionId();

  /**
   * HTTPセッションのセッションIDを設定する。
   *
   * @param sessionId セッションID
   */
  public void setSessionId(String sessionId);

  /**
   * HTTPセッションのセッションIDを削除する。
   */
  public void removeSessionId();

  /**
   * 長期対話の状態を表すデータを取得する。
   *
   * @return 長期対話状態を表すデータ
   */
  public String getLongConversationStatus();

  /**
   * 長期対話の状態を表すデータを設定する。
   *
   * @param statusData 長期対話状態を表すデータ
   */
  public void setLongConversationStatus(String statusData);

  /**
   * タイムアウト制御を取得する。
   *
   * @return タイムアウト制御
   */
  public String getTimeoutControl();

  /**
   * コンポーネントを初期化する。
   */
  public void initComponent();

  /**
   * タイムアウト制御のキーを返す。
   * @return タイムアウト制御のキー
   */
  public String getTimeoutControlKey();

  /**
   * タイムアウト制御のキーを設定する。
   * @param timeoutControlKey タイムアウト制御のキー
   */
  public void setTimeoutControlKey(String timeoutControlKey);

  /**
   * セッションIDを格納するキーを設定する。
   *
   * @param sessionIdKey セッションIDのキー
   */
  public void setSessionIdKey(String sessionIdKey);

  /**
   * 長期対話の状態を格納するキーを返す。
   *
   * @return 長期対話の状態のキー
   */
  public String getLongConversationStatusKey();

  /**
   * 長期対話の状態を格納するキーを設定する。
   *
   * @param longConversationStatusKey 長期対話の状態のキー
   */
  public void setLongConversationStatusKey(final String longConversationStatusKey);

  /**
   * 長期対話の状態を確認する。
   *
   * @param context FacesContextのインスタンス
   */
  public void checkLongConversationObserver(FacesContext context);

  /**
   * 長期対話の状況を判定する。
   */
  public void checkLongConversation( );

  /**
   * チェック結果を設定する。
   *
   * @param withSession チェック結果
   * @param exist チェック結果
   * @param longConversation チェック結果
   * @param doValidate チェック結果
   */
  public void setCheckerResult(
      final boolean withSession,
      final boolean exist,
      final boolean longConversation,
      final boolean doValidate);

  /**
   * リダイレクトを設定する。
   * @param isCsrfView リダイレクトするかどうか
   * @param csrfVeiw リダイレクト先
   */
  public void setRedirect(final boolean isCsrfView, final String csrfVeiw);

  /**
   * タイムアウト判定を行わない状態にするかを設定する。
   *
   * @param flag true-判定を行わない／false-判定を行う
   */
  public void setDisabled(final boolean flag);

  /**
   * タイムアウト判定を行わない状態かを返す。
   *
   * @return true-判定しない／false-判定する
   */
  public boolean isDisabled();

  /**
   * 長期対話状態を削除する。
   */
  public void removeLongConversationStatus();

  /**
   * HTTPセッション無効化指示を行う。
   * @param isInvalidate true：無効化。false：無効化しない。
   */
  public void setHttpSessionInvalidate(boolean isInvalidate);

  /**
   * 長期対話の状態を調べる。
   *
   * @param event PhaseEvent
   */
  public void checkLongConversationState(PhaseEvent event);

}
