/*
 * Exposes management operations over the InterceptorManager for reading and changing the disable
 * flag and the target and exclude regular expressions. These act either on an interceptor as a
 * whole (InterceptorDelegate) or on its binding to one component (ComponentInterceptor). Every
 * lookup that finds nothing throws the framework's IllegalArgumentException with a message code.
 * The Map-style members treat a key without "@" as an interceptor name and a key
 * "interceptor@component" as a component binding, mapping it to the string form of the disable
 * flag. Of these members only get, put and keySet work; the rest throw
 * UnsupportedOperationException.
 */
package jp.co.pelvaza.kinshasa.framework.aop.internal;

import com.google.inject.Inject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import jp.co.pelvaza.kinshasa.framework.aop.InterceptorManager;
import jp.co.pelvaza.kinshasa.framework.aop.InterceptorOperator;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;

/**
 * インターセプタ操作用MBean Operation実装
 *
 */
@MBeanInterface(InterceptorOperator.class)
public class InterceptorOperatorImpl implements InterceptorOperator{

	/** インターセプタマネジャ */
	InterceptorManager manager;


	@Inject
	public InterceptorOperatorImpl(InterceptorManager manager) {
		this.manager = manager;
	}

	/**
	 * コンポーネントに登録されたインターセプタ名の取得
	 * @param componentsName コンポーネント名
	 * @return インターセプタ名の配列
	 */
	public String[] getClinentInterceptors(String componentsName) {
		// The two name listings differ only in the flag passed to getChain; a null chain throws
		// with message KSSFRWAOP00009.
		ChainInterceptor chain = manager.getChain(componentsName,false);
		if (chain == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00009, componentsName);

		ArrayList<String> list = new ArrayList<String>();
		for (ComponentInterceptor in : chain.getInterceptors()){
			// Only the text before the first "@" of each binding's key is returned; a key without
			// "@" is returned whole.
			list.add(in.getName().split("@")[0]);
		}
		return list.toArray(new String[list.size()]);
	}

	public String[] getInterceptors(String componentsName) {
		ChainInterceptor chain = manager.getChain(componentsName,true);
		if (chain == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00009, componentsName);

		ArrayList<String> list = new ArrayList<String>();
		for (ComponentInterceptor in : chain.getInterceptors()){
			list.add(in.getName().split("@")[0]);
		}
		return list.toArray(new String[list.size()]);
	}

	public String getComponentExclude(String componentName,
			String interceptorName) {
		ComponentInterceptor intercepror = manager.getComponents(componentName,interceptorName);
		if (intercepror == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00007, componentName,interceptorName);

		// A missing pattern is reported as null rather than as an empty string, so callers can
		// tell an unset pattern from an empty regex.
		Pattern pattern = intercepror.getExclude();
		if (pattern == null) return null;
		return pattern.pattern();
	}

	public String getComponentTarget(String componentName,
			String interceptorName) {
		ComponentInterceptor intercepror = manager.getComponents(componentName,interceptorName);
		if (intercepror == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00007, componentName,interceptorName);

		Pattern pattern = intercepror.getTarget();
		if (pattern == null) return null;
		return pattern.pattern();
	}

	public boolean isComponentDisable(String componentName,
			String interceptorName) {
		ComponentInterceptor interceptor = manager.getComponents(componentName,interceptorName);
		if (interceptor == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00007, componentName,interceptorName);

		return interceptor.isDisable();
	}

	public boolean isDisable(String interceptorName) {
		InterceptorDelegate delegate = manager.getInterceptor(interceptorName);
		if (delegate == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00008, interceptorName);

		return delegate.isDisable();
	}

	public void setComponentDisable(String componentName,
			String interceptorName, boolean active) {
		ComponentInterceptor interceptor = manager.getComponents(componentName,interceptorName);
		if (interceptor == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00007, componentName,interceptorName);

		// The flag is stored as the disable state: passing true makes this binding pass calls
		// straight through to the next interceptor.
		interceptor.setDisable(active);
	}

	public void setComponentTarget(String componentName,
			String interceptorName, String pattern) {
		ComponentInterceptor interceptor = manager.getComponents(componentName,interceptorName);
		if (interceptor == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00007, componentName,interceptorName);

		// Pattern.compile throws PatternSyntaxException for an invalid regex and
		// NullPointerException for null, leaving the stored pattern unchanged.
		Pattern p = Pattern.compile(pattern);
		interceptor.setTarget(p);
	}

	public void setDisable(String interceptorName, boolean active) {
		InterceptorDelegate interceptor = manager.getInterceptor(interceptorName);
		if (interceptor == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00008, interceptorName);

		interceptor.setDisable(active);
	}

	public void setComponentExclude(String componentName,
			String interceptorName, String pattern) {

		// Unlike setComponentTarget, the pattern is compiled before the lookup, so an invalid
		// regex is reported even when the binding does not exist.
		Pattern p = Pattern.compile(pattern);
		ComponentInterceptor comp = manager.getComponents(componentName,interceptorName);
		if (comp ==null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00007, componentName,interceptorName);

		comp.setExclude(p);
	}

	public void clear() {

		// These Map members are not supported and always throw.
		throw new UnsupportedOperationException();
	}

	public boolean containsKey(Object key) {

		throw new UnsupportedOperationException();
	}

	public boolean containsValue(Object value) {

		throw new UnsupportedOperationException();
	}

	public Set<Map.Entry<String, String>> entrySet() {

		throw new UnsupportedOperationException();
	}

	public String get(Object key) {

		// A null key throws NullPointerException. For "log@svc" the split gives s[0] = "log" as
		// the interceptor and s[1] = "svc" as the component; any text after a second "@" is
		// ignored.
		String k = key.toString();

		if (k.contains("@")){

			String[] s = k.split("@");
			return Boolean.toString(isComponentDisable(s[1],s[0]));

		}else{

			return Boolean.toString(isDisable(k));
		}
	}

	public boolean isEmpty() {

		throw new UnsupportedOperationException();
	}

	public Set<String> keySet() {

		Set<String> set = new TreeSet<String>();

		// The casts require the manager's maps to be AbstractMap subclasses; the TreeSet sorts the
		// combined keys and drops duplicates.
		set.addAll(((AbstractMap) manager.getComponents()).keySet());
		set.addAll(((AbstractMap) manager.getInterceptors()).keySet());

		return set;
	}

	public String put(String key, String value) {

		// Returns the previous flag as a string before storing the new one. Boolean.valueOf yields
		// true only for "true" in any letter case, so put("log", "yes") stores false and returns
		// the old value, for example "true".
		if (key.contains("@")){

			String[] s = key.split("@");
			String v = Boolean.toString(isComponentDisable(s[1], s[0]));
			setComponentDisable(s[1], s[0], Boolean.valueOf(value));

			return v;

		}else{
			String s = Boolean.toString(isDisable(key));
			setDisable(key, Boolean.valueOf(value));

			return s;
		}
	}

	public void putAll(Map<? extends String, ? extends String> t) {

		throw new UnsupportedOperationException();
	}

	public String remove(Object key) {

		throw new UnsupportedOperationException();
	}

	public int size() {

		throw new UnsupportedOperationException();
	}

	public Collection<String> values() {

		throw new UnsupportedOperationException();
	}

	public String getExclude(String interceptorName) {
		InterceptorDelegate interceptor = manager.getInterceptor(interceptorName);
		if (interceptor == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00008, interceptorName);

		Pattern p = interceptor.getExclude();
		if (p == null) return null;
		return p.pattern();
	}

	public String getTarget(String interceptorName) {
		InterceptorDelegate interceptor = manager.getInterceptor(interceptorName);
		if (interceptor == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00008, interceptorName);

		Pattern p = interceptor.getTarget();
		if (p == null) return null;
		return p.pattern();
	}

	public void setExclude(String interceptorName, String pattern) {
		InterceptorDelegate interceptor = manager.getInterceptor(interceptorName);
		if (interceptor == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00008, interceptorName);

		// The pattern applies to every call that reaches this InterceptorDelegate, after any
		// component-level checks in a wrapping ComponentInterceptor have passed.
		Pattern p = Pattern.compile(pattern);
		interceptor.setExclude(p);

	}

	public void setTarget(String interceptorName, String pattern) {
		InterceptorDelegate interceptor = manager.getInterceptor(interceptorName);
		if (interceptor == null)
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(LogMsgAop.KSSFRWAOP00008, interceptorName);

		Pattern p = Pattern.compile(pattern);
		interceptor.setTarget(p);
	}


}
