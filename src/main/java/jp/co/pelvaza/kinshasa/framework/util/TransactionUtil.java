package jp.co.pelvaza.kinshasa.framework.util;

import javax.ejb.ApplicationException;
import javax.ejb.EJBException;

/**
 * トランザクション関連のユーティリティです。
 * 
 */
public class TransactionUtil {

	/**
	 * 発生した例外がロールバック対象であるか判定します。
	 * {@link javax.ejb.ApplicationException}及び{@link java.lang.RuntimeException}に対し、
	 * 適用されます。<br/>
	 * {@link EJBException}の場合は、その原因となった例外で判定します。
	 * 
	 * @param t {@link Throwable}
	 * @return ロールバック対象の場合はtrue。そうでない場合はfalse。
	 */
	public static boolean isRollbackException(Throwable t) {
		boolean isRollback = false;
		
		// An EJBException is judged by the exception it wraps, or by itself when it wraps none.
		if(t instanceof EJBException && ((EJBException)t).getCausedByException() != null){
			EJBException ejbEx = (EJBException)t;
			t = ejbEx.getCausedByException();
		}
		
		@SuppressWarnings("rawtypes")
		Class clazz = t.getClass();
		
		// アノテーションが付与されている場合
		if(clazz.isAnnotationPresent(ApplicationException.class)){
			ApplicationException annotation = (ApplicationException)clazz.getAnnotation(ApplicationException.class);
			isRollback = annotation.rollback();
		} else if( t instanceof RuntimeException){
			// 例外がランタイム例外の場合
			isRollback = true;
		} else {
			// チェック例外の場合
			isRollback = false;
		}
		
		return isRollback;
	}
}
