/*
 * Starts a Journal when a JAX-RPC request passes through the handler and ends it on the response
 * or fault. While the journal runs, the current MessageContext is published in the request-local
 * map of KSSContexts under a request key and a response key. handleRequest leads to startJournal,
 * and handleResponse and handleFault lead to endJournal, so each end must follow a start made
 * earlier in the same request. Earlier request-key values wait on a stack and come back last in,
 * first out; the earlier response-key value is held in a local across the end call.
 */
package jp.co.pelvaza.kinshasa.framework.jaxrpc;

import java.util.Map;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.soap.SOAPFaultException;

import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.journal.Journal;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

/**
 * <p> JAX-RPCの呼び出しに合わせてJournalを開始・終了するハンドラクラスである。<br>
 */
public class JournalJaxRpcHandler implements Handler {
    public static void main(String[] args) {
        Stack s = new Stack();
        s.push(null);
        s.push(null);
        System.out.println(s);
        Object obj = s.pop();
        System.out.println(obj);
        System.out.println(s);
    }

	/** ロガー */
	private static final Logger logger = LogManager.getLogger(JournalJaxRpcHandler.class);

	/** リクエスト開始時に保持されるMessageContextのキー名。 */
	private static final String REQUEST_MESSAGE_CONTEXT_KEY = "requestMessageContext";

	/** レスポンス開始時に保持されるMessageContextのキー名。 */
	private static final String RESPONSE_MESSAGE_CONTEXT_KEY = "responseMessageContext";

	/** ヘッダ情報 */
	private QName[] header = new QName[0];

	/** Journal */
	private Journal journal;

	/** このハンドラの動作無効化フラグ */
	private boolean disabled;

	/**
	 * リクエストMessageContext待避用スタックのHolder
	 * <p>待避した値はStackに入れ、終了時に順に戻す。
     */
	private RequestLocal<Stack<Object>> oldRequestMessageContextHolder = new RequestLocal<Stack<Object>>();

	/**
	 * <p>Journalを設定する。</p>
	 * 
	 * @param journal
	 *            the journal to set
	 */
	public void setJournal(Journal journal) {
		this.journal = journal;
	}

	/**
	 * <p>このハンドラの動作無効化フラグをセットする。</p>
	 * 
	 * @param disabled フラグ
	 */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * <p>このハンドラが動作無効化されているかを返す。</p>
	 * 
	 * @return このハンドラが動作無効化されている場合は<code>true</code>
	 */
	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * {@inheritDoc}
	 */
	public void init(HandlerInfo handlerInfo) throws JAXRPCException {
		// HandlerConfigの"journal"に設定されたJournalを利用する。
		Map handlerConfig = handlerInfo.getHandlerConfig();
		logger.debug("HandlerConfigに設定されているJournalを設定します。　[HandlerInfo=$0, HandlerConfig=$1]", handlerInfo,
				handlerConfig);
		// The value under "journal" is cast without a check, so a value of another type throws
		// ClassCastException here, and a missing key leaves journal null.
		this.setJournal((Journal) handlerConfig.get("journal"));
	}

	/**
	 * {@inheritDoc}
	 */
	public void destroy() throws JAXRPCException {
		logger.debug("JournalJaxRpcHandler#destory() called.");
		journal = null;
	}

	/**
	 * <p>ログの開始処理を実行する。</p>
	 * 
	 * @param messageContext MessageContext
	 * @return true
	 * @exception JAXRPCException JAXRPC例外
	 * @exception SOAPFaultException SOAP障害例外
	 */
    public boolean handleRequest(final MessageContext messageContext) throws JAXRPCException, SOAPFaultException {
        // When disabled, the handler touches neither the map nor the stack and returns true so the
        // rest of the chain still runs.
        if (isDisabled()) {
            return true;
        }
		startJournal(messageContext);
		return true;
	}

    /**
     * <p>ログの終了処理を実行する。</p>
     * 
     * @param messageContext MessageContext
     * @return true
     */
	public boolean handleResponse(final MessageContext messageContext) {
        if (isDisabled()) {
            return true;
        }
		// A response and a fault both close the journal the same way, ending the one started in
		// handleRequest.
		endJournal(messageContext);
		return true;
	}

    /**
     * <p>ログの終了処理を実行する。</p>
     * 
     * @param messageContext MessageContext
     * @return true
     */
	public boolean handleFault(MessageContext messageContext) {
        if (isDisabled()) {
            return true;
        }
		endJournal(messageContext);
		return true;
	}

	/**
	 * <p>Journal開始準備処理を実行する。</p>
	 * 
	 * @param messageContext MessageContext
	 */
	protected void startJournal(MessageContext messageContext) {
		//まず、リクエスト開始時のMessageContextをbackupします。
		Object oldObject = KSSContexts.getRequestLocalMap().put(REQUEST_MESSAGE_CONTEXT_KEY, messageContext);

		//以前の値はスタックに待避し、終了時にLIFOで戻す。
		Stack<Object> stack = this.getOldRequestMessageContextStack();
		// The previous value is pushed even when it is null, so every start adds exactly one entry
		// for its end to pop. Example: an outer call stores A over nothing, giving [null]; a
		// nested call stores B over A, giving [null, A]; the nested end pops A and puts A back,
		// then the outer end pops null and removes the key.
		stack.push(oldObject);
		//Journal処理開始
		journal.start();
	}

	/**
	 * <p>Jornal終了準備処理を実行する。</p>
	 * 
	 * @param messageContext MessageContext
	 */
	protected void endJournal(MessageContext messageContext) {

		// Stays null if the put itself throws, so the finally block then removes the response key.
		Object oldResponseMessageContext = null;

		// The put and journal.end sit in try so that, whether or not end throws, both keys are
		// restored and the entry from startJournal is popped.
		try {

			//次に、レスポンス開始時のMessageContextをbackupします。
			oldResponseMessageContext = KSSContexts.getRequestLocalMap().put(RESPONSE_MESSAGE_CONTEXT_KEY, messageContext);

			//ここでJournal処理終了です。
			journal.end();

		} finally {

			logger.debug("JournalJaxRpcHandler#endJournal()　messageContext clean start.");

			//responseに対するMessageContextを元に戻します
			this.cleanForResponseMessageContext(oldResponseMessageContext);

			//requestに対するMessageContextを元に戻します（LIFOです。）
			this.cleanForRequestMessageContext();

			logger.debug("JournalJaxRpcHandler#endJournal()　messageContext clean end.");
		}

	}

	/**
	 * <p> リスポンズに対するMessageContextレコードのクリーニングを実行する。</p>
	 * 
	 * @param oldResponseMessageContext messageContext
	 */
	private void cleanForResponseMessageContext(Object oldResponseMessageContext) {
		// A previous value is put back if one existed; otherwise the key is removed.
		if (oldResponseMessageContext != null) {
			KSSContexts.getRequestLocalMap().put(RESPONSE_MESSAGE_CONTEXT_KEY, oldResponseMessageContext);
		} else {
			KSSContexts.getRequestLocalMap().remove(RESPONSE_MESSAGE_CONTEXT_KEY);
		}
	}

	/**
	 * <p>リクエストに対するMessageContextレコードのクリーニングを実行する。</p>
	 */
	private void cleanForRequestMessageContext() {
		Stack<Object> stack = this.getOldRequestMessageContextStack();
		// Pops the entry pushed by the matching startJournal; an end with no earlier start leaves
		// the stack empty, and java.util.Stack then throws EmptyStackException.
		Object oldObject = stack.pop();
		// A null entry means the request key was absent before the start, so the key is removed
		// instead of being set to null.
		if (oldObject != null) {
			KSSContexts.getRequestLocalMap().put(REQUEST_MESSAGE_CONTEXT_KEY, oldObject);
		} else {
			KSSContexts.getRequestLocalMap().remove(REQUEST_MESSAGE_CONTEXT_KEY);
		}
	}

	/**
	 * <p>過去のリクエストスタックオブジェクトを取得する。</p>
	 * 
	 * @return 過去のリクエストスタックオブジェクト。待避済みのものがない場合は新たに生成し待避する
	 */
	private Stack<Object> getOldRequestMessageContextStack() {
		// The stack is created on first use and stored back in the holder, so later calls reading
		// the same holder reuse it.
		Stack<Object> stack = oldRequestMessageContextHolder.get();
		if (stack == null) {
			stack = new Stack<Object>();
			oldRequestMessageContextHolder.set(stack);
		}
		return stack;
	}

	/**
	 * {@inheritDoc}
	 */
	public QName[] getHeaders() {
		// header starts as an empty array and is never reassigned, so no SOAP header QNames are
		// declared.
		return this.header;
	}
}
