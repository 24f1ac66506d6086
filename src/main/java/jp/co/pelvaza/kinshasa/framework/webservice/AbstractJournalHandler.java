/*
 * Journals a SOAP exchange by publishing the current MessageContext in the KSSContexts
 * request-local map while the Journal runs, and restoring that map afterwards. startJournal stores
 * the context under the subclass's request key and starts the journal. endJournal stores the later
 * context under the response key, ends the journal and restores both keys. Subclasses choose the
 * two keys and which direction starts and which ends the journal. handleFault and close also end
 * it, and each does nothing while disabled.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.util.Map;

import javax.xml.ws.handler.MessageContext;

import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;
import jp.co.pelvaza.kinshasa.framework.journal.Journal;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

public abstract class AbstractJournalHandler extends AbstractHandler {
    
    private static final Logger logger = LogManager
            .getLogger(AbstractJournalHandler.class);
    
    protected Journal journal;
    
    protected boolean disabled;

    /**
     * Keeps the request-key value that startJournal replaced, so cleanForRequestMessageContext can
     * put it back instead of removing the key.
     */
    private RequestLocal<Object> oldRequestMessageContextHolder = new RequestLocal<Object>();

    @JMXPrivate
    public void setJournal(Journal journal) {
        this.journal = journal;
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    @JMXPrivate
    @Override
    public boolean handleFault(MessageContext messageContext) {
        if (isDisabled()) {
            return true;
        }
        endJournal(messageContext);
        return true;
    }

    @JMXPrivate
    @Override
    public void close(MessageContext messageContext) {
        if (isDisabled()) {
            return;
        }
        // Guarded by journal.isStarted(), so close ends the journal only when it reports started;
        // with the handler disabled the map and journal are not touched.
        if (journal.isStarted()) {
            endJournal(messageContext);
        }
    }

    protected abstract String getRequestMessageContextKey();
    protected abstract String getResponseMessageContextKey();

    /**
     * Example: if the map already maps the request key to A, startJournal(B) saves A in the holder
     * and maps the key to B; if the key was absent, nothing is saved and the later cleanup removes
     * the key.
     */
    protected void startJournal(MessageContext messageContext) {
        Map<String, Object> requestLocalMap = KSSContexts.getRequestLocalMap();
        boolean alreadyRegisterd = requestLocalMap
                .containsKey(getRequestMessageContextKey());
        Object oldValue = requestLocalMap.put(
                getRequestMessageContextKey(),
                messageContext);
        if (alreadyRegisterd) {
            oldRequestMessageContextHolder.set(oldValue);
        }
        journal.start();
    }

    /**
     * The cleanup sits in finally, so both keys are restored or removed even when journal.end()
     * throws.
     */
    protected void endJournal(MessageContext messageContext) {
        boolean alreadyRegisterd = false;
        Object oldValue = null;
        try {
            Map<String, Object> requestLocalMap = KSSContexts.getRequestLocalMap();
            alreadyRegisterd = requestLocalMap.containsKey(getResponseMessageContextKey());
            oldValue = KSSContexts.getRequestLocalMap().put(
                    getResponseMessageContextKey(),messageContext);
            journal.end();
        } finally {
            logger.debug("AbstractJournalHandler#endJournal()　messageContext clean start.");
            cleanForResponseMessageContext(oldValue, alreadyRegisterd);
            cleanForRequestMessageContext();
            logger.debug("AbstractJournalHandler#endJournal()　messageContext clean end.");
        }
    }

    private void cleanForResponseMessageContext(Object oldValue,
            boolean alreadyRegisterd) {
        if (alreadyRegisterd) {
            KSSContexts.getRequestLocalMap().put(
                    getResponseMessageContextKey(),
                    oldValue);
        } else {
            KSSContexts.getRequestLocalMap().remove(
                    getResponseMessageContextKey());
        }
    }

    /**
     * A saved null counts as nothing saved: if the request key was present but mapped to null,
     * cleanup removes the key rather than putting null back. The holder is cleared after a
     * restore, so a later exchange does not reuse the old value.
     */
    private void cleanForRequestMessageContext() {
        if (oldRequestMessageContextHolder.get() != null) {
            Object oldValue = oldRequestMessageContextHolder.get();
            KSSContexts.getRequestLocalMap().put(
                    getRequestMessageContextKey(),
                    oldValue);
            oldRequestMessageContextHolder.set(null);
        } else {
            KSSContexts.getRequestLocalMap().remove(
                    getRequestMessageContextKey());
        }
    }
}
