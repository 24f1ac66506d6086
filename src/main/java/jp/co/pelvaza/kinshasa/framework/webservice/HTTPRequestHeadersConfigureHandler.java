/*
 * Adds configured HTTP request headers to outgoing SOAP messages. Only the outbound path does
 * work: depending on two independent switches, it writes the requestHeaders map into the
 * MessageContext, into the SOAP message's MIME headers, or into both. Inbound and fault handling
 * only log and let the chain continue.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.util.HashMap;
import java.util.Map;

import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

public class HTTPRequestHeadersConfigureHandler extends AbstractHandler {

    private static final Logger logger = LogManager
            .getLogger(HTTPRequestHeadersConfigureHandler.class);

    private Map<PatternLayout, PatternLayout> requestHeaders = new HashMap<PatternLayout, PatternLayout>();

    /**
     * Defaults are MessageContext writing off and MIME header writing on, so with neither setter
     * called only the MIME path runs.
     */
    private boolean messageContextEnabled = false;

    private boolean mimeHeadersEnabled = true;
    
    private boolean disabled;
    
    @Override
    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        
    }

    public void setRequestHeaders(Map<PatternLayout, PatternLayout> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setMessageContextEnabled(boolean messageContextEnabled) {
        this.messageContextEnabled = messageContextEnabled;
    }

    public void setMimeHeadersEnabled(boolean mimeHeadersEnabled) {
        this.mimeHeadersEnabled = mimeHeadersEnabled;
    }

    @JMXPrivate
    @Override
    public boolean handleInbound(MessageContext messageContext) {
        logger.debug("HTTPRequestHeadersConfigureHandler#handleInbound(MessageContext)を実行します。");
        if (isDisabled()) {
            return true;
        }
        return true;
    }

    @JMXPrivate
    @Override
    public boolean handleOutbound(MessageContext messageContext) {
        logger.debug("HTTPRequestHeadersConfigureHandler#handleOutbound(MessageContext)を実行します。");
        if (isDisabled()) {
            return true;
        }
        // Both blocks can run for one message and receive the same requestHeaders map; with both
        // switches false, the message passes through unchanged.
        if (messageContextEnabled) {
            logger.debug("MessageContextにHTTPヘッダ情報を設定します。");
            WebServiceUtil.configureHTTPHeaders(
                messageContext,
                requestHeaders);
        }
        if (mimeHeadersEnabled) {
            logger.debug("MIME HeadersにHTTPヘッダ情報を設定します。");
            // The cast relies on the message context being a SOAPMessageContext, which is what a
            // SOAPHandler receives in a JAX-WS SOAP chain.
            WebServiceUtil
                .configureHTTPHeadersByMIMEHeaders(
                    (SOAPMessageContext)messageContext,
                    requestHeaders);
        }
        return true;
    }

    /**
     * Returns true on every path, so fault processing continues in the chain whether or not the
     * handler is disabled.
     */
    @JMXPrivate
    @Override
    public boolean handleFault(MessageContext messageContext) {
        logger.debug("HTTPRequestHeadersConfigureHandler#handleFault(MessageContext)を実行します。");
        if (isDisabled()) {
            return true;
        }
        return true;
    }
}
