/*
 * Around-invoke interceptor that evaluates lists of condition/value expression pairs at four
 * points of an intercepted call: before it, after a normal return, on an exception, and in a
 * finally step. In each list, the first pair whose condition is true supplies a value, and a value
 * that is an Exception is thrown. The after and exception lists can also replace the call's result
 * with a non-exception value. While a list is evaluated, ELBinding.putItem exposes the arguments,
 * return value or caught exception as args, return or exception.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.ArrayList;
import java.util.List;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionPair;

public abstract class ElResolveInterceptor implements KSSInterceptor{
	/**
	 * Each list is scanned in order, and an empty list yields null. The setters replace the list
	 * reference, so the interceptor shares the caller's list.
	 */
	private List<ValueExpressionPair> beforeSwitchCase = new ArrayList<ValueExpressionPair>();

	private List<ValueExpressionPair> exceptionSwitchCase = new ArrayList<ValueExpressionPair>();

	private List<ValueExpressionPair> afterSwitchCase = new ArrayList<ValueExpressionPair>();

	private List<ValueExpressionPair> finallySwitchCase = new ArrayList<ValueExpressionPair>();

	public void setBeforeSwitchCase(List<ValueExpressionPair> beforeSwitchCase) {
		this.beforeSwitchCase = beforeSwitchCase;
	}

	public void setExceptionSwitchCase(List<ValueExpressionPair> exceptionSwitchCase) {
		this.exceptionSwitchCase = exceptionSwitchCase;
	}

	public void setAfterSwitchCase(List<ValueExpressionPair> afterSwitchCase) {
		this.afterSwitchCase = afterSwitchCase;
	}

	public void setFinallySwitchCase(List<ValueExpressionPair> finallySwitchCase) {
		this.finallySwitchCase = finallySwitchCase;
	}

	@AroundInvoke
	public Object aroundInvoke(InvocationContext context) throws Exception {
		// before runs outside the try. An Exception it yields is not passed to the exception list,
		// and the finally step does not run.
		before(context.getParameters());
		try {
			Object rtn = context.proceed();
			// An exception thrown by after, including one chosen by the after list, is caught
			// below and handled by the exception list.
			return after(rtn);
		} catch (Exception e) {
			return handleException(e);
		} finally {
			// Runs on every outcome of the try. If it yields an Exception, that exception replaces
			// the pending return value or the exception in flight.
			finallyHandle();
		}
	}

	private Object before(Object[] parameters) throws Exception {
		// A one-element array lets the anonymous Callable pass its result out, since captured
		// locals must be effectively final.
		final Object[] rtn = new Object[]{null};
		ELBinding.putItem("args", parameters, new Callable<Exception>() {
			public void invoke() throws Exception {
				rtn[0] = ElResolveInterceptor.this.elResolve(beforeSwitchCase);
			}
		});
		return ifExceptionThrow(rtn[0]);
	}

	private Object handleException(Exception cause) throws Exception {
		final Object[] rtn = new Object[]{null};
		ELBinding.putItem("exception", cause, new Callable<Exception>() {
			public void invoke() throws Exception {
				rtn[0] = ElResolveInterceptor.this.elResolve(exceptionSwitchCase);
			}
		});
		// With no matching case, the original exception is rethrown unchanged. A matching
		// non-exception value becomes the method's return value.
		if(rtn[0] == null) throw cause;
		return ifExceptionThrow(rtn[0]);
	}

	private Object after(final Object orginalRtn) throws Exception {
		Object[] rtn = new Object[]{null};
		ELBinding.putItem("return", orginalRtn, new Callable<Exception>() {
			public void invoke() throws Exception {
				rtn[0] = ElResolveInterceptor.this.elResolve(afterSwitchCase);
			}
		});
		// With no match, the original return value is kept. A matching pair whose value is null
		// also keeps it.
		if(rtn[0] == null) return orginalRtn;
		return ifExceptionThrow(rtn[0]);
	}

	private Object finallyHandle() throws Exception {
		Object elResolved = elResolve(finallySwitchCase);
		return ifExceptionThrow(elResolved);
	}

	private Object ifExceptionThrow(Object elResolved) throws Exception {
		if (elResolved instanceof Exception) {
			throw (Exception) elResolved;
		}
		return elResolved;
	}

	@SuppressWarnings("unchecked")
	private Object elResolve(List<ValueExpressionPair> list) {
		Object rtn = null;
		for (ValueExpressionPair pair : list) {
			// Each condition must evaluate to a non-null Boolean, since the result is cast and
			// unboxed.
			if ((Boolean) pair.getFirst().getValue()) {
				rtn = pair.getSecond().getValue();
				break;
			}
		}
		return rtn;
	}
}
