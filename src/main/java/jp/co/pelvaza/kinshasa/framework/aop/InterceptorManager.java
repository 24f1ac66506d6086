/*
 * Held as a Guice singleton, this is the registry of named interceptor implementations, the
 * per-component chains for the server and client sides, and per-component interceptor entries
 * keyed by toKey. sortChainInterceptors hands each chain's interceptor list, together with
 * sortItems, to WithinAroundSort.sort, then logs the resulting order. It should run after the
 * chains and sortItems are registered. Later additions are not reordered until it runs again.
 */
package jp.co.pelvaza.kinshasa.framework.aop;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.internal.ChainInterceptor;
import jp.co.pelvaza.kinshasa.framework.aop.internal.ComponentInterceptor;
import jp.co.pelvaza.kinshasa.framework.aop.internal.InterceptorDelegate;
import jp.co.pelvaza.kinshasa.framework.aop.internal.LogMsgAop;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanFactory;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.SortItem;
import jp.co.pelvaza.kinshasa.framework.util.WithinAroundSort;

/**
 * Interceptor情報を管理します。
 *
 */
@Singleton
public class InterceptorManager {
    Logger logger = LogManager.getLogger(InterceptorManager.class);

    /**
     * Interceptor情報です。<br/>
     * [interceptor name - Interceptor implの情報]
     */
    private ConcurrentHashMap<String, InterceptorDelegate> interceptors = new ConcurrentHashMap<String, InterceptorDelegate>();

    /**
     * Interceptor情報です。<br/>
     * [コンポーネント名 - chain Interceptorの情報](FW内部Interceptor + ユーザーInterceptor)
     */
    private ConcurrentHashMap<String, ChainInterceptor> interceptorChains = new ConcurrentHashMap<String, ChainInterceptor>();

    /**
     * Interceptor情報です。<br/>
     * [コンポーネント名 - chain Interceptorの情報](FW内部Interceptor + ユーザーInterceptor)
     */
    private ConcurrentHashMap<String, ChainInterceptor> clientInterceptorChains = new ConcurrentHashMap<String, ChainInterceptor>();

    /**
     * Keyed by toKey(componentName, interceptorName), so one component can hold one entry per
     * interceptor.
     */
    private ConcurrentHashMap<String, ComponentInterceptor> components = new ConcurrentHashMap<String, ComponentInterceptor>();

    /**
     * Interceptor Implをかえします。
     *
     * @param interceptorName Interceptor名
     * @return interceptor Interceptor
     */
    public InterceptorDelegate getInterceptor(String interceptorName) {
        return interceptors.get(interceptorName);
    }

    /**
     * Interceptor Implを登録します。
     *
     * @param interceptorName Interceptor名
     * @param interceptor Interceptor Impl
     */
    public void setInterceptor(String interceptorName, InterceptorDelegate interceptor) {
        interceptors.put(interceptorName, interceptor);
    }

    /**
     * 　chain Interceptorを登録します。
     *
     * 　@param componentName　コンポーネント名
     * 　@param interceptor interceptor
     * 　@param isServer サーバ側ならtrue クライアント側ならfalse
     */
    public void setChain(String componentName, ChainInterceptor interceptor , boolean isServer) {
        // isServer picks the map; registering the same component again on the same side replaces
        // the earlier chain.
        if(isServer){
            interceptorChains.put(componentName, interceptor);
        }else{
            clientInterceptorChains.put(componentName, interceptor);
        }

    }

    public ChainInterceptor getChain(String componentName, boolean isServer) {
        if(isServer){
            return interceptorChains.get(componentName);
        }else{
            return clientInterceptorChains.get(componentName);
        }
    }

    /**
     * A plain list handed out by getSortItems for callers to fill; sorting reads whatever it holds
     * at that moment.
     */
    List<SortItem> sortItems = new ArrayList<SortItem>();

    public List<SortItem> getSortItems() {
        return sortItems;
    }

    /**
     * Interceptorのソートをします
     */
    public void sortChainInterceptors() {
        // Server chains are sorted and logged first, under message KSSFRWAOP00004, then client
        // chains under KSSFRWAOP00010. The message is built only when that message is enabled.
        for (Map.Entry<String, ChainInterceptor> entry : interceptorChains.entrySet()) {
            sort(entry);
            if (logger.isEnableFor(LogMsgAop.KSSFRWAOP00004)) {
                String sb = buildLogMessage(entry);
                logger.log(LogMsgAop.KSSFRWAOP00004, new Object[]{entry.getKey(), sb});
            }
        }
        for (Map.Entry<String, ChainInterceptor> entry : clientInterceptorChains.entrySet()) {
            sort(entry);
            if (logger.isEnableFor(LogMsgAop.KSSFRWAOP00010)) {
                String sb = buildLogMessage(entry);
                logger.log(LogMsgAop.KSSFRWAOP00010, new Object[]{entry.getKey(), sb});
            }
        }
    }

    /**
     * Example: interceptors named A, B, C give "[A->B->C]"; an empty chain gives an empty string.
     */
    private String buildLogMessage(Map.Entry<String, ChainInterceptor> entry) {
        StringBuilder sb = new StringBuilder();
        List<ComponentInterceptor> list = entry.getValue().getInterceptors();
        if (list.size() > 0) {
            sb.append('[');
            sb.append(list.get(0).getInterceptorName());
            for (int i = 1; i < list.size(); i++) {
                sb.append("->");
                sb.append(list.get(i).getInterceptorName());
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * The sort's result is not stored, so the new order takes effect through the list the chain
     * returns.
     */
    private void sort(Map.Entry<String, ChainInterceptor> entry) {
        WithinAroundSort.sort(entry.getValue().getInterceptors(), sortItems);
    }

    public void setComponents(String componentName, String interceptorName, ComponentInterceptor interceptor){
        components.put(toKey(componentName, interceptorName), interceptor);
    }

    public ComponentInterceptor getComponents(String componentName, String interceptorName){
        return components.get(toKey(componentName, interceptorName));
    }

    /**
     * The interceptor name comes first: toKey("order", "trace") gives "trace@order".
     */
    public static String toKey(String componentName, String interceptorName){
        return interceptorName + "@" + componentName;
    }

    /** フレームワーク内部処理 **/
    @MBeanFactory
    public InterceptorOperator toInterceptorOperator() {
        // Resolved through Injector, so @ImplementedBy on InterceptorOperator supplies
        // InterceptorOperatorImpl unless a binding says otherwise.
        return Injector.getInstance(InterceptorOperator.class);
    }


    /**
     * Both getters return the live maps, so changes made by callers change the registry itself.
     */
    public ConcurrentHashMap<String, InterceptorDelegate> getInterceptors() {
        return interceptors;
    }

    public ConcurrentHashMap<String, ComponentInterceptor> getComponents() {
        return components;
    }
}
