/*
 * Runs a list of SOAP handlers as if they were one handler, choosing the order from the message
 * direction. Each of handleMessage, handleFault and close wraps the matching call in a
 * HandlerExecutor and passes it to executeHandlers. executeHandlers reads
 * MESSAGE_OUTBOUND_PROPERTY and picks list order or reverse list order. With the default JAX-WS
 * order, outbound messages run the list forward and inbound messages run it backward, and turning
 * the flag off swaps them. The walk stops at the first handler that returns false or throws, and
 * the chain then returns false.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.webservice.internal.LogMsgWS;

/**
 * 複数のSOAPHandlerを連結させるためのハンドラです。
 * 送信時と受信時でハンドラの呼び出し順を切り替えて実行します。<br />
 * JAX-WS仕様順の場合、送信時はリスト順、受信時はリストの逆順で実行します。
 * 仕様順でない場合はその逆となります。
 *
 *
 *
 */
public class SoapHandlerChain implements SOAPHandler<SOAPMessageContext>{

    private static final Logger logger = LogManager.getLogger(SoapHandlerChain.class);

    /**
     * Replaced wholesale by setHandlers; getHandlers returns this same list, so changes made
     * through it affect later runs.
     */
    private List<SOAPHandler> handlers = new ArrayList<SOAPHandler>();

    /**
     * Defaults to true, the order described in the class comment.
     */
    private boolean jaxwsSpecOrder = true;

    /**
     * {@link SoapHandlerChain}が連結するハンドラのリストを設定します。
     * @param handlers ハンドラのリスト
     */
    public void setHandlers(List<SOAPHandler> handlers) {
        this.handlers = handlers;
    }

    /**
     * {@link SoapHandlerChain}に設定されたハンドラのリストを取得します。
     * @return ハンドラのリスト
     */
    public List<SOAPHandler> getHandlers() {
        return this.handlers;
    }

    /**
     * JAX-WS仕様の呼び出し順（送信時はリスト順、受信時は逆順）で実行するかどうかを設定します。
     * @param jaxwsSpecOrder JAX-WS仕様順で実行する場合true
     */
    public void setJAXWSSpecOrder(boolean jaxwsSpecOrder){
        this.jaxwsSpecOrder=jaxwsSpecOrder;
    }

    /**
     * {@link SOAPHandler#handleMessage(MessageContext)}を送受信の方向に合わせた呼び出し順で
     * {@link HandlerExecutor}により実行します。<br />
     * @param messageContext SOAPメッセージコンテキスト
     * @return 全ハンドラでtrueを返却した場合のみtrue,それ以外はfalse
     */
    @Override
    public boolean handleMessage(SOAPMessageContext messageContext) {
        HandlerExecutor executor = new HandlerExecutor(SOAP_HANDLER_METHOD.HANDLE_MESSAGE);
        return executeHandlers(messageContext,executor);
    }

    /**
     * {@link SOAPHandler#handleFault(MessageContext)}を送受信の方向に合わせた呼び出し順で
     * {@link HandlerExecutor}により実行します。<br />
     * @param messageContext SOAPメッセージコンテキスト
     * @return 全ハンドラでtrueを返却した場合のみtrue,それ以外はfalse
     */
    @Override
    public boolean handleFault(SOAPMessageContext messageContext) {
        HandlerExecutor executor = new HandlerExecutor(SOAP_HANDLER_METHOD.HANDLE_FAULT);
        return executeHandlers(messageContext,executor);
    }

    /**
     * {@link SOAPHandler#close(MessageContext)}を送受信の方向に合わせた呼び出し順で実行します。
     * @param messageContext SOAPメッセージコンテキスト
     */
    @Override
    public void close(MessageContext messageContext) {
        HandlerExecutor executor = new HandlerExecutor(SOAP_HANDLER_METHOD.CLOSE);
        // The result is ignored, but a handler that throws during close still stops the handlers
        // after it.
        executeHandlers(messageContext,executor);
    }

    /**
     * {@link HandlerExecutor}による各ハンドラの実行を呼び出し順を考慮し、呼び出すメソッドです。
     * @param messageContext SOAPメッセージコンテキスト
     * @param executor 各ハンドラの実行者
     * @return 各ハンドラのshouldContinueの真偽値を全部集計したもの
     */
    protected boolean executeHandlers(MessageContext messageContext, HandlerExecutor executor) {
        // Example with handlers A, B, C: an inbound message under the default order runs C, B, A,
        // and an outbound one runs A, B, C.
        if(isOutbound(messageContext)){
            if(jaxwsSpecOrder){
                return executeNormalOrder(messageContext,executor);
            }else{
                return executeReverseOrder(messageContext,executor);
            }
        }else{
            if(jaxwsSpecOrder){
                return executeReverseOrder(messageContext,executor);
            }else{
                return executeNormalOrder(messageContext,executor);
            }
        }
    }

    protected boolean executeNormalOrder(MessageContext messageContext, HandlerExecutor executor){
        // The for-each loop exposes no position, so index is kept by hand for the log message; it
        // advances only after a handler returns true.
        int index=0;
        for (SOAPHandler handler : this.handlers) {
            try {
                boolean rtn = executor.invoke(handler,messageContext);
                // A false result stops the walk, so later handlers never see the message.
                if(rtn==false){
                    return false;
                }
            } catch (Exception e) {
                // A thrown exception is logged with the handler's class, the direction and the
                // phase, and becomes false instead of propagating.
                logger.log(LogMsgWS.KSSFRWWES00002, e, handlers.get(index).getClass(), isOutbound(messageContext), executor.getPhase());
                return false;
            }
            index++;
        }
        return true;
    }

    protected boolean executeReverseOrder(MessageContext messageContext,HandlerExecutor executor){
        // Counts down from the last index to 0; an empty list runs nothing and returns true.
        for(int i=handlers.size()-1;i>-1;i--){
            try {
                boolean rtn = executor.invoke(handlers.get(i),messageContext);
                if(rtn==false){
                    return false;
                }
            } catch (Exception e) {
                logger.log(LogMsgWS.KSSFRWWES00005, e, handlers.get(i).getClass(), isOutbound(messageContext), executor.getPhase());
                return false;
            }
        }
        return true;
    }


    private boolean isOutbound(MessageContext messageContext) {
        Boolean outbound = (Boolean) messageContext.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        if(outbound==null){
            // Without the direction the order cannot be chosen, so a missing property aborts the
            // whole call.
            throw new IllegalStateException("Cannot obtain required property: "+MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        }
        return outbound.booleanValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<QName> getHeaders() {
        // Returning null declares no header QNames for the chain itself.
        return null;
    }

    private enum SOAP_HANDLER_METHOD{HANDLE_MESSAGE,HANDLE_FAULT,CLOSE;}

    /**
     * Fixes at creation which of the three handler methods invoke calls; getPhase supplies that
     * choice for log messages.
     */
    private class HandlerExecutor{

        private SOAP_HANDLER_METHOD methodType;

        public HandlerExecutor(SOAP_HANDLER_METHOD method) {
            methodType = method;
        }

        public boolean invoke(SOAPHandler handler,MessageContext context){
            if(methodType==SOAP_HANDLER_METHOD.HANDLE_MESSAGE){
                return handler.handleMessage(context);
            }else if(methodType==SOAP_HANDLER_METHOD.HANDLE_FAULT){
                return handler.handleFault(context);
            }else if(methodType==SOAP_HANDLER_METHOD.CLOSE){
                handler.close(context);
            }
            // close has no result, so the CLOSE case reports true and the walk continues to the
            // next handler.
            return true;
        }

        public SOAP_HANDLER_METHOD getPhase(){
            return methodType;
        }
    }

}
