/*
 * Wraps a logger so each message is first reformatted through LogManager.getCategoryMessage for
 * this category before it reaches the delegate. A per-thread flag blocks re-entry.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;

public class LayoutLoggerDecorator<LEVEL> implements LoggerDecorator<LEVEL> {
	LoggerAdaptor delegate;
	
	@Override
	public boolean equals(Object obj) {
		if( obj == null ) {
			return false;
		}
		if( obj == this ) {
			return true;
		}
		return obj.equals(delegate);
	}
	@Override
	public int hashCode() {
		return delegate.hashCode();
	}
	public LayoutLoggerDecorator(LoggerAdaptor delegate) {
		this.delegate = delegate;
	}
	@Override
	public String getName() {
		return delegate.getName();
	}
	@Override
	public boolean isEnableFor(LogLevelAdaptor level) {
		return delegate.isEnableFor(level);
	}
	ThreadLocal<Boolean> isNest = new ThreadLocal<Boolean>();
	public void log(String id,LogLevelAdaptor level, String messages, Throwable e) {
		// On a nested call in the same thread the flag is true, so the message goes to the
		// delegate unchanged instead of recursing. The finally block resets the flag even if
		// formatting throws.
		if(isNest.get() == null || !isNest.get()){
			isNest.set(true);
			try{
				messages = Injector.getInstance(LogManager.class).getCategoryMessage(delegate.getName(),id,level, messages, e);
			}finally{
				isNest.set(false);
			}
		}
		delegate.log(id,level,messages,e);
	}
}
