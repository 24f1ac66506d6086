package jp.co.pelvaza.kinshasa.framework.web;

/**
 * リクエスト系フェーズの場面。
 *
 */
public enum PrgRequestPhase {
  /** リクエスト系処理内の処理場面ではない */
  NOT_IN_PHASE,

  /** POST処理の場面 */
  POST,

  /** GET処理の場面 */
  GET,

  /** PRGパターン処理となるGET処理の場面 */
  PRG_GET
}
