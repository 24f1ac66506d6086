/*
 * Registers one handler chain on a JAX-RPC Service under every QName its getPorts iterator yields
 * and then under the service name itself. The Service-wide overload loops over those names and
 * passes each one to the per-name overload, which replaces the registry's chain for that name and
 * logs the result at debug level.
 */
package jp.co.pelvaza.kinshasa.framework.jaxrpc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.HandlerRegistry;

import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

/**
 * <p>Jax-rpcに関するユーティリティクラス
 */
public class JaxRpcUtil {

    /** ロガー */
    private static final Logger logger = LogManager.getLogger(JaxRpcUtil.class);

    /**
     * <p>ServiceLocatorの各ポートおよびサービス名に対してHandlerを設定する。</p>
     * 
     * @param serviceLocator ServiceLocator
     * @param handlers ハンドラチェーン
     * @param isUseLogDrawalChainGeneratedHandlerFlag <code>false</code>の場合はハンドラチェーンの複製を設定し、<code>true</code>の場合は渡されたリストをそのまま設定する
     * @throws ServiceException サービス例外
     */
    public static void addJaxRpcHandler(Service serviceLocator, List<HandlerInfo> handlers, boolean isUseLogDrawalChainGeneratedHandlerFlag)
            throws ServiceException {

        // Elements that are not QName instances are skipped without error, and a service with no
        // ports still gets its own name set below.
        Iterator ports = serviceLocator.getPorts();
        while (ports.hasNext()) {
            Object port = ports.next();
            // QName以外の情報は見ない
            if (port instanceof QName) {
                QName serviceName = (QName) port;
                addJaxRpcHandler(serviceLocator, serviceName, handlers, isUseLogDrawalChainGeneratedHandlerFlag);
            }
        }

        // サービス名自体にも設定する
        QName serviceName = serviceLocator.getServiceName();
        // Runs after the port loop, so if the service name was also among the ports, its chain is
        // simply set again with the same contents.
        addJaxRpcHandler(serviceLocator, serviceName, handlers, isUseLogDrawalChainGeneratedHandlerFlag);
    }

    /**
     * <p>指定されたサービス名に対してHandlerを設定する。</p>
     * 
     * @param serviceLocator ServiceLocator
     * @param serviceName サービス名
     * @param handlers ハンドラチェーン
     * @param isUseLogDrawalChainGeneratedHandlerFlag <code>false</code>の場合はハンドラチェーンの複製を設定し、<code>true</code>の場合は渡されたリストをそのまま設定する
     */
    public static void addJaxRpcHandler(Service serviceLocator, QName serviceName, List<HandlerInfo> handlers, boolean isUseLogDrawalChainGeneratedHandlerFlag) {
        HandlerRegistry handlerRegistry = serviceLocator.getHandlerRegistry();
        List<HandlerInfo> handlerChain = handlerRegistry.getHandlerChain(serviceName);
        if (isUseLogDrawalChainGeneratedHandlerFlag == false) {
            // With the flag false, each name receives its own new ArrayList filled from handlers,
            // so this method hands no two names the same list object; with true, the caller's list
            // object itself goes to every name.
            handlerChain = new ArrayList<HandlerInfo>();
            handlerChain.addAll(handlers);
            handlerRegistry.setHandlerChain(serviceName, handlerChain);
        } else {
            handlerRegistry.setHandlerChain(serviceName, handlers);
        }

        // The chain is read back from the registry after setting, so the log shows what the
        // registry now reports.
        if (logger.isDebugEnable()) {
            logger.debug("Service=[$0], QName=[$1]に対してHandlerを設定しました。 handlers=[$2]", new Object[] {
                    serviceLocator, serviceName, handlerRegistry.getHandlerChain(serviceName) });
        }
    }

}
