/*
 * Plain settings for one flow-control key: how many callers may run at once and how long to wait
 * for a permit.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

import jp.co.pelvaza.kinshasa.framework.flowcontrol.Config;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.MinError;

/**
 * @see Config
 */
public class FlowControlConfigImpl implements Config, Cloneable {

    /**
     * 同時実行数
     */
    @MinError(1L)
    private int concurrent;

    /**
     * パーミット取得待ちのタイムアウト時間(ミリ秒)
     */
    private long timeout;

    /**
     * コンポーネント初期化
     */
    public void initComponent() {
        // Only concurrent is checked, for at least 1; timeout is first checked as positive when it
        // is changed over JMX.
        ComponentValidator.validate(this, LogMsgFlowControl.KSSFRWFCL00038);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Both fields are primitives, so the shallow copy is fully independent.
        return super.clone();
    }

    /**
     * @see Config#getConcurrent()
     */
    public int getConcurrent() {
        return concurrent;
    }

    /**
     * @see Config#setConcurrent(int)
     */
    public void setConcurrent(int concurrent) {
        // Changes the value only; FlowControlManagerImpl adjusts the semaphore's permits before
        // calling this.
        this.concurrent = concurrent;
    }

    /**
     * @see Config#getTimeout()
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * @see Config#setTimeout(long)
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
