package jp.co.pelvaza.kinshasa.framework.web;

/**
 * レスポンス系フェーズの場面。
 *
 */
public enum PrgResponsePhase {

  /** レスポンス系処理内の処理場面ではない */
  NOT_IN_PHASE,

  /** PRGパターンのリダイレクトの場面 */
  PRG_REDIRECTING,

  /** リダイレクトの場面 */
  REDIRECTING,

  /** 通常のレスポンス処理の場面 */
  RESPONSE;
}
