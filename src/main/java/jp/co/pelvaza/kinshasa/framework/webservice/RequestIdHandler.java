/*
 * Gives each inbound SOAP message a request ID for logging. handleInbound first tries to read the
 * ID from the SOAP envelope with the configured XPath and namespace map. If RequestIdManager then
 * still holds no ID, it stores one taken from the IdGenerator. An ID found by XPath therefore wins
 * over a generated one, while a failed or empty lookup falls back to generation. Outbound and
 * fault messages only log, and setting disabled skips both steps.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.util.Map;

import javax.xml.soap.SOAPEnvelope;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;
import javax.xml.xpath.XPathExpression;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;
import jp.co.pelvaza.kinshasa.framework.journal.IdGenerator;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;
import jp.co.pelvaza.kinshasa.framework.webservice.internal.LogMsgWS;
import jp.co.pelvaza.kinshasa.framework.xml.XPathExpressionFactory;

/**
 * SOAPメッセージの受信に伴いRequestIdの設定を行うSOAPハンドラです。<br />
 *
 * requestIdXpathが設定されている場合、SOAPメッセージから指定されたXPathで値を抽出し、
 * この値をRequestIdとして設定します。<br />
 * XPathは、名前空間のマップとXPathを引数に指定して、
 * XPathExpressionFactory#create(String, Map)メソッドで取得したXPathExpressionにより、
 * SOAPEnvelope要素を対象に評価されます。<br />
 * RequestIdが設定されていない場合は、{@link IdGenerator}で生成したIDをRequestIdとして設定します。
 *
 */
public class RequestIdHandler extends AbstractHandler{

    private static final Logger logger = LogManager.getLogger(RequestIdHandler.class);

    /**
     * Obtained from the Injector in the constructor; setIdGenerator replaces it with another
     * generator.
     */
    protected IdGenerator idGenerator;
    private boolean disabled;
    /**
     * When null, resolveRequestId returns at once and the request only gets a generated ID.
     */
    protected String requestIdXpath;
    /**
     * Passed to XPathExpressionFactory together with the XPath so that prefixes in the expression
     * can be resolved.
     */
    protected Map<String,String> namespaceMap;

    public RequestIdHandler(){
        this.idGenerator = Injector.getInstance(IdGenerator.class);
    }

    @JMXPrivate
    public void setIdGenerator(IdGenerator idGenerator) {
        this.idGenerator = idGenerator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDisabled() {
        return disabled;
    }

    /**
     * 無効化するかどうかを設定します。
     */
    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * SOAPメッセージ中からRequestIdを解決する際に利用するXPathを設定します。
     * @param requestIdXpath XPathによる指定
     */
    public void setRequestIdXpath(String requestIdXpath) {
        this.requestIdXpath = requestIdXpath;
    }

    /**
     * RequestIdを解決する際にXPathで利用する名前空間のマッピングを設定します。
     * @param namespaceMap 名前空間のマッピング
     */
    public void setNamespaceMap(Map<String, String> namespaceMap) {
        this.namespaceMap = namespaceMap;
    }

    /**
     * SOAPメッセージ中のRequestIdを解決し、{@link RequestIdManager}に設定します。<br />
     * RequestIdが設定されていない場合は、{@link IdGenerator}で生成したIDを設定します。
     * @param messageContext WebService実行時に引き回されるMessageContext
     * @return 子のハンドラを処理するためtrue固定
     */
    @Override
    @JMXPrivate
    public boolean handleInbound(MessageContext messageContext){
        logger.debug("RequestIdHandler#handleInbound(MessageContext)を実行します。");
        if(isDisabled()){
            return true;
        }
        // The order matters: the lookup must run first, because attachRequestIdIfNecessary only
        // generates an ID when none is set yet.
        resolveRequestId(messageContext);
        attachRequestIdIfNecessary(messageContext);
        return true;
    }

    private void resolveRequestId( MessageContext messageContext) {
        if(requestIdXpath==null){
            return;
        }
        // A plain MessageContext carries no SOAP envelope to search, so only a SOAPMessageContext
        // is evaluated.
        if(messageContext instanceof SOAPMessageContext == false){
            return;
        }
        SOAPMessageContext smc = (SOAPMessageContext) messageContext;
        try {
            XPathExpressionFactory factory = Injector.getInstance(XPathExpressionFactory.class);
            // The expression is built anew on every message from the current XPath and namespace
            // map.
            XPathExpression exp = factory.create(requestIdXpath, namespaceMap);
            SOAPEnvelope envelope = smc.getMessage().getSOAPPart().getEnvelope();
            // Evaluating to a String yields the text value of the first matching node, or an empty
            // string when nothing matches.
            String requestId = exp.evaluate( envelope );
            // Both null and empty count as no ID, so RequestIdManager is left untouched and only a
            // notice naming the XPath is logged.
            if(requestId != null && "".equals(requestId) == false){
                RequestIdManager.setRequestId(requestId);
                logger.log(LogMsgWS.KSSFRWWES00010,requestId);
            }else{
                logger.log(LogMsgWS.KSSFRWWES00011,requestIdXpath);
            }
        } catch (Exception e) {
            // Any failure, from building the expression to reading the envelope, is logged and
            // swallowed, so the message goes on and a generated ID can still be attached.
            logger.log(LogMsgWS.KSSFRWWES00009,e,requestIdXpath,e);
        }
    }

    private void attachRequestIdIfNecessary(MessageContext messageContext) {
        String currentId = RequestIdManager.getRequestId();
        // An ID already present, whether from the XPath or set earlier by other code, is kept;
        // only a null one is replaced.
        if(null==currentId){
            String id = idGenerator.next();
            RequestIdManager.setRequestId(id);
            logger.log(LogMsgWS.KSSFRWWES00004,id);
        }
    }

    /**
     * 特に何もせず復帰する。
     * @param messageContext SOAPメッセージコンテキスト
     */
    @Override
    @JMXPrivate
    public boolean handleOutbound(MessageContext messageContext) {
        logger.debug("RequestIdHandler#handleOutbound(MessageContext)を実行します。");
        return true;
    }

    /**
     * 特に何もせず復帰する。
     * @param messageContext SOAPメッセージコンテキスト
     */
    @Override
    @JMXPrivate
    public boolean handleFault(MessageContext messageContext) {
        logger.debug("RequestIdHandler#handleFault(MessageContext)を実行します。");
        return true;
    }
}
