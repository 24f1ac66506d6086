/*
 * Implements the framework's Logger and SystemLogger on top of one LoggerAdaptor, passing each
 * call to the LogManager that the Injector returns at call time. Enum ids use their constant name
 * as the message key, and the enum's declaring class is passed to LogManager.load before use;
 * String ids are used as given, without loading. A null message or id is not thrown to the caller.
 * Instead it is reported through the logger for LoggerImpl itself, with an
 * IllegalArgumentException that wraps any given throwable, and the call then returns; isEnableFor
 * returns false in that case.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import static jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog.KSSFRWLOG00010;
import static jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog.KSSFRWLOG00012;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;
import jp.co.pelvaza.kinshasa.framework.system.log.SystemLogger;

@SuppressWarnings("PMD.ExcessiveClassLength")
public class LoggerImpl implements Logger, SystemLogger {
    /**
     * The adaptor that every event and level check is tied to; it is fixed at construction.
     */
    private final LoggerAdaptor<?> logger;

    /**
     * コンストラクタ.
     * 
     * @param logger ロガーアダプター
     */
    public LoggerImpl(LoggerAdaptor<?> logger) {
        this.logger = logger;
    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#debug(java.lang.String, java.lang. Object[])
     */
    @Override
    public void debug(String message, Object... param) {
        // The local Logger shadows the field, so the report goes to LoggerImpl's own logger and
        // not to the wrapped adaptor; the caller's params are passed along.
        if (message == null) {
            Logger logger = LogManager.getLogger(LoggerImpl.class);
            logger.log(KSSFRWLOG00012, new IllegalArgumentException(),
                    param);
            return;
        }
        LogManager manager = Injector.getInstance(LogManager.class);
        // A null throwable marks this overload as having no exception; both debug overloads end in
        // fireLogDebugEvent.
        manager.fireLogDebugEvent(logger, message, null, param);
    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#debug(java.lang.String,
     *      java.lang.Throwable, java.lang.Object[])
     */
    @Override
    public void debug(String message, Throwable e, Object... param) {
        if (message == null) {
            Logger logger = LogManager.getLogger(LoggerImpl.class);
            // The caller's throwable becomes the cause of the reported exception, so it still
            // appears in the report.
            logger.log(KSSFRWLOG00012, new IllegalArgumentException(e),
                    param);
            return;
        }
        LogManager manager = Injector.getInstance(LogManager.class);
        manager.fireLogDebugEvent(logger, message, e, param);
    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#isDebugEnable()
     */
    @Override
    public boolean isDebugEnable() {
        LogManager manager = Injector.getInstance(LogManager.class);
        // The debug check is answered by the manager for this object's adaptor.
        return manager.isDebugEnable(logger);
    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#isEnableFor(java.lang.Enum)
     */
    @Override
    public boolean isEnableFor(Enum<?> id) {
        if (id == null) {
            Logger logger = LogManager.getLogger(LoggerImpl.class);
            // The null-id report carries an empty parameter array, since there are no caller
            // params here.
            logger.log(KSSFRWLOG00010, new IllegalArgumentException(),
                    new Object[0]);
            return false;
        }
        LogManager manager = Injector.getInstance(LogManager.class);
        // The declaring enum class is passed to load before the manager is asked about id.name(),
        // so a constant FOO is checked under the key "FOO".
        manager.load(id.getDeclaringClass(), true, true);
        return manager.isEnableFor(logger, id.name());
    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#isEnableFor(java.lang.String)
     */
    @Override
    public boolean isEnableFor(String id) {
        if (id == null) {
            Logger logger = LogManager.getLogger(LoggerImpl.class);
            logger.log(KSSFRWLOG00010, new IllegalArgumentException(),
                    new Object[0]);
            return false;
        }
        // Unlike the enum overload, no class is loaded here; the string itself is the key.
        LogManager manager = Injector.getInstance(LogManager.class);
        return manager.isEnableFor(logger, id);
    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#log(java.lang.Enum, java.lang.Object[])
     */
    @Override
    public void log(Enum<?> id, Object... param) {
        if (id == null) {
            Logger logger = LogManager.getLogger(LoggerImpl.class);
            logger.log(KSSFRWLOG00010, new IllegalArgumentException(),
                    param);
            return;
        }
        LogManager manager = Injector.getInstance(LogManager.class);
        // The same load happens before every enum log call, so the event is fired with the
        // constant's name as the key and no throwable.
        manager.load(id.getDeclaringClass(), true, true);
        manager.fireLogEvent(logger, id.name(), null, param);

    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#log(java.lang.Enum, java.lang.Throwable,
     *      java.lang.Object[])
     */
    @Override
    public void log(Enum<?> id, Throwable e, Object... param) {
        if (id == null) {
            Logger logger = LogManager.getLogger(LoggerImpl.class);
            // The given throwable is kept as the cause of the reported IllegalArgumentException.
            logger.log(KSSFRWLOG00010, new IllegalArgumentException(e),
                    param);
            return;
        }
        LogManager manager = Injector.getInstance(LogManager.class);
        manager.load(id.getDeclaringClass(), true, true);
        manager.fireLogEvent(logger, id.name(), e, param);
    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#log(java.lang.String, java.lang.Object[])
     */
    @Override
    public void log(String id, Object... param) {
        if (id == null) {
            Logger logger = LogManager.getLogger(LoggerImpl.class);
            logger.log(KSSFRWLOG00010, new IllegalArgumentException(),
                    param);
            return;
        }
        LogManager manager = Injector.getInstance(LogManager.class);
        // The string id goes straight to fireLogEvent with a null throwable.
        manager.fireLogEvent(logger, id, null, param);

    }

    /**
     * @see jp.co.pelvaza.kinshasa.framework.log.Logger#log(java.lang.String, java.lang.Throwable,
     *      java.lang.Object[])
     */
    @Override
    public void log(String id, Throwable e, Object... param) {
        if (id == null) {
            Logger logger = LogManager.getLogger(LoggerImpl.class);
            logger.log(KSSFRWLOG00010, new IllegalArgumentException(e),
                    param);
            return;
        }
        LogManager manager = Injector.getInstance(LogManager.class);
        // Both String log overloads end in fireLogEvent; this one forwards the caller's throwable.
        manager.fireLogEvent(logger, id, e, param);

    }

}
