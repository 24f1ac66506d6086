/*
 * Starts the Kinshasa request lifecycle when a SOAP message arrives and ends it when the exchange
 * is closed, using the servlet request and response held in the message context. handleInbound
 * starts a lifecycle only if KSSLifeCycle reports that none has started, and records that it did
 * so in startedByThisHandler. close ends the lifecycle only when that flag is true, so a lifecycle
 * begun elsewhere is left for its starter to end. The outbound and fault callbacks only log, and
 * the disabled flag turns both the start and the end into no-ops.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import javax.xml.ws.handler.MessageContext;

import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

/**
 * {@link MessageContext}から取得したリクエスト・レスポンスを利用しKinshasaのライフサイクルを開始します。
 * 同一スレッド上で既にライフサイクルが開始されている場合は、このハンドラでは開始しません。
 *
 *
 */
public class KSSLifeCycleHandler extends AbstractHandler{

    private static final Logger logger = LogManager.getLogger(KSSLifeCycleHandler.class);

    /**
     * Read by both handleInbound and close; while true neither starts nor ends a lifecycle, and
     * handleInbound still returns true so the chain goes on.
     */
    private boolean disabled ;
    /**
     * Set to true only after this handler has called startRequest and left unset otherwise, so it
     * may read as null rather than false.
     */
    private RequestLocal<Boolean> startedByThisHandler = new RequestLocal<Boolean>() ;

    /**
     * 無効化されているかどうかを判定します。<br />
     * @return 無効化されている場合はtrue,無効化されていない場合はfalseを返します。
     */
    @Override
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * 無効化するかどうかを設定します。<br />
     * trueを指定すると、このハンドラは何もせず復帰します。<br />
     * @param disabled trueの場合、このハンドラは無効化されます。
     */
    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * KinshasaのLifeCycleを開始します。<br />
     *
     * {@link KSSLifeCycle#isStartReuqest()}がtrueを返す場合、
     * 別のライフサイクルが既に開始しているため何もせずに終了します。
     * @param messageContext SOAPメッセージコンテキスト
     * @return 子のハンドラを処理するためtrue固定
     */
    @Override
    @JMXPrivate
    public boolean handleInbound(MessageContext messageContext) {
        logger.debug("KSSLifeCycleHandler#handleInbound(MessageContext)を実行します。");
        if(isDisabled()){
            return true;
        }
        startWebServiceEndpoint(messageContext);
        return true;
    }

    private void startWebServiceEndpoint( MessageContext messageContext){

        // Starting only when no lifecycle is active avoids a second start when a lifecycle has
        // already begun on the same thread.
        if(!KSSLifeCycle.isStartReuqest()){
            KSSLifeCycle.startRequest(MessageContextUtil.getHttpServletRequest(messageContext), MessageContextUtil.getHttpServletResponse(messageContext));
            // Without this mark close could not tell its own lifecycle from one started elsewhere
            // and would leave it unended.
            this.startedByThisHandler.set(true);
            logger.debug("KSSLifeCycleHandlerによりライフサイクルを開始します。");
        }else{
            logger.debug("同一スレッド上で既にライフサイクルが開始されているためKSSLifeCycleHandlerでは開始しません。");
        }
    }

    /**
     * 特に何もせず復帰する。
     * @param messageContext SOAPメッセージコンテキスト
     */
    @Override
    @JMXPrivate
    public boolean handleOutbound(MessageContext messageContext) {
        logger.debug("KSSLifeCycleHandler#handleOutbound(MessageContext)を実行します。");
        return true;
    }

    /**
     * 特に何もせず復帰する。
     * @param messageContext SOAPメッセージコンテキスト
     */
    @Override
    @JMXPrivate
    public boolean handleFault(MessageContext messageContext) {
        logger.debug("KSSLifeCycleHandler#handleFault(MessageContext)を実行します。");
        return true;
    }

    private void endWebServiceEndpoint( MessageContext messageContext){
        logger.debug("KSSLifeCycleHandler#endWebServiceEndpoint(MessageContext)を実行します。");
        // Checking for null first avoids a NullPointerException from unboxing when this request
        // never set the flag, as happens when a lifecycle was already running at inbound time.
        if(null!=startedByThisHandler.get()&& startedByThisHandler.get()){
            // Ends with the request and response fetched from the message context, the same kind
            // of arguments that were passed to startRequest.
            KSSLifeCycle.endRequset(MessageContextUtil.getHttpServletRequest(messageContext), MessageContextUtil.getHttpServletResponse(messageContext));
            logger.debug("KSSLifeCycleHandlerによりライフサイクルが開始されていたため終了します。");
        }
    }

    /**
     * このハンドラが開始したKinshasaのライフサイクルを終了します。<br />
     * @param messageContext SOAPメッセージコンテキスト
     */
    @Override
    public void close(MessageContext messageContext) {
        logger.debug("KSSLifeCycleHandler#close(MessageContext)を実行します。");
        if(isDisabled()){
            return;
        }
        endWebServiceEndpoint(messageContext);
    }

}
