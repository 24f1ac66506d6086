/*
 * Counts exceptions and consecutive successes per component key and, once enough exceptions pile
 * up, sets that key's status to a closed value the caller supplies, while exposing every setting
 * for JMX reads and changes. initComponent must run first, because it loads managedInfoMap from
 * the persister and every other method reads that map. The runtime path (autoClose,
 * autoCloseReset) creates unknown keys from Blocker defaults and shares errorTable and okayTable.
 * JMX setters change the stored bean, pass it to the persister and set isUpdated, and flushUpdates
 * flushes only when that flag is set. The *All methods validate their input, pick keys by full
 * regex match and delegate to the single-key methods.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.KSSComponent;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeConfig;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeJMXFailedException;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeManager;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeOperator;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadePersister;
import jp.co.pelvaza.kinshasa.framework.blockade.Blocker;
import jp.co.pelvaza.kinshasa.framework.blockade.Gather;
import jp.co.pelvaza.kinshasa.framework.blockade.IntegralRegister;
import jp.co.pelvaza.kinshasa.framework.jmx.RegisterMBeanEvent;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanServerCallBack;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.TimeOutCounter;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * JMX ManagedBeanの実装クラス<br/>
 * <br/>
 * MBeanServerで稼動状態にある．
 *
 */
@MBeanInterface(BlockadeOperator.class)
public class BlockadeManagerImpl implements BlockadeManager,
																						BlockadeOperator {

	// log
	private static final Logger logger= LogManager.getLogger(BlockadeManagerImpl.class);

	// 永続化保存をするクラス
	@NotNullError
	private BlockadePersister persister = null;

	// 他のManagerとの連携
	private String integratedManager = null;
	/**
	 * Parsed form of integratedManager, set only in initComponent when that string is non-blank.
	 * Being non-null is the only switch for registering with the integrated manager and later
	 * removing from it.
	 */
	private ObjectName integratedManagerObjectName = null;
	/**
	 * This bean's own name, captured from the registration event and handed back to
	 * removeMBeanManager in destroyComponent.
	 */
	private ObjectName objectName = null;

	// 連続したException発生回数を保存しておくテーブル
	private Map<String, ErrorInfo> errorTable = new ConcurrentHashMap<String, ErrorInfo>();

	// 連続した正常終了回数を保存しておくテーブル
	private Map<String, Integer> okayTable = new ConcurrentHashMap<String, Integer>();

	// 管理対象のクローズ情報を保存しているMap(データソースはPersister)
	private Map<String, BlockadeConfigBean> managedInfoMap = null;

	// viewIdの保持
	private Gather gather = null;

	// 管理対象コンポーネント名及び管理コンポーネントの状態を
	// 共通のプレフィックスで表わすものとする。
	private String manageNamePrefix = null;

	// 自動クローズ時に即時永続化するかどうか
	private AutoPersist autoPersist = AutoPersist.ON;

	/**
	 * Read only by getBlockadeConfigBean to choose which Blocker component supplies defaults for a
	 * new key: filterPageName matches as a key prefix, filterName only as the whole key.
	 */
	private String filterName= null;
	private String filterPageName= null;

	/**
	 * Set by every JMX-driven change and by an auto close while AutoPersist is OFF. Cleared right
	 * after a persister flush, and flushUpdates skips the flush while it is false.
	 */
	private boolean isUpdated = false;// 永続化されていない設定変更の有無
	private void doneUpdate() { isUpdated = true; }
	private void clearUpdate() { isUpdated = false; }

	/**
	 * Enum form of the setting, for component configuration; setAutoPersist(boolean) writes the
	 * same field for JMX callers.
	 */
	public void setAutoPersist(AutoPersist autoPersist) {
		this.autoPersist= autoPersist;
	}
	public void setGatherViewId(Gather gatherViewId) {
		gather= gatherViewId;
	}
	public void setManageNamePrefix(String prefix) {
		manageNamePrefix = prefix;
	}

	public void setFilterName(final String filterName) {
		this.filterName= filterName;
	}

	public void setFilterPageName(final String filterPageName) {
		this.filterPageName= filterPageName;
	}

	/**
	 * Validation runs before the map is loaded, so a missing persister fails here with message
	 * 00045 rather than as a null dereference. A null or blank integratedManager leaves
	 * integratedManagerObjectName null and turns integration off. A malformed name aborts
	 * initialization with the framework's IllegalArgumentException, which wraps the JMX exception.
	 */
	public void initComponent() {
		ComponentValidator.validate(this, LogMsgBlockade.KSSFRWBLK00045);
		managedInfoMap = persister.getPersistedInfo();

		// IntegratedManager
		if ( integratedManager != null && !integratedManager.trim().equals("") ) {
			try {
				integratedManagerObjectName = new ObjectName(integratedManager);
			} catch (MalformedObjectNameException mone) {
				throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(mone,
						LogMsgBlockade.KSSFRWBLK00130, integratedManager);
			}
		}

	}

	/**
	 * Takes the registration event, keeps this bean's ObjectName and announces the pair to the
	 * integrated manager through IntegralRegister. Without an integrated manager nothing is
	 * recorded and objectName stays null.
	 */
	@MBeanServerCallBack
	public void registIntegratedManager(RegisterMBeanEvent e) {
		if ( integratedManagerObjectName != null ) {
			objectName = e.getObjectName();

			// Integrate
			IntegralRegister register = Injector.getInstance(IntegralRegister.class);
			register.registMBeanManager(integratedManagerObjectName, objectName);
		}
	}

	/**
	 * Mirror of registIntegratedManager: removes the same pair of names, so it depends on
	 * objectName having been captured at registration.
	 */
	public void destroyComponent() {
		if ( integratedManagerObjectName != null ) {
			// Integrate
			IntegralRegister register = Injector.getInstance(IntegralRegister.class);
			register.removeMBeanManager(integratedManagerObjectName, objectName);
		}
	}

	public void setIntegratedManager(String integratedManager) {
		this.integratedManager = integratedManager;
	}


	/**
	 * 現在のステータスを取得する
	 * @param componentKey componentKey
	 * @return ステータス
	 */
	public String obtainCurrentStatus(String componentKey) {
		// Goes through getBlockadeConfigBean, so an unknown key is created from its Blocker
		// defaults with status "open" instead of being rejected as the JMX getters reject it.
		BlockadeConfigBean fc = getBlockadeConfigBean(componentKey);
		String status = fc.getStatus();
		return status;
	}


	/**
	 * ある画面のサーキットブレーカーの設定情報を取得<br/>
	 *
	 * @param componentKey componentKey
	 * @return 画面のサーキットブレーカーの設定情報
	 */
	public BlockadeConfigBean getBlockadeConfigBean(
																	String componentKey) {

		// Returns the stored bean or, on first sight of a key, builds one and stores it in
		// managedInfoMap. It returns null when no component is found for the derived name, and
		// callers that read fields from the result need the key to resolve.
		BlockadeConfigBean fc = null;

		Object configObject = managedInfoMap.get(componentKey);
		if ( configObject == null ) {
			// 管理情報が存在しない場合
			// 該当画面のコンポーネントを取得し、
			// その設定から初期値を作成する
			// 画面IDの「.」以前で、デフォルトのcomponentNameとする

			String componentName = null;
			// The component name is chosen in this order: a filterPageName prefix, an exact
			// filterName, a non-blank manageNamePrefix prefix, otherwise the text before the first
			// dot. With no filters or prefix, the key "order.list.view" splits to
			// ["order","list","view"] and yields "order". A key without a dot yields the whole
			// key.
			if ( filterPageName != null && componentKey.startsWith(filterPageName) ) {
				componentName = filterPageName;
			} else if ( filterName != null && componentKey.equals(filterName) ) {
				componentName = filterName;
			} else if ( manageNamePrefix != null && !manageNamePrefix.trim().equals("") && componentKey.startsWith(manageNamePrefix) ) {
				componentName = manageNamePrefix;
			} else {
				String[] part = componentKey.split("\\.");
				componentName = part[0];
			}

			// The cast treats whatever is registered under that name as a Blocker. When
			// getInstance gives null, nothing is stored and fc stays null.
			Blocker blocker = (Blocker) KSSComponent.getInstance(componentName);

			if ( blocker != null ) {

				// The new bean starts with status "open", the blocker's auto-close value as text
				// and the config object taken from the blocker. It is stored so that later runtime
				// calls and JMX operations find it under this key.
				BlockadeConfig flowCloseConfig = blocker.getCloneConfig();
				String autoClose = blocker.getAutoClose().toString();

				fc = new BlockadeConfigBean();
				fc.setComponentKey(componentKey);
				fc.setAutoClose(autoClose);
				fc.setStatus("open");
				fc.setBlockadeConfig(flowCloseConfig);
				managedInfoMap.put(componentKey, fc);
			}

		} else {

			// 管理情報が存在する場合
			fc = (BlockadeConfigBean)configObject;

		}

		return fc;

	}

	/**
	 * 画面のException発生時の処理<br/>
	 * <br/>
	 * <br/>
	 * @param componentKey 画面情報
	 * @param throwable 発生した例外
	 * @param autoCloseStatus 自動クローズ時の設定値
	 */
	public void autoClose(String componentKey,
										 Throwable throwable,
										 String autoCloseStatus) {

		// Handles one failure: gets or creates the key's ErrorInfo, counts the failure, queues the
		// throwable and runs the threshold check. Every failure also zeroes the key's entry in
		// okayTable, so autoCloseReset must see normalCount successes in a row after the last
		// failure.
		ErrorInfo errInfo = null;
		// Locking errorTable turns the lookup and the create into one step, so concurrent first
		// failures for a key share a single ErrorInfo and counter. Count-ups on an existing
		// counter also happen under this lock.
		synchronized (errorTable) {
			errInfo = errorTable.get(componentKey);

			if ( errInfo == null ) {
				// 保存されていない場合
				errInfo = new ErrorInfo();

				// initCounter already counts this first failure once, which is why only the else
				// branch calls countup.
				initCounter(componentKey, errInfo);

				errorTable.put(componentKey, errInfo);

			} else {

				TimeOutCounter timeOutCounter = errInfo.getCounter();
				timeOutCounter.countup();
			}
		}

		// The throwable is queued outside the lock; the queue accepts concurrent adds, and
		// syncErrorCount trims it after the check.
		errInfo.addThrowables(throwable);

		// カウントをチェックする。
		checkCount(errInfo, componentKey, autoCloseStatus);

		// いままで正常終了を記録していて，今回例外が発生した場合,正常終了連続回数を0に初期化
		okayTable.put(componentKey, 0);
	}

	/**
	 * Counterの初期化<br/>
	 * @param componentKey Key
	 * @param errInfo
	 */
	private void initCounter(String componentKey, ErrorInfo errInfo) {
		// 設定値は、自動クローズするまでの制限時間をもとにカウンタを初期化
		long countTimeValue = getBlockadeCountTime(componentKey);

		// The counter's timeout is the key's countTime. It is counted up once here for the failure
		// that caused its creation.
		TimeOutCounter counter = new TimeOutCounter(countTimeValue);
		counter.countup();

		errInfo.setCounter(counter);
	}

	/**
	 * Resolves through getBlockadeConfigBean, so the first failure of an unknown key creates and
	 * stores its bean at this point.
	 */
	private long getBlockadeCountTime(String componentKey) {
		BlockadeConfigBean fc = getBlockadeConfigBean(
				componentKey);
		BlockadeConfig config= fc.getBlockadeConfig();
		return config.getCountTime();
	}

	/**
	 * 自動クローズの条件を満たしているか判断し，自動クローズを行うかの判定を行う。
	 * <br/>
	 * @param errInfo エラー情報
	 * @param componentKey 該当画面の情報，自動クローズ値の取得の為
	 * @param autoCloseStatus 自動クローズ時に設定する画面の状態
	 *
	 */
	private void checkCount(ErrorInfo errInfo, String componentKey, String autoCloseStatus) {

		// A close happens once the counter's count reaches closeCount. With closeCount 3, counts 1
		// and 2 pass, and the third counted failure gives 3 <= 3, so the status becomes
		// autoCloseStatus.
		int errCount = errInfo.getCounter().getCount();

		// Component独自の閾値を取得し，自動クローズ条件を満たしているかチェック
		BlockadeConfigBean fccb = getBlockadeConfigBean(componentKey);
		BlockadeConfig fcc = fccb.getBlockadeConfig();

		int closeCountValue = fcc.getCloseCount();

		if ( closeCountValue <= errCount ) {
			// 制限時間内に自動クローズの指定回数例外が発生したので自動クローズを行う。

			logger.log(LogMsgBlockade.KSSFRWBLK00035, new Object[] {componentKey});

			// The status is changed in place on the stored bean and that bean is handed to the
			// persister. The following resetExceptionCount goes through tryGetBlockadeConfigBean,
			// which succeeds because the key is already in managedInfoMap.
			BlockadeConfigBean forPersistConfig = getBlockadeConfigBean(
																		componentKey);
			forPersistConfig.setStatus(autoCloseStatus);
			persister.persistBlockadeConfig(forPersistConfig);
			// 自動クローズ成功の場合カウントをリセットする。
			resetExceptionCount(componentKey);

			// 即時反映を行う場合は永続化を行う。
			// 行わない場合は更新ありとして記録する。
			if ( autoPersist == AutoPersist.ON ) {
				// With AutoPersist ON the persister is flushed now and the pending flag cleared,
				// so flushUpdates skips until another change. With OFF the close only marks the
				// flag and waits for flushUpdates.
				persister.flush(FlushPattern.AUTO_PERSIST);
				clearUpdate();
			} else {
				doneUpdate();
			}
		}

		// カウント値を超えて保持している例外情報を取り除く
		syncErrorCount(errInfo);
	}

	/**
	 * カウント値を超えて保持している例外情報を取り除く
	 * <br/>
	 * @param errInfo エラー情報管理用
	 */
	private void syncErrorCount(ErrorInfo errInfo) {
		// Keeps the queue no longer than the counter's count by polling the oldest entries from
		// the head. Example: 4 queued throwables and a count of 2 give removeCount 2, so two are
		// removed; a count at or above the size removes none.
		int sizeOfThrowables = errInfo.sizeOfThrowables();
		int errCount = errInfo.getCounter().getCount();

		int removeCount = sizeOfThrowables - errCount;

		if ( removeCount > 0 ) {
			for ( int i = 0; i < removeCount; i++ ){
				errInfo.pollThrowables();
			}
		}
	}

	/**
	 * 画面が正常に動作して終了した場合に発行<br/>
	 * <br/>
	 * 現在連続期待回数までの正常終了回数を記録していた場合，
	 * 次回例外が発生した場合に指定回数連続例外が発生しても自動クローズ
	 * されないようカウントをリセットする。
	 * <br/>
	 * @param componentKey 画面
	 *
	 */
	public void autoCloseReset(String componentKey) {

		// Counts consecutive successes for the key. With normalCount 2, the first success stores 1
		// (1 < 2); the second stores 2, which restarts the error counter and puts the success
		// count back to 0. An unknown key is created here through getBlockadeConfigBean.
		Integer obj = okayTable.get(componentKey);
		int counter = 0;
		if ( obj != null ) counter= obj.intValue();
		counter++;
		okayTable.put(componentKey, counter);

		BlockadeConfigBean fccb = getBlockadeConfigBean(componentKey);
		BlockadeConfig fcc = fccb.getBlockadeConfig();

		int okayCountValue = fcc.getNormalCount();
			// 正常終了連続回数が正常終了連続カウントの制限以上である場合
			// 該当エラーカウントを再スタートさせる
		if ( okayCountValue <= counter ) {
			// errInfo is null for a key that has never failed; then only the success count is
			// restarted.
			ErrorInfo errInfo = errorTable.get(componentKey);

			if ( errInfo != null ) {
				TimeOutCounter timeOutCounter = errInfo.getCounter();
				timeOutCounter.reset();
			}

			okayTable.put(componentKey, 0);
		}
	}

	/**
	 * 永続化に使うPersisterを設定する
	 * @param persister Persister
	 */
	public void setPersister(BlockadePersister persister) {
		this.persister= persister;
	}

	/**
	 *
	 * 該当画面で発生した例外とエラーカウンタを保持する。
	 * 発生回数をカウントすることによって自動クローズ閾値チェックを簡単にする。
	 *
	 */
	private static class ErrorInfo {

		// 例外情報をスレッドセーフにするため，ConcurrentLinkedQueueでの保持
		private ConcurrentLinkedQueue<Throwable> throwables = new ConcurrentLinkedQueue<Throwable>();

		/**
		 * Set once in initCounter, before the ErrorInfo is put into errorTable. Later it is
		 * counted up, reset or given a new timeout by the manager.
		 */
		private TimeOutCounter counter;

		private void setCounter(TimeOutCounter counter) {
			this.counter = counter;
		}

		private TimeOutCounter getCounter() {
			return counter;
		}

		private void addThrowables(Throwable throwable) {
			throwables.add(throwable);
		}

		// 例外情報をスレッドセーフにするため，ConcurrentLinkedQueueでの保持している
		private Throwable pollThrowables() {
			return throwables.poll();
		}

		private int sizeOfThrowables() {
			return throwables.size();
		}
	}


	/**
	 * FlowCloseのJMX APIとCLIの更新
	 *
	 * @param name ComponentKey
	 * @param status ステータス
	 * @param autoClose 自動クローズ
	 * @param closeCount 閾値
	 * @param countTime カウント時間
	 * @param normalCount 復旧閾値
	 * @param includeExceptions 含む例外
	 * @param includeExceptionsRegex 含む例外(正規表現)
	 * @param excludeExceptions 除く例外
	 * @param excludeExceptionsRegex 除く例外(正規表現)
	 */
	public void update(String name,
										String status,
										boolean autoClose,
										int closeCount,
										long countTime,
										int normalCount,
										String[] includeExceptions,
										String includeExceptionsRegex,
										String[] excludeExceptions,
										String excludeExceptionsRegex) {

		// All checks run before anything changes, so invalid input leaves the bean untouched.
		// After a valid update the bean is persisted and only marked as updated; the flush waits
		// for flushUpdates.
		checkUpdateArgs(name, status, autoClose, closeCount, countTime, normalCount, includeExceptions, includeExceptionsRegex, excludeExceptions, excludeExceptionsRegex);

		BlockadeConfigBean bcb = setUpdateArgs(name, status, autoClose, closeCount, countTime, normalCount, includeExceptions, includeExceptionsRegex, excludeExceptions, excludeExceptionsRegex);

		persister.persistBlockadeConfig(bcb);

		// 即時反映なし（flushUpdatesで反映）
		doneUpdate();

	}

	private BlockadeConfigBean setUpdateArgs(String name,
									String status,
									boolean autoClose,
									int closeCount,
									long countTime,
									int normalCount,
									String[] includeExceptions,
									String includeExceptionsRegex,
									String[] excludeExceptions,
									String excludeExceptionsRegex) {

		// An unknown or blank name fails here with BlockadeJMXFailedException; the JMX path never
		// creates beans, unlike the runtime path.
		BlockadeConfigBean bcb = tryGetBlockadeConfigBean(name);
		bcb.setStatus(status);
		// Stored as lowercase "on"/"off". getAutoClose compares ignoring case with
		// Autoclose.ON.name(), which is "ON", so "on" reads back as true.
		if ( autoClose ) {
			bcb.setAutoClose("on");
		} else {
			bcb.setAutoClose("off");
		}

		BlockadeConfig bc = bcb.getBlockadeConfig();
		bc.setCloseCount(closeCount);
		bc.setCountTime(countTime);

		// A key that has already failed gets the new timeout on its live counter. Keys without
		// failures pick up the new countTime when initCounter creates their counter.
		ErrorInfo info = errorTable.get(name);
		if ( info != null ) {
			TimeOutCounter counter = info.getCounter();
			counter.setTimeout(countTime);
		}

		bc.setNormalCount(normalCount);

		// A null array becomes an empty list, so update with null clears the full-match lists
		// instead of keeping the old entries.
		List<String> includeExceptionsList = new ArrayList<String>();
		List<String> excludeExceptionsList = new ArrayList<String>();

		if ( includeExceptions!= null ) {
			for ( String values : includeExceptions ) {
				includeExceptionsList.add(values);
			}
		}

		if ( excludeExceptions!= null ) {
			for ( String values : excludeExceptions ) {
				excludeExceptionsList.add(values);
			}
		}

		bc.setIncludeExceptions(includeExceptionsList);
		bc.setExcludeExceptions(excludeExceptionsList);

		// A blank regex is "not specified", as in updateAll, and is stored as none.
		bc.setIncludeExceptionsRegex(blankToNull(includeExceptionsRegex));
		bc.setExcludeExceptionsRegex(blankToNull(excludeExceptionsRegex));
		return bcb;
	}

	/**
	 * Null or whitespace-only text becomes null, so "  " is stored as no regex, while
	 * ".*Timeout.*" is returned unchanged.
	 */
	private String blankToNull(String regex) {
		return ( regex == null || regex.trim().length() == 0 ) ? null : regex;
	}

	private void checkUpdateArgs(String name,
									String status,
									boolean autoClose,
									int closeCount,
									long countTime,
									int normalCount,
									String[] includeExceptions,
									String includeExceptionsRegex,
									String[] excludeExceptions,
									String excludeExceptionsRegex) {

		// The checks run in this order and the first one that fails chooses the message.
		// closeCount, countTime and normalCount must all be positive, so 0 is rejected.
		if ( name == null || name.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00030);
		}

		if ( status == null || status.trim().length() == 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00167);
		}

		if ( closeCount <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00053, closeCount);
		}

		if ( countTime <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00054,countTime);
		}

		if ( normalCount <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00056,normalCount);
		}

		// 完全一致指定と正規表現指定が併用されていないかチェックする
		checkFullMatchOrRegexMatch(includeExceptions, excludeExceptions, includeExceptionsRegex, excludeExceptionsRegex);

		// Null or empty arrays pass. Each entry of a non-empty array must be non-blank and name a
		// class that Class.forName can load.
		checkExceptionClassesForUpdateMethod(includeExceptions);
		checkExceptionClassesForUpdateMethod(excludeExceptions);

	}

	/**
	 * Passes when either the full-match side or the regex side is wholly unspecified. Example:
	 * includeExceptions ["java.io.IOException"] with a blank includeExceptionsRegex passes, while
	 * the same array with includeExceptionsRegex ".*" throws message 00163.
	 */
	@SuppressWarnings("unchecked")
	private void checkFullMatchOrRegexMatch(String[] includeExceptions, String[] excludeExceptions, String includeExceptionsRegex, String excludeExceptionsRegex) {

		// 完全一致指定（includeException, excludeException）と
		// 正規表現指定（includeExceptionsRegex, excludeExceptionsRegex）の両方がある場合はエラー
		// An empty array or a blank regex, as a JMX console sends them, is "not specified" like null.
		if ( ( isEmpty(includeExceptions) && isEmpty(excludeExceptions) ) || ( blankToNull(includeExceptionsRegex) == null && blankToNull(excludeExceptionsRegex) == null ) ) {
			return;
		} else {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00163);
		}
	}

	/**
	 * Null and length-zero arrays both count as unspecified.
	 */
	private boolean isEmpty(String[] exceptions) {
		return exceptions == null || exceptions.length == 0;
	}

	/**
	 * FlowCloseのCLIの参照
	 * @param name ComponentKey
	 * @return ステータス
	 */
	public String getStatus(String name) {
		// Like the other JMX getters, this goes through tryGetBlockadeConfigBean, so a blank or
		// unmanaged name throws instead of creating a bean.
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		String status = fccb.getStatus();
		return status;
	}

	/**
	 * FlowCloseのCLIの参照
	 * @param name ComponentKey
	 * @return 自動クローズ
	 */
	public boolean getAutoClose(String name) {
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		String autoCloseString = fccb.getAutoClose();
		boolean isAutoClose = false;
		// The comparison ignores case so that both the enum names written by setAutoClose and the
		// lowercase values written by setUpdateArgs read correctly; any other text reads as false.
		String onString = Autoclose.ON.name();
		if ( autoCloseString.equalsIgnoreCase(onString) ) {
			isAutoClose = true;
		} else {
			isAutoClose = false;
		}

		return isAutoClose;
	}

	/**
	 * FlowCloseのCLIの参照
	 * @param name ComponentKey
	 * @return 自動クローズ回数閾値
	 */
	public int getAutoCloseThreshold(String name) {
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		int closeCountValue = config.getCloseCount();
		return closeCountValue;
	}

	/**
	 * FlowCloseのCLIの参照
	 * @param name ComponentKey
	 * @return カウント時間
	 */
	public long getAutoCloseTime(String name) {
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		long countTimeValue = config.getCountTime();
		return countTimeValue;
	}

	/**
	 * FlowCloseのJMX APIとCLIの参照
	 * @param name ComponentKey
	 * @return 復旧閾値
	 */
	public int getNormalCountThreshold(String name) {
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		int normalCountValue = config.getNormalCount();
		return normalCountValue;
	}


	/**
	 * FlowCloseのJMX APIとCLIの参照
	 * @param name ComponentKey
	 * @return 含む例外
	 **/
	public String[] getIncludeExceptions(String name) {
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		List<String> list = config.getIncludeExceptions();
		// The list is copied into a new array of exactly its size, so changes to the returned
		// array do not reach the config.
		String[] includeExceptions = list.toArray(new String[list.size()]);
		return includeExceptions;
	}

	/**
	 * FlowCloseのCLIの参照
	 * @param name ComponentKey
	 * @return 含む例外（正規表現）
	 */
	public String getIncludeExceptionsRegex(String name) {
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		String includeExceptionsRegex = config.getIncludeExceptionsRegex();
		return includeExceptionsRegex;
	}

	/**
	 * FlowCloseのJMX APIとCLIの参照
	 * @param name ComponentKey
	 * @return excludeExceptions
	 */
	public String[] getExcludeExceptions(String name) {
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		List<String> list = config.getExcludeExceptions();
		String[] excludeExceptions = list.toArray(new String[list.size()]);
		return excludeExceptions;
	}

	/**
	 * FlowCloseのCLIの参照
	 * @param name ComponentKey
	 * @return 除く例外（正規表現）
	 */
	public String getExcludeExceptionsRegex(String name) {
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		String excludeExceptionsRegex = config.getExcludeExceptionsRegex();
		return excludeExceptionsRegex;
	}

	/**
	 * FlowCloseの変更
	 * @param name componentKey
	 * @param status 設定値
	 */
	public void setStatus(String name, String status) {

		// Any non-blank text is accepted as a status; no fixed set of values is enforced here.
		if ( status == null || status.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00079);
		}

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		fccb.setStatus(status);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * Keys must match the whole pattern: "order\\..*" matches "order.list" but not "myorder.list".
	 * The method reads managedInfoMap directly and returns a new HashMap, which is empty when
	 * nothing matches.
	 */
	public Map<String, String> getStatusAll(String nameRegex) {
		if ( nameRegex == null || nameRegex.trim().equals("") ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00127);
		}

		// 正規表現チェック
		Pattern pattern= null;
		try {
			pattern= Pattern.compile(nameRegex);
		} catch ( PatternSyntaxException pse){
			throw new BlockadeJMXFailedException(pse, LogMsgBlockade.KSSFRWBLK00128, nameRegex);
		}

		Map<String, String> allStatus = new HashMap<String, String>();
		Set<String> keySet = managedInfoMap.keySet();
		if ( keySet != null ) {
			for ( String key : keySet ) {
				// マッチするものを検索
				Matcher matcher = pattern.matcher(key);
				boolean isMatch = matcher.matches();
				// マッチするものをMapに詰め込み
				if ( isMatch ) {
					BlockadeConfigBean config = managedInfoMap.get(key);
					String status = config.getStatus();
					allStatus.put(key, status);
				}
			}
		}

		return allStatus;

	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param autoClose 設定値
	 */
	public void setAutoClose(String name, boolean autoClose) {

		// Stores the enum constant names, which getAutoClose compares ignoring case.
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		String autoCloseString = null;
		if ( autoClose ) {
			autoCloseString = Autoclose.ON.name();
		} else {
			autoCloseString = Autoclose.OFF.name();
		}
		fccb.setAutoClose(autoCloseString);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * FlowCloseの変更
	 * @param name Component Key
	 * @param closeCount 設定値
	 */
	public void setAutoCloseThreshold(String name, int closeCount) {
		// The new threshold applies at the next checkCount and the current count is left as it is.
		// If the count is already 4 and the threshold is set to 3, the next failure meets the
		// threshold and closes the key.
		if ( closeCount<= 0) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00086,closeCount);
		}

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		config.setCloseCount(closeCount);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();

	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param countTime 設定値
	 */
	public void setAutoCloseTime(String name, long countTime) {
		if ( countTime <= 0) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00091,countTime);
		}

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		config.setCountTime(countTime);

		// Like setUpdateArgs, this pushes the new timeout into a counter that is already running.
		ErrorInfo info = errorTable.get(name);
		if ( info != null ) {
			TimeOutCounter counter = info.getCounter();
			counter.setTimeout(countTime);
		}

		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param normalCount 設定値
	 */
	public void setNormalCountThreshold(String name, int normalCount) {
		if ( normalCount <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00096,normalCount);
		}

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();
		config.setNormalCount(normalCount);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param includeExceptions 設定値
	 */
	public void setIncludeExceptions(String name, String[] includeExceptions) {

		// Every class name is checked before the config is touched. The regex settings are then
		// cleared, because full-match and regex settings exclude each other, and the list is
		// replaced as a whole.
		if ( includeExceptions == null || includeExceptions.length <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00099);
		}

		if ( !isValidExceptions(includeExceptions) ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00100, includeExceptions, null);
		}

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();

		clearExceptionRegexMatch(name, config);

		List<String> includeExceptionsArray = new ArrayList<String>();
		for ( String includeException : includeExceptions ) {
			includeExceptionsArray.add(includeException);
		}
		config.setIncludeExceptions(includeExceptionsArray);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 *	完全一致指定を設定する前に，includeExceptionsRegex と excludeExceptionsRegex が
	 *	設定されていればログを出力して消去する。
	 *
	 *  @param name (メッセージ用)
	 *  @param config configuration内部状態
	 */
	private void clearExceptionRegexMatch(String name, BlockadeConfig config) {
		// Logs and clears only when at least one regex is set, so switching a key that is already
		// in full-match mode logs nothing.
		String currentIncludeExceptionsRegex = config.getIncludeExceptionsRegex();
		String currentExcludeExceptionsRegex = config.getExcludeExceptionsRegex();

		if ( currentIncludeExceptionsRegex != null || currentExcludeExceptionsRegex != null ) {
			logger.log(LogMsgBlockade.KSSFRWBLK00166, new Object[]{name});
			config.setIncludeExceptionsRegex(null);
			config.setExcludeExceptionsRegex(null);
		}
	}

	/**
	 *	正規表現指定を設定する前に，includeExceptions と excludeExceptions が
	 *	設定されていればログを出力して消去する。
	 *
	 *  @param name (メッセージ用)
	 *  @param config configuration内部状態
	 */
	@SuppressWarnings("unchecked")
	private void clearExceptionFullMatch(String name, BlockadeConfig config) {

		// Replaces both lists with fresh empty lists when either one has entries, after logging
		// message 00165.
		List<String> currentIncludeExceptions = config.getIncludeExceptions();
		List<String> currentExcludeExceptions = config.getExcludeExceptions();

		if ( !currentIncludeExceptions.isEmpty() || !currentExcludeExceptions.isEmpty() ) {
			logger.log(LogMsgBlockade.KSSFRWBLK00165, new Object[]{name});

			List<String> includeExceptions = new ArrayList<String>();
			config.setIncludeExceptions(includeExceptions);

			List<String> excludeExceptions = new ArrayList<String>();
			config.setExcludeExceptions(excludeExceptions);
		}
	}

	/**
	 * 該当のBlockadeConfigBeanを取得する．存在しない場合はエクセプションを返却する
	 * <br/>
	 * @param name 取得対象
	 * @return 取得した BlockadeConfigBean
	 */
	private BlockadeConfigBean tryGetBlockadeConfigBean(String name) {
		// Blank and unknown names fail with different messages. This never creates a bean, which
		// is what separates the JMX path from getBlockadeConfigBean.
		if ( name == null || name.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00103);
		}

		BlockadeConfigBean fccb = managedInfoMap.get(name);
		if ( fccb == null ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00104, name);
		}
		return fccb;
	}

	/**
	 * 該当例外クラスが全て存在するか確認する．
	 * <br/>
	 * @param exceptions 例外クラスのFQDN
	 * @return 全て存在する場合true
	 */
	private boolean isValidExceptions(String[] exceptions) {
		// Returns false at the first name that cannot be loaded. Class.forName loads and
		// initializes each class it finds.
		boolean isValidExceptions = true;
		try {
			for ( String ex : exceptions ) {
				 Class.forName(ex);
			}
		} catch(ClassNotFoundException cnfe){
			isValidExceptions = false;
		}
		return isValidExceptions;
	}

	/**
	 * Callers ignore the returned Class and use the method only for its BlockadeJMXFailedException
	 * (00060) on a missing class.
	 */
	private Class<?> isValidException(String exceptionName) {
		Class<?> clazz = null;

		try {
			clazz = Class.forName(exceptionName);
		} catch(ClassNotFoundException cnfe){
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00060, exceptionName);
		}

		return clazz;
	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param includeExceptionsRegex 設定値(正規表現)
	 */
	public void setIncludeExceptionsRegex(String name,
													String includeExceptionsRegex) {

		// nullおよび空文字は不許可
		if ( includeExceptionsRegex == null || includeExceptionsRegex.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00105);
		}

		// The regex text is stored without being compiled here; setIncludeExceptionsRegexAll
		// compiles it first. Setting a regex clears both full-match lists.
		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();

		clearExceptionFullMatch(name, config);

		config.setIncludeExceptionsRegex(includeExceptionsRegex);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param excludeExceptions 設定値
	 */
	public void setExcludeExceptions(String name,
													String[] excludeExceptions) {

		if ( excludeExceptions == null || excludeExceptions.length<= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00106);
		}

		if ( !isValidExceptions(excludeExceptions) ) {
			String strArray= Arrays.toString(excludeExceptions);
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00107, strArray);
		}

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();

		clearExceptionRegexMatch(name, config);

		List<String> excludeExceptionsArray = new ArrayList<String>();
		for ( String excludeException : excludeExceptions ) {
			excludeExceptionsArray.add(excludeException);
		}

		config.setExcludeExceptions(excludeExceptionsArray);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param excludeExceptionsRegex 設定値(正規表現)
	 */
	public void setExcludeExceptionsRegex(String name,
													String excludeExceptionsRegex) {

		// nullおよび空文字は不許可
		if ( excludeExceptionsRegex == null || excludeExceptionsRegex.trim().length() <= 0) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00109);
		}

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();

		clearExceptionFullMatch(name, config);

		config.setExcludeExceptionsRegex(excludeExceptionsRegex);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();

	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param includeException 設定値(要素1つ分)
	 */
	@SuppressWarnings("unchecked")
	public void addIncludeException(String name,
															String includeException) {
		if ( includeException == null || includeException.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00059);
		}

		// Add operations put the key into full-match mode by clearing its regexes, while the
		// remove operations below refuse to act while a regex is set.
		isValidException(includeException);

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();

		clearExceptionRegexMatch(name, config);

		List<String> includes = config.getIncludeExceptions();
		includes.add(includeException);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * 正規表現指定が設定されている場合はエクセプションを返却する
	 */
	private void checkExistRegexException(BlockadeConfig config) {

		// Throws message 00164 if either regex is set, so a list entry can only be removed while
		// the key is in full-match mode.
		String includeExceptionRegex = config.getIncludeExceptionsRegex();
		String excludeExceptionRegex = config.getExcludeExceptionsRegex();

		if ( includeExceptionRegex == null && excludeExceptionRegex == null ) {
			return ;
		} else {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00164);
		}
	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param includeException 設定値(要素1つ分)
	 */
	@SuppressWarnings("unchecked")
	public void removeIncludeException(String name,
																String includeException) {
		if ( includeException == null || includeException.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00061);
		}

		isValidException(includeException);

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();

		// 正規表現指定がある場合は削除できない
		checkExistRegexException(config);

		List<String> includes = config.getIncludeExceptions();
		// List.remove(Object) removes the first equal entry. If the name is absent, the list is
		// unchanged, but the bean is still persisted and marked as updated.
		includes.remove(includeException);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param excludeException 設定値(要素1つ分)
	 */
	@SuppressWarnings("unchecked")
	public void addExcludeException(String name,
																String excludeException) {
		if ( excludeException == null || excludeException.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00062);
		}

		isValidException(excludeException);

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();

		clearExceptionRegexMatch(name, config);

		List<String> excludes = config.getExcludeExceptions();
		excludes.add(excludeException);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();

	}

	/**
	 * FlowCloseの変更
	 * @param name ComponentKey
	 * @param excludeException 設定値(要素1つ分)
	 */
	@SuppressWarnings("unchecked")
	public void removeExcludeException(String name,
																String excludeException) {
		if ( excludeException == null || excludeException.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00063);
		}

		isValidException(excludeException);

		BlockadeConfigBean fccb = tryGetBlockadeConfigBean(name);
		BlockadeConfig config = fccb.getBlockadeConfig();

		checkExistRegexException(config);

		List<String> excludes = config.getExcludeExceptions();
		excludes.remove(excludeException);
		persister.persistBlockadeConfig(fccb);
		doneUpdate();
	}

	/**
	 * FlowCloseのリセット
	 * @param name ComponentKey
	 */
	public void resetExceptionCount(String name) {
		// Checks that the name is managed and throws otherwise, but does nothing for a key that
		// has never failed. checkCount calls this after every auto close so that counting starts
		// again.
		tryGetBlockadeConfigBean(name);
		ErrorInfo errInfo = errorTable.get(name);
		if ( errInfo != null ) {
			TimeOutCounter timeOutCounter = errInfo.getCounter();
			timeOutCounter.reset();
			syncErrorCount(errInfo);
		}
	}

	/**
	 * FlowCloseの参照
	 * @param name ComponentKey
	 */
	public int getExceptionCount(String name) {
		// Returns 0 for a managed key with no recorded failures.
		tryGetBlockadeConfigBean(name);
		int total= 0;
		ErrorInfo errInfo = errorTable.get(name);
		if ( errInfo != null ) {
			TimeOutCounter timeOutCounter = errInfo.getCounter();
			total= timeOutCounter.getCount();
		}
		return total;
	}

	public String[] getManagedNames() {
		Set<String> keySet = managedInfoMap.keySet();
		// The zero-length array only supplies the element type; toArray returns a new array
		// holding the current keys.
		String[] keys= new String[0];
		keys = keySet.toArray(keys);
		return keys;
	}

	/**
	 * 正規表現チェック
	 * @param regex 正規表現
	 */
	private Pattern checkRegex(String regex) {
		// Used by every *All method for the key pattern, and for regex values where a blank regex
		// is not allowed.
		if ( regex == null || regex.trim().equals("") ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00136);
		}
		Pattern pattern= null;
		try {
			pattern= Pattern.compile(regex);
		} catch ( PatternSyntaxException pse ){
			throw new BlockadeJMXFailedException(pse, LogMsgBlockade.KSSFRWBLK00137, regex);
		}
		return pattern;
	}

	/**
	 * マッチ関数
	 * @param pattern 正規表現
	 * @param key 呼び出し元マッチ検索対象
	 */
	private boolean isMatch(Pattern pattern, String key) {
		Matcher matcher = pattern.matcher(key);
		return matcher.matches();
	}

	/**
	 * 管理対象のキー一覧に対して正規表現でマッチしたものをListに入れて返す
	 * @param pattern 正規表現パターン
	 */
		private List<String> matchedKeys(Pattern pattern) {
		// Collects the matching keys first, so the loops in the callers work over a fixed list.
		// Matching is against the whole key, as in getStatusAll.
		List<String> matchedKeys = new ArrayList<String>();
		Set<String> keySet = managedInfoMap.keySet();
		if ( keySet != null ) {
			for ( String key : keySet ) {
				// マッチするものを検索
				boolean isMatch = isMatch(pattern, key);

				// マッチするものをListに詰め込み
				if ( isMatch ) {
					matchedKeys.add(key);
				}
			}
		}

		return matchedKeys;

	}
	/**
	 * 該当クラスが存在するかチェック
	 * @param exception 例外
	 */
	private void checkExceptionClass(String exception) {
		// A blank name fails with message 00139; otherwise isValidException checks that the class
		// loads.
		if ( exception == null || exception.trim().length() <= 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00139);
		}
		isValidException(exception);
	}

	/**
	 * 該当クラス達が存在するかチェック
	 * @param exceptions 例外List
	 */
	@SuppressWarnings("unchecked")
	private void checkExceptionClasses(String[] exceptions) {
		// Unlike checkExceptionClassesForUpdateMethod, a null or empty array is rejected, because
		// the *All setters need at least one class.
		if ( exceptions == null || exceptions.length == 0 ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00141);
		}

		for ( String exception : exceptions ) {
			checkExceptionClass(exception);
		}
	}

	/**
	 * 該当クラス達が存在するかチェック（nullおよび空は許可）
	 * @param classNames 例外List
	 */
	@SuppressWarnings("unchecked")
	private void checkExceptionClassesForUpdateMethod(String[] classNames) {
		if ( classNames  == null || classNames.length == 0 ) {
			return ;
		}

		for ( String className : classNames ) {
			checkExceptionClass(className);
		}
	}

	/**
	 * 例外の正規チェックを行う
	 * @param regex 正規表現
	 * @exception BlockadeJMXFailedException 正規表現の書式に
	 * 			  誤りがある場合に発生します
	 */
	private Pattern checkRegexForUpdateMethod(String regex) {
		// A blank regex means not specified here and yields null. updateAll calls this only to
		// check syntax and discards the Pattern.
		if ( regex == null || regex.trim().equals("") ) {
			return null;
		}
		Pattern pattern= null;
		try {
			pattern= Pattern.compile(regex);
		} catch ( PatternSyntaxException pse ){
			throw new BlockadeJMXFailedException(pse, LogMsgBlockade.KSSFRWBLK00146, regex);
		}
		return pattern;
	}

	private void checkStatus(String status) {
		if ( status == null || status.trim().equals("") ) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00145);
		}
	}

	/**
	 * excludeExceptionの追加
	 * @param managedNameRegex 該当component正規表現
	 * @param excludeException 適用例外
	 */
	public void addExcludeExceptionAll(String managedNameRegex,
																			String excludeException) {

		// The class is checked once before any key changes, so a bad name fails with no key
		// modified. Each matched key then goes through addExcludeException, which checks again and
		// clears that key's regexes.
		checkExceptionClass(excludeException);

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			addExcludeException(key, excludeException);
		}
	}

	/**
	 * includeExceptionの追加
	 * @param managedNameRegex 該当component正規表現
	 * @param includeException 適用例外
	 */
	public void addIncludeExceptionAll(String managedNameRegex,
															String includeException) {

		checkExceptionClass(includeException);

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			addIncludeException(key, includeException);
		}
	}

	/**
	 * 更新がある場合に状態データを永続化する
	 */
	public void flushUpdates () {
		// Flushes only when some change is pending, then clears the flag; with nothing pending,
		// the persister is not called.
		if ( isUpdated) {
			persister.flush(FlushPattern.JMX_API);
			clearUpdate();
		}

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, Boolean> getAutoCloseAll(String managedNameRegex) {

		// Each matched key is read through the single-key getter. The result is a HashMap, so it
		// has no particular key order.
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, Boolean> autoCloseAll = new HashMap<String, Boolean>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			boolean isAutoClose = getAutoClose(key);
			autoCloseAll.put(key, isAutoClose);
		}

		return autoCloseAll;

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, Integer> getAutoCloseThresholdAll(String managedNameRegex) {

		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, Integer> autoCloseThresholdAll = new HashMap<String, Integer>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			int autoCloseThreshold = getAutoCloseThreshold(key);
			autoCloseThresholdAll.put(key, autoCloseThreshold);
		}

		return autoCloseThresholdAll;

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, Long> getAutoCloseTimeAll(String managedNameRegex) {

		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, Long> autoCloseTimeAll = new HashMap<String, Long>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			long autoCloseTime = getAutoCloseTime(key);
			autoCloseTimeAll.put(key, autoCloseTime);
		}

		return autoCloseTimeAll;

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, Integer> getExceptionCountAll(String managedNameRegex) {

		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, Integer> exceptionCountAll = new HashMap<String, Integer>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			int total= getExceptionCount(key);
			exceptionCountAll.put(key, total);
		}

		return exceptionCountAll;

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, String[]> getExcludeExceptionsAll(String managedNameRegex) {

		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, String[]> excludeExceptionsAll = new HashMap<String, String[]>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			String[] excludeExceptions= getExcludeExceptions(key);
			excludeExceptionsAll.put(key, excludeExceptions);
		}

		return excludeExceptionsAll;

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, String> getExcludeExceptionsRegexAll(
																	String managedNameRegex) {

		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, String> excludeExceptionsRegexAll
															= new HashMap<String, String>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			String excludeExceptionsRegex= getExcludeExceptionsRegex(key);
			excludeExceptionsRegexAll.put(key, excludeExceptionsRegex);
		}

		return excludeExceptionsRegexAll;

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, String[]> getIncludeExceptionsAll(
																		String managedNameRegex) {

		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, String[]> includeExceptionsAll
															= new HashMap<String, String[]>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			String[] includeExceptions= getIncludeExceptions(key);
			includeExceptionsAll.put(key, includeExceptions);
		}

		return includeExceptionsAll;

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, String> getIncludeExceptionsRegexAll(
																	String managedNameRegex) {

		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, String> includeExceptionsRegexAll
															= new HashMap<String, String>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			String includeExceptionsRegex= getIncludeExceptionsRegex(key);
			includeExceptionsRegexAll.put(key, includeExceptionsRegex);
		}

		return includeExceptionsRegexAll;

	}

	/**
	 * 管理対象に対する一括参照
	 * @param managedNameRegex 該当component正規表現
	 */
	public Map<String, Integer> getNormalCountThresholdAll(
																		String managedNameRegex) {

		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys = matchedKeys(pattern);

		Map<String, Integer> normalCountThresholdAll
															= new HashMap<String, Integer>();
		for ( String key : matchedKeys ) {
			// 所持している値を取得し詰め込み
			int normalCountThreshold= getNormalCountThreshold(key);
			normalCountThresholdAll.put(key, normalCountThreshold);
		}

		return normalCountThresholdAll;

	}

	/**
	 * excludeExceptionの削除
	 * @param managedNameRegex 該当component正規表現
	 * @param excludeException 除く例外の削除対象
	 */
	public void removeExcludeExceptionAll(String managedNameRegex,
															String excludeException) {

		checkExceptionClass(excludeException);

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			// removeExcludeException throws for any matched key that has a regex set, and keys
			// handled earlier in the loop stay changed.
			removeExcludeException(key, excludeException);
		}
	}

	/**
	 * includeExceptionの削除
	 * @param managedNameRegex 該当component正規表現
	 * @param includeException 例外
	 */
	public void removeIncludeExceptionAll(String managedNameRegex,
															String includeException) {

		checkExceptionClass(includeException);

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			removeIncludeException(key, includeException);
		}
	}

	/**
	 * 例外カウントのリセット
	 * @param managedNameRegex 該当component正規表現
	 */
	public void resetExceptionCountAll(String managedNameRegex) {

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			// Every matched key is managed, so resetExceptionCount never throws for an unknown key
			// here.
			resetExceptionCount(key);
		}

	}

	/**
	 * 自動クローズ指定の一括変更
	 * @param managedNameRegex 該当component正規表現
	 * @param autoClose 設定値
	 */
	public void setAutoCloseAll(String managedNameRegex, boolean autoClose) {

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setAutoClose(key, autoClose);
		}

	}
	/**
	 * 自動クローズ閾値のチェック
	 * @param autoCloseThreshold 設定値
	 */
	private void checkAutoCloseThreshold(int autoCloseThreshold) {
		if ( autoCloseThreshold <= 0) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00144, autoCloseThreshold);
		}
	}

	/**
	 * 自動クローズ閾値の一括変更
	 * @param managedNameRegex 該当component正規表現
	 * @param autoCloseThreshold 設定値
	 */
	public void setAutoCloseThresholdAll(String managedNameRegex,
																	int autoCloseThreshold) {

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		// The pattern is checked before the threshold, so with both invalid the regex message is
		// the one reported.
		checkAutoCloseThreshold(autoCloseThreshold);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setAutoCloseThreshold(key, autoCloseThreshold);
		}

	}

	/**
	 * 自動クローズ監視時間のチェック
	 * @param autoCloseTime 設定値
	 */
	private void checkAutoCloseTime(long autoCloseTime) {
		if ( autoCloseTime <= 0) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00143, autoCloseTime);
		}
	}

	/**
	 * 自動クローズ監視時間の一括変更
	 * @param managedNameRegex 該当component正規表現
	 * @param autoCloseTime 設定値
	 */
	public void setAutoCloseTimeAll(String managedNameRegex,
														long autoCloseTime) {

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);

		checkAutoCloseTime(autoCloseTime);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setAutoCloseTime(key, autoCloseTime);
		}

	}

	/**
	 * excludeExceptionsの更新
	 * @param managedNameRegex 該当component正規表現
	 * @param excludeExceptions 除く例外の群
	 */
	public void setExcludeExceptionsAll(String managedNameRegex,
													String[] excludeExceptions) {

		// The whole array is checked before the key pattern, so a bad class fails before the regex
		// is even compiled.
		checkExceptionClasses(excludeExceptions);

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);

		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setExcludeExceptions(key, excludeExceptions);
		}

	}

	/**
	 * excludeExceptionsRegexの更新
	 * @param managedNameRegex 該当component正規表現
	 * @param excludeExceptionsRegex 除く例外の正規表現
	 */
	public void setExcludeExceptionsRegexAll(String managedNameRegex,
												String excludeExceptionsRegex) {

		// Compiled only to reject bad syntax or blank text before any key changes; the Pattern is
		// discarded and the raw string is stored.
		checkRegex(excludeExceptionsRegex);

		// マッチ対象の画面を取得
		Pattern pattern1= checkRegex(managedNameRegex);

		List<String> matchedKeys= matchedKeys(pattern1);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setExcludeExceptionsRegex(key, excludeExceptionsRegex);
		}

	}

	/**
	 * includeExceptionsの更新
	 * @param managedNameRegex 該当component正規表現
	 * @param includeExceptions 考慮する例外群
	 */
	public void setIncludeExceptionsAll(String managedNameRegex,
																			String[] includeExceptions) {

		checkExceptionClasses(includeExceptions);

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);

		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setIncludeExceptions(key, includeExceptions);
		}

	}

	/**
	 * includeExceptionsRegexの更新
	 * @param managedNameRegex 該当component正規表現
	 * @param includeExceptionsRegex 考慮する例外の正規表現
	 */
	public void setIncludeExceptionsRegexAll(String managedNameRegex,
												String includeExceptionsRegex) {

		checkRegex(includeExceptionsRegex);

		// マッチ対象の画面を取得
		Pattern pattern1= checkRegex(managedNameRegex);

		List<String> matchedKeys= matchedKeys(pattern1);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setIncludeExceptionsRegex(key, includeExceptionsRegex);
		}

	}

	private void checkNormalCountThreshold(int normalCountThreshold) {

		if ( normalCountThreshold <= 0) {
			throw new BlockadeJMXFailedException(LogMsgBlockade.KSSFRWBLK00142, normalCountThreshold);
		}

	}

	/**
	 * normalCountThresholdの更新
	 * @param managedNameRegex 該当component正規表現
	 * @param normalCountThreshold 復旧閾値
	 */
	public void setNormalCountThresholdAll(String managedNameRegex,
															int normalCountThreshold) {

		// The value is checked before the pattern, the reverse of setAutoCloseThresholdAll and
		// setAutoCloseTimeAll.
		checkNormalCountThreshold(normalCountThreshold);

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setNormalCountThreshold(key, normalCountThreshold);
		}

	}

	/**
	 * 画面状態のセット
	 * @param managedNameRegex 該当component正規表現
	 * @param status 設定するステータス
	 */
	public void setStatusAll(String managedNameRegex,
																		String status) {

		// Only blank text is rejected; the single-key setStatus checks again for each key.
		checkStatus(status);

		// マッチ対象の画面を取得
		Pattern pattern= checkRegex(managedNameRegex);
		List<String> matchedKeys= matchedKeys(pattern);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			setStatus(key, status);
		}

	}

	/**
	 * 画面状態のセット
	 * @param managedNameRegex 該当component正規表現
	 * @param status 設定するステータス
	 * @param targetStatus ステータスの対象値
	 */
	public void setStatusAll(String managedNameRegex,
																		String status, String targetStatus) {

		checkStatus(status);

		// マッチ対象の画面を取得
		Pattern patternManagedName= checkRegex(managedNameRegex);
		// targetStatus is compiled as a regex and must match the whole current status. "open"
		// changes only keys whose status is exactly "open", while "close.*" selects both "close"
		// and "closeAuto".
		Pattern patternTargetStatus= checkRegex(targetStatus);

		List<String> matchedKeys= matchedKeys(patternManagedName);

		// マッチしたものは変更を行う。
		// 通常操作と共通の制御をそのまま利用
		for ( String key : matchedKeys ) {
			String currentStatus= getStatus(key);

			Matcher matcher = patternTargetStatus.matcher(currentStatus);
			// 現在のステータスが対象値にマッチするもののみ変更
			if ( matcher.matches() ) {
				setStatus(key, status);
			}
		}
	}


	/**
	 * 一括アップデート
	 * @param managedNameRegex 該当component正規表現
	 */
	public void updateAll(String managedNameRegex,
									String status,
									boolean autoClose,
									int autoCloseThreshold,
									long autoCloseTime,
									int normalCountThreshold,
									String[] includeExceptions,
									String includeExceptionsRegex,
									String[] excludeExceptions,
									String excludeExceptionsRegex) {

		// Every argument is checked before the loop, so invalid input changes no key. The
		// mutual-exclusion check runs last, after the class names and regex syntax, and update
		// repeats its own checks for each key.
		Pattern pattern= checkRegex(managedNameRegex);
		// マッチ条件ではないので，checkRegexForUpdateMethodは不要

		checkStatus(status);
		checkAutoCloseThreshold(autoCloseThreshold);
		checkAutoCloseTime(autoCloseTime);
		checkNormalCountThreshold(normalCountThreshold);

		checkExceptionClassesForUpdateMethod(includeExceptions);
		checkRegexForUpdateMethod(includeExceptionsRegex);
		checkExceptionClassesForUpdateMethod(excludeExceptions);
		checkRegexForUpdateMethod(excludeExceptionsRegex);
		checkFullMatchOrRegexMatch(includeExceptions, excludeExceptions, includeExceptionsRegex, excludeExceptionsRegex);

		List<String> matchedKeys = matchedKeys(pattern);

		for ( String key : matchedKeys ) {
			update(key,
							status,
							autoClose,
							autoCloseThreshold,
							autoCloseTime,
							normalCountThreshold,
							includeExceptions,
							includeExceptionsRegex,
							excludeExceptions,
							excludeExceptionsRegex);
		}

	}

	public	String [] getAllViewIds() {
		// Delegates to the injected Gather, which must be set through setGatherViewId before this
		// is called.
		List<String> allViewIds= gather.getViewIds();
		String[] allViewIdsArray= allViewIds.toArray(
																new String[allViewIds.size()]);
		return allViewIdsArray;
	}

	public boolean getAutoPersist() {
		boolean autoPersistBool= false;
		// Converts the enum to the boolean that JMX callers see: only ON maps to true.
		if ( autoPersist == AutoPersist.ON ) {
			autoPersistBool= true;
		}
		return autoPersistBool;
	}

	public void setAutoPersist(boolean autoPersist) {
		if ( autoPersist ) {
			this.autoPersist= AutoPersist.ON;
		} else {
			this.autoPersist= AutoPersist.OFF;
		}
	}

}
