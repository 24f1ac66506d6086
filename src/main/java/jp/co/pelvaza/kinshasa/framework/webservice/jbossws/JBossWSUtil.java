/*
 * Converts a SOAP message to text, using a JBoss DOMWriter printNode method found by reflection
 * when the class loads, or WebServiceUtil when no such method is found. The static block tries two
 * DOMWriter class names in turn and leaves the method reference null if neither class or its
 * method resolves. When the method is present, the message is bound in ELBinding under a fixed
 * name so that an EL expression can reach its root element. A callback then serializes that
 * element into a one-element array, and any failure inside the callback yields null.
 */
package jp.co.pelvaza.kinshasa.framework.webservice.jbossws;

import java.lang.reflect.Method;

import javax.xml.soap.SOAPMessage;

import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.ValueExpressionUtil;
import jp.co.pelvaza.kinshasa.framework.webservice.WebServiceUtil;

import org.w3c.dom.Element;

/**
 * JBossWSに関するユーティリティクラス
 */
public class JBossWSUtil {

    /**
     * DOMWriterのprintNodeメソッド
     */
    private static Method DOM_WRITER_printNode = null;

    /**
     * ロガー
     */
    private static final Logger logger;

    static {
        // Stays null when neither class loads, which leaves DOM_WRITER_printNode null and sends
        // every conversion down the standard API path.
        Class<?> DOM_WRITER = null;

        try {
            DOM_WRITER = Class.forName("org.jboss.ws.core.utils.DOMWriter");
        } catch (ClassNotFoundException e) {
            try {
                // Reached only when the first class name is absent; if this one is also absent,
                // the exception is ignored and DOM_WRITER stays null.
                DOM_WRITER = Class.forName("org.jboss.wsf.spi.utils.DOMWriter");
            } catch (ClassNotFoundException ignore) {
            }
        }

        if (DOM_WRITER != null) {
            try {
                // The method is later invoked with a null target, so it is used as a static method
                // taking an Element and the pretty flag.
                DOM_WRITER_printNode = DOM_WRITER.getMethod("printNode", Element.class, boolean.class);
            } catch (SecurityException | NoSuchMethodException e) {
            }
        }

        // Assigned inside the static block because the field is final and has no initializer.
        logger = LogManager.getLogger(JBossWSUtil.class);
    }

    /**
     * SOAPメッセージ→文字列（整形して出力）
     * @param message SOAPメッセージ
     * @return 文字列
     */
    public static String soapMessage2String(SOAPMessage message) {
        return soapMessage2String(message, true);
    }

    /**
     * SOAPメッセージ→文字列
     * @param message SOAPメッセージ
     * @param pretty 整形出力モード
     * @return 文字列
     */
    public static String soapMessage2String(final SOAPMessage message, final boolean pretty) {
        if (DOM_WRITER_printNode == null) {
            logger.debug("DOMWriterが見つかりません。JBossWS以外の環境で利用されているため"
                    + "標準APIを使用して文字列化します。");
            return WebServiceUtil.soapMessage2String(message, null);
        }

        // The EL variable name must match the key passed to ELBinding.putItem below, or the
        // expression has no message to read.
        final ValueExpression<?> valueExpression = ValueExpressionUtil
                .toValueExpression("${_jbosswsutil_message.getXmlFragment().toElement()}");
        // A one-element array lets the anonymous callback hand its result back, since a captured
        // local cannot be reassigned.
        final String[] rtn = new String[1];
        ELBinding.putItem("_jbosswsutil_message", message, new Callable<RuntimeException>() {
            @Override
            public void invoke() throws RuntimeException {
                try {
                    // The expression is evaluated only inside the callback handed to putItem
                    // together with the message; a null element leaves rtn[0] null.
                    Object rootElement = valueExpression.getValue();
                    if (rootElement != null) {
                        Object xmlString = DOM_WRITER_printNode.invoke(null, rootElement, pretty);
                        rtn[0] = xmlString.toString();
                    }
                } catch (Exception e) {
                    // JBossWS以外の環境はnullを返す。
                    logger.debug("JBossWS以外の環境で利用されているためnullを返します。 例外情報=$0",
                            e, new Object[] { e.getMessage() });
                }
            }
        });
        // Null when the root element was null or any exception was caught inside the callback.
        return rtn[0];
    }

}
