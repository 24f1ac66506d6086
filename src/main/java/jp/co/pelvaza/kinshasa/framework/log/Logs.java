/*
 * Static helpers over the logging components, fetched from Injector at call time rather than
 * cached: LogProvider for per-category levels, level adaptors and category names; LogManager for
 * message text, per-message-id info and MDC access through its provider field; and LogConfigurator
 * for clearing settings. Another group reads annotations such as LogLevel, Category, Mask and
 * Encrypt from enum constants through reflection on the constant's field. Pure converters map int
 * levels to and from names and turn comma-separated category strings into LoggerAdaptor arrays.
 * The only shared state is the constant NULL_CATEGORY.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import java.lang.annotation.Annotation;
import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeNoSuchFieldException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeSecurityException;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.annotation.Category;
import jp.co.pelvaza.kinshasa.framework.log.annotation.Encrypt;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.log.annotation.Mask;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog;

/**
* 各ロガーによって実装されるべきログ定義アノテーションに対するヘルパー。<br>
*/
public class Logs {


  /**
   * カテゴリーからログレベルスを取得する。
   * 
   * @param clazz
   * @return
   */
  public static int getCategotyLevel(Class<?> clazz) {
    // The category of a class is its fully qualified name, so getCategotyLevel(Foo.class) and
    // getCategotyLevel("a.b.Foo") read the same entry.
    return getCategotyLevel(clazz.getName());

  }

  /**
   * カテゴリーからログレベルスを取得する。
   * 
   * @param categoty
   * @return
   */
  public static int getCategotyLevel(String categoty) {
    // The provider is resolved on each call, so whatever binding the Injector holds at that moment
    // answers the query.
    LogProvider provider = Injector.getInstance(LogProvider.class);
    return provider.getLogLevel(categoty);
  }

  /**
   * カテゴリーログレベルを設定する.
   * 
   * @param clazz
   * @param level
   */
  public static void
      setCategoryLogLevel(Class<?> clazz, int level) {
    LogProvider provider = Injector.getInstance(LogProvider.class);
    // Uses the same class-name key as getCategotyLevel(Class), so a level set here is what that
    // method reads back.
    provider.setLogLevel(clazz.getName(), level);
  }


  /**
   * カテゴリーログレベルを設定する.
   * 
   * @param category
   * @param level
   */
  public static void setCategoryLogLevel(String category, int level) {
    LogProvider provider = Injector.getInstance(LogProvider.class);
    provider.setLogLevel(category, level);
  }

  /**
   * MDCへ追加する.
   * 
   * @param key
   * @param value
   */
  public static void
      pushMDC(String key, String value) {
    LogManager manager = Injector.getInstance(LogManager.class);
    // MDC operations go through the provider held by LogManager rather than a separately injected
    // LogProvider.
    manager.provider.pushMDC(key, value);
  }

  /**
   * MDCをクリアする.
   */
  public static void
      clearMDC() {
    LogManager manager = Injector.getInstance(LogManager.class);
    manager.provider.clearMDC();
  }

  /**
   * MDCを取得する.
   */
  public static String
      getMDC(String key) {
    LogManager manager = Injector.getInstance(LogManager.class);
    return manager.provider.getMDC(key);
  }

  /**
   * MDCを削除する.
   * 
   * @param key
   */
  public static void
      removeMDC(String key) {
    LogManager manager = Injector.getInstance(LogManager.class);
    manager.provider.removeMDC(key);
  }

  /**
   * メッセージ取得する.
   * 
   * @param id
   * @param param
   * @return
   */
  public static String getMessage(Enum<?> id, Object... param) {
    LogManager manager = Injector.getInstance(LogManager.class);
    // Passing null as the throwable asks LogManager for the message text without exception
    // details; the Throwable overloads below pass theirs through.
    return manager.getLogMessage(id, null, param);
  }


  /**
   * メッセージ取得する.
   * 
   * @param id
   * @param param
   * @return
   */
  public static String getMessage(String id, Object... param) {
    LogManager manager = Injector.getInstance(LogManager.class);
    return manager.getLogMessage(id, null, param);
  }

  /**
   * メッセージ取得する.
   * 
   * @param id
   * @param e
   * @param param
   * @return
   */
  public static String getMessage(Enum<?> id, Throwable e, Object... param) {
    LogManager manager = Injector.getInstance(LogManager.class);
    return manager.getLogMessage(id, e, param);
  }

  /**
   * メッセージ取得する.
   * 
   * @param id
   * @param e
   * @param param
   * @return
   */
  public static String getMessage(String id, Throwable e, Object... param) {
    LogManager manager = Injector.getInstance(LogManager.class);
    return manager.getLogMessage(id, e, param);
  }

  /**
   * ログレベル設定.
   * 
   * @param id
   * @param logLevel
   */
  public static void setLogLevel(Enum<?> id, int logLevel) {
    // The int is first turned into a provider-specific adaptor by getLogLevel(int), then the
    // adaptor overload applies it, so both forms end in the same setLevel call.
    setLogLevel(id, Logs.getLogLevel(logLevel));
  }

  /**
   * ログレベル設定.
   * 
   * @param id
   * @param logLevel
   */
  public static void setLogLevel(String id, int logLevel) {
    setLogLevel(id, Logs.getLogLevel(logLevel));
  }

  /**
   * ログレベル設定.
   * 
   * @param id
   * @param logLevel
   */
  public static void setLogLevel(Enum<?> id, LogLevelAdaptor<?> logLevel) {
    LogManager manager = Injector.getInstance(LogManager.class);
    // The level is set on the info object LogManager returns for this message id, not on a
    // category, so it is separate from setCategoryLogLevel.
    manager.getLogInfo(id).setLevel(logLevel);
  }

  /**
   * ログレベル設定.
   * 
   * @param id
   * @param logLevel
   */
  public static void setLogLevel(String id, LogLevelAdaptor<?> logLevel) {
    LogManager manager = Injector.getInstance(LogManager.class);
    manager.getLogInfo(id).setLevel(logLevel);
  }

  /**
   * カテゴリー取得.
   * 
   * @param id
   * @return
   */
  public static LoggerAdaptor<?>[] getCategory(Enum<?> id) {
    LogManager manager = Injector.getInstance(LogManager.class);
    // Returns the custom categories attached to the id's info, such as those O3WLogConfigurator
    // adds from a ".Category" attribute.
    return manager.getLogInfo(id).getCustomCategory();
  }

  /**
   * カテゴリー取得.
   * 
   * @param id
   * @return
   */
  public static LoggerAdaptor<?>[] getCategory(String id) {
    LogManager manager = Injector.getInstance(LogManager.class);
    return manager.getLogInfo(id).getCustomCategory();
  }

  /**
   * ログレベル取得.
   * 
   * @param id
   * @return
   */
  public static LogLevelAdaptor<?> getLogLevel(Enum<?> id) {
    LogManager manager = Injector.getInstance(LogManager.class);
    return manager.getLogInfo(id).getLevel();
  }

  /**
   * ログレベル取得.
   * 
   * @param id
   * @return
   */
  public static LogLevelAdaptor<?> getLogLevel(String id) {
    LogManager manager = Injector.getInstance(LogManager.class);
    return manager.getLogInfo(id).getLevel();
  }

  /**
   * ログレベル取得.
   * 
   * @param loglevel
   * @return
   */
  public static LogLevelAdaptor<?> getLogLevel(int loglevel) {
    LogProvider provider = Injector.getInstance(LogProvider.class);
    // The mapping from int to adaptor belongs to the provider, so the adaptor type depends on the
    // logging backend in use.
    return provider.toLevel(loglevel);
  }

  /**
   * ログレベルアノテーションを取得する.
   * 
   * @param e
   * @return
   */
  public static LogLevel level(Enum<?> e) {
    try {
      // An enum constant is a public static field of its declaring class named by name(), so its
      // annotations are read from that Field; getDeclaringClass also covers constants with bodies.
      // Returns null when the constant has no @LogLevel.
      return e.getDeclaringClass().getField(e.name()).getAnnotation(LogLevel.class);
    } catch (SecurityException e1) {
      throw new RuntimeSecurityException(e1);
    } catch (NoSuchFieldException e1) {
      // Checked reflection exceptions are rethrown as runtime exceptions carrying the class and
      // constant name, so callers need not declare them.
      throw new RuntimeNoSuchFieldException(e1, e.getDeclaringClass(), e.name());
    }
  }


  static final Category NULL_CATEGORY = new Category() {
    // One zero-length array is shared by every caller of this instance.
    String[] value = new String[0];

    public String[] value() {
      return value;
    }

    public Class<? extends Annotation> annotationType() {
      // Reports Category as its type, as a real annotation instance would.
      return Category.class;
    }
  };


  /**
   * カテゴリーアノテーションを取得する.
   * 
   * @param e
   * @return
   */
  public static Category category(Enum<?> e) {
    try {
      Category c = e.getDeclaringClass().getField(e.name()).getAnnotation(Category.class);
      if (c != null)
        return c;
      // For example, a constant with no @Category passed to toLoggers(provider, cat, category)
      // adds no loggers beyond those in cat.
      return NULL_CATEGORY;
    } catch (SecurityException e1) {
      throw new RuntimeSecurityException(e1);
    } catch (NoSuchFieldException e1) {
      throw new RuntimeNoSuchFieldException(e1, e.getDeclaringClass(), e.name());
    }
  }


  /**
   * ログレベルを文字列に変換する.
   * 
   * @param logLevel
   * @return
   */
  public static String toLevel(int logLevel) {
    // Only exact matches with the LogLevel constants get a name; the spelling APPLICATOIN_TRACE
    // matches what toLogLevel accepts, so names round-trip.
    if (LogLevel.FATAL == logLevel) {
      return "FATAL";
    } else if (LogLevel.ERROR == logLevel) {
      return "ERROR";
    } else if (LogLevel.WARN == logLevel) {
      return "WARN";
    } else if (LogLevel.INFO == logLevel) {
      return "INFO";
    } else if (LogLevel.APPLICATOIN_TRACE == logLevel) {
      return "APPLICATOIN_TRACE";
    } else if (LogLevel.DEBUG == logLevel) {
      return "DEBUG";
    } else if (LogLevel.TRACE == logLevel) {
      return "TRACE";
    }
    // Any negative value that matched no constant prints as "NULL"; other unmatched values print
    // as digits, so the result of toLevel can be fed back to toLogLevel.
    if (logLevel < 0)
      return "NULL";
    return Integer.toString(logLevel);
  }

  /**
   * 文字列をログレベルに変換する.
   * 
   * @param s
   * @return
   */
  public static int toLogLevel(String s) {
    // Matching ignores case and accepts the full name or its first letter, so "warn", "W" and
    // "WARN" all give LogLevel.WARN. A null s throws NullPointerException here.
    if (s.equalsIgnoreCase("FATAL") || s.equalsIgnoreCase("F")) {
      return LogLevel.FATAL;
    } else if (s.equalsIgnoreCase("ERROR") || s.equalsIgnoreCase("E")) {
      return LogLevel.ERROR;
    } else if (s.equalsIgnoreCase("WARN") || s.equalsIgnoreCase("W")) {
      return LogLevel.WARN;
    } else if (s.equalsIgnoreCase("INFO") || s.equalsIgnoreCase("I")) {
      return LogLevel.INFO;
    } else if (s.equalsIgnoreCase("APPLICATOIN_TRACE") || s.equalsIgnoreCase("A")) {
      return LogLevel.APPLICATOIN_TRACE;
    } else if (s.equalsIgnoreCase("DEBUG") || s.equalsIgnoreCase("D")) {
      return LogLevel.DEBUG;
    } else if (s.equalsIgnoreCase("TRACE") || s.equalsIgnoreCase("T")) {
      return LogLevel.TRACE;
    } else {
      try {
        // Any other text that parses as an int is returned unchanged with no range check, for
        // example "12345" gives 12345.
        int i = Integer.parseInt(s);
        return i;
      } catch (NumberFormatException e) {
        // Text that is neither a known name nor an integer, such as "VERBOSE", raises the
        // framework IllegalArgumentException with message KSSFRWLOG00015 and the input.
        throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(e,
            LogMsgLog.KSSFRWLOG00015, s);
      }
    }
  }


  /**
   * カテゴリーを変換する.
   * 
   * @param cat
   * @return
   */
  public static LoggerAdaptor[] toLoggers(LogProvider provider, String cat) {
    // A null string gives an empty array. The split is on bare commas with no trimming, so "a, b"
    // yields the names "a" and " b".
    if (cat == null) {
      return new LoggerAdaptor[0];
    }
    return toLoggers(provider, cat.split(","));
  }

  /**
   * カテゴリーを変換する.
   * 
   * @param cat
   * @return
   */
  public static LoggerAdaptor[] toLoggers(LogProvider provider, String[] cat) {
    if (cat == null) {
      return new LoggerAdaptor[0];
    }
    LoggerAdaptor[] logger = new LoggerAdaptor[cat.length];
    for (int i = 0; i < logger.length; i++) {
      // Each name becomes one adaptor from LogManager, in input order; duplicate names give
      // duplicate entries.
      logger[i] = LogManager.getLoggerAdaptor(cat[i]);
    }
    return logger;
  }

  /**
   * カテゴリーを変換する.
   * 
   * @param cat
   * @return
   */
  public static LoggerAdaptor[] toLoggers(LogProvider provider, String[] cat, Category category) {
    // The annotation's value() names are appended after the names in cat.
    return toLoggers(provider, cat, category.value());
  }

  /**
   * カテゴリーを変換する.
   * 
   * @param cat
   * @return
   */
  public static LoggerAdaptor[] toLoggers(LogProvider provider, String[] cat, String[] category) {
    // Each half goes through the null-safe overload, so a null array contributes nothing; for
    // example cat {"a","b"} and category {"c"} produce adaptors for a, b, c in that order.
    LoggerAdaptor[] adaptor1 = toLoggers(provider, cat);
    LoggerAdaptor[] adaptor2 = toLoggers(provider, category);
    LoggerAdaptor[] output = new LoggerAdaptor[adaptor1.length + adaptor2.length];
    for (int i = 0; i < adaptor1.length; i++) {
      output[i] = adaptor1[i];
    }
    for (int i = 0; i < adaptor2.length; i++) {
      output[adaptor1.length + i] = adaptor2[i];
    }
    return output;
  }
  
  /**
   * マスクアノテーションが存在するかどうかを調べる.
   * 
   * @param e
   * @return
   */
  public static boolean isMaskPresents(Enum<?> e) {
    return isAnnotationPresents(e, Mask.class);
  }

  /**
   * 暗号化アノテーションが存在するかどうかを調べる.
   * 
   * @param e
   * @return
   */
  public static boolean isEncryptPresents(Enum<?> e) {
    return isAnnotationPresents(e, Encrypt.class);
  }

  /**
   * 指定したアノテーションが存在するかどうかを調べる.
   * 
   * @param e
   * @return
   */
  public static boolean isAnnotationPresents(Enum<?> e, Class<? extends Annotation> annotation) {
    try {
      // Checks the constant's own field, so an annotation on the enum type itself does not count.
      return e.getDeclaringClass().getField(e.name()).isAnnotationPresent(annotation);
    } catch (SecurityException e1) {
      throw new RuntimeSecurityException(e1);
    } catch (NoSuchFieldException e1) {
      throw new RuntimeNoSuchFieldException(e1, e.getDeclaringClass(), e.name());
    }
  }


  /**
   * ログ設定を解除する.
   */
  public static void clearRepository() {
    LogConfigurator configurator = Injector.getInstance(LogConfigurator.class);
    // Delegates to the configurator's cleraRepository.
    configurator.cleraRepository();
  }
  
  /**
   * デフォルトのログ書式を取得する.
   * @return
   */
  public static PatternLayout getDefaultMessageLayout(){
    LogManager manager = Injector.getInstance(LogManager.class);
    return manager.getDefaultMessageLayout();
  }


  
  /**
   * Loggerのアダプターを取得する.
   * @param clazz
   * @return
   */
  public static LoggerAdaptor getAdaptor(Class<?> clazz) {
    // Keyed by class name, the same key used by getCategotyLevel(Class) and
    // setCategoryLogLevel(Class, int).
    return LogManager.getLoggerAdaptor(clazz.getName());
  }
  
  /**
   * 登録されている全てのロガー一覧を取得する
   * 
   * @return
   */
  public static Set<String> getAllLoggers() {
    // Returns the category names the provider reports.
    return Injector.getInstance(LogProvider.class).getAllCategory();
  }
  
  /**
   * 指定したカテゴリ名に対応するロガー(アダプター)が登録されているかどうかをチェック
   * @param category
   * @return
   */
  public static boolean exists(String category) {
    return Injector.getInstance(LogProvider.class).exists(category);
  }
  
}
