/*
 * Resolves an expression to a string of system information; Guice binds
 * EnvironmentValueResolverImpl by default.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.layout.internal.EnvironmentValueResolverImpl;

/**
 * システム的な情報を文字列でとってくるインターフェイスです<br/>
 * 
 */
@ImplementedBy(EnvironmentValueResolverImpl.class)
public interface EnvironmentValueResolver {
	 String resolve(String expression);
}
