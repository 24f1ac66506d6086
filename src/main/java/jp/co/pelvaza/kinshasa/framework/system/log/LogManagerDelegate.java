package jp.co.pelvaza.kinshasa.framework.system.log;

/**
 * {@link SystemLogManager}がリクエストの間保持するログマネージャです。
 */
public interface LogManagerDelegate {
}
