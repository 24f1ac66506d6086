/*
 * Builds SOAPFaultException objects from configured PatternLayout templates, each turned into text
 * with convert() at the moment a fault is created. The fault code QName comes from the namespace
 * and local-part layouts, which initialize checks through ComponentValidator. The fault string and
 * actor are set only when their layouts are present. Each detail map entry becomes a child of the
 * fault's Detail element, named by the converted key with the converted value as text.
 * createSoapFault(Throwable) binds the throwable under the name exception in ELBinding and builds
 * the fault inside that callback, so the layouts can refer to it.
 */
package jp.co.pelvaza.kinshasa.framework.webservice;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.soap.SOAPFaultException;

import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;
import jp.co.pelvaza.kinshasa.framework.webservice.internal.LogMsgWS;

/**
 * {@link SOAPFaultException}のファクトリクラスです。
 *
 *
 */
public class SoapFaultExceptionFactory {


    private static final String DEFAULT_STRING="";

    /**
     * Marked for ComponentValidator, as is namespaceURI; createQName converts both without a null
     * check, so initialize has to pass before faults are made.
     */
    @NotNullError
    private PatternLayout localPart = null;
    @NotNullError
    private PatternLayout namespaceURI = null;
    /**
     * Optional, like faultActer: when null, the fault is created without that value.
     */
    private PatternLayout faultString = null;
    private PatternLayout faultActer = null;

    /**
     * Keys are element-name templates and values are text templates; as a HashMap it gives no
     * fixed order of detail children, and setDetail replaces the map itself.
     */
    Map<PatternLayout,PatternLayout> detailMap = new HashMap<PatternLayout, PatternLayout>();

    /**
     * SOAPFaultのQName.localPartのパターンレイアウトを設定します。
     * @param localPart SOAPFaultのlocalPart=faultCodeのlocalPart
     */
    public void setQNameLocalPart(PatternLayout localPart) {
        this.localPart = localPart;
    }

    /**
     * SOAPFaultのQName.namespaceURIのパターンレイアウトを設定します。
     * @param namespaceURI SOAPFaultのnamespaceURI=faultCodeのnamespaceURI
     */
    public void setQNameNamespaceURI(PatternLayout namespaceURI) {
        this.namespaceURI = namespaceURI;
    }

    /**
     * SOAPFaultのfaultStringのパターンレイアウトを設定します。
     * @param faultString SOAPFaultのfaultString
     */
    public void setFaultString(PatternLayout faultString) {
        this.faultString = faultString;
    }

    /**
     * SOAPFaultのfaultActerのパターンレイアウトを設定します。
     * @param faultActer SOAPFaultのfaultActer
     */
    public void setFaultActer(PatternLayout faultActer) {
        this.faultActer = faultActer;
    }

    /**
     * SOAPFaultのdetailのパターンレイアウトを設定します。設定は、key部分(子要素名のテンプレート)とvalue部分（子要素のText値のテンプレート）のMap構造で設定します。
     * @param detail SOAPFaultのdetail
     */
    public void setDetail(Map<PatternLayout, PatternLayout> detail) {
        this.detailMap = detail;
    }

    /**
     * 本ファクトリの設定状態を検査し、不正な設定値場合は初期化に失敗します。
     */
    public void initialize() {
        ComponentValidator.validate(this, LogMsgWS.KSSFRWWES00001);
    }

    /**
     * 指定されたExceptionを基にSOAPFaultExceptionを生成します。
     * @param exception ベースとなる例外
     * @return 生成されたSOAPFaultException
     */
    public SOAPFaultException createSoapFault(final Throwable exception) {

        // A one-element array lets the anonymous callback hand its result back, since a captured
        // local variable cannot be assigned from inside it.
        final SOAPFaultException[] fault= new SOAPFaultException[1];
        ELBinding.putItem("exception", exception,new Callable<RuntimeException>(){
            public void invoke() {
                fault[0] = createSoapFault();
            }
        });
        return fault[0];

    }

    /**
     * 現在のスレッド上のELBindingの設定を考慮し、SOAPFaultExceptionを生成します。
     * @return 生成されたSOAPFaultException
     */
    public SOAPFaultException createSoapFault(){

        try {

            // A new SOAPFactory is obtained on each call, so nothing is cached between faults.
            SOAPFactory soapFactory = SOAPFactory.newInstance();
            SOAPFault soapFault = soapFactory.createFault();

            if(faultActer!=null){
                soapFault.setFaultActor(faultActer.convert());
            }
            if(faultString!=null){
                soapFault.setFaultString(faultString.convert());
            }

            QName faultCode = createQName();
            soapFault.setFaultCode(faultCode);

            // A Detail element is always added, so an empty detail map still gives an empty
            // detail.
            Detail detail = soapFault.addDetail();
            addDetail(detail);

            SOAPFaultException exception = new SOAPFaultException(soapFault);

            return exception;

        } catch (SOAPException e) {
            // SOAPException is checked, so it is wrapped in a RuntimeException that points at the
            // factory's settings.
            throw new RuntimeException("SOAPFaultExceptionの生成で予期せぬエラーが発生しました。SOAPFaultExceptionFactoryの設定を確認してください。",e);
        }

    }

    private QName createQName() {
        QName qname = new QName(namespaceURI.convert(),localPart.convert());
        return qname;
    }

    private void addDetail(Detail detail) throws SOAPException {
        for(Map.Entry<PatternLayout,PatternLayout> entry : detailMap.entrySet()){
            String key = entry.getKey().convert();
            String value = entry.getValue().convert();
            // Example: an entry whose key converts to code and whose value converts to E01 adds a
            // child element code with the text E01.
            detail.addChildElement(key).addTextNode(value);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        String msg = MessageFormat.format("SoapFaultExceptionFactory [ localPart={0}, namespaceURI={1}, faultString={2}, faultActer={3}, detailMap={4} ]", localPart, namespaceURI, faultString, faultActer, detailMap);
        return msg;
    }


}
