/*
 * Gets a Semaphore for a key from a Manager, creating it if needed. Subclasses implement
 * getSemaphore and call getCreateSemaphore, which asks the manager first. Only when the manager
 * returns null does it have the manager create one from a clone of flowControlConfig. The manager
 * and config must be set through the setters before use. initComponent runs the component
 * validator, for which the config field carries @NotNullError. validateExistingFlowControlConfig
 * throws when the manager reports the config as already registered.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

import java.util.concurrent.Semaphore;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.Config;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.FlowControlException;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.Manager;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.SemaphoreGetter;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/** 流量制御用のSemaphoreを取得する基底クラスです。
 *
 * キーに対応するSemaphoreが{@link Manager}に存在しない場合は、
 * 流量制御設定の複製を使って生成します。
 */
public abstract class BaseSemaphoreGetter implements SemaphoreGetter {

	private static final Logger logger = LogManager.getLogger(BaseSemaphoreGetter.class);

	@NotNullError
	protected Config flowControlConfig = null;

	protected Manager manager = null;

	public void setManager(Manager manager) {
		this.manager = manager;
	}

	public Config getFlowControlConfig() {
		return flowControlConfig;
	}

	public void setFlowControlConfig(Config flowControlConfig) {
		this.flowControlConfig = flowControlConfig;
	}

	/** キーに対応するSemaphoreを取得し、存在しない場合は生成します。
	 * @param key
	 * @return Semaphore
	 */
	protected Semaphore getCreateSemaphore(String key) {
		Semaphore semaphore = null;
		// A null result means no semaphore exists yet for this key, so one is created below.
		semaphore = manager.getSemaphore(key);
		if (semaphore == null) {
			try {
				// The manager receives a clone, not the shared config instance; a config that does
				// not support cloning ends in a FlowControlException.
				Config cloneConfig = (Config) flowControlConfig.clone();
				semaphore = manager.createSemaphore(key, cloneConfig);
			} catch (CloneNotSupportedException cnse) {
				throw new FlowControlException(cnse, LogMsgFlowControl.KSSFRWFCL00014);
			}
		}
		return semaphore;
	}

	/** 設定値が妥当か検証します。
	 */
	public void initComponent() {
		ComponentValidator.validate(this, LogMsgFlowControl.KSSFRWFCL00000);
	}

	/** 同じ流量制御設定が既に登録されている場合は例外をスローします。
	 */
	public void validateExistingFlowControlConfig() {
		boolean isExistFlowControlConfig = manager.isExistFlowControlConfig(flowControlConfig);
		if (isExistFlowControlConfig) {
			// Fully qualified because this is the framework's own IllegalArgumentException, not
			// java.lang's; it is logged with its message before being thrown.
			jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException iae =
					new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00013);
			logger.log(LogMsgFlowControl.KSSFRWFCL00013, iae, new Object[0]);
			throw iae;
		}
	}
}
