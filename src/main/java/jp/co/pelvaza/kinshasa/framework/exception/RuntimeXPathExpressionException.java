/*
 * Wraps a failed XPath expression in an unchecked exception. The message is resolved from a fixed
 * id with the offending expression string as argument, and the XPathExpressionException is chained
 * as the cause.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import javax.xml.xpath.XPathExpressionException;

import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.Logs;
import jp.co.pelvaza.kinshasa.framework.util.Attribute;

public class RuntimeXPathExpressionException extends RuntimeException implements ExceptionInfo {
    private static final long serialVersionUID = -1638864619494066274L;
    /**
     * Only XPathExpressionException is accepted as cause; the expression text is passed separately
     * so the message lookup can include it.
     */
    public RuntimeXPathExpressionException(XPathExpressionException e, String expression) {
        super(Logs.getMessage(LogMsgException.KSSFRWEXC00032, expression), e);
    }
    @Override
    public Enum<?> getMessageId() { return LogMsgException.KSSFRWEXC00032; }
    Attribute attribute = new Attribute();
    public <T> T getAttribute(Class<T> clazz) { return (T) attribute.get(clazz); }
    @Override
    public String getLogMessage() { return super.getMessage(); }
    @Override
    public String getLogMessageId() { return LogMsgException.KSSFRWEXC00032.name(); }
    public void setAttributes(Object o) { attribute.put(o); }
}
