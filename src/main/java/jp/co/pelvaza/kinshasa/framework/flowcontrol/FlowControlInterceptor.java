/*
 * Limits how many threads may run an intercepted call at once by guarding each call with a
 * semaphore looked up by a string key. At setup, takeComponentName builds keys from the component
 * name plus the target class name and method name, as the hold mode requires, and registers a
 * cloned config per key with the manager. initComponent validates the injected fields, rejects a
 * semaphore getter the manager already knows and fills in a missing hold mode. At call time
 * aroundInvoke rebuilds the key, waits up to that key's timeout for a permit, proceeds and then
 * releases the permit. Both key builders must produce the same string for registration and lookup
 * to meet.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.ComponentClassWrapper;
import jp.co.pelvaza.kinshasa.framework.aop.InterceptParameter;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.aop.annotation.InterceptCallBack;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInterceptor;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.InterceptorHold;
import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.LogMsgFlowControl;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullWarn;

/**
 * 実行スレッド数を制限するためのインターセプタです。
 * <p>
 * An interceptor for limiting the number of concurrent thread.
 * </p>
 */
@Sort(within = { ExceptionInterceptor.class, KSSLifeCycleInterceptor.class, BlockadeInterceptor.class })
public class FlowControlInterceptor implements KSSInterceptor, ConfigHolder {

    /** 保持方法 */
    @NotNullWarn
    private InterceptorHold hold = null;

    /** 管理 */
    @NotNullError
    private Manager manager = null;

    /** セマフォ取得 */
    @NotNullError
    private SemaphoreGetter semaphoreGetter = null;

    /** コンポーネント名 */
    private String componentName;

    /** デフォルトの保持方法 */
    private static final InterceptorHold DEFAULT_INTERCEPTOR_HOLD = InterceptorHold.INTERCEPTOR;

    /** ログ */
    private static final Logger logger = LogManager.getLogger(FlowControlInterceptor.class);

    /**
     * 保持方法を設定します。
     * 
     * @param hold 保持方法
     */
    public void setHold(InterceptorHold hold) {
        // May be left unset; initComponent then substitutes INTERCEPTOR and logs that choice.
        this.hold = hold;
    }

    /**
     * フローコントロールマネージャーを設定します。
     * 
     * @param manager フローコントロールマネージャー
     */
    public void setManager(Manager manager) {
        // The manager registers a semaphore per key in takeComponentName and supplies the per-key
        // timeout in aroundInvoke; initComponent also hands it to the semaphore getter.
        this.manager = manager;
    }

    /**
     * セマフォ取得クラスのインスタンスを設定します。
     * <p>
     * Set the instance of the class SemaphoreGetter.
     * </p>
     * @param semaphoreGetter セマフォ取得クラスのインスタンス
     */
    public void setSemaphoreGetter(SemaphoreGetter semaphoreGetter) {
        // The getter supplies the template config cloned for every key and the semaphore lookup
        // made on each call.
        this.semaphoreGetter = semaphoreGetter;
    }

    /**
     * 実行スレッド数を制限するインターセプタです。
     * <p>
     * An interceptor for limiting the number of concurrent thread.
     * </p>
     * @param ic InvocationContext
     * @return 戻り値
     * @throws Exception エラー情報
     */
    @AroundInvoke
    public Object aroundInvoke(InvocationContext ic) throws Exception {
        // The key must equal one registered in takeComponentName, e.g. component "svc" with METHOD
        // hold on class a.B, method run, gives "svc.a.B.run".
        String semaphoreKey = createSemaphoreKey(ic);
        Semaphore semaphore = semaphoreGetter.getSemaphore(semaphoreKey);

        boolean isTarget;
        // With no semaphore for this key the call runs without a limit, and the finally block
        // below skips the release.
        if (semaphore == null) {
            isTarget = false;
        } else {
            isTarget = true;
            // The timeout comes from the config the manager holds for this key, not from the
            // getter's template.
            Config fvc = manager.getFlowControlConfig(semaphoreKey);
            long timeout = fvc.getTimeout();

            boolean isAcquired = false;
            // Waits at most timeout milliseconds; with zero or a negative timeout, tryAcquire
            // makes one attempt and does not wait.
            try {
                // セマフォ取得
                isAcquired = semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ie) {
                // No permit is held after an interrupt, so the exception is thrown before the
                // try/finally that would release one.
                throw new SemaphoreAcquireInterruptedException(ie, LogMsgFlowControl.KSSFRWFCL00003, semaphoreKey);
            }

            // Times out without a permit: throwing here keeps the finally block from releasing a
            // permit that was never taken.
            if (!isAcquired) {
                // セマフォ取得失敗
                throw new ThreadTimeoutException(LogMsgFlowControl.KSSFRWFCL00002, semaphoreKey);
            }
        }

        Object result = null;
        // The release sits in finally so the permit comes back even when the target method throws;
        // isTarget guards it because semaphore is null for unlimited calls.
        try {
            // メソッド実行
            result = ic.proceed();
        } finally {
            if (isTarget) {
                // セマフォ解放
                semaphore.release();
            }
        }
        return result;
    }

    /**
     * セマフォキーを作成します。
     * <p>
     * Create the semaphorekey (ComponentName + className + methodName or 
     * ComponentName + className or ComponentName)
     * </p>
     * @param ic InvocationContext
     * @return セマフォキー
     */
    protected String createSemaphoreKey(InvocationContext ic) {

        // The component name alone is the whole key when hold is INTERCEPTOR or null.
        StringBuilder semaphoreKeyBuilder = new StringBuilder(componentName);

        // 保持方式が、クラスまたはメソッドの場合にセマフォキー作成
        if (hold == InterceptorHold.CLASS || hold == InterceptorHold.METHOD) {
            // The class name is read from the wrapper in the context data and must equal the
            // targetClass.getName() used at registration for the keys to match.
            ComponentClassWrapper wrapper = (ComponentClassWrapper) ic.getContextData().get("component.classwrapper");
            String className = wrapper.getComponentClassName();
            semaphoreKeyBuilder.append(".");
            semaphoreKeyBuilder.append(className);
        }
        // 保持方式が、メソッドの場合セマフォキー作成
        if (hold == InterceptorHold.METHOD) {
            // Only the method name is used, so overloaded methods map to the same key.
            Method method = ic.getMethod();
            String methodName = method.getName();
            semaphoreKeyBuilder.append(".");
            semaphoreKeyBuilder.append(methodName);
        }

        String result = semaphoreKeyBuilder.toString();
        return result;
    }

    /**
     * セマフォキーを作成します。
     * <p>
     * Create the semaphorekey (ComponentName + className + methodName or 
     * ComponentName + className or ComponentName)
     * </p>
     * @param targetClass 対象クラス
     * @param method 対象メソッド
     * @return セマフォキー
     */
    protected String createSemaphoreKey(Class<?> targetClass, Method method) {

        // Registration-side builder: a null class or method skips that part, e.g. (a.B, null)
        // under component "svc" gives "svc.a.B", and (null, null) gives "svc".
        StringBuilder semaphoreKeyBuilder = new StringBuilder(componentName);

        // クラスが存在する場合
        if (targetClass != null) {
            String className = targetClass.getName();
            semaphoreKeyBuilder.append(".");
            semaphoreKeyBuilder.append(className);
        }
        // メソッドが存在する場合セマフォキー作成
        if (method != null) {
            String methodName = method.getName();
            semaphoreKeyBuilder.append(".");
            semaphoreKeyBuilder.append(methodName);
        }

        String result = semaphoreKeyBuilder.toString();
        return result;
    }

    /**
     * コンポーネントを登録します。
     * <p>
     * Registers the component.
     * </p>
     * @param param インターセプタパラメータ
     */
    @InterceptCallBack
    public void takeComponentName(InterceptParameter param) {
        // The name prefixes every key, so a null or blank name is rejected before anything is
        // registered.
        componentName = param.getInterceptorName();
        if (componentName == null || componentName.trim().length() <= 0) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00004);
        }

        String semaphoreKey = componentName;

        // One template config serves all keys; each key below is registered with its own clone.
        Config config = semaphoreGetter.getFlowControlConfig();

        // CLASS hold: one key per target class, shared by all of its methods.
        if (hold == InterceptorHold.CLASS) {
            Class<?> cls = param.getTargetClass();
            semaphoreKey = createSemaphoreKey(cls, null);
            Config newConfig = createCloneConfig(config);
            manager.createSemaphore(semaphoreKey, newConfig);
        } else if (hold == InterceptorHold.METHOD) {
            Class<?> cls = param.getTargetClass();
            // getDeclaredMethods lists only the methods declared on the target class itself, and
            // isTargetMethod picks out which of them get a key.
            Method[] mArray = cls.getDeclaredMethods();
            for (int i = 0 ; i < mArray.length ; i++) {
                boolean b = param.isTargetMethod(mArray[i]);
                if (b) {
                    semaphoreKey = createSemaphoreKey(cls, mArray[i]);
                    Config newConfig = createCloneConfig(config);
                    manager.createSemaphore(semaphoreKey, newConfig);
                }
            }
        } else {
            // INTERCEPTOR or unset hold: a single key, the component name, shared by every
            // intercepted call.
            Config newConfig = createCloneConfig(config);
            manager.createSemaphore(semaphoreKey, newConfig);
        }
    }

    // Wraps a clone failure in the unchecked FlowControlJMXException, which stops registration at
    // that key.
    private Config createCloneConfig(Config config) {
        Config newConfig = null;

        try {
            newConfig = (Config)config.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new FlowControlJMXException(cnse, LogMsgFlowControl.KSSFRWFCL00049);
        }

        return newConfig;
    }

    /**
     * コンポーネントを初期化します。
     * <p>
     * Initializes the component.
     * </p>
     */
    public void initComponent() {

        // コンポーネント定義値検証
        ComponentValidator.validate(this, LogMsgFlowControl.KSSFRWFCL00005);

        // すでに同じSemaphoreGetterが登録されている場合はエラーメッセージ出力
        boolean isExistSemaphoreGetter = manager.isExistSemaphoreGetter(this.semaphoreGetter);
        // A getter the manager already holds is logged with its exception and then rejected, which
        // stops initialization.
        if (isExistSemaphoreGetter) {
            jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException iae = new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00001);
            logger.log(LogMsgFlowControl.KSSFRWFCL00001, iae, new Object[] {});
            throw iae;
        }

        // A missing hold is logged and replaced, so key building later sees a non-null mode.
        if (this.hold == null) {
            logger.log(LogMsgFlowControl.KSSFRWFCL00047, new Object[] { DEFAULT_INTERCEPTOR_HOLD });
            this.hold = DEFAULT_INTERCEPTOR_HOLD;
        }

        // The getter receives the shared manager before it checks its own config.
        this.semaphoreGetter.setManager(manager);
        this.semaphoreGetter.validateExistingFlowControlConfig();
    }

    /**
     * フローコントロール構成情報を取得します。
     * <p>
     * Gets the flowcontrol component configuration information.
     * </p>
     * @return 構成情報
     */
    @Override
    public Config getFlowControlConfig() {
        // Returns the getter's template, the config that takeComponentName clones for each key,
        // not a per-key config held by the manager.
        Config config = semaphoreGetter.getFlowControlConfig();
        return config;
    }
}
