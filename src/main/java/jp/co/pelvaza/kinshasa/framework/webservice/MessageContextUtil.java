/*
 * Static helpers that read the servlet request, response and context stored under the standard
 * JAX-WS MessageContext keys, casting each value to its servlet type.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.ws.handler.MessageContext;

/**
 * {@link MessageContext}から{@link HttpServletRequest}等を取得するためのユーティリティです。
 *
 *
 */
public class MessageContextUtil {

    /**
     * {@link HttpServletRequest}をMessageContext.SERVLET_REQUESTから取得します。<br />
     * @param messageContext WebService実行時に引き回されるMessageContext
     * @return MessageContextから取得したHttpServletRequest
     */
    public static HttpServletRequest getHttpServletRequest(MessageContext messageContext){
        // MessageContext is a Map, so a missing key yields null, which the cast passes through; a
        // value of another type makes the cast throw ClassCastException.
        return (HttpServletRequest) messageContext.get(MessageContext.SERVLET_REQUEST);
    }

    /**
     * {@link HttpServletResponse}をMessageContext.SERVLET_RESPONSEから取得します。<br />
     * @param messageContext WebService実行時に引き回されるMessageContext
     * @return MessageContextから取得したHttpServletResponse
     */
    public static HttpServletResponse getHttpServletResponse(MessageContext messageContext){
        // Same lookup as for the request: null when the key is absent, ClassCastException on a
        // value of another type.
        return (HttpServletResponse) messageContext.get(MessageContext.SERVLET_RESPONSE);
    }

    /**
     * {@link ServletContext}をMessageContext.SERVLET_CONTEXTから取得します。<br />
     * @param messageContext WebService実行時に引き回されるMessageContext
     * @return MessageContextから取得したServletContext
     */
    public static ServletContext getHttpServletContext(MessageContext messageContext){
        // Same lookup again, returning null when no servlet context was stored.
        return (ServletContext) messageContext.get(MessageContext.SERVLET_CONTEXT);
    }

}
