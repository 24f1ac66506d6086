/*
 * A LoggerAdaptor subtype that adds no methods of its own.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;

public interface LoggerDecorator<T> extends LoggerAdaptor<T> {

}
