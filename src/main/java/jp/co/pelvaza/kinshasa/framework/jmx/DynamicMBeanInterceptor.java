/*
 * Wraps each call made on a javassist proxy of a DynamicMBean in a framework request. It starts
 * the request, switches the context class loader, assigns a new request id, logs the call and runs
 * the delegate inside KSSContexts.active. In finally it logs the outcome, ends the request and
 * restores the loader.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javassist.util.proxy.MethodHandler;

import javax.management.DynamicMBean;

import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.jmx.internal.LogMsgJMX;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;

/**
 * <p>DynamicMBeanの各操作のインターセプタ。</p>
 */
public class DynamicMBeanInterceptor implements MethodHandler{
	
	/** ロガー */
	static Logger logger = LogManager.getLogger(DynamicMBeanInterceptor.class);
	
	/** DynamicMBean */
	DynamicMBean mbean;
	
	/** 名前 */
	String name;
	
	/** ClassLoader */
	ClassLoader loader;
	
	/** リクエストID　生成機 */
	IdGenerator idgenerator;
	
	DynamicMBeanInterceptor(DynamicMBean mbean, String name, IdGenerator idGenerator){
		this.name = name;
		this.mbean = mbean;
		loader = Thread.currentThread().getContextClassLoader();
		this.idgenerator = idGenerator;
	}

	/** {@inheritDoc} */
	public Object invoke(Object self, Method thisMethod, Method proceed,
			Object[] args) throws Throwable {
		
		// finalize and getMBeanInfo are delegated directly, so neither opens a request, sets a
		// request id or writes the start and end logs.
		if(thisMethod.getName().equals("finalize")){
			// finalizeはインターセプトの対象外とする。
			return thisMethod.invoke(mbean,args);
		}
		
		if(thisMethod.getName().equals("getMBeanInfo")){
			// getMBeanInfoはリクエストを開始せずにそのまま委譲する。
			return thisMethod.invoke(mbean,args);
		}
		
		Throwable exception = null;
		// thisMethod2 and the one-slot ret array let the anonymous Callable read the method and
		// hand back its result.
		final Method thisMethod2 = thisMethod;
		// Captured before the switch so finally can put back the caller's loader; this local hides
		// the field of the same name.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		
		/** DynamicMBeanの戻り値 */
		final Object[] ret = new Object[1];
		
		//リクエスト開始
		KSSLifeCycle.startRequest();
		try {
			
			// KSSContextのClassLoaderを適用する。
			Thread.currentThread().setContextClassLoader(KSSContexts.getClassLoader());
			
			//リクエストIDを生成して設定する。
			RequestIdManager.setRequestId(idgenerator.next());
			
			logger.log(LogMsgJMX.KSSFRWJMX00001, null, name, thisMethod.getName(), args, mbean.getMBeanInfo().getClassName());
			
			KSSContexts.active(new Callable<Exception>() {
				public void invoke() throws Exception {
					ret[0] = thisMethod2.invoke(mbean,args);				
				}
			});
			return ret[0];

		} catch (Exception e) {
			exception = e;
			if(e instanceof InvocationTargetException){
				// The cause, not the wrapper, is both recorded for the end log and rethrown, so
				// callers see what the MBean method itself threw.
				exception = e.getCause();
				throw ((InvocationTargetException)e).getCause();
			}else{
				throw e;
			}
		} finally {
			// On failure ret[0] is still null, so this log carries the exception with a null
			// result.
			logger.log(LogMsgJMX.KSSFRWJMX00002, exception, name, thisMethod.getName(), ret[0], mbean.getMBeanInfo().getClassName());
			KSSLifeCycle.endRequest(true);
			Thread.currentThread().setContextClassLoader(loader);
		}
		
	}
	
}
