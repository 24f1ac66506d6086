/*
 * Journals a web service endpoint: an inbound message starts the journal and an outbound one ends
 * it, publishing the contexts under endpoint-specific keys.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import javax.xml.ws.handler.MessageContext;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;

public class EndpointJournalHandler extends AbstractJournalHandler {

    /**
     * These differ from JournalHandler's keys, so both handlers can keep their contexts in the
     * same request-local map without overwriting each other.
     */
    private static final String REQUEST_MESSAGE_CONTEXT_KEY = "endpointRequestMessageContext";

    private static final String RESPONSE_MESSAGE_CONTEXT_KEY = "endpointResponseMessageContext";

    @JMXPrivate
    @Override
    protected String getRequestMessageContextKey() {
        return REQUEST_MESSAGE_CONTEXT_KEY;
    }
    @JMXPrivate
    @Override
    protected String getResponseMessageContextKey() {
        return RESPONSE_MESSAGE_CONTEXT_KEY;
    }

    @Override
    public boolean handleInbound(MessageContext messageContext) {
        if (isDisabled()) {
            return true;
        }
        startJournal(messageContext);
        return true;
    }

    @JMXPrivate
    @Override
    public boolean handleOutbound(MessageContext messageContext) {
        if (isDisabled()) {
            return true;
        }
        endJournal(messageContext);
        return true;
    }

}
