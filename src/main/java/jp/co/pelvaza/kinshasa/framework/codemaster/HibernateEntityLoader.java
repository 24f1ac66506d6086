/*
 * Loads every row of the JPA entities behind the registered code master interfaces through
 * Hibernate, and passes them to a CodeMasterManager MBean that loaders share by object name.
 * create() captures the context class loader, wraps this loader with a request id interceptor and
 * registers it with the MBean proxy. postInitialization() then validates the required fields and
 * may run the first load. getFactory() builds the EntityManagerFactory once, with every mapping
 * made eager. load() reads each entity in one transaction, drops repeated instances, caches the
 * arrays and has each interface's manager rebuild from them. destory() closes the factory and
 * detaches the loader.
 */
package jp.co.pelvaza.kinshasa.framework.codemaster;

import com.google.inject.Inject;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.codemaster.internal.LogMsgCodeMaster;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanMethodHandler;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.journal.RequestIdInterceptor;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeLoader;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeMasterManager;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeMasterRef;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeMasters;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.beanset.BeanIndex;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.cache.CacheId;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.cache.CodeMasterCache;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.cache.CodeMasterCacheProvider;
import jp.co.pelvaza.kinshasa.framework.system.codemaster.cache.NoCacheProvider;
import jp.co.pelvaza.kinshasa.framework.system.exception.CodeMasterException;
import jp.co.pelvaza.kinshasa.framework.util.Iterators;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

import org.apache.commons.collections.map.IdentityMap;
import org.hibernate.FetchMode;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.ejb.Ejb3Configuration;
import org.hibernate.ejb.EntityManagerImpl;
import org.hibernate.mapping.Fetchable;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;

public class HibernateEntityLoader implements CodeLoader{

    Logger logger = LogManager.getLogger(HibernateEntityLoader.class);

    /**
     * Fully qualified names of the interfaces this loader serves. Only addInterface fills it, and
     * canLoadInterface and getInterfaces read it.
     */
    Set<String> codemasterInterfaces = new HashSet<String>();

    /**
     * The same interfaces keyed by name. Its values decide which entity classes are mapped in
     * initEJB3Configuration and loaded by load(boolean).
     */
    Map<String, Class<?>> classMap = new ConcurrentHashMap<String, Class<?>>();

    @NotNullError
    String persistenceUnit;


    /**
     * Name under which the CodeMasterManager MBean is looked up or registered in create(). Loaders
     * given the same name share one manager.
     */
    @NotNullError
    ObjectName objectName;
    /**
     * When true, postInitialization performs a non-forced load right away.
     */
    boolean startupLoad = true;

    /** 自身のエンティティのファクトリークラスです。 */
    EntityManagerFactory factory;

    /** MBean経由で {@link CodeMasterRef} を操作するオペレータクラスです。 */
    CodeMasterManager operator;

    /**
     * Context class loader seen by create(). getFactory swaps it back in while building, so
     * construction sees the same loader even when the call comes from a thread with a different
     * one.
     */
    ClassLoader initClassLoader;

    /**
     * Builds the cache handed to each BeanIndex during load.
     */
    @NotNullError
    CodeMasterCacheProvider cacheProvider = NoCacheProvider.getInstance();

    /**
     * Passed unchanged to each manager's create call in load.
     */
    boolean searchCache = false;

    /**
     * Passed unchanged to each manager's create call in load.
     */
    int maxBackupIndex = 1;

    /**
     * Handed to the RequestIdInterceptor built in create(), so it has to be injected or set before
     * create runs.
     */
    @Inject
    IdGenerator idGenerator;

    /** インターセプタ経由のオブジェクトです */
    HibernateEntityLoader wrappedLoader;

    public void setIdGenerator(IdGenerator idGenerator) {
        this.idGenerator = idGenerator;
    }

    /* (非 Javadoc)
     * @see jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeLoader#postInitialization()
     */
    public void postInitialization() {
        // Reports a null @NotNullError field with KSSFRWCDM00003 before any load is attempted.
        ComponentValidator.validate(this, LogMsgCodeMaster.KSSFRWCDM00003);
        if(startupLoad){
            // Non-forced, so interfaces whose shared manager is already loaded, for example by an
            // earlier loader, are not read again.
            load(false);
        }
    }

    /**
     * Synchronized so that concurrent first calls build only one factory; later calls return the
     * same instance.
     */
    public synchronized EntityManagerFactory getFactory(){
        if(factory == null){
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            try{
                // Uses the class loader captured by create(). The finally block restores the
                // caller's loader even when building throws.
                Thread.currentThread().setContextClassLoader(initClassLoader);
                logger.log(LogMsgCodeMaster.KSSFRWCDM00004, persistenceUnit, objectName, startupLoad, codemasterInterfaces);
                Ejb3Configuration configured = initEJB3Configuration();
                factory = configured.buildEntityManagerFactory();
            }finally{
                Thread.currentThread().setContextClassLoader(loader);
            }
        }
        return factory;
    }

    public void create(){
        try{
            initClassLoader = Thread.currentThread().getContextClassLoader();
            // ----------------------------------------
            // インターセプタ経由のオブジェクトを作成します
            // ----------------------------------------
            AOPManager manager = Injector.getInstance(AOPManager.class);
            // The manager receives wrappedLoader, so calls it makes back into this loader pass
            // through a RequestIdInterceptor that uses this loader's idGenerator.
            RequestIdInterceptor requestIdInterceptor = new RequestIdInterceptor();
            requestIdInterceptor.setIdGenerator(idGenerator);
            wrappedLoader = manager.wrapInterceptor(HibernateEntityLoader.class, this, requestIdInterceptor);

            // ----------------------------------------
            // 操作オブジェクトを登録します
            // ----------------------------------------
            MBeanServer server = MBeanManager.defaultMBeanServer();
            // Only the first loader with this object name registers a manager; later ones reuse
            // it.
            if (! server.isRegistered(objectName)) {
                server.registerMBean(new CodeMasterManager(), objectName);
            }
            // MBean経由で操作をするオブジェクトを作成します。
            operator = MBeanMethodHandler.create(CodeMasterManager.class, server, objectName);
            // The manager is given the intercepted proxy, not this.
            operator.addLoader(wrappedLoader);
        } catch (InstanceAlreadyExistsException e) {
            // Every JMX registration failure is rethrown as CodeMasterException with
            // KSSFRWCDM00001.
            throw new CodeMasterException(LogMsgCodeMaster.KSSFRWCDM00001, e);
        } catch (MBeanRegistrationException e) {
            throw new CodeMasterException(LogMsgCodeMaster.KSSFRWCDM00001, e);
        } catch (NotCompliantMBeanException e) {
            throw new CodeMasterException(LogMsgCodeMaster.KSSFRWCDM00001, e);
        }
    }

    /**
     * Called only from getFactory, under its lock, when no factory exists yet.
     */
    private Ejb3Configuration initEJB3Configuration(){
        Ejb3Configuration cfg = new Ejb3Configuration();
        Ejb3Configuration configured = cfg.configure(persistenceUnit, new HashMap());
        // configure returns null when the named persistence unit is not found, which is reported
        // as KSSFRWCDM00007.
        if(configured == null){
            throw new CodeMasterException(LogMsgCodeMaster.KSSFRWCDM00007, null, persistenceUnit);
        }

        // ----------------------------------------
        // マッピングされていないクラスは、アノテーション付きクラスとして追加します
        // ----------------------------------------
        for(Class clazz : (CodeMasters.toReturnTypes(classMap.values()))){
            // Classes already mapped by the persistence unit keep their configuration, so each
            // class is mapped once.
            if(configured.getClassMapping(clazz.getName()) == null){
                configured.addAnnotatedClass(clazz);
            }
        }

        // ----------------------------------------
        // 遅延ローディングを解除します。
        // ----------------------------------------
        // 追加したクラスもマッピングに含めてから解除します。
        configured.buildMappings();
        // Must follow buildMappings, because the added annotated classes only appear in
        // getClassMappings after it.
        toEagerLoadSetting(configured);

        return configured;
    }

    /**
     * 遅延ローディングを解除する設定を行います。
     */
    private void toEagerLoadSetting(Ejb3Configuration configured){
        // load closes its session before the managers use the entities, so lazy proxies could not
        // be initialized later. Turning off laziness on every mapped class and fetchable property
        // makes each query return the full object graph.
        for(Iterator classMappingIterator=
            Iterators.to(configured.getClassMappings(), PersistentClass.class).iterator();
            classMappingIterator.hasNext();){
            PersistentClass persistentClass = (PersistentClass)classMappingIterator.next();
            // クラス自体の遅延ローディングを解除します。
            persistentClass.setLazy(false);
            for(Iterator propertyIterator =
                Iterators.to(persistentClass.getReferenceablePropertyIterator(), Property.class).iterator();
                propertyIterator.hasNext();){
                Property property = (Property) propertyIterator.next();
                // Only values implementing Fetchable carry a fetch mode; other property values are
                // left untouched.
                if(property.getValue() instanceof Fetchable){
                    ((Fetchable)property.getValue()).setLazy(false);
                    ((Fetchable)property.getValue()).setFetchMode(FetchMode.JOIN);
                }
            }
        }
    }
    /**
     * Forced reload of every registered interface, including those already loaded.
     */
    public void load(){
        load(true);
    }

    public void load(boolean force){
        load(classMap.values(), force);
    }

	public void load(String interfaces) {
        load(interfaces, true);
	}

	/**
	 * Loads the single interface registered under this fully qualified name.
	 */
	public void load(String interfaces, boolean force) {
        HashSet<Class<?>> classes = new HashSet<Class<?>>();
	    classes.add(classMap.get(interfaces));
		load(classes, force);
	}

	@SuppressWarnings("unchecked")
	public void load(Collection<Class<?>> interfaces, boolean force){
        // Example: given interfaces A and B, where A's manager is already loaded and force is
        // false, target holds only B.
        if(!force){
            Set<Class<?>> target = new HashSet<Class<?>>();
            for(Iterator it = interfaces.iterator(); it.hasNext();){
                Class c = (Class)it.next();
                if(! operator.createOrGetManager(c).isLoaded()){
                    target.add(c);
                }
            }
            interfaces = target;
        }

        // Returns before touching the factory, so nothing is built when every interface is already
        // loaded or none is registered.
        if(interfaces.size() == 0){
            return;
        }

        // Uses the same monitor as getFactory, so two loads never query or rebuild managers at the
        // same time.
        synchronized(this){
            EntityManagerFactory factory = getFactory();
            EntityManager manager = factory.createEntityManager();
            EntityManagerImpl entityManagerImpl = null;
            entityManagerImpl = (EntityManagerImpl)manager;
            Session session = entityManagerImpl.getSession();
            Transaction transaction = null;
            // Collects every entity loaded in this call. Each interface's manager later receives
            // this whole map, not only its own entry.
            HashMap<Class, BeanIndex<?>> mapping = new HashMap<Class, BeanIndex<?>>();
            CodeMasterCache cache = null;
            try {
                transaction = session.beginTransaction();
                for(Iterator it = CodeMasters.toReturnTypes(interfaces).iterator(); it.hasNext(); ){
                    Class<?> entity = (Class)it.next();
                    logger.log(LogMsgCodeMaster.KSSFRWCDM00005, entity);
                    // A Criteria without restrictions, so every row of the entity is read.
                    List<?> entities = session.createCriteria(entity).list();
                    // A typed array of the entity class, so the cache receives, for example, a
                    // Foo[] rather than an Object[].
                    Object[] array = (Object[])Array.newInstance(entity, entities.size());
                    array = unique(entities.toArray(array));
                    logger.log(LogMsgCodeMaster.KSSFRWCDM00008, array.length, entity);
                    cache = cacheProvider.buildCache(String.valueOf(CacheId.getCacheId()), array, entity);
                    mapping.put(entity, new BeanIndex(array.length, cache, entity));
                }
                // Commit happens only after every entity is read. On an exception, no manager is
                // rebuilt, because managers are created after this block.
                transaction.commit();
            } catch (RuntimeException e) {
                if (transaction != null) {
                    try {
                        // A failing rollback is only logged, so the original exception is the one
                        // rethrown.
                        transaction.rollback();
                    } catch (RuntimeException rollbackException) {
                        logger.log(LogMsgCodeMaster.KSSFRWCDM00009, rollbackException);
                    }
                }
                throw e;
            } finally {
                if (session != null) {
                    // The session is closed on every path, which is why the mappings are made
                    // eager.
                    session.close();
                }
            }
            for(Iterator it = interfaces.iterator(); it.hasNext();){
                Class clazz = (Class) it.next();
                logger.log(LogMsgCodeMaster.KSSFRWCDM00006, clazz);
                // Each interface's manager is rebuilt from the shared mapping using the configured
                // searchCache and maxBackupIndex.
                operator.createOrGetManager(clazz).create(mapping, searchCache, maxBackupIndex);
            }
        }
    }

    /**
     * Drops repeated references by identity, not equals. For example, [a, b, a] holding the same
     * instance a twice gives two elements, in an array of the input's component type.
     */
    private Object[] unique(Object[] array) {
        IdentityMap identityMap = new IdentityMap();
        for(Object obj:array){
            identityMap.put(obj, obj);
        }
        return identityMap.keySet()
            .toArray((Object[])Array.newInstance(array.getClass().getComponentType(), identityMap.size()));
    }

    /**
     * Closes the factory only if it was built, and detaches the wrapped loader from the shared
     * manager; the MBean stays registered.
     */
    public void destory(){
        if(factory != null){
            factory.close();
        }
        if(operator != null){
            operator.removeLoader(wrappedLoader);
        }
    }

    /* (非 Javadoc)
     * @see jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeLoader#canLoadInterface(java.lang.String)
     */
    public boolean canLoadInterface(String interfaces){
        // Matches only the exact fully qualified name recorded by addInterface.
        return codemasterInterfaces.contains(interfaces);
    }

    /* (非 Javadoc)
     * @see jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeLoader#getInterfaces()
     */
    public String[] getInterfaces(){
        return codemasterInterfaces.toArray(new String[codemasterInterfaces.size()]);
    }

    /* (非 Javadoc)
     * @see jp.co.pelvaza.kinshasa.framework.system.codemaster.CodeLoader#getRef(java.lang.Class)
     */
    public <T> CodeMasterRef<T> getRef(Class<T> codeMasterInterfaces){
    	// Needs create() to have run first, since operator is set there.
    	return operator.createOrGetManager(codeMasterInterfaces);
    }

    /**
     * persistenceUnitを取得します。
     * @return persistenceUnit
     */
    public String getPersistenceUnit() {
        return persistenceUnit;
    }

    /**
     * persistenceUnitを設定します。
     * @param persistenceUnit persistenceUnit
     */
    public void setPersistenceUnit(String persistenceUnit) {
        this.persistenceUnit = persistenceUnit;
    }

    /**
     * objectNameを取得します。
     * @return objectName
     */
    public ObjectName getObjectName() {
        return objectName;
    }

    /**
     * objectNameを設定します。
     * @param objectName objectName
     */
    public void setObjectName(ObjectName objectName) {
        this.objectName = objectName;
    }

    /**
     * cacheProviderを取得します。
     * @return cacheProvider
     */
    public CodeMasterCacheProvider getCacheProvider() {
        return cacheProvider;
    }

    /**
     * cacheProviderを設定します。
     * @param cacheProvider cacheProvider
     */
    public void setCacheProvider(CodeMasterCacheProvider cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    /**
     * startupLoadを設定します。
     * @param value startupLoad
     */
    public void setStartupLoad(boolean value) {
        this.startupLoad = value;
    }

    /**
     * Must be called before the factory is built, because unmapped classes are added as annotated
     * classes only during that single build.
     */
    public <T> void addInterface(Class<T> codemasterInterface) {
        codemasterInterfaces.add(codemasterInterface.getName());
        classMap.put(codemasterInterface.getName(), codemasterInterface);
    }

    public void setSearchCache(boolean searchCache) {
        this.searchCache = searchCache;
    }

    public void setMaxBackupIndex(int maxBackupIndex) {
        this.maxBackupIndex = maxBackupIndex;
    }
}
