/*
 * Turns a thrown exception into a SOAPFaultException. It checks the configured condition/factory
 * pairs in list order while the exception is bound as the EL item "exception", and uses the first
 * factory whose condition is true. If none match, it falls back to the default factory.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.soap.SOAPFaultException;

import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionPair;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionHandler;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

public class ConvertSoapFaultExceptionHandler implements ExceptionHandler {
    
    private static final Logger logger = LogManager.getLogger(ConvertSoapFaultExceptionHandler.class);
    
    /**
     * SoapFaultExceptionFactoryのデフォルト実装
     */
    private SoapFaultExceptionFactory defaultSoapFaultExceptionFactory;

    /**
     * 変換処理を保持するリスト　先にマッチしたものを生成する
     */
    private List<ValueExpressionPair<Boolean, SoapFaultExceptionFactory>> converters = new ArrayList<ValueExpressionPair<Boolean, SoapFaultExceptionFactory>>();

    public void setDefaultSoapFaultExceptionFactory(
            SoapFaultExceptionFactory defaultSoapFaultExceptionFactory) {
        this.defaultSoapFaultExceptionFactory = defaultSoapFaultExceptionFactory;
    }

    public void setConverters(
            List<ValueExpressionPair<Boolean, SoapFaultExceptionFactory>> converters) {
        this.converters = converters;
    }

    @Override
    public Throwable handleException(final Throwable exception) {

        // One-element array, so the anonymous Callable can pass its result out; it cannot assign
        // to the outer local itself.
        SOAPFaultException[] returnValue = new SOAPFaultException[1];

        ELBinding.putItem("exception", exception, new Callable<RuntimeException>() {
            
            public void invoke() throws RuntimeException {
                // Conditions are evaluated in order and evaluation stops at the first match: with
                // conditions false, true, true, only the second pair's factory is read and used,
                // and the third condition is never evaluated.
                for (ValueExpressionPair<Boolean, SoapFaultExceptionFactory> p : converters) {
                    if (!p.getFirst().getValue()) {
                        continue;
                    }
                    SoapFaultExceptionFactory sfef = p.getSecond().getValue();
                    logger.debug("指定条件に対応したSOAPFaultExceptionを生成します。 case=[$0], soapFaultExceptionFactory=[$1]",
                        p.getFirst(),
                        sfef);
                    SOAPFaultException sfe = sfef.createSoapFault(exception);
                    returnValue[0] = sfe;
                    break;
                }
                logger.debug("defaultのSoapFaultExceptionFactoryを使用します。　defaultSoapFaultExceptionFactory=[$0]",
                    defaultSoapFaultExceptionFactory);
            }
        });

        // A null here means no condition matched, and the default factory builds the fault; this
        // call happens after putItem has returned.
        if (returnValue[0] != null) {
            return returnValue[0];
        } else {
            return defaultSoapFaultExceptionFactory.createSoapFault(exception);
        }
    }
}
