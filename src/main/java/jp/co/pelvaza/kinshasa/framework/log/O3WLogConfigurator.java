/*
 * Loads O3W-format properties files into LogRepository as LogMessageInfo entries. The value of
 * each plain key is a message id, and the keys "<id>.LogLevel", "<id>.message" and "<id>.Category"
 * supply its level, message pattern and comma-separated categories. Levels are converted from the
 * O3W numeric scale, then turned into adaptors by the provider, and patterns are parsed by the
 * injected parser. Loaded file names are remembered so reload() can read them all again.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIOException;
import jp.co.pelvaza.kinshasa.framework.layout.ComLogParser;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMessageInfo;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog;
import jp.co.pelvaza.kinshasa.framework.message.internal.LogMsgMessage;
import jp.co.pelvaza.kinshasa.framework.util.PropertiesLoaderFactory;
import jp.co.pelvaza.kinshasa.framework.util.ThreeBoolean;

/**
 * ロガー設定を読み込むクラス.
 * 
 * O3W形式の設定ファイルを読み取り、各ロガー設定を設定する。
 */
@Singleton
public class O3WLogConfigurator {

  static final Logger logger = LogManager.getLogger(O3WLogConfigurator.class);

  /** Messageのサフィックス . */
  static final String MESSAGE = ".message";
  
  /** Categoryのサフィックス. */
  static final String CATEGORY = ".Category";
  
  /** ログレベルのサフィックス. */
  static final String LEVEL = ".LogLevel";
  
  /** ログ設定のレポジトリ. */
  private LogRepository repository;
  
  /** パーサー. */
  private Parser parser;
  
  /** ロガーのプロバイダ. */
  private LogProvider provider;
  
  /**
   * Supplies the loader used to read each properties file through the context class loader.
   */
  PropertiesLoaderFactory propertiesFactory;
  
  /**
   * コンストラクタ.
   * 
   * @param parser パーサー
   * @param rep ログ情報のリポジトリ
   * @param provider ロガーのプロバイダ
   * @param factory PropertiesLoaderのファクトリ
   */
  @Inject
  public O3WLogConfigurator(ComLogParser parser, LogRepository rep, LogProvider provider, PropertiesLoaderFactory factory) {
    this.parser = parser;
    this.repository = rep;
    this.provider = provider;
    propertiesFactory = factory;
  }

  /** 読み込み済みのプロパティリスト. */
  Set<String> readProperties = new CopyOnWriteArraySet<String>();

  /**
   * プロパティを読み込む.
   * 読み込んだプロパティは、保持されリロード時に使用する 
   * 
   * @param properties 読み込み対象のログ設定
   */
  public void readProperties(String properties)  {
    try {
      // The name is recorded before loading, so a file that loads as null or fails with
      // IOException is still tried again on reload.
      readProperties.add(properties);
      Properties prop = propertiesFactory.getDefault().load(properties, Thread.currentThread().getContextClassLoader());
      if (prop == null){
        return;
      }
      setProperties(properties, prop);
    } catch (IOException e) {
      throw new RuntimeIOException(e, LogMsgMessage.KSSFRWMSG00016, properties);
    }
  }


  /**
   * プロパティをもとにロガーの設定をする.
   * 
   * @param propertyName ログ設定のファイル名
   * @param properties ログ設定のマップ
   */
  private void setProperties(String propertyName, Map<?, ?> properties) {
    logger.log(LogMsgLog.KSSFRWLOG00016, propertyName);
    for (Object key : properties.keySet()) {
      if (isAttribute(key.toString()))
        continue;
      // The value of a plain key is the message id, and the attributes are looked up under it: key
      // "k1" with value "MSG01" reads "MSG01.LogLevel".
      Object entry = properties.get(key);
      Object l = properties.get(entry + LEVEL);
      Object message = properties.get(entry + MESSAGE);
      Object category = properties.get(entry + CATEGORY);
      LogMessageInfo info = new LogMessageInfo(entry.toString());
      if (l != null) {
        // The level must be an integer; text such as "WARN" makes parseInt throw
        // NumberFormatException.
        int loglevel = convertLogLevel(Integer.parseInt(l.toString()));
        LogLevelAdaptor level = provider.toLevel(loglevel);
        info.setLevel(level);
      }
      if (message != null) {
        PatternLayout layout = parser.parse(message.toString());
        info.setLayout(layout);
      }
      // A missing category attribute becomes null, which toLoggers turns into an empty array.
      LoggerAdaptor[] cat = Logs.toLoggers(provider, category != null ? category.toString() : null);
      boolean defaultLog = cat.length == 0;
      info.addCustomCategory(cat);
      // O3W形式のログでは、暗号化・マスク化情報は考慮しない
      info.setParamEncrypt(ThreeBoolean.FALSE);
      info.setParamMask(ThreeBoolean.FALSE);
      // Entries are stored under the message id, not under the property key that named it.
      repository.put(entry.toString(), info);

    }
  }

  /**
   * O3W形式のログレベルから共通フレームワークのログレベルに変換する。
   * 
   * @param o3wLevel O3W形式のログレベル
   * @return 枠組みのログレベル
   */
  private int convertLogLevel(int o3wLevel) {
    // Higher O3W numbers give lower framework levels: 1 gives 50000, 5 gives 40000, 6 gives 38000,
    // 15 gives 20000, 16 gives 19667 (integer division), 30 gives 15000, 31 gives 14750, 50 gives
    // 10000, 51 gives 9900. Zero and negatives take the first branch, so 0 gives 52500, and inputs
    // above 150 give negative results.
    if (o3wLevel <= 5) {
      // FATAL
      return 50000 - (2500 * (o3wLevel - 1));
    } else if (5 < o3wLevel && o3wLevel <= 15) {
      // ERROR, WARN
      return 50000 - (2000 * o3wLevel);
    } else if (15 < o3wLevel && o3wLevel <= 30) {
      // INFO
      return 25000 - ((1000 * o3wLevel) / 3);
    } else if (30 < o3wLevel && o3wLevel <= 50) {
      // APPLICATION TRACE and DEBUG
      return 22500 - (250 * o3wLevel);
    } else {
      // TRACE
      return 15000 - (100 * o3wLevel);
    }
  }

  /**
   * 読み込み済みのプロパティをすべてリロードする.
   */
  public void reload() {
    // Calls readProperties for each remembered file, so it rereads the files and stores their
    // entries in the repository again.
    for (String prop : readProperties) {
      readProperties(prop);
    }
  }

  /**
   * The suffix test is case-sensitive, so a key ending in ".loglevel" is treated as an entry key,
   * not an attribute.
   */
  private boolean isAttribute(String key) {
    return key.endsWith(MESSAGE) || key.endsWith(LEVEL) || key.endsWith(CATEGORY);
  }
}
