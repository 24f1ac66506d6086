/*
 * Builds the per-message-ID LogMessageInfo entries held in the shared LogRepository from two
 * sources: message properties files, and enum classes whose constants carry message, level and
 * category annotations. load(Class) reads the enum's companion "<class name>_messages" file first
 * and then its annotations, both with overwrite=false, and records the class in table so each enum
 * is read once. load(String) reads a single file with overwrite=true. Both record their request so
 * that reload() can replay everything with overwrite=true: enum annotations, then the enum
 * companion files, then the standalone files.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

import jp.co.pelvaza.kinshasa.framework.el.internal.LogMsgEL;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIOException;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMessageInfo;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMsgLog;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.CategoryAnnotation;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.LevelAnnotation;
import jp.co.pelvaza.kinshasa.framework.system.log.annotation.MessageAnnotation;
import jp.co.pelvaza.kinshasa.framework.util.PropertiesLoaderFactory;
import jp.co.pelvaza.kinshasa.framework.util.Reflections;
import jp.co.pelvaza.kinshasa.framework.util.ThreeBoolean;

/**
 * ログ設定クラス。<br>
 * @see LogMsgEL
 * @see LogMsgLog
 * @see LogProvider
 *
 */
@Singleton
public class LogConfigurator{
    static Logger logger= LogManager.getLogger(LogConfigurator.class);

    /**
     * Key suffixes that pick which attribute of a message ID a properties entry sets; for example,
     * key KSS001.loglevel sets the level of ID KSS001.
     */
    static final String MESSAGE=".message";
    static final String CATEGORY=".category";
    static final String LEVEL=".loglevel";
    static final String MASK=".mask";
    static String ENCRYPT=".encrypt";


    /**
     * Shared map from message ID to LogMessageInfo; getLogMessageInfo creates entries in it on
     * demand, and every load merges into it.
     */
    private LogRepository repository;

    /** ログの設定状態、property読み込み状態をクリアする。*/
    public void cleraRepository(){
        // Clearing table lets load(Class) read an enum again; loadClasses and loadproperties are
        // not cleared, so reload() still replays earlier requests.
        repository.clear();
        table.clear();
    }

    private Parser parser;
    private LogProvider provider;
    PropertiesLoaderFactory propertiesFactory;

    @Inject
    public LogConfigurator(Parser parser,LogRepository repo,LogProvider provider,PropertiesLoaderFactory propertiesFactory){
        this.parser=parser;
        this.repository=repo;
        this.provider=provider;
        this.propertiesFactory=propertiesFactory;
    }

    /**
     * Records one load(String) request so reload() can replay it. equals and hashCode use only the
     * file name, so the set keeps the first request for a name, and a later request for the same
     * name with other flags is not added.
     */
    static class LoadProperties{
        String properties;
        boolean mask;
        boolean encrypt;

        public LoadProperties(String properties,boolean mask,boolean encrypt){
            this.properties=properties;
            this.mask=mask;
            this.encrypt=encrypt;
        }

        public boolean equals(Object obj){
            if(!(obj instanceof LoadProperties)){
                return false;
            }
            LoadProperties other=(LoadProperties)obj;
            if(!properties.equals(other.properties)){
                return false;
            }
            return true;
        }

        public int hashCode(){
            return properties.hashCode();
        }
    }

    /**
     * Records one load(Class) request for reload(); as with LoadProperties, identity is the enum
     * class alone, and the flags of the first request are kept.
     */
    static class LoadEnum{
        Class<? extends Enum<?>> enums;
        boolean mask;
        boolean encrypt;

        public LoadEnum(Class<? extends Enum<?>> enums,boolean mask,boolean encrypt){
            this.enums=enums;
            this.mask=mask;
            this.encrypt=encrypt;
        }

        public boolean equals(Object obj){
            if(!(obj instanceof LoadEnum)){
                return false;
            }
            LoadEnum other=(LoadEnum)obj;
            if(!enums.equals(other.enums)){
                return false;
            }
            return true;
        }

        public int hashCode(){
            return enums.hashCode();
        }
    }
    CopyOnWriteArraySet<LoadProperties> loadproperties=new CopyOnWriteArraySet<LoadProperties>();

    /**
     * メッセージ設定ファイルを読み込み。
     *
     */
    public void load(String properties,boolean mask,boolean encrypt){
        // The request is recorded before reading, so reload() replays it even if the file is
        // absent now or this read throws.
        loadproperties.add(new LoadProperties(properties,mask,encrypt));
        readPropertiesFile(properties,mask,encrypt,true);
    }

    /**
     * Loads the named resource through the default properties loader with the thread's context
     * class loader. A null result means the file is absent and is skipped silently, while an
     * IOException is rethrown unchecked as RuntimeIOException.
     */
    private void readPropertiesFile(String properties,boolean mask,boolean encrypt,boolean overwrite){
        // classpathからProperitesを読み込む
        try{
            Properties prop=propertiesFactory.getDefault().load(properties,Thread.currentThread().getContextClassLoader());

            // properitesが存在しない。logerの設定をしないだけなので例外とはみなさない
            if(prop==null){
                return;
            }

            // The load message is not logged for LogMsgLog's own companion file, which mirrors the
            // class check in readMessageInfo.
            if(!properties.equals(LogMsgLog.class.getName()+LOG_FILE)){
                {logger.log(LogMsgLog.KSSFRWLOG00004, new Object[]{properties,mask,encrypt});}
            }
            setProperties(properties,prop,mask,encrypt,overwrite);
        }catch(IOException e){
            throw new RuntimeIOException(e,LogMsgLog.KSSFRWLOG00013,properties);
        }
    }

    /**
     * Groups entries by message ID into fresh LogMessageInfo objects and sets each attribute from
     * its key suffix. Only after the whole file is parsed is each object merged into the
     * repository entry, passing overwrite through.
     */
    private void setProperties(String fileName,Map<?,?> properties,boolean mask,boolean encrypt,boolean overwrite){
        // default catalog が指定されている場合は取得する
        String category=null;
        // A top-level "category" entry is a default category applied to every ID in the file, so
        // it is read before the loop and skipped inside it.
        if(properties.containsKey("category")){
            category=properties.get("category").toString();
        }

        HashMap<String,LogMessageInfo> info=new HashMap<String,LogMessageInfo>();

        for(Object entry:properties.keySet()){
            if(entry.equals("category")){
                continue;
            }
            String key=entry.toString();

            // .を区切り文字ではなく、ただの検索ワードとして使う
            String id=key.split("\\.")[0];

            if(!info.containsKey(id)){
                LogMessageInfo mm=new LogMessageInfo(id);

                // The EL encrypt and mask flags come from the load call, not from the file, and
                // are set once, when an ID is first seen.
                mm.setElEncrypt(ThreeBoolean.to(encrypt));
                mm.setElMask(ThreeBoolean.to(mask));

                // カタログ設定がある場合は設定に追加する
                if(category!=null){
                    mm.addCustomCategory(Logs.toLoggers(provider,category));
                }
                info.put(id,mm);
            }

            LogMessageInfo msInfo=info.get(id);

            // An ID gets an entry even when none of its keys has a known suffix. Keys matching no
            // suffix are logged as unknown and otherwise ignored.
            if(key.endsWith(MESSAGE)){
                msInfo.setLayout(parser.parse(properties.get(key).toString()));
            }else if(key.endsWith(LEVEL)){
                Object value=properties.get(key);
                try{
                    int level=Logs.toLogLevel(value.toString());
                    msInfo.setLevel(provider.toLevel(level));
                }catch(jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException e){
                    {logger.log(LogMsgLog.KSSFRWLOG00007, e,new Object[]{fileName,key,value});}
                    // After logging, an unparseable level falls back to Logs.getLogLevel(LogLevel.WARN)
                    // instead of failing the load.
                    msInfo.setLevel(Logs.getLogLevel(LogLevel.WARN));
                }
            }else if(key.endsWith(MASK)){
                // Masking is on only when the entry is "true" (case-insensitive) and the load was
                // called with mask=true; for example, KSS001.mask=true under mask=false gives
                // FALSE.
                Boolean b=Boolean.valueOf(properties.get(key).toString()).booleanValue();
                msInfo.setParamMask(ThreeBoolean.to(b&&mask));
            }else if(key.endsWith(ENCRYPT)){
                Boolean b=new Boolean(properties.get(key).toString()).booleanValue();
                msInfo.setParamEncrypt(ThreeBoolean.to(b&&encrypt));
            }else if(key.endsWith(CATEGORY)){
                LoggerAdaptor[] adaptor;
                if(category!=null){
                    // With a default category, the loggers are built from the comma-split default
                    // list together with the comma-split per-ID list.
                    adaptor=Logs.toLoggers(provider,category.split(","),properties.get(key).toString().split(","));
                }else{
                    adaptor=Logs.toLoggers(provider,properties.get(key).toString().split(","));
                }
                msInfo.addCustomCategory(adaptor);
            }else if(key.endsWith("category.default")){
                msInfo.setOverwriteToDefaultCategory(Boolean.valueOf(properties.get(key).toString()));
            }else{
                {logger.log(LogMsgLog.KSSFRWLOG00006,new Object[]{entry,properties.get(entry)});}
            }
        }

        // Merging only after parsing means each repository entry receives one complete object per
        // file rather than partial updates.
        for(Map.Entry<String,LogMessageInfo> em:info.entrySet()){
            getLogMessageInfo(em.getKey()).set(em.getValue(),overwrite);
        }
    }

    /**
     * ファイルを二度読みしないようにするための振り分け。<br>
     *
     */
    ConcurrentMap<Class<?>,Class<?>> table=new ConcurrentHashMap<Class<?>,Class<?>>();

    /**
     * Suffix of an enum's companion properties file: enum com.example.Msgs reads resource
     * "com.example.Msgs_messages".
     */
    static final String LOG_FILE="_messages";
    CopyOnWriteArraySet<LoadEnum> loadClasses=new CopyOnWriteArraySet<LoadEnum>();
    /**
     * ログ設定クラス、properties設定ファイルを読み込む<br>
     *
     * @param clazz ログ設定クラス。Enum型。
     */
    public void load(Class<? extends Enum<?>> clazz,boolean mask,boolean encrypt){
        // Double-checked locking: the lock-free check skips already-loaded enums, and the check
        // repeated under the lock keeps two threads from loading the same class. table is filled
        // only after both reads, so if a read throws, a later call retries, while loadClasses
        // already holds the request.
        if(!table.containsKey(clazz)){
            synchronized(table){
                if(!table.containsKey(clazz)){
                    loadClasses.add(new LoadEnum(clazz,mask,encrypt));

                    // The companion file is read before the annotations, and both pass
                    // overwrite=false.
                    readPropertiesFile(clazz.getName()+LOG_FILE,mask,encrypt,false);

                    readMessageInfo(clazz,mask,encrypt,false);

                    table.put(clazz,clazz);
                }
            }
        }
    }

    /**
     * 指定されたEnumタイプのMessage/Level/Categoryアノテーションとマスク・暗号化の情報を読み取る。<br>
     * classがLogMsgLog.class、LogMsgEL.classの場合は読み込みログを出力しない。
     * @see Reflections#invokeValue(Object, Class, Class)
     *
     */
    private void readMessageInfo(Class<? extends Enum<?>> clazz,boolean mask,boolean encrypt,boolean overwrite){
        if(!clazz.equals(LogMsgLog.class)&&!clazz.equals(LogMsgEL.class)){
            {logger.log(LogMsgLog.KSSFRWLOG00005,new Object[]{clazz.getName(),mask,encrypt});}
        }

        // クラスカテゴリ取得
        String[] clazzCategory=Reflections.invokeValue(clazz,CategoryAnnotation.class,String[].class);

        // メッセージ定義を設定
        for(Enum<?> e:clazz.getEnumConstants()){
            String key=e.name();

            // Each constant gets a fresh info keyed by its enum name, with only the attributes its
            // annotations supply, which set() then merges into the repository entry.
            LogMessageInfo info=new LogMessageInfo(key);

            String message=Reflections.invokeValue(e,MessageAnnotation.class,String.class);
            if(message!=null){
                PatternLayout layout=parser.parse(message);
                info.setLayout(layout);
            }
            Integer l=Reflections.invokeValue(e,LevelAnnotation.class,Integer.class);
            if(l!=null){
                LogLevelAdaptor level=provider.toLevel(l);
                info.setLevel(level);
            }

            String[] cat=Reflections.invokeValue(e,CategoryAnnotation.class,String[].class);
            // Enum定義のカテゴリが存在するか、クラス定義のカテゴリが存在する場合は追加する。
            if(clazzCategory!=null||cat!=null){
                LoggerAdaptor[] category=Logs.toLoggers(provider,clazzCategory,cat);
                info.addCustomCategory(category);
            }

            // Parameter masking or encryption is set only when the constant carries the marker and
            // the matching load flag is true; otherwise the field is left unset rather than set to
            // FALSE.
            if(Logs.isMaskPresents(e)&&mask){
                info.setParamMask(ThreeBoolean.TRUE);
            }
            if(Logs.isEncryptPresents(e)&&encrypt){
                info.setParamEncrypt(ThreeBoolean.TRUE);
            }

            info.setElEncrypt(ThreeBoolean.to(encrypt));
            info.setElMask(ThreeBoolean.to(mask));

            getLogMessageInfo(key).set(info,overwrite);
        }

    }

    /**
     * ログの設定を再読込する。<br>
     *
     */
    public void reload(){
        // Enumからのロードを優先する。
        for(LoadEnum e:loadClasses){
            // Replay order is enum annotations, then the enum companion files, then the standalone
            // files, all with overwrite=true.
            readMessageInfo(e.enums,e.mask,e.encrypt,true);
        }

        for(LoadEnum e:loadClasses){
            readPropertiesFile(e.enums.getName()+LOG_FILE,e.mask,e.encrypt,true);
        }

        for(LoadProperties prop:loadproperties){
            readPropertiesFile(prop.properties,prop.mask,prop.encrypt,true);
        }

    }

    /**
     * Returns the repository entry for key, first storing an empty LogMessageInfo for it when none
     * exists.
     */
    public LogMessageInfo getLogMessageInfo(String key){
        if(!repository.containsKey(key)){
            repository.put(key,new LogMessageInfo(key));
        }
        return repository.get(key);
    }

    public static void main(String[] args){
        String[] a="abc.sde".split("\\.");
        System.out.println(a[0]);
    }
}
