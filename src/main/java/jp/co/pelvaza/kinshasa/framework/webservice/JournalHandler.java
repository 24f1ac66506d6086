/*
 * Journals an exchange in the opposite order to EndpointJournalHandler: an outbound message starts
 * the journal and the inbound one ends it, using the plain request and response context keys.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import javax.xml.ws.handler.MessageContext;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;

public class JournalHandler extends AbstractJournalHandler {

    private static final String REQUEST_MESSAGE_CONTEXT_KEY = "requestMessageContext";

    private static final String RESPONSE_MESSAGE_CONTEXT_KEY = "responseMessageContext";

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

    /**
     * As the end of the exchange, this path also restores or removes both context keys through
     * endJournal.
     */
    @JMXPrivate
    @Override
    public boolean handleInbound(MessageContext messageContext) {
        if (isDisabled()) {
            return true;
        }
        endJournal(messageContext);
        return true;
    }

    @JMXPrivate
    @Override
    public boolean handleOutbound(MessageContext messageContext) {
        if (isDisabled()) {
            return true;
        }
        startJournal(messageContext);
        return true;
    }
}
