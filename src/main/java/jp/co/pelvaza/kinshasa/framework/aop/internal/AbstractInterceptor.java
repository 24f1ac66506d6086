/*
 * Wraps one interceptor and decides per call whether it runs. A call passes straight to
 * ic.proceed() when the wrapper is disabled, when a target pattern is set and does not fully match
 * the method name, or when an exclude pattern is set and does match it. Otherwise the context goes
 * either to a KSSInterceptor directly or, for any other object, to the public @AroundInvoke method
 * found by reflection at construction. The disable flag and both patterns can be changed after
 * construction, and getDelegate reports the innermost wrapped class.
 */
package jp.co.pelvaza.kinshasa.framework.aop.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.util.DelegateClass;

/**
 * KSSのインターセプタ実装抽象クラス<br>
 * インターセプタの属性情報を保持する。<br>
 * KSSインターセプタ実装の他、<br>
 * @AroundInvokeアノテーション付きメソッドを持つ独自インターセプタもサポートする。
 *
 */
public class AbstractInterceptor implements KSSInterceptor,DelegateClass{

	/**
	 * 独自インターセプタ実装クラス
	 */
	protected Object interceptor;

	/**
	 * KSSインターセプタ実装
	 */
	protected KSSInterceptor kssInterceptor;

	/**
	 * 遮断対象正規表現パターン
	 */
	Pattern target;

	/**
	 * 除外対象正規表現パターン
	 */
	Pattern exclude;

	/**
	 * インターセプタメソッド
	 */
	protected Method aroundInvoke;

	/**
	 * 休止状態
	 */
	boolean disable;

	/**
	 * インターセプタ名称
	 */
	final String name;

	/**
	 * 構築子
	 * @param name
	 * @param interceptor
	 */
	public AbstractInterceptor(String name, Object interceptor){
		this.name = name;
		// Exactly one of kssInterceptor and interceptor is set. A null argument fails with
		// NullPointerException in the else branch, and an object without a suitable @AroundInvoke
		// method fails here with the framework's IllegalArgumentException.
		if (interceptor instanceof KSSInterceptor){
			this.kssInterceptor = (KSSInterceptor)interceptor;
		}else{
			this.interceptor = interceptor;
			this.aroundInvoke = getAroundInvoke(interceptor.getClass());
		}
	}

	/**
	 * 休止状態の取得
	 * @return 休止状態
	 */
	public boolean isDisable() {
		return disable;
	}

	/**
	 * 休止状態の設定
	 * @param disable 休止状態
	 */
	public void setDisable(boolean disable) {
		this.disable = disable;
	}

	@AroundInvoke
	public Object aroundInvoke(InvocationContext ic) throws Exception{

		/* 処理対象メソッド名を取得 */
		String methodName = ic.getMethod().getName();

		/* 休止状態の場合　処理せず　パスチェイン */
		if (disable){
			return ic.proceed();
		}

		/* 遮断処理対象に対象名が存在しない場合　処理せず　パスチェイン */
		if (target != null && !target.matcher(methodName).matches()){
			return ic.proceed();
		}

		/* 遮断処理除外に対象名が存在する場合　処理せず　パスチェイン */
		if (exclude != null && exclude.matcher(methodName).matches()){
			return ic.proceed();
		}

		if (kssInterceptor!=null)
			return kssInterceptor.aroundInvoke(ic);
		else
			try {
				return aroundInvoke.invoke(interceptor,ic);
			} catch (InvocationTargetException ex){
				// Exceptions thrown by the reflected method are unwrapped and rethrown as they
				// are; an Error cause stays wrapped in the InvocationTargetException.
				if (ex.getCause() instanceof Exception)
					throw (Exception)ex.getCause();
				else
					throw ex;
			}
	}

    /**
     * @AroundInvokeのアノテーションがついたメソッドを検索します。
     * @param clazz 指定のInterceptorクラス
     * @return インターセプタメソッド
     */
    private Method getAroundInvoke(Class<? extends Object> clazz){
    	// Returns the first public method carrying @AroundInvoke with exactly one
    	// InvocationContext parameter; other signatures are skipped.
    	for (Class temp = clazz; temp != null; temp = temp.getSuperclass()){
    		for (Method method:temp.getMethods()){
    			if (method.isAnnotationPresent(AroundInvoke.class)){
    				Class[] paramType = method.getParameterTypes();
    				if (paramType.length == 1 && paramType[0].equals(InvocationContext.class)){
    					return method;
    				}
    			}
    		}
    	}
    	throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
    			LogMsgAop.KSSFRWAOP00001,clazz.getName());

    }

	/**
	 * 遮断対象正規表現
	 * @return the target
	 */
	public Pattern getTarget() {
		return target;
	}

	/**
	 * @param target the target to set
	 */
	public void setTarget(Pattern target) {
		this.target = target;
	}

	/**
	 * 遮断除外対象正規表現
	 * @return the exclude
	 */
	public Pattern getExclude() {
		return exclude;
	}

	/**
	 * @param exclude the exclude to set
	 */
	public void setExclude(Pattern exclude) {
		this.exclude = exclude;
	}

	/**
	 * インターセプタ名称取得
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 対象クラスの取得
	 * @return 対象クラス
	 */
	public Class getDelegate() {
		// A wrapped DelegateClass is asked in turn, so nested wrappers such as a
		// ComponentInterceptor around an InterceptorDelegate resolve to the underlying interceptor
		// class.
		if (kssInterceptor != null)
			if (kssInterceptor instanceof DelegateClass)
				return ((DelegateClass)kssInterceptor).getDelegate();
			else
				return kssInterceptor.getClass();
		else
			if (interceptor instanceof DelegateClass)
				return ((DelegateClass)interceptor).getDelegate();
			else
				return interceptor.getClass();

	}



}
