/*
 * Intercepts an endpoint invocation to record its arguments and its result in the KSSContexts
 * request-local map, and takes a "WS_START" journal snapshot before the call proceeds.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import javax.el.ELException;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInterceptor;
import jp.co.pelvaza.kinshasa.framework.journal.JournalImpl;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;
import jp.co.pelvaza.kinshasa.framework.webservice.internal.LogMsgWS;

@Sort(within = {ExceptionInterceptor.class, KSSLifeCycleInterceptor.class}, around = BlockadeInterceptor.class)
public class EndpointJournalInterceptor implements KSSInterceptor{

    private static final Logger logger = LogManager
            .getLogger(EndpointJournalInterceptor.class);

    @NotNullError
    JournalImpl journal;
    
    public void setJournal(JournalImpl journal) {
        this.journal = journal;
    }
    
    @AroundInvoke
    public Object aroundInvoke(InvocationContext ic) throws Exception{
        KSSContexts.getRequestLocalMap().put("endpointParams", ic.getParameters());
        journal.snapshot("WS_START", null);
        Object ret = ic.proceed();
        KSSContexts.getRequestLocalMap().put("endpointReturn", ret);
        return ret;
    }
    
    // Logs LogMsgWS.KSSFRWWES00009 with the failing expression and the exception as message
    // arguments, and also passes the exception on its own.
    protected void handleELException(ELException e, ValueExpression<Object> veal) {
        logger.log(LogMsgWS.KSSFRWWES00009, e, new Object[] { veal, e });
    }

}
