/*
 * Compiles XPath strings into XPathExpression objects whose namespace prefixes are resolved
 * through a caller-supplied prefix-to-URI map. Each call builds a new XPathFactory and XPath, so
 * calls share no state. The inner context maps xml to the XML namespace, a prefix found in the map
 * to its URI, and any other prefix to an empty URI. Compile errors are rethrown unchecked with the
 * expression attached.
 */
package jp.co.pelvaza.kinshasa.framework.xml;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import jp.co.pelvaza.kinshasa.framework.exception.RuntimeXPathExpressionException;

/**
 * XPathExpression 生成ファクトリ。
 * <p/>
 * XPathの名前空間の指定をサポートしたインターフェースを提供する。
 * 名前空間の定義に無い接頭辞は空の名前空間URIとして扱う。
 */
public class XPathExpressionFactory {

    /**
     * XPathExpressionを生成する。
     *
     * @param xpath XPath
     * @return XPath式
     */
    public XPathExpression create(String xpath) {
        return create(xpath, null);
    }

    /**
     * XPathExpressionを生成する。
     *
     * @param xpath XPath
     * @param namespaceContextMap XPath式の指定時に利用出来る名前空間定義。
     * @return XPathExpression
     * @throws RuntimeXPathExpressionException XPath式の作成にエラーが発生した場合
     */
    public XPathExpression create(String xpath,
            Map<String, String> namespaceContextMap) throws RuntimeXPathExpressionException {

        // Replacing null with an empty map means NamespaceContextImpl never has to deal with a
        // null map.
        if (namespaceContextMap == null) {
            namespaceContextMap = Collections.emptyMap();
        }

        XPathFactory factory = XPathFactory.newInstance();
        XPath newXPath = factory.newXPath();
        NamespaceContext namespaceContext = new NamespaceContextImpl(namespaceContextMap);
        // The context is set before compile so that prefixes in the expression are looked up
        // through the map.
        newXPath.setNamespaceContext(namespaceContext);
        try {
            XPathExpression compiled = newXPath.compile(xpath);
            return compiled;
        } catch (XPathExpressionException e) {
            throw new RuntimeXPathExpressionException(e, xpath);
        }
    }

    /**
     * Keeps the caller's map by reference, so later changes to that map affect lookups.
     */
    private static class NamespaceContextImpl implements NamespaceContext {

        private Map<String, String> namespaceMap;
        public NamespaceContextImpl(Map<String, String> namespaceMap) {
            this.namespaceMap = namespaceMap;
        }

        @Override
        public String getNamespaceURI(String prefix) {
            // The xml prefix always maps to the XML namespace, even if the map assigns xml to
            // another URI.
            if ("xml".equals(prefix)) {
                return "http://www.w3.org/XML/1998/namespace";
            }
            // With map {"s": "urn:a"}, prefix s gives "urn:a", while prefix t, which is absent,
            // falls through to "".
            String uri = namespaceMap.get(prefix);
            if (uri != null) {
                return uri;
            }
            return "";
        }

        @Override
        public String getPrefix(String uri) {
            // Lookup runs only from prefix to URI; the reverse lookups here throw or return null.
            throw new UnsupportedOperationException();
        }

        @SuppressWarnings("rawtypes")
        @Override
        public Iterator getPrefixes(String namespaceURI) {
            return null;
        }
    }
}
