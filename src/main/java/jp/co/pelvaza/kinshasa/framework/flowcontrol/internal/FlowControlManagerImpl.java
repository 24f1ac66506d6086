/*
 * Keeps one Semaphore and its Config per key for flow control and lets JMX read and change them.
 * createSemaphore registers a key once; readers such as getConcurrent and threadInfo look it up by
 * key, and updates go through checkUpdateArgs and then changeConcurrent, which adds or withdraws
 * permits so the semaphore matches the new concurrency. The identity sets record which getter and
 * config instances have already been seen.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.Config;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.FilterConfigHolder;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.FilterPageConfigHolder;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.FlowControlJMXException;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.FlowControlManagingInfo;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.FlowControlOperator;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.Manager;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.SemaphoreGetter;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;

/**
 * フローコントロール管理クラスです。JMX ManagedBeanとしてMBeanServerで稼動します。
 * <p>
 * Manages the semaphores and configurations of flowcontrol per key, and operates them over JMX.
 * </p>
 */
@MBeanInterface(FlowControlOperator.class)
public class FlowControlManagerImpl implements Manager, FlowControlOperator, FlowControlManagingInfo {

	// キーごとのセマフォ
	private final Map<String, Semaphore> semaphores = new ConcurrentHashMap<String, Semaphore>();

	// キーごとのフローコントロール構成値
	private final Map<String, Config> configs = new ConcurrentHashMap<String, Config>();

	// 問い合わせを受けたSemaphoreGetterとConfig(同一インスタンスで判定)
	private final Set<Object> getters = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
	/**
	 * These are identity sets, so an equal but different instance counts as new.
	 */
	private final Set<Object> configObjects = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

	private FilterConfigHolder filter = null;
	private FilterPageConfigHolder pageFilter = null;

	/**
	 * Null for a key that was never created.
	 */
	public Semaphore getSemaphore(String semaphoreKey) {
		return semaphores.get(semaphoreKey);
	}

	public Config getFlowControlConfig(String semaphoreKey) {
		return configs.get(semaphoreKey);
	}

	public Semaphore createSemaphore(String semaphoreKey, Config config) {
		if (semaphoreKey == null || semaphoreKey.trim().length() == 0) {
			throw new IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00018);
		}
		if (config == null) {
			throw new IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00019);
		}
		// The shared lock makes lookup and creation one step, so racing callers for a key get one
		// semaphore. The first config wins: creating "a" with concurrent 3 and then with 5 returns
		// the 3-permit semaphore and keeps the first config.
		synchronized (SemaphoreCreationLockObject.getInstance()) {
			Semaphore semaphore = semaphores.get(semaphoreKey);
			if (semaphore == null) {
				semaphore = new Semaphore(config.getConcurrent());
				// The Config is stored itself, not cloned, so JMX changes show in the caller's
				// object; it goes in before the semaphore, so a key seen in semaphores already has
				// its config.
				configs.put(semaphoreKey, config);
				semaphores.put(semaphoreKey, semaphore);
			}
			return semaphore;
		}
	}

	public boolean isExistSemaphoreGetter(SemaphoreGetter semaphoreGetter) {
		if (semaphoreGetter == null) {
			throw new IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00020);
		}
		// Set.add is false when the instance is already there: the first call returns false, and
		// later calls with it return true.
		return !getters.add(semaphoreGetter);
	}

	public boolean isExistFlowControlConfig(Config config) {
		if (config == null) {
			throw new IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00021);
		}
		return !configObjects.add(config);
	}

	public void setFilterComponent(FilterConfigHolder filter) {
		this.filter = filter;
	}

	public void setFilterPageComponent(FilterPageConfigHolder pageFilter) {
		this.pageFilter = pageFilter;
	}

	/**
	 * 参照する管理名の構成値を取得します。
	 * @param semaphoreKey 管理名
	 * @return 構成値
	 */
	private Config readConfig(String semaphoreKey) {
		if (semaphoreKey == null || semaphoreKey.trim().length() == 0) {
			throw new FlowControlJMXException(LogMsgFlowControl.KSSFRWFCL00022);
		}
		Config config = configs.get(semaphoreKey);
		if (config == null) {
			throw new FlowControlJMXException(LogMsgFlowControl.KSSFRWFCL00043, semaphoreKey);
		}
		return config;
	}

	/**
	 * 更新する管理名と引数を検証し、構成値を取得します。
	 * @param semaphoreKey 管理名
	 * @param concurrent 同時実行数
	 * @param timeout タイムアウト値
	 * @return 構成値
	 */
	private Config checkUpdateArgs(String semaphoreKey, int concurrent, long timeout) {
		if (semaphoreKey == null || semaphoreKey.trim().length() == 0) {
			throw new FlowControlJMXException(LogMsgFlowControl.KSSFRWFCL00053);
		}
		// setTimeout passes 1 here and setConcurrent passes 1 as the timeout; these values always
		// pass, so each method checks only what it changes.
		if (concurrent <= 0) {
			throw new FlowControlJMXException(LogMsgFlowControl.KSSFRWFCL00055, concurrent);
		}
		if (timeout <= 0) {
			throw new FlowControlJMXException(LogMsgFlowControl.KSSFRWFCL00056, timeout);
		}
		Config config = configs.get(semaphoreKey);
		if (config == null) {
			throw new FlowControlJMXException(LogMsgFlowControl.KSSFRWFCL00050, semaphoreKey);
		}
		return config;
	}

	public int getConcurrent(String semaphoreKey) {
		return readConfig(semaphoreKey).getConcurrent();
	}

	public long getTimeout(String semaphoreKey) {
		return readConfig(semaphoreKey).getTimeout();
	}

	public int activeThreadCount(String semaphoreKey) {
		// This counts permits in use: with concurrent 5 and 2 permits free, 3 threads are active.
		return readConfig(semaphoreKey).getConcurrent() - semaphores.get(semaphoreKey).availablePermits();
	}

	public int waitThreadCount(String semaphoreKey) {
		// Called only for its checks, so an unknown key raises FlowControlJMXException instead of
		// a NullPointerException below.
		readConfig(semaphoreKey);
		return semaphores.get(semaphoreKey).getQueueLength();
	}

	public int[] threadInfo(String semaphoreKey) {
		// The two counts are read one after the other, not as one snapshot.
		return new int[] { activeThreadCount(semaphoreKey), waitThreadCount(semaphoreKey) };
	}

	public Map<String, int[]> threadInfoAll(long waitTimeout) {
		Map<String, int[]> result = new HashMap<String, int[]>();
		for (String key : semaphores.keySet()) {
			result.put(key, threadInfo(key));
		}
		return result;
	}

	public String[] getManagedNames() {
		return semaphores.keySet().toArray(new String[0]);
	}

	public void setTimeout(String semaphoreKey, long timeout) {
		checkUpdateArgs(semaphoreKey, 1, timeout).setTimeout(timeout);
	}

	public void setConcurrent(String semaphoreKey, int concurrent, long waitTimeout) {
		changeConcurrent(semaphoreKey, checkUpdateArgs(semaphoreKey, concurrent, 1L), concurrent, waitTimeout);
	}

	public void update(String semaphoreKey, int concurrent, long timeout, long waitTimeout) {
		Config config = checkUpdateArgs(semaphoreKey, concurrent, timeout);
		changeConcurrent(semaphoreKey, config, concurrent, waitTimeout);
		// Set after the permits change, so when shrinking times out and throws, the timeout stays
		// as it was.
		config.setTimeout(timeout);
	}

	/**
	 * 同時実行数を変更します。増加分のパーミットを解放し、減少分はwaitTimeout内に獲得します。
	 * @param semaphoreKey 管理名
	 * @param config 構成値
	 * @param concurrent 変更後の同時実行数
	 * @param waitTimeout 減少分の獲得を待つ時間(ミリ秒)
	 */
	private synchronized void changeConcurrent(String semaphoreKey, Config config, int concurrent, long waitTimeout) {
		// Synchronized so two resizes cannot both start from the same old concurrency.
		Semaphore semaphore = semaphores.get(semaphoreKey);
		// From 5 to 8, the difference of 3 is released; from 5 to 2, three permits are acquired
		// within waitTimeout milliseconds and held here, so the semaphore then lends at most 2.
		int difference = concurrent - config.getConcurrent();
		if (difference > 0) {
			semaphore.release(difference);
		} else if (difference < 0) {
			try {
				// tryAcquire takes all the requested permits or none, so a timeout leaves the
				// semaphore and the config as they were when the exception is thrown.
				if (!semaphore.tryAcquire(-difference, waitTimeout, TimeUnit.MILLISECONDS)) {
					throw new FlowControlJMXException(LogMsgFlowControl.KSSFRWFCL00024, semaphoreKey);
				}
			} catch (InterruptedException ie) {
				throw new FlowControlJMXException(ie, LogMsgFlowControl.KSSFRWFCL00023, semaphoreKey);
			}
		}
		// Recorded only after the permits succeed, so the config keeps matching the semaphore.
		config.setConcurrent(concurrent);
	}

	public Map<String, SemaphoreInfo> getManagingInfo() {
		Map<String, SemaphoreInfo> result = new HashMap<String, SemaphoreInfo>();
		for (String key : semaphores.keySet()) {
			int[] info = threadInfo(key);
			result.put(key, new SemaphoreInfo(key, info[0], info[1]));
		}
		return result;
	}
}
