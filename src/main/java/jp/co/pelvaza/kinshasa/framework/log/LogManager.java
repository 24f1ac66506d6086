/*
 * Routes log requests from a category name and a message id, an enum constant or a fixed level to
 * a per-thread list of listeners. A category becomes a pooled LoggerAdaptor, and an id becomes a
 * LogMessageInfo taken from the shared LogRepository. Each listener on the current thread is asked
 * isEnableFor. Only when one accepts is the text built, once, by a PatternLayout or the
 * Interpolator, with logId, logLevel and exception bound through ELBinding. The same LogEvent then
 * goes to every accepting listener. Each thread's list is copied from the default listeners the
 * first time that thread reads it, and per-category layouts fall back to their parent entries.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanFactory;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutBody;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.log.internal.CategoryLogEventListner;
import jp.co.pelvaza.kinshasa.framework.log.internal.LayoutLoggerDecorator;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogEventListner;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMessageInfo;
import jp.co.pelvaza.kinshasa.framework.log.internal.LoggerAdaptorPool;
import jp.co.pelvaza.kinshasa.framework.log.internal.LoggerImpl;
import jp.co.pelvaza.kinshasa.framework.log.internal.StanderdLogEventListner;
import jp.co.pelvaza.kinshasa.framework.message.Interpolator;
import jp.co.pelvaza.kinshasa.framework.system.log.LogManagerDelegate;
import jp.co.pelvaza.kinshasa.framework.util.Hierarchy;
import jp.co.pelvaza.kinshasa.framework.util.HierarchyEntry;
import jp.co.pelvaza.kinshasa.framework.util.ThreeBoolean;

@Singleton
public class LogManager implements LogManagerDelegate {

    /**
     * Parsed once in the constructor into defaultMessageLayout. Its logLevel and logId
     * placeholders use the same names as the LOG_LEVEL and LOG_ID keys that convertLogMessage
     * binds.
     */
    static final String DEFAULT_LAYOUT = "<${logLevel}> ${logId} No Message ${$}";

    /**
     * One prebuilt info per level, made by createLogMessageInfo. The level-named fire methods and
     * the debug and trace checks use these instead of looking up the repository.
     */
    LogMessageInfo FATAL_LOG_INFO;
    LogMessageInfo ERROR_LOG_INFO;
    LogMessageInfo WARN_LOG_INFO;
    LogMessageInfo INFO_LOG_INFO;
    LogMessageInfo DEBUG_LOG_INFO;
    LogMessageInfo TRACE_LOG_INFO;

    Interpolator interpolator;
    LogProvider provider;
    LayoutParameterFactory layoutParameterFactory;
    LogConfigurator configurator;

    /**
     * Holds each thread's own listener list. The constructor replaces this instance in
     * setDerualtEventListner, so lists exist only after construction.
     */
    ThreadLocal<List<LogEventListner>> threadLocalListner = new ThreadLocal<List<LogEventListner>>();

    /**
     * These manager-wide flags are used by getInterpolateMessage and getCategoryMessage.
     * getMessage ignores them and uses the flags stored on each LogMessageInfo instead.
     */
    boolean mask = true;
    boolean encrypt = true;

    public boolean isMask() {
        return mask;
    }

    public void setMask(boolean mask) {
        this.mask = mask;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    @Inject
    public LogManager(LogProvider provider, Parser parse,
            Interpolator interpolator, LogRepository repository,
            LogConfigurator logConfigurator,
            LayoutParameterFactory layoutParameterFactory) {
        // The provider must be assigned before the createLogMessageInfo calls below, because each
        // of them calls provider.toLevel. Moving this line down would throw a
        // NullPointerException.
        this.provider = provider;
        this.FATAL_LOG_INFO = createLogMessageInfo(LogLevel.FATAL);
        this.ERROR_LOG_INFO = createLogMessageInfo(LogLevel.ERROR);
        this.WARN_LOG_INFO = createLogMessageInfo(LogLevel.WARN);
        this.INFO_LOG_INFO = createLogMessageInfo(LogLevel.INFO);
        this.DEBUG_LOG_INFO = createLogMessageInfo(LogLevel.DEBUG);
        this.TRACE_LOG_INFO = createLogMessageInfo(LogLevel.TRACE);
        // The parser is used only here; it is not kept as a field.
        this.defaultMessageLayout = parse.parse(DEFAULT_LAYOUT);
        this.interpolator = interpolator;
        this.repository = repository;
        this.configurator = logConfigurator;
        // Seeds the default listener template before any thread can call
        // getCurrentThreadEventListner.
        setDerualtEventListner();
        this.layoutParameterFactory = layoutParameterFactory;
    }

    /**
     * The id is the level's text from Logs.toLevel, and the backend level comes from the provider.
     * Custom categories start as an empty array. Parameter masking and encryption are set
     * explicitly to FALSE rather than left unset.
     */
    private LogMessageInfo createLogMessageInfo(int level) {
        String strLevel = Logs.toLevel(level);
        LogMessageInfo info = new LogMessageInfo(strLevel);
        info.setLevel(provider.toLevel(level));
        info.addCustomCategory(new LoggerAdaptor[0]);
        info.setParamMask(ThreeBoolean.FALSE);
        info.setParamEncrypt(ThreeBoolean.FALSE);
        return info;
    }

    /**
     * The order added here is the order in which every thread's list is seeded, and so the order
     * in which listeners are asked and logged to.
     */
    private void setDerualtEventListner() {
        defaultEventListner.add(new StanderdLogEventListner());
        defaultEventListner.add(new CategoryLogEventListner());
        threadLocalListner = new ThreadLocal<List<LogEventListner>>();
    }

    /**
     * Each call returns a new LoggerImpl, but the adaptor it wraps is shared per category through
     * the pool.
     */
    public static Logger getLogger(String category) {
        return new LoggerImpl(getLoggerAdaptor(category));
    }

    /**
     * Both the pool and the provider are fetched from the Injector on every call. On a miss, the
     * provider's logger is wrapped in a LayoutLoggerDecorator and cached under the category, so
     * later calls return the same adaptor.
     */
    public static LoggerAdaptor getLoggerAdaptor(String category) {
        LoggerAdaptorPool pool = Injector.getInstance(LoggerAdaptorPool.class);
        if (pool.containsKey(category)) {
            return pool.get(category);
        }
        LogProvider provider = Injector.getInstance(LogProvider.class);
        LoggerAdaptor adaptor = new LayoutLoggerDecorator(provider
                .getLogger(category));
        pool.put(category, adaptor);
        return adaptor;
    }

    public static Logger getLogger(Class<?> clazz) {
        return getLogger(clazz.getName());
    }

    /**
     * Copy-on-write template for new threads. A thread copies it once, on its first read, so later
     * changes here do not reach threads that already hold a list.
     */
    private CopyOnWriteArrayList<LogEventListner> defaultEventListner = new CopyOnWriteArrayList<LogEventListner>();

    /**
     * The keys below name the values bound for a layout or interpolation while a message is
     * formatted.
     */
    static final String LOG_ID = "logId";

    static final String EXCEPTION = "exception";

    public static final String LOG_LEVEL = "logLevel";

    private LogRepository repository;

    private PatternLayout defaultMessageLayout;

    public CopyOnWriteArrayList<LogEventListner> getDefaultEventListner() {
        return defaultEventListner;
    }

    @MBeanFactory
    public LogOperator toLogOperator() {
        return Injector.getInstance(LogOperator.class);
    }

    /**
     * The new list is registered before it is filled. The returned list is the live per-thread
     * list, so changes to it affect only the calling thread.
     */
    public List<LogEventListner> getCurrentThreadEventListner() {
        if (threadLocalListner.get() == null) {
            ArrayList<LogEventListner> listner = new ArrayList<LogEventListner>();
            threadLocalListner.set(listner);
            listner.addAll(defaultEventListner);
        }
        return threadLocalListner.get();
    }

    /**
     * Returns true as soon as any listener accepts. As a side effect, getLogInfo stores a bare
     * entry for an unknown id.
     */
    public boolean isEnableFor(LoggerAdaptor logger, String id) {
        LogMessageInfo info = getLogInfo(id);
        for (LogEventListner listner : getCurrentThreadEventListner()) {
            if (listner.isEnableFor(logger, info)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public void fireLogEvent(LoggerAdaptor logger, String id, Throwable e,
            Object... param) {
        LogEvent logEvent = null;
        LogMessageInfo info = getLogInfo(id);
        for (LogEventListner listner : getCurrentThreadEventListner()) {
            if (listner.isEnableFor(logger, info)) {
                if (logEvent == null) {
                    String message = getMessage(id, info, e, param);
                    logEvent = new LogEvent(logger, id, info, message, e);
                }
                listner.log(logEvent);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void fireLogEvent(Class clazz, String id, String message, Throwable e) {
        fireLogEvent(clazz.getName(), id, message, e);
    }

    /**
     * The id is resolved through the repository, so an unknown id gets a bare entry stored before
     * the event is fired.
     */
    public static void fireLogEvent(String category, String id, String message, Throwable e) {
        LogManager manager = Injector.getInstance(LogManager.class);
        LogProvider provider = Injector.getInstance(LogProvider.class);
        LoggerAdaptor adaptor = getLoggerAdaptor(category);
        LogMessageInfo info = manager.getLogInfo(id);
        manager.fireLogEvent(adaptor, id, info, message, e);
    }

    /**
     * Prefixes the text with "<T> " and builds the event before any listener is checked, so it is
     * built even when none accept. The event id is the TRACE_LOG_INFO id.
     */
    public static void fireTraceLogEvent(LoggerAdaptor logger, String message,
            Throwable e) {
        message = "<T> " + message;
        LogManager manager = Injector.getInstance(LogManager.class);
        LogEvent logEvent = new LogEvent(logger, manager.TRACE_LOG_INFO.getId(), manager.TRACE_LOG_INFO, message, e);
        for (LogEventListner listner : manager.getCurrentThreadEventListner()) {
            if (listner.isEnableFor(logger, manager.TRACE_LOG_INFO)) {
                listner.log(logEvent);
            }
        }
    }

    /**
     * Unlike the public overload, this builds the event eagerly and uses the caller's message
     * unchanged.
     */
    private void fireLogEvent(LoggerAdaptor logger, String id, LogMessageInfo info,
            String message, Throwable e) {
        LogEvent logEvent = null;
        logEvent = new LogEvent(logger, id, info, message, e);
        for (LogEventListner listner : getCurrentThreadEventListner()) {
            if (listner.isEnableFor(logger, info)) {
                listner.log(logEvent);
            }
        }
    }

    /**
     * Loads the enum's declaring class through the configurator, with mask and encrypt both true,
     * before looking up the constant's name.
     */
    public String getLogMessage(Enum<?> e, final Throwable throwable,
            final Object[] param) {
        final String id = e.name();
        load(e.getDeclaringClass(), true, true);
        return getLogMessage(id, throwable, param);
    }

    public String getLogMessage(final String id, final Throwable throwable,
            final Object[] param) {
        LogMessageInfo info = getLogInfo(id);
        return getMessage(id, info, throwable, param);
    }

    /**
     * The anonymous body cannot assign a local, so a one-element array carries the result out. The
     * result stays null unless the factory invokes the body before createParameter returns. The
     * four flags are read from the LogMessageInfo, not from this manager.
     */
    public String getMessage(final String id, LogMessageInfo info,
            final Throwable throwable, final Object[] param) {
        final PatternLayout layout = info.getLayout();
        final LogLevelAdaptor level = info.getLevel();
        final String[] message = new String[1];
        layoutParameterFactory.createParameter(info.isElMask().toBoolean(false),
                info.isElEncrypt().toBoolean(false),
                info.isParamMask().toBoolean(false),
                info.isParamEncrypt().toBoolean(false),
                param, new LayoutBody() {

                    @Override
                    public void invoke(LayoutParameter parameter) {
                        message[0] = convertLogMessage(parameter, id, level, layout, throwable);
                    }
                });
        return message[0];
    }

    @SuppressWarnings("unchecked")
    private String convertLogMessage(final LayoutParameter parameter,
            String id, LogLevelAdaptor level, final PatternLayout layout,
            final Throwable throwable) {
        final String[] message = new String[1];
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(LOG_ID, id);
        map.put(LOG_LEVEL, level.getShortString());
        map.put(EXCEPTION, throwable);
        ELBinding.setParameter(map, new Callable<RuntimeException>() {

            public void invoke() throws RuntimeException {
                message[0] = layout.convert(parameter);
            }
        });
        return message[0];
    }

    /**
     * Unlike the String overload, this does not create an entry. It returns null if loading the
     * enum class did not register the constant's name.
     */
    public LogMessageInfo getLogInfo(Enum<?> id) {
        load(id.getDeclaringClass(), true, true);
        return repository.get(id.name());
    }

    /**
     * On a miss, this stores a LogMessageInfo that has only its id set, so every later lookup of
     * that id returns the same object.
     */
    public LogMessageInfo getLogInfo(String id) {
        if (!repository.containsKey(id)) {
            repository.put(id, new LogMessageInfo(id));
        }
        return repository.get(id);
    }

    /**
     * The message acts as an interpolation template under the shared DEBUG_LOG_INFO, not as a
     * message id.
     */
    public void fireLogDebugEvent(LoggerAdaptor logger, String message,
            Throwable throwable, Object[] param) {
        fireEvent(logger, DEBUG_LOG_INFO, message, throwable, param);
    }

    public boolean isDebugEnable(LoggerAdaptor logger) {
        for (LogEventListner listner : getCurrentThreadEventListner()) {
            if (listner.isEnableFor(logger, DEBUG_LOG_INFO)) {
                return true;
            }
        }
        return false;
    }

    public void load(Class<? extends Enum<?>> declaringClass, boolean mask, boolean encrypt) {
        configurator.load(declaringClass, mask, encrypt);
    }

    public PatternLayout getDefaultMessageLayout() {
        return defaultMessageLayout;
    }

    /**
     * Installs the caller's list as is, without copying it. Passing null makes the next read
     * reseed this thread from the defaults.
     */
    public void setCurrentRequestEventListner(List<LogEventListner> listners) {
        threadLocalListner.set(listners);
    }

    public static boolean isTraceEnable(LoggerAdaptor logger) {
        LogManager manager = Injector.getInstance(LogManager.class);
        for (LogEventListner listner : manager.getCurrentThreadEventListner()) {
            if (listner.isEnableFor(logger, manager.TRACE_LOG_INFO)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The LogMessageInfo built here is temporary and never stored. Any settings kept in the
     * repository for this id are ignored, and only the given level applies.
     */
    public static void fireLogEvent(LoggerAdaptor logger, String id, LogLevelAdaptor level, String message, Throwable throwable) {
        LogManager manager = Injector.getInstance(LogManager.class);
        LogMessageInfo info = new LogMessageInfo(id);
        info.setLevel(level);
        manager.fireLogEvent(logger, id, info, message, throwable);
    }

    private void fireEvent(String category, LogMessageInfo info, String layout,
            Throwable throwable, Object[] param) {
        LoggerAdaptor logger = getLoggerAdaptor(category);
        fireEvent(logger, info, layout, throwable, param);
    }

    @SuppressWarnings("unchecked")
    private void fireEvent(LoggerAdaptor logger, LogMessageInfo info,
            String layout, Throwable throwable, Object[] param) {
        LogEvent eventParam = null;
        for (LogEventListner listner : getCurrentThreadEventListner()) {
            if (listner.isEnableFor(logger, info)) {
                if (eventParam == null) {
                    String msg = getInterpolateMessage(layout, info, throwable, param);
                    eventParam = new LogEvent(logger, layout, info, msg, throwable);
                }
                listner.log(eventParam);
            }
        }
    }

    /**
     * Binds the same three keys as convertLogMessage, but takes the id and level from the info and
     * interpolates with the manager-wide mask and encrypt flags.
     */
    private String getInterpolateMessage(final String layout,
            LogMessageInfo info, Throwable throwable, final Object[] param) {
        final String[] message = new String[1];
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(LOG_ID, info.getId());
        map.put(LOG_LEVEL, info.getLevel().getShortString());
        map.put(EXCEPTION, throwable);
        ELBinding.setParameter(map, new Callable<RuntimeException>() {

            public void invoke() throws RuntimeException {
                message[0] = interpolator.interpolate(layout, isMask(), isEncrypt(), param);
            }
        });
        return message[0];
    }

    /**
     * These six overloads pass a null parameter array. A call with no extra arguments resolves to
     * them rather than to the varargs versions below.
     */
    public void fireFatalEvent(String category, String layout, Throwable throwable) {
        fireEvent(category, FATAL_LOG_INFO, layout, throwable, null);
    }

    public void fireErrorEvent(String category, String layout, Throwable throwable) {
        fireEvent(category, ERROR_LOG_INFO, layout, throwable, null);
    }

    public void fireWarnEvent(String category, String layout, Throwable throwable) {
        fireEvent(category, WARN_LOG_INFO, layout, throwable, null);
    }

    public void fireInfoEvent(String category, String layout, Throwable throwable) {
        fireEvent(category, INFO_LOG_INFO, layout, throwable, null);
    }

    public void fireDebugEvent(String category, String layout, Throwable throwable) {
        fireEvent(category, DEBUG_LOG_INFO, layout, throwable, null);
    }

    public void fireTraceEvent(String category, String layout, Throwable throwable) {
        fireEvent(category, TRACE_LOG_INFO, layout, throwable, null);
    }

    public void fireFatalEvent(String category, String layout,
            Throwable throwable, Object... param) {
        fireEvent(category, FATAL_LOG_INFO, layout, throwable, param);
    }

    public void fireErrorEvent(String category, String layout,
            Throwable throwable, Object... param) {
        fireEvent(category, ERROR_LOG_INFO, layout, throwable, param);
    }

    public void fireWarnEvent(String category, String layout,
            Throwable throwable, Object... param) {
        fireEvent(category, WARN_LOG_INFO, layout, throwable, param);
    }

    public void fireInfoEvent(String category, String layout,
            Throwable throwable, Object... param) {
        fireEvent(category, INFO_LOG_INFO, layout, throwable, param);
    }

    public void fireDebugEvent(String category, String layout,
            Throwable throwable, Object... param) {
        fireEvent(category, DEBUG_LOG_INFO, layout, throwable, param);
    }

    public void fireTraceEvent(String category, String layout,
            Throwable throwable, Object... param) {
        fireEvent(category, TRACE_LOG_INFO, layout, throwable, param);
    }

    /**
     * Maps category names to layouts. Entries are created on demand by getOrCreate.
     */
    Hierarchy<PatternLayout> layouts = new Hierarchy<PatternLayout>();

    public void setCategoryLayout(String name, PatternLayout layout) {
        layouts.getOrCreate(name).setValue(layout);
    }

    /**
     * Only clears the value. The entry stays, so lookups for this name fall back to its parent's
     * layout.
     */
    public void removeCategoryLayout(String name) {
        layouts.getOrCreate(name).setValue(null);
    }

    /**
     * Also creates an entry for any name it is asked about. It walks upward from that entry and
     * returns the first layout found, so a name with no layout of its own gets its nearest
     * ancestor's. It returns null when there is none up to the root.
     */
    public PatternLayout getCategoryLayout(String name) {
        HierarchyEntry<PatternLayout> entry = layouts.getOrCreate(name);
        if (entry == null) {
            return null;
        }
        do {
            if (entry.getValue() != null) {
                return entry.getValue();
            }
            entry = entry.getParent();
        } while (entry != null);
        return null;
    }

    @SuppressWarnings("unchecked")
    public String getCategoryMessage(String name, final String id,
            final LogLevelAdaptor level, final String message,
            final Throwable throwable) {
        final PatternLayout layout = getCategoryLayout(name);
        if (layout == null) {
            return message;
        }
        final String[] messages = new String[1];
        ELBinding.putItem("message", message, new Callable<RuntimeException>() {

            @Override
            public void invoke() throws RuntimeException {
                layoutParameterFactory.createParameter(isMask(),
                        isEncrypt(), new LayoutBody() {

                            @Override
                            public void invoke(LayoutParameter param) {
                                messages[0] = convertLogMessage(param,
                                        id, level, layout, throwable);
                            }
                        });
            }
        });
        return messages[0];
    }

    public void debug(String category, String message, Throwable throwable, Object... param) {
        LoggerAdaptor logger = getLoggerAdaptor(category);
        fireLogDebugEvent(logger, message, throwable, param);
    }

    public boolean isDebugEnable(String category) {
        LoggerAdaptor logger = getLoggerAdaptor(category);
        return isDebugEnable(logger);
    }

    public boolean isEnableFor(String category, String id) {
        LoggerAdaptor logger = getLoggerAdaptor(category);
        return isEnableFor(logger, id);
    }

    public boolean isEnableFor(String category, Enum id) {
        LoggerAdaptor logger = getLoggerAdaptor(category);
        // Loads the enum class before the check, so its settings are in place when the id is
        // resolved.
        load(id.getDeclaringClass(), true, true);
        return isEnableFor(logger, id.name());
    }

    public void log(String category, Enum id, Throwable throwable,
            Object... param) {
        // Loading comes first so that fireLogEvent sees the enum's configured info rather than a
        // bare entry.
        load(id.getDeclaringClass(), true, true);
        LoggerAdaptor logger = getLoggerAdaptor(category);
        fireLogEvent(logger, id.name(), throwable, param);
    }

    public void log(String category, String id, Throwable throwable,
            Object... param) {
        LoggerAdaptor logger = getLoggerAdaptor(category);
        fireLogEvent(logger, id, throwable, param);
    }

    /**
     * Delegates to the static Logs helper instead of the layout-based getMessage above.
     */
    public String getMessage(String id, Throwable throwable, Object... param) {
        return Logs.getMessage(id, throwable, param);
    }

    public String getMessage(Enum id, Throwable throwable, Object... param) {
        return Logs.getMessage(id, throwable, param);
    }

}
