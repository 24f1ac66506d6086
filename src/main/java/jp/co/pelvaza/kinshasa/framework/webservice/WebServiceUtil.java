/*
 * Static helpers for JAX-WS clients and handlers. They attach handler lists to a Service, through
 * a wrapping resolver asked for a chain per port, or straight to a proxy's binding. They write
 * configured name/value pairs into SOAP header elements, MIME headers or the HTTP request-header
 * map, turn a SOAPMessage into a string, and read a message's direction. Each header pair is a
 * PatternLayout key and value, turned into strings by convert() on every call. Both HTTP-header
 * variants share one private merge and then store the merged map back where they read it.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.PortInfo;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

public class WebServiceUtil {

    /**
     * Used only to report a failed SOAPMessage conversion, at debug level.
     */
    private static final Logger logger = LogManager.getLogger(WebServiceUtil.class);

    /**
     * Service LocatorにSOAPHandlerを登録します。
     *
     * <p>Service Locatorで既にSOAPHandlerが登録されている場合は、独自のSOAPHandlerを追加します。
     * <br>append引数にtrueを指定した場合には、SOAPHandlerのリストに追加で独自のSOAPHandlerを設定します。
     *
     * <p>引数のSOAPHandlerの定義順に実行順序が確定します。
     *
     * @param serviceLocator ハンドラを設定するService Locator
     * @param handlerList SOAPHandlerのリスト
     * @param append 既存のSOAPHandlerを保持する場合は<code>true</code>
     * @see javax.xml.ws.Service
     * @see javax.xml.ws.handler.soap.SOAPHandler
     */
    public static void addSoapHandler(Service serviceLocator, List<Handler> handlerList, boolean append) {

        // The Service's current resolver is captured now, but chains are built later per port, and
        // handlerList is kept by reference, so changes to that list after this call still reach
        // chains built afterwards.
        HandlerResolverImpl handlerResolver = new HandlerResolverImpl(serviceLocator.getHandlerResolver(),
                handlerList,
                append);
        serviceLocator.setHandlerResolver(handlerResolver);
    }

    /**
     * サービスプロキシにSOAPHandlerを登録します。
     *
     * <p>引数のサービスプロキシにSOAPHandlerを設定します。
     * <br>サービスプロキシで既にSOAPHandlerが登録されている場合に追加で登録するか否かを選択できます。
     * <br>追加登録する場合はappend引数にtrueを指定してください。<br>なお、ハンドラはハンドラ定義順で実行されます。
     *
     * @param serviceProxy SOAPHandlerを設定するサービスプロキシ
     * @param handlerList SOAPHandlerのリスト
     * @param append 既存のSOAPHandlerを保持して追加する場合は<code>true</code>
     * @see javax.xml.ws.Service
     * @see javax.xml.ws.handler.soap.SOAPHandler
     */
    public static void addSoapHandler(Object serviceProxy, List<Handler> handlerList, boolean append) {

        // Any object that is not a BindingProvider is ignored without error.
        if (serviceProxy instanceof BindingProvider) {

            BindingProvider bindingProvider = (BindingProvider) serviceProxy;
            Binding binding = bindingProvider.getBinding();

            // Per the JAX-WS Binding contract this is a copy, so appending to it changes nothing
            // until it is set back.
            List<Handler> resolveHandlerList = binding.getHandlerChain();

            if (resolveHandlerList != null && append) {
                resolveHandlerList.addAll(handlerList);
                // Writing the merged copy back is what makes the appended handlers take effect,
                // after the existing ones.
                bindingProvider.getBinding().setHandlerChain(resolveHandlerList);
            } else {
                // With append false, or with no existing chain, the binding's whole chain is
                // replaced by handlerList.
                bindingProvider.getBinding().setHandlerChain(handlerList);
            }

        }
    }

    /**
     * 既存のHandlerResolverに独自のSOAPHandlerを追加するimplクラスです。
     */
    private static class HandlerResolverImpl implements HandlerResolver {

        /**
         * 既存のHandlerResolver。
         */
        private HandlerResolver resolver;

        /**
         * 独自ハンドラー。
         */
        private List<Handler> handlers;

        /**
         * 既存ハンドラーを利用するかの判定。
         */
        private boolean append;

        /**
         * コンストラクタ。
         *
         * @param handlerResolver 既存のハンドラー
         * @param handlers 独自ハンドラー
         * @param append 既存ハンドラーを利用するか否か
         */
        public HandlerResolverImpl(HandlerResolver handlerResolver, List<Handler> handlers, boolean append) {
            this.resolver = handlerResolver;
            this.handlers = handlers;
            this.append = append;
        }

        /**
         * デフォルトのハンドラーリストに独自ハンドラを加えます。
         *
         * @param portInfo ハンドラが設定されるポートに関する情報
         * @return ポートを介して呼び出されるメッセージで適用するハンドラー
         */
        public List<Handler> getHandlerChain(PortInfo portInfo) {
            if (!append) {
                // The same list instance is returned for every port, so all ports share it, and
                // the existing resolver is never consulted.
                return this.handlers;
            }

            List<Handler> list = null;

            // The resolver is null when the Service had none before addSoapHandler wrapped it.
            if (resolver != null) {
                // A copy, so the existing resolver's own list does not grow with every port.
                list = new ArrayList<>(resolver.getHandlerChain(portInfo));
            } else {
                // 既存のHandlerResolverがない場合
                list = new ArrayList<>();
            }

            // Own handlers are appended after the existing resolver's handlers, giving the run
            // order existing first, then own.
            list.addAll(handlers);

            return list;
        }

    }

    /**
     * 指定したヘッダー情報をSOAPヘッダーに設定します。
     *
     * <p>SOAPヘッダーが存在しない場合は追加します。
     *
     * @param mc MessageContext
     * @param configHeaders ヘッダー設定情報
     */
    public static void configureSOAPHeaders(MessageContext mc, Map<PatternLayout, PatternLayout> configHeaders) {

        // Contexts that are not SOAP contexts are skipped without error.
        if (mc instanceof SOAPMessageContext) {
            SOAPMessageContext c = (SOAPMessageContext) mc;

            try {
                SOAPEnvelope env = c.getMessage().getSOAPPart().getEnvelope();

                // ヘッダー設定
                SOAPHeader header = env.getHeader();

                // An envelope can lack a Header element; one is created so that addChild always
                // has a parent.
                if (header == null) {
                    header = env.addHeader();
                }

                addChild(header, configHeaders);

            } catch (SOAPException e) {
                // The checked SOAPException is rethrown unchecked because this method declares
                // none.
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * ヘッダーをSOAPヘッダー要素に追加します。
     *
     * @param soapHeader SOAPHeader
     * @param configHeaders ヘッダー設定情報
     * @throws SOAPException SOAP例外
     */
    private static void addChild(SOAPHeader soapHeader, Map<PatternLayout, PatternLayout> configHeaders)
            throws SOAPException {
        // Elements are added in the map's iteration order, which a HashMap does not define.
        for (Entry<PatternLayout, PatternLayout> entry : configHeaders.entrySet()) {
            String key = entry.getKey().convert();
            String value = entry.getValue().convert();
            // Each key is a qualified name, {namespace}local, so each entry adds a new child in
            // that namespace. Repeated calls add duplicate elements.
            soapHeader.addChildElement(QName.valueOf(key)).setTextContent(value);
        }
    }

    /**
     * ヘッダー設定情報をSOAPメッセージのMIMEヘッダーに追加します。
     *
     * @param mc SOAPMessageContext
     * @param configHeaders ヘッダー設定情報
     */
    public static void configureHTTPHeadersByMIMEHeaders(SOAPMessageContext mc, Map<PatternLayout, PatternLayout> configHeaders) {
        SOAPMessage message = mc.getMessage();
        MimeHeaders mimeHeaders = message.getMimeHeaders();

        for (Entry<PatternLayout, PatternLayout> entry : configHeaders.entrySet()) {
            // addHeader appends, so a header already present under the same name is kept beside
            // the new one, whereas configureHTTPHeaders replaces it.
            mimeHeaders.addHeader(entry.getKey().convert(),
                    entry.getValue().convert());
        }
    }

    /**
     * configHeadersの情報をHttp Headerへ設定します。
     *
     * <p>既に同名のkey値が存在する場合は上書きされます。
     *
     * @param mc MessageContext
     * @param configHeaders ヘッダー設定情報
     */
    public static void configureHTTPHeaders(MessageContext mc, Map<PatternLayout, PatternLayout> configHeaders) {
        // 現在のヘッダーデータを取得
        @SuppressWarnings("unchecked")
        Map<String, List<String>> httpHeaders = (Map<String, List<String>>) mc.get(MessageContext.HTTP_REQUEST_HEADERS);

        // 内部メソッドへ処理移譲
        httpHeaders = configureHTTPHeaders(configHeaders, httpHeaders);

        // ヘッダー情報をMessageContextに設定
        mc.put(MessageContext.HTTP_REQUEST_HEADERS, httpHeaders);
    }

    /**
     * configHeadersの情報をHttp Headerへ設定します。
     *
     * <p>既に同名のkey値が存在する場合は上書きされます。
     *
     * @param serviceProxy BindingProvider
     * @param configHeaders ヘッダー設定情報
     */
    public static void configureHTTPHeaders(BindingProvider serviceProxy, Map<PatternLayout, PatternLayout> configHeaders) {
        // Headers stored in the proxy's request context apply to requests that proxy sends
        // afterwards.
        Map<String, Object> requestContext = serviceProxy.getRequestContext();
        @SuppressWarnings("unchecked")
        Map<String, List<String>> httpHeaders = (Map<String, List<String>>) requestContext.get(MessageContext.HTTP_REQUEST_HEADERS);

        // 取得したヘッダーデータを更新
        httpHeaders = configureHTTPHeaders(configHeaders, httpHeaders);

        // リクエストコンテキストに設定
        requestContext.put(MessageContext.HTTP_REQUEST_HEADERS, httpHeaders);
    }

    /**
     * ヘッダー設定情報をHTTPのヘッダー情報に設定します。
     *
     * @param configHeaders configHeaders
     * @param httpHeaders httpHeaders
     * @return 設定後のHTTPヘッダー情報
     */
    private static Map<String, List<String>> configureHTTPHeaders(
            Map<PatternLayout, PatternLayout> configHeaders, Map<String, List<String>> httpHeaders) {

        // httpHeadersが未設定の場合は初期化
        if (httpHeaders == null) {
            // The fresh map is returned, so the callers store it in their context.
            httpHeaders = new HashMap<String, List<String>>();
        }

        // A live key view; the inner loop only replaces the value of a key it is visiting and then
        // breaks, and new keys are added outside that loop.
        Set<String> httpHeaderKeys = httpHeaders.keySet();

        for (Entry<PatternLayout, PatternLayout> entry : configHeaders.entrySet()) {
            String key = entry.getKey().convert();
            String value = entry.getValue().convert();

            boolean addValue = false;

            // Example: an existing key "content-type" and a configured key "Content-Type" with
            // value "text/xml" leave ["text/xml"] under "content-type", keeping the existing
            // spelling and dropping earlier values.
            for (String httpKey : httpHeaderKeys) {
                // 大文字小文字を区別せずに既存のキーと比較する
                if (key.equalsIgnoreCase(httpKey)) {
                    // singletonList is immutable, so code that later tries to add a value to this
                    // header's list will fail.
                    List<String> values = Collections.singletonList(value);
                    httpHeaders.put(httpKey, values);
                    addValue = true;
                    break;
                }
            }

            // No existing key matched in any case, so the configured spelling becomes the map key.
            if (!addValue) {
                List<String> values = Collections.singletonList(value);
                httpHeaders.put(key, values);
            }
        }

        return httpHeaders;
    }

    /**
     * <code>SOAPMessage</code>型の内容を文字列化します。
     *
     * <p>エンコーディングが未指定の場合は<tt>utf-8</tt>で実行します。
     *
     * @param soapMessage SOAPメッセージ
     * @param encoding 文字エンコーディング
     * @return SOAPメッセージ文字列
     */
    public static String soapMessage2String(SOAPMessage soapMessage, String encoding) {
        // A null encoding means UTF-8; an encoding name the platform does not support throws
        // inside the try and ends in null.
        if (encoding == null) {
            encoding = "utf-8";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // The whole message is written into memory first and then decoded with the chosen
            // charset.
            soapMessage.writeTo(baos);
            return baos.toString(encoding);
        } catch (Exception e) {
            // Failures are logged only at debug level.
            logger.debug("SOAPMessageの文字列化で予期せぬ例外が発生しました。 例外情報=$0", e, e.getMessage());
            // Any exception during writing or decoding gives null rather than an error, so callers
            // must expect null.
            return null;
        }
    }

    /**
     * Webサービスリクエストの流れが送信時かどうか返却します。
     *
     * <ul>
     * <li><code>false</code> 受信時、リクエストを受け取った場合、レスポンスを受け取った場合</li>
     * <li><code>true</code> 送信時、リクエストを送信する場合、レスポンスを送信する場合</li>
     * </ul>
     *
     * @param mc MessageContext
     * @return 送信時はTrue, 受信時はFalse
     */
    public static boolean isOutboundMessage(MessageContext mc) {
        // JAX-WS sets this property on handler contexts; true means the message is being sent.
        Boolean outboundProperty = (Boolean) mc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        if (outboundProperty == null) {
            // A missing property throws instead of defaulting to either direction.
            throw new IllegalStateException("Cannot obtain required property: " + MessageContext.MESSAGE_OUTBOUND_PROPERTY);
        }
        return outboundProperty;
    }
}
