/*
 * Intercepts component calls, blocking them while a key is closed and reporting failures toward
 * automatic closing. takeComponentName runs as an intercept callback: it records the interceptor
 * name and registers configuration with the manager for each key the scope yields. initComponent
 * validates required fields, fills in defaults for autoclose and hold, and gives the same manager
 * to both checkers. Each call then builds a key, lets the blockade checker reject it, proceeds,
 * and either reports a thrown Exception or Error before rethrowing it or resets the key on
 * success.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import java.lang.reflect.Method;

import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.ComponentClassWrapper;
import jp.co.pelvaza.kinshasa.framework.aop.InterceptParameter;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.aop.annotation.InterceptCallBack;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.Autoclose;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.InterceptorHold;
import jp.co.pelvaza.kinshasa.framework.blockade.internal.LogMsgBlockade;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInterceptor;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.FlowControlInterceptor;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * The Sort annotation fixes this interceptor's position relative to the exception, lifecycle and
 * flow-control interceptors.
 */
@Sort(within = {ExceptionInterceptor.class, KSSLifeCycleInterceptor.class}, around = FlowControlInterceptor.class)
public class BlockadeInterceptor implements KSSInterceptor, Blocker {

	/**
	 * autocloseフラグ。
	 * 未設定の場合は初期化時にOFFとなる。
	 */
	private Autoclose autoclose;

	/**
	 * 遮断状態をチェックするコンポーネント
	 */
	@NotNullError
	protected BlockadeChecker blockadeChecker;

	/**
	 * 自動遮断対象のエラーをチェックするコンポーネント
	 */
	@NotNullError
	protected AutoCloseChecker autoCloseChecker;

	/**
	 * 自動遮断のスコープ
	 * 未設定の場合は初期化時にINTERCEPTORとなる。
	 */
	private InterceptorHold hold = null;

	/**
	 * 自動遮断更新機能のmanager
	 */
	@NotNullError
	private Manager manager = null;

	// Set by takeComponentName and used as the prefix of every key; new StringBuilder(null) throws
	// NullPointerException, so the key builders need it set first.
	private String componentName;

	private static final Logger logger = LogManager.getLogger(BlockadeInterceptor.class);

	// closeCheck runs outside the try block, so a closed key throws before the target runs and
	// never reaches autoCloseCheck or autoCloseReset.
	public Object aroundInvoke(InvocationContext invocation) throws Exception {
		Object rtn;
		String componentKey = createComponetKey(invocation);
		//close状態ならここで例外が送出される
		blockadeChecker.closeCheck(componentKey);
		try {
			rtn = invocation.proceed();
		} catch (Exception e) {
			//自動クローズ対象の例外かをチェックする
			autoCloseChecker.autoCloseCheck(componentKey, e);
			// The original exception is rethrown unchanged after it is reported.
			throw e;
		} catch (Error er) {
			autoCloseChecker.autoCloseCheck(componentKey, er);
			throw er;
		}
		//例外が発生しなかったら例外のカウントをリセットする。
		autoCloseChecker.autoCloseReset(componentKey);
		return rtn;
	}

	/**
	 * スコープに応じて、コンポーネント名にクラス名・メソッド名を付加したキーを作成する。
	 */
	protected String createComponetKey(InvocationContext invocation) {
		StringBuilder KeyBuilder = new StringBuilder(componentName);
		// Example: name blk, class a.B and method run give blk.a.B.run under METHOD, blk.a.B under
		// CLASS, and just blk under INTERCEPTOR or a null hold.
		if (hold == InterceptorHold.CLASS || hold == InterceptorHold.METHOD) {
			// The class name comes from the wrapper that the framework stores in the invocation
			// context data, not from the target object.
			ComponentClassWrapper wrapper = (ComponentClassWrapper)invocation.getContextData()
					.get("component.classwrapper");
			String className = wrapper.getComponentClassName();
			KeyBuilder.append(".");
			KeyBuilder.append(className);
		}
		if (hold == InterceptorHold.METHOD) {
			Method method = invocation.getMethod();
			String methodName = method.getName();
			KeyBuilder.append(".");
			KeyBuilder.append(methodName);
		}
		String result = KeyBuilder.toString();
		return result;
	}

	/**
	 * コンポーネント名に、指定があればクラス名・メソッド名を付加したキーを作成する。
	 */
	protected String createSemaphoreKey(Class<?> targetClass, Method method) {
		// Follows the same name.class.method layout as createComponetKey; a null class or method
		// leaves that part out.
		StringBuilder semaphoreKeyBuilder = new StringBuilder(componentName);
		if (targetClass != null) {
			String className = targetClass.getName();
			semaphoreKeyBuilder.append(".");
			semaphoreKeyBuilder.append(className);
		}
		if (method != null) {
			String methodName = method.getName();
			semaphoreKeyBuilder.append(".");
			semaphoreKeyBuilder.append(methodName);
		}
		String result = semaphoreKeyBuilder.toString();
		return result;
	}

	/**
	 * 設定情報を取得するCloneメソッド。
	 */
	public BlockadeConfig getCloneConfig() {
		BlockadeConfig config;
		config = autoCloseChecker.getCloneConfig();
		return config;
	}

	/**
	 * コンポーネントの初期化処理を行う。
	 * - 必須項目のチェック
	 * - autoclose、holdが未設定の場合のデフォルト値の設定
	 * - 各チェッカーへのmanagerの設定
	 */
	public void initComponent() {
		// Runs before the defaults below are filled in, and reports problems under this message
		// id.
		ComponentValidator.validate(this, LogMsgBlockade.KSSFRWBLK00044);
		if (autoclose == null) {
			logger.log(LogMsgBlockade.KSSFRWBLK00008, new Object[]{Autoclose.OFF});
			autoclose = Autoclose.OFF;
		}
		if (hold == null) {
			logger.log(LogMsgBlockade.KSSFRWBLK00114, new Object[]{InterceptorHold.INTERCEPTOR});
			hold = InterceptorHold.INTERCEPTOR;
		}
		// Both checkers receive the same manager instance.
		blockadeChecker.setManager(manager);
		autoCloseChecker.setManager(manager);
	}

	/**
	 * インターセプタ名を取得し、スコープに応じたキーで設定情報を登録する。
	 */
	@InterceptCallBack
	public void takeComponentName(InterceptParameter param) {
		componentName = param.getInterceptorName();
		// Rejects null, empty and whitespace-only names, since the name prefixes every key.
		if (componentName == null || !(componentName.trim().length() > 0)) {
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgBlockade.KSSFRWBLK00110);
		}
		// Each branch calls getBlockadeConfigBean only to register the keys this scope will use
		// per call; the returned bean is discarded.
		if (hold == InterceptorHold.CLASS) {
			Class<?> cls = param.getTargetClass();
			String componentKey = createSemaphoreKey(cls, null);
			manager.getBlockadeConfigBean(componentKey);
		} else if (hold == InterceptorHold.METHOD) {

			Class<?> cls = param.getTargetClass();
			// Only methods declared on the target class itself are scanned, not inherited ones.
			// Overloads share one key because only the method name is appended.
			Method[] mArray = cls.getDeclaredMethods();
			for (int i = 0; i < mArray.length; i++) {
				boolean b = param.isTargetMethod(mArray[i]);
				if (b) {
					String componentKey = createSemaphoreKey(cls, mArray[i]);
					manager.getBlockadeConfigBean(componentKey);
				}
			}
		} else {
			// Reached for INTERCEPTOR scope, and also when hold is still null at callback time.
			manager.getBlockadeConfigBean(componentName);
		}
	}

	public Autoclose getAutoClose() {
		return autoclose;
	}

	public void setAutoClose(Autoclose autoclose) {
		this.autoclose = autoclose;
	}

	/**
	 * 遮断状態をチェックするコンポーネントを設定する。
	 * @param blockadeChecker
	 */
	public void setBlockadeChecker(BlockadeChecker blockadeChecker) {
		this.blockadeChecker = blockadeChecker;
	}

	/**
	 * エラーをチェック対象とするコンポーネントを設定する。
	 * @param autoCloseChecker
	 */
	public void setAutoCloseChecker(AutoCloseChecker autoCloseChecker) {
		this.autoCloseChecker = autoCloseChecker;
	}

	/**
	 * 自動遮断フレームワークの遮断対象となるコンポーネントのスコープを取得する。
	 * @return hold となるスコープ
	 */
	public InterceptorHold getHold() {
		return hold;
	}

	/**
	 * 自動遮断フレームワークの遮断対象となるコンポーネントのスコープを設定する。
	 * @param hold となるスコープ。
	 */

	public void setHold(InterceptorHold hold) {
		this.hold = hold;
	}

	/**
	 * 自動遮断更新のmanagerの設定。
	 * @param manager
	 *            自動遮断のmanager。
	 */
	public void setManager(Manager manager) {
		this.manager = manager;
	}
}
