/*
 * Declares three constants, INTERCEPTOR, CLASS and METHOD, without any behavior.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

public enum InterceptorHold {
	INTERCEPTOR,
	CLASS,
	METHOD,
}
