package jp.co.pelvaza.kinshasa.framework.flowcontrol;

/**
 * フローコントロール構成情報を保持するインターフェースです。
 * <p>
 * Interface holding flowcontrol component configuration information.
 * </p>
 */
public interface ConfigHolder {
	/**
	 * The interceptor returns its getter's template config here, not a per-key clone.
	 */
	Config getFlowControlConfig();
}
