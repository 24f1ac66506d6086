/*
 * Connects an EAR-level management MBean to a shared integrated blockade MBean on the default
 * MBeanServer through JMX. registMBeanManager first makes sure an IntegratedBlockadeManager is
 * registered under the given name, creating one if needed. It then calls that MBean's
 * registObjectName operation with the EAR MBean's canonical name. removeMBeanManager calls
 * removeObjectName with the same kind of argument. Both go through invoke, which turns the checked
 * JMX exceptions into the framework IllegalStateException.
 */
package jp.co.pelvaza.kinshasa.framework.blockade.internal;

import com.google.inject.Singleton;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import jp.co.pelvaza.kinshasa.framework.blockade.IntegralRegister;
import jp.co.pelvaza.kinshasa.framework.jmx.MBeanManager;
import jp.co.pelvaza.kinshasa.framework.system.blockade.IntegratedBlockadeManager;

/**
 * {@link IntegralRegister}実装
 */
@Singleton
public class IntegralRegisterImpl implements IntegralRegister {

    /**
     * 統合MBeanの登録を行う。
     * 
     * @param server
     *            MBeanServer
     * @param objectName
     *            統合管理MBeanのオブジェクト名
     */
    private void registIntegratedManager(MBeanServer server, ObjectName objectName) {
        // The integrated MBean is created only when its name is not yet registered, so callers
        // passing the same name share one instance, and the first call creates it.
        if (!server.isRegistered(objectName)) {
            try {
                IntegratedBlockadeManager integratedManager = new IntegratedBlockadeManager();
                // Another thread can register the same name between isRegistered and
                // registerMBean. The resulting InstanceAlreadyExistsException is ignored, because
                // the wanted MBean then exists.
                server.registerMBean(integratedManager, objectName);
            } catch (InstanceAlreadyExistsException e) {
                // 登録済みの場合は無視する。
            } catch (MBeanRegistrationException e) {
                // Any other registration failure surfaces as IllegalStateException. A failing
                // registration callback is reported under KSSFRWBLK00131 and a non-compliant MBean
                // class under KSSFRWBLK00132.
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalStateException(e, LogMsgBlockade.KSSFRWBLK00131);
            } catch (NotCompliantMBeanException e) {
                throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalStateException(e, LogMsgBlockade.KSSFRWBLK00132);
            }
        }
    }

    /**
     * JMX経由でMBeanServerの操作を行う
     * 
     * @param server
     *            MBeanServer
     * @param objectName
     *            統合管理MBeanのオブジェクト名
     * @param methodName
     *            操作
     * @param params
     *            引数
     * @param signature
     *            引数の型
     * @return 操作の結果
     */
    private Object invoke(MBeanServer server, ObjectName objectName, String methodName, Object[] params, String[] signature) {

        Object result = null;

        try {
            // The operation is found by its name together with the type names in signature, so
            // both must match what the target MBean declares.
            result = server.invoke(objectName, methodName, params, signature);
        } catch (MBeanException mbe) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalStateException(mbe, LogMsgBlockade.KSSFRWBLK00133, methodName);
        } catch (ReflectionException re) {
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalStateException(re, LogMsgBlockade.KSSFRWBLK00134, methodName);
        } catch (InstanceNotFoundException infe) {
            // For a missing MBean, the message carries the canonical object name instead of the
            // operation name.
            String objectNameStr = objectName.getCanonicalName();
            throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalStateException(infe, LogMsgBlockade.KSSFRWBLK00135, objectNameStr);
        }

        return result;
    }

    /**
     * MBeanの登録を行う
     * 
     * @param integratedManagerName
     *            統合管理MBeanのオブジェクト名
     * @param earManagerName
     *            登録対象のEAR管理MBeanのオブジェクト名
     */
    public void registMBeanManager(ObjectName integratedManagerName, ObjectName earManagerName) {

        // MBeanServerの取得
        MBeanServer server = MBeanManager.defaultMBeanServer();

        // 統合MBeanの登録
        registIntegratedManager(server, integratedManagerName);

        // EAR単位管理MBeanに統合MBeanを接続
        String earManagerNameString = earManagerName.getCanonicalName();
        // The EAR MBean is passed as its canonical name string, not as an ObjectName, which
        // matches the java.lang.String signature below.
        Object[] params = new Object[] { earManagerNameString };
        String[] signature = new String[] { "java.lang.String" };
        invoke(server, integratedManagerName, "registObjectName", params, signature);

    }

    /**
     * EAR管理MBeanに紐づく統合管理MBeanの紐づけを解除する。
     * 
     * @param integratedManagerName
     *            統合管理MBeanのオブジェクト名
     * @param earManagerName
     *            登録対象のEAR管理MBeanのオブジェクト名
     */
    public void removeMBeanManager(ObjectName integratedManagerName, ObjectName earManagerName) {

        // Null arguments are ignored here without any error, unlike registMBeanManager, which
        // dereferences earManagerName directly.
        if (integratedManagerName == null || earManagerName == null) {
            // 引数が不正な場合は無視する。
            return;
        }

        // MBeanServerの取得
        MBeanServer server = MBeanManager.defaultMBeanServer();

        // EAR管理MBeanから統合管理MBeanの紐づけを解除
        String earManagerNameString = earManagerName.getCanonicalName();
        Object[] params = new Object[] { earManagerNameString };
        String[] signature = new String[] { "java.lang.String" };
        // The integrated MBean is not registered first on this path, so if it does not exist,
        // invoke throws with KSSFRWBLK00135.
        invoke(server, integratedManagerName, "removeObjectName", params, signature);

    }
}
