/*
 * Declares the settings for one flow-controlled key: a concurrency count and a timeout, which the
 * interceptor reads in milliseconds; clone gives each registered key its own copy.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.internal.FlowControlConfigImpl;

/**
 * フローコントロール構成情報を表すインターフェースです。
 * <p>
 * Interface expressing flowcontrol component configuration information.
 * </p>
 */
@ImplementedBy(FlowControlConfigImpl.class)
public interface Config {
	int getConcurrent();

	void setConcurrent(int concurrent);

	long getTimeout();

	void setTimeout(long timeout);

	Object clone() throws CloneNotSupportedException;
}
