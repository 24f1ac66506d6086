/*
 * Singleton that records the PRG request-side and response-side phase for each request, keeping
 * them in RequestLocal holders so one shared instance serves every request. Each getter falls back
 * to NOT_IN_PHASE when its phase was not set in the current request, so callers never see null.
 */
package jp.co.pelvaza.kinshasa.framework.web;

import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

/**
 * PRGパターン処理の場面をリクエスト毎に管理するコンポーネント。
 */
@Singleton
public class PRGManager {

  /**
   * リクエスト系フェーズの処理場面。
   */
  private RequestLocal<PrgRequestPhase> request = new RequestLocal<>();

  /**
   * レスポンス系フェーズの処理場面。
   */
  private RequestLocal<PrgResponsePhase> response = new RequestLocal<>();

  /**
   * リクエスト系フェーズの場面最新状態を返す。
   *
   * @return リクエスト系フェーズの場面最新状態。未設定の場合は{@code NOT_IN_PHASE}
   */
  public PrgRequestPhase getRequestPhase() {
    PrgRequestPhase prgPhase = request.get();
    if (prgPhase != null) {
      return prgPhase;
    }
    // A request that never called setRequestPhase, or that set null, reads as NOT_IN_PHASE.
    return PrgRequestPhase.NOT_IN_PHASE;
  }

  /**
   * リクエスト系フェーズの場面を設定する。
   *
   * @param prgPhase リクエスト系フェーズの場面
   */
  public void setRequestPhase(PrgRequestPhase prgPhase) {
    request.set(prgPhase);
  }

  /**
   * レスポンス系フェーズの場面最新状態を返す。
   *
   * @return レスポンス系フェーズの場面最新状態。未設定の場合は{@code NOT_IN_PHASE}
   */
  public PrgResponsePhase getResponsePhase() {
    PrgResponsePhase prgPhase = response.get();
    if (prgPhase != null) {
      return prgPhase;
    }
    // Uses the same null fallback as the request side, with the response enum's own NOT_IN_PHASE.
    return PrgResponsePhase.NOT_IN_PHASE;
  }

  /**
   * レスポンス系フェーズの場面を設定する。
   *
   * @param prgPhase レスポンス系フェーズの場面
   */
  public void setResponsePhase(PrgResponsePhase prgPhase) {
    response.set(prgPhase);
  }

}
