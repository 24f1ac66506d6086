/*
 * Base SOAP handler that routes each message to handleInbound or handleOutbound according to
 * WebServiceUtil.isOutboundMessage, and leaves fault handling and the disabled switch to
 * subclasses.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;

public abstract class AbstractHandler implements SOAPHandler {

    /**
     * Starts empty, and getHeaders returns this same set object, so QNames that subclasses add
     * here change the header set the handler reports to the JAX-WS runtime.
     */
    protected Set<QName> headers = new HashSet<QName>();

    public abstract void setDisabled(boolean disabled);
    public abstract boolean isDisabled();

    @Override
    public Set getHeaders() {
        return headers;
    }

    @Override
    public void close(MessageContext messageContext) {
    }

    @Override
    public abstract boolean handleFault(MessageContext messageContext);

    @Override
    public boolean handleMessage(MessageContext messageContext) {
        if (WebServiceUtil.isOutboundMessage(messageContext)) {
            return handleOutbound(messageContext);
        } else {
            return handleInbound(messageContext);
        }
    }

    public abstract boolean handleInbound(MessageContext messageContext);

    public abstract boolean handleOutbound(MessageContext messageContext);

}
