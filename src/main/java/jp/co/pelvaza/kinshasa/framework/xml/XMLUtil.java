/*
 * Provides static XML helpers: XPath evaluation, DOM-to-text serialization and
 * SOAP-message-to-text conversion. Both XPath methods take an XPathExpressionFactory from Injector
 * and compile the expression on each call before evaluating it. The DOM helper runs a Transformer
 * with no stylesheet. The SOAP helper writes the message to a byte buffer and decodes it with a
 * named charset. Null input to either text conversion gives an empty string, and checked failures
 * are rethrown as unchecked framework exceptions.
 */
package jp.co.pelvaza.kinshasa.framework.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIOException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeXPathExpressionException;

import org.w3c.dom.Node;

/**
 * XMLを扱うためのユーティリティ。
 *
 */
public class XMLUtil {

    /**
     * XPathを使用してXMLを解析。
     *
     * @param expression XPath文字列
     * @param xmlNode XPathにより検索するXMLノード。
     * @return XPathから該当するノード内のテキスト値
     */
    public static String xpath(String expression, Object xmlNode) {

        try {
            // create(expression) passes no namespace map; with the factory class in this package,
            // any prefix other than xml resolves to an empty namespace URI. Compile errors are
            // raised by the factory itself, so this catch handles evaluation errors.
            XPathExpressionFactory factory = Injector.getInstance(XPathExpressionFactory.class);
            XPathExpression exp = factory.create(expression);
            // Returns the XPath string value of the first match; for example, "/a/b" on
            // <a><b>x</b></a> gives "x", and no match gives an empty string.
            return exp.evaluate(xmlNode);
        } catch (XPathExpressionException e) {
            throw new RuntimeXPathExpressionException(e, expression);
        }
    }

    /**
     * XPathを使用してXMLを解析。
     *
     * @param expression XPath文字列
     * @param xmlNode XPathにより検索するXMLノード。
     * @param returnType 戻り値の型({@link javax.xml.xpath.XPathConstants}のいずれかを指定する)
     * @return XPathから該当するノードもしくはnull
     * @throws RuntimeXPathExpressionException XPath式が不正の場合<br/>
     *          戻り値型とXPath評価結果の実際の型が相違する場合 等
     */
    public static Object xpath(String expression, Object xmlNode, QName returnType) {

        try {
            XPathExpressionFactory factory = Injector.getInstance(XPathExpressionFactory.class);
            XPathExpression exp = factory.create(expression);
            // When the result cannot be returned as the requested XPathConstants type, evaluate
            // throws XPathExpressionException, which is wrapped below together with the
            // expression.
            return exp.evaluate(xmlNode, returnType);
        } catch (XPathExpressionException e) {
            throw new RuntimeXPathExpressionException(e, expression);
        }
    }

    /**
     * 指定したDom型オブジェクトをXML形式の文字列に変換して返す。
     *
     * @param node DOMオブジェクト
     * @return XMLオブジェクトを文字列にしたもの（nodeがnullの場合は空文字）
     */
    public static String dom2String(Node node) {
        // Null gives an empty string rather than an exception.
        if (node == null) {
            return "";
        }

        String result = null;

        StringWriter strWtr = new StringWriter();
        StreamResult strResult = new StreamResult(strWtr);

        TransformerFactory tfac = TransformerFactory.newInstance();

        try {
            // A Transformer created without a stylesheet copies the node unchanged into the
            // StringWriter.
            Transformer trans = tfac.newTransformer();
            trans.transform(new DOMSource(node), strResult);
        } catch (Exception e) {
            // Any failure, including transformer configuration errors, is rethrown unchecked as
            // RuntimeIOException.
            throw new RuntimeIOException(e);
        }

        result = strResult.getWriter().toString();

        return result;
    }

    /**
     * SOAPMessageを文字列へ変換。
     *
     * @param soapMessage SOAPMessage
     * @return SOAPMessageをUTF-8のエンコードで文字列変換した結果
     */
    public static String soapMessage2String(SOAPMessage soapMessage) {
        // Defaults to UTF-8 decoding.
        return soapMessage2String(soapMessage, "UTF-8");
    }

    /**
     * SOAPMessageを文字列へ変換。
     *
     * @param soapMessage SOAPMessage
     * @param encoding 文字コード
     * @return SOAPMessage encodingで文字列変換した結果
     */
    public static String soapMessage2String(SOAPMessage soapMessage,
            String encoding) {
        if (soapMessage == null) {
            return "";
        }

        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();

            // writeTo produces bytes, and toString(encoding) decodes them, so the encoding must
            // match the one the message is written in. An unknown charset name is wrapped in
            // RuntimeIOException.
            soapMessage.writeTo(baos);

            baos.flush();
            return baos.toString(encoding);
        } catch (Exception e) {
            throw new RuntimeIOException(e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
