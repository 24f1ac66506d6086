/*
 * Lets a management client read and change logging at runtime. It works on per-message settings
 * held in the LogRepository (message layout, message level and extra categories) and on
 * per-category levels kept by Logs. Every message operation first looks its key up in the
 * repository and throws IllegalArgumentException when the key is absent, so an unknown key never
 * changes state. The same settings are also exposed as a string map whose keys take the form
 * "<messageKey>.message", "<messageKey>.loglevel" or "<messageKey>.category". Only get, put and
 * keySet are implemented; every other Map method throws UnsupportedOperationException.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import static jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog.KSSFRWLOG00017;
import static jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog.KSSFRWLOG00018;
import static jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog.KSSFRWLOG00019;
import static jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog.KSSFRWLOG00020;
import static jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog.KSSFRWLOG00021;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;
import jp.co.pelvaza.kinshasa.framework.layout.Layout;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.log.LogConfigurator;
import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.LogOperator;
import jp.co.pelvaza.kinshasa.framework.log.LogProvider;
import jp.co.pelvaza.kinshasa.framework.log.LogRepository;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.log.O3WLogConfigurator;
import jp.co.pelvaza.kinshasa.framework.util.Patterns;

/**
 * The annotation names LogOperator as the management interface this class is exposed under.
 */
@MBeanInterface(LogOperator.class)
public class LogOperatorImpl implements LogOperator {
    LogRepository repository;
    LogConfigurator config;
    LogProvider    provider;
    O3WLogConfigurator o3wLogConfig;
    Parser parser;

    /**
     * Guice supplies all five collaborators, and the object keeps them for its whole lifetime.
     */
    @Inject
    public LogOperatorImpl(LogRepository repository, LogConfigurator config,
            O3WLogConfigurator o3wLogConfig, LogProvider provider,
            Parser parser) {
        this.repository = repository;
        this.config = config;
        this.provider = provider;
        this.o3wLogConfig = o3wLogConfig;
        this.parser = parser;
    }

    @Override
    public void addMessageCategory(String key, String category) {

        // The category name is resolved to a logger adaptor through LogManager, and the message
        // stores that adaptor rather than the name.
        LogMessageInfo info = repository.get(key);
        if (info == null)
            throw new IllegalArgumentException(KSSFRWLOG00017, key);
        info.addCategory(LogManager.getLoggerAdaptor(category));

    }

    @Override
    public String[] getMessageCategory(String key) {

        LogMessageInfo info = repository.get(key);
        if (info == null)
            throw new IllegalArgumentException(KSSFRWLOG00017, key);
        // Names are read back from the stored adaptors in the order getCustomCategory returns
        // them; get joins this array with commas.
        LoggerAdaptor[] adaptor = info.getCustomCategory();
        String[] out = new String[adaptor.length];
        for (int i = 0; i < adaptor.length; i++) {
            out[i] = adaptor[i].getName();
        }
        return out;
    }

    @Override
    public String getCategoryLogLevel(String category) {
        // Only categories that Logs already knows are accepted; the int level is turned into its
        // text form by Logs.toLevel.
        if (!Logs.exists(category))
            throw new IllegalArgumentException(KSSFRWLOG00020, category);
        int level = Logs.getCategotyLevel(category);
        return Logs.toLevel(level);
    }

    @Override
    public String getMessage(String key) {
        LogMessageInfo info = repository.get(key);
        if (info == null)
            throw new IllegalArgumentException(KSSFRWLOG00017, key);
        // A message whose layout is unset is rejected with its own error code; otherwise the
        // layout's toString is returned as the message text.
        if (info.getLayoutNoCheck() == null)
            throw new IllegalArgumentException(KSSFRWLOG00018, key);
        Layout layout = info.getLayoutNoCheck();
        if (layout == null)
            return null;
        return layout.toString();
    }

    @Override
    public String getMessageLogLevel(String key) {

        LogMessageInfo info = repository.get(key);
        if (info == null)
            throw new IllegalArgumentException(KSSFRWLOG00017, key);
        // As with the layout, a message with no level gets a separate error; the adaptor's int
        // level is then converted to text.
        if (info.getLevelNoCheck() == null)
            throw new IllegalArgumentException(KSSFRWLOG00019, key);
        LogLevelAdaptor level = info.getLevelNoCheck();
        return Logs.toLevel(level.getLevelInt());
    }

    @Override
    public void reload() {
        // The O3W configuration is reloaded before the main configuration.
        o3wLogConfig.reload();
        config.reload();
    }

    @Override
    public void removeMessageCategory(String key, String category) {
        LogMessageInfo info = repository.get(key);
        if (info == null)
            throw new IllegalArgumentException(KSSFRWLOG00017, key);
        // The category name is resolved to an adaptor the same way addMessageCategory does before
        // it is removed from the message.
        info.removeCategory(LogManager.getLoggerAdaptor(category));
    }

    @Override
    public void setCategoryLogLevel(String category, String logLevel) {
        if (!Logs.exists(category))
            throw new IllegalArgumentException(KSSFRWLOG00020, category);
        // The level text is converted to an int by Logs.toLogLevel and then applied to the
        // category.
        int level = Logs.toLogLevel(logLevel);
        Logs.setCategoryLogLevel(category, level);
    }

    @Override
    public void setMessage(String key, String message) {
        LogMessageInfo info = repository.get(key);
        if (info == null)
            throw new IllegalArgumentException(KSSFRWLOG00017, key);
        // The new text is parsed into a Layout before it is stored, so if parsing throws,
        // setLayout is never reached and the old layout stays.
        info.setLayout(parser.parse(message));
    }

    @Override
    public void setMessageLogLevel(String key, String loglevel) {
        // The level text goes through two conversions: Logs.toLogLevel gives the int, and the
        // provider turns that int into the adaptor that the message stores.
        int level = Logs.toLogLevel(loglevel);
        LogMessageInfo info = repository.get(key);
        LogLevelAdaptor l = provider.toLevel(level);
        if (info == null)
            throw new IllegalArgumentException(KSSFRWLOG00017, key);
        info.setLevel(l);
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsKey(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsValue(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<Entry<String, String>> entrySet() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String get(Object key) {
        // The key is split at every dot, so s[0] is the message key and s[1] the property, and any
        // further segments are ignored. For example, "msg1.loglevel" returns
        // getMessageLogLevel("msg1"). A key with fewer than two segments is an error.
        String[] s = key.toString().split("\\.");
        if (s.length < 2) {
            throw new IllegalArgumentException(KSSFRWLOG00021, key);
        }
        if (s[1].equals("message")) {
            return getMessage(s[0]);
        } else if (s[1].equals("loglevel")) {
            return getMessageLogLevel(s[0]);
        } else if (s[1].equals("category")) {
            String[] cat = getMessageCategory(s[0]);
            // Categories are joined with commas in stored order, so ["app","audit"] gives
            // "app,audit"; a message with no categories gives null.
            if (cat == null || cat.length == 0) {
                return null;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(cat[0]);
                for (int i = 1; i < cat.length; i++) {
                    sb.append("," + cat[i]);
                }
                return sb.toString();
            }
        } else {
            throw new IllegalArgumentException(KSSFRWLOG00021, key);
        }

    }

    @Override
    public boolean isEmpty() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<String> keySet() {
        // A TreeSet keeps the keys sorted. Each message contributes only the properties it has
        // set, so a message that has only a layout yields just "<key>.message".
        Set<String> set = new TreeSet<String>();
        for (Entry<String, LogMessageInfo> en : repository.entrySet()) {
            LogMessageInfo info = en.getValue();
            String key = en.getKey();
            if (info.getLayoutNoCheck() != null) {
                set.add(key + "." + "message");
            }
            if (info.getLevelNoCheck() != null) {
                set.add(key + "." + "loglevel");
            }
            if (info.getCustomCategory() != null && info.getCustomCategory().length != 0) {
                set.add(key + "." + "category");
            }

        }
        return set;
    }

    @Override
    public String put(String key, String value) {
        String[] s = key.split("\\.");
        if (s.length < 2) {
            throw new IllegalArgumentException(KSSFRWLOG00017, key);
        }

        // The current value is read before any change so that it can be returned as the previous
        // value. Because get validates both the message key and the property, an unknown one fails
        // here before anything is modified.
        String data = get(key);
        if (s[1].equals("message")) {
            setMessage(s[0], value);
            return data;
        } else if (s[1].equals("loglevel")) {
            setMessageLogLevel(s[0], value);
            return data;
        } else if (s[1].equals("category")) {
            String[] cat = getMessageCategory(s[0]);
            // Categories are replaced, not merged: every current category is removed, then each
            // comma-separated name in value is added in order. For example, "app,audit" leaves
            // exactly those two.
            for (String c : cat) {
                removeMessageCategory(s[0], c);
            }

            for (String c : value.split(",")) {
                addMessageCategory(s[0], c);
            }

            return data;
        } else {
            return null;
        }

    }

    @Override
    public void putAll(Map<? extends String, ? extends String> t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<String> values() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setCategoryLogLevelAll(String regexpCategory, String logLevel) {
        // The pattern must match the whole logger name, because matches() is used. Loggers whose
        // level reads as negative are skipped. Each match goes through setCategoryLogLevel, so its
        // existence check and level conversion apply to every logger.
        Pattern p = Patterns.comlie(regexpCategory);
        for (String loggers : Logs.getAllLoggers()) {
            int level = Logs.getCategotyLevel(loggers);
            if (level >= 0 && p.matcher(loggers).matches()) {
                setCategoryLogLevel(loggers, logLevel);
            }
        }
    }

    @Override
    public String[] getAllCategory() {
        Set<String> loggers = Logs.getAllLoggers();
        ArrayList<String> cat = new ArrayList<String>();
        // Each entry is "name,level", for example "app,X" for logger app at level text X; the list
        // is sorted as whole strings before it is returned as an array.
        for (String logger : loggers) {
            int level = Logs.getCategotyLevel(logger);
            String LogLevel = Logs.toLevel(level);
            cat.add(logger + "," + LogLevel + "");
        }
        Collections.sort(cat);
        return cat.toArray(new String[cat.size()]);
    }

    @Override
    public String getRootLogLevel() {
        // The root level is read from the LogProvider that the Injector returns at call time and
        // is converted to text.
        LogProvider provider = Injector.getInstance(LogProvider.class);
        return Logs.toLevel(provider.getRootLogLevel());
    }

    @Override
    public void setRootLogLevel(String level) {
        // The text is converted to an int first, so the provider only ever receives the numeric
        // level.
        int l = Logs.toLogLevel(level);
        LogProvider provider = Injector.getInstance(LogProvider.class);

        provider.setRootLogLevel(l);
    }
}
