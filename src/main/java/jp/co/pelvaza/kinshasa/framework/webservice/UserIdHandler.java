/*
 * Reads a user ID from each inbound SOAP envelope with the configured XPath and namespace map, and
 * stores it in UserIdManager. Unlike the request-ID handler, it generates nothing when the lookup
 * finds no value, so the user ID is then left as it was. Outbound and fault messages only log, and
 * the disabled flag skips the lookup.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.util.Map;

import javax.xml.soap.SOAPEnvelope;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;
import javax.xml.xpath.XPathExpression;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.UserIdManager;
import jp.co.pelvaza.kinshasa.framework.webservice.internal.LogMsgWS;
import jp.co.pelvaza.kinshasa.framework.xml.XPathExpressionFactory;

/**
 * SOAPメッセージの受信に伴いUserIdの設定を行うSOAPハンドラです。<br>
 *
 * userIdXpathが設定されている場合、SOAPメッセージから指定されたXPathで値を抽出し、
 * この値を{@link UserIdManager}にUserIdとして設定します。<br>
 * XPathはSOAPEnvelope要素を対象に評価されます。
 *
 */
public class UserIdHandler extends AbstractHandler{

    private static final Logger logger = LogManager.getLogger(UserIdHandler.class);

    private boolean disabled;
    /**
     * When null, no lookup happens at all.
     */
    protected String userIdXpath;
    /**
     * Given to XPathExpressionFactory with the XPath so that prefixes used in it can be resolved.
     */
    protected Map<String,String> namespaceMap;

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
     * SOAPメッセージ中からUserIdを解決する際に利用するXPathを設定します。
     * @param UserIdXpath XPath
     */
    public void setUserIdXpath(String UserIdXpath) {
        this.userIdXpath = UserIdXpath;
    }

    /**
     * UserIdを解決する際にXPathで利用する名前空間のマッピングを設定します。
     * @param namespaceMap 名前空間のマッピング
     */
    public void setNamespaceMap(Map<String, String> namespaceMap) {
        this.namespaceMap = namespaceMap;
    }

    /**
     * SOAPメッセージ中のUserIdを解決し、{@link UserIdManager}に設定します。<br />
     * @param messageContext WebService実行時に引き回されるMessageContext
     * @return 子のハンドラを処理するためtrue固定
     */
    @Override
    @JMXPrivate
    public boolean handleInbound(MessageContext messageContext){
        logger.debug("UserIdHandler#handleInbound(MessageContext)を実行します。");
        if(isDisabled()){
            return true;
        }
        // The result is true whether or not the lookup succeeded, so later handlers still run.
        resolveRequestId(messageContext);
        return true;
    }

    private void resolveRequestId( MessageContext messageContext) {
        if(userIdXpath==null){
            return;
        }
        // Only a SOAPMessageContext offers an envelope to evaluate; other contexts pass through
        // untouched.
        if(messageContext instanceof SOAPMessageContext == false){
            return;
        }
        SOAPMessageContext smc = (SOAPMessageContext) messageContext;
        try {
            XPathExpressionFactory factory = Injector.getInstance(XPathExpressionFactory.class);
            // The expression is rebuilt on every message from the current XPath and namespace map.
            XPathExpression exp = factory.create(userIdXpath, namespaceMap);
            SOAPEnvelope envelope = smc.getMessage().getSOAPPart().getEnvelope();
            // Evaluating to a String gives the text of the first matching node, or an empty string
            // when none matches.
            String userId = exp.evaluate( envelope );
            // Empty counts as not found: only a notice naming the XPath is logged, and
            // UserIdManager is not changed.
            if(userId != null && "".equals(userId) == false){
                UserIdManager.setUserId(userId);
                logger.log(LogMsgWS.KSSFRWWES00013,userId);
            }else{
                logger.log(LogMsgWS.KSSFRWWES00014,userIdXpath);
            }
        } catch (Exception e) {
            // Errors from building or evaluating the expression are logged and swallowed, so a bad
            // XPath never fails the message.
            logger.log(LogMsgWS.KSSFRWWES00012,e,userIdXpath,e);
        }
    }

    /**
     * 特に何もせず復帰する。
     * @param messageContext SOAPメッセージコンテキスト
     */
    @Override
    @JMXPrivate
    public boolean handleOutbound(MessageContext messageContext) {
        logger.debug("UserIdHandler#handleOutbound(MessageContext)を実行します。");
        return true;
    }

    /**
     * 特に何もせず復帰する。
     * @param messageContext SOAPメッセージコンテキスト
     */
    @Override
    @JMXPrivate
    public boolean handleFault(MessageContext messageContext) {
        logger.debug("UserIdHandler#handleFault(MessageContext)を実行します。");
        return true;
    }
}
