/*
 * Journals nested calls: each intercepted invocation, or each explicit start/end pair, becomes a
 * Record pushed on a stack and appended to a record list. The call and return PatternLayouts are
 * rendered against a shared item map and passed to a Writer. start and end must be balanced,
 * because end always closes whatever record is on top of the stack. The item map, stack, record
 * list and snapshot times are held in FlashLocal holders created on first use, and the item map
 * and record list are cleared when the outermost record ends.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.blockade.BlockadeInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInterceptor;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanAttributeFactory;
import jp.co.pelvaza.kinshasa.framework.journal.internal.LogMsgJournal;
import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutBody;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Layouts;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.loader.InverseLookupManager;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.system.util.SystemTime;
import jp.co.pelvaza.kinshasa.framework.util.FlashLocal;
import jp.co.pelvaza.kinshasa.framework.util.KSSScope;
import jp.co.pelvaza.kinshasa.framework.util.ScopedCounter;
import jp.co.pelvaza.kinshasa.framework.util.StringUtil;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;

@Sort(within = { ExceptionInterceptor.class, KSSLifeCycleInterceptor.class }, around = BlockadeInterceptor.class)
public class JournalImpl implements Journal, KSSInterceptor {

	// These are item keys: journal binds the whole item map for EL, while exception and records
	// are swapped into the map around each layout conversion.
	private static final String JOURNAL = "journal";
	private static final String EXCEPTION = "exception";

	private static final String RECORDS = "records";

	private static Logger logger = LogManager.getLogger(JournalImpl.class);

	protected final LayoutParameterFactory paramFactory;
	protected PatternLayout callLayout;
	protected PatternLayout returnLayout;

	protected Writer writer;

	protected boolean mask = true;
	protected boolean encrypt = true;

	// When true, every nested record gets start and end times and writes its call and return
	// layouts. When false, only the outermost record does, detected by a stack size of 1 after the
	// push or 0 after the pop.
	protected boolean immediate = true;

	// Open records, newest first: end pops the head, snapshot reads it, and isStarted is true
	// while the stack is non-empty.
	protected FlashLocal<LinkedList<Record>> startStack;

	protected FlashLocal<Map<String, Object>> items;
	protected FlashLocal<List<Record>> record;

	protected FlashLocal<Map<String, Date>> snapshots;

	@Inject
	public JournalImpl(final LayoutParameterFactory paramFactory, final KSSContexts contexts) {
		this.paramFactory = paramFactory;
		startStack = new FlashLocal<LinkedList<Record>>();
		items = new FlashLocal<Map<String, Object>>();
		record = new FlashLocal<List<Record>>();
		snapshots = new FlashLocal<Map<String, Date>>();
	}

	public Map<String, Date> snapshots() {
		if (snapshots.get() == null) {
			snapshots.set(new HashMap<String, Date>());
		}
		return snapshots.get();
	}

	public LinkedList<Record> stack() {
		if (startStack.get() == null) {
			startStack.set(new LinkedList<Record>());
		}
		return startStack.get();
	}

	protected ScopedCounter num = new ScopedCounter(KSSScope.flash);

	public void setMask(final boolean mask) {
		this.mask = mask;
	}

	public void setEncrypt(final boolean encrypt) {
		this.encrypt = encrypt;
	}

	public void setCall(final PatternLayout callLayout) {
		this.callLayout = callLayout;
	}

	public void setReturn(final PatternLayout returnLayout) {
		this.returnLayout = returnLayout;
	}

	public void setWriter(final Writer writer) {
		this.writer = writer;
	}

	private Map<String, Object> getItems() {
		if (items.get() == null) {
			items.set(new HashMap<String, Object>());
		}
		return items.get();
	}

	public boolean isStarted() {
		return !stack().isEmpty();
	}

	// With eagerEdit the value is stored at once as the editor's string form rather than as the
	// object itself.
	public void setItem(final String key, final Object value) {
		if (eagerEdit) {
			getItems().put(key, edit(value));
		} else {
			getItems().put(key, value);
		}
	}

	private Editor editor;

	@Inject
	public void setEditor(final Editor editor) {
		this.editor = editor;
	}

	private boolean eagerEdit = true;

	public void setEagerEdit(final boolean edit) {
		this.eagerEdit = edit;
	}

	public boolean isEagerEdit() {
		return this.eagerEdit;
	}

	// Renders layout into a buffer using a LayoutParameter built from mask and encrypt, then hands
	// any non-empty result and ex to the writer. A null layout writes nothing.
	private void write(final Map<String, Object> call, final PatternLayout layout, final Throwable ex,
			final long time) {

		if (layout == null) {
			return;
		}

		if (logger.isDebugEnable()) {
			logger.debug("write journal : layout is [$0]", StringUtil.toStringNoThrowable(layout));
		}

		paramFactory.createParameter(mask, encrypt, new LayoutBody() {

			@Override
			public void invoke(final LayoutParameter param) {
				if (editor != null) {
					param.setEditor(editor);
				}
				final StringBuilder sb = new StringBuilder();

				// The four entries are swapped in with their previous values saved, and the
				// finally block puts those values back even if conversion throws.
				final Object snapshots = getItems().put("snapshots", snapshots());
				final Object exception = getItems().put(EXCEPTION, ex);
				final Object tmpTime = getItems().put("time", time);
				final Object re = getItems().put("records", getRecords());
				try {
					// The item map is bound under the journal key only for the duration of
					// convert.
					ELBinding.putItem(JOURNAL, getItems(), new Callable<RuntimeException>() {

						@Override
						public void invoke() throws RuntimeException {
							layout.convert(sb, getItems(), param);
						}
					});
				} finally {
					getItems().put("snapshots", snapshots);
					getItems().put(EXCEPTION, exception);
					getItems().put(RECORDS, re);
					getItems().put("time", tmpTime);
				}

				if (sb.length() != 0) {
					writer.write(sb.toString(), ex);
				}
			}
		});

	}

	// Wraps one invocation: it pushes the record and may write the call layout, proceeds, and
	// stores the return value or exception. It then pops the record and may write the return
	// layout. The exception is rethrown unchanged, and failures inside end are only logged.
	@Override
	@AroundInvoke
	public Object aroundInvoke(final InvocationContext ic) throws Exception {

		InterceptorMethodRecord call;
		if (eagerEdit) {
			call = new InterceptorMethodRecord(ic, editor, paramFactory);
		} else {
			call = new InterceptorMethodRecord(ic);
		}

		call.setNum(num.getAndIncrement());
		try {
			try {
				start(call);
				Object ret = ic.proceed();
				if (eagerEdit) {
					call.setReturn(edit(ret));
				} else {
					call.setReturn(ret);
				}
				return ret;
			} catch (Exception e) {
				// The exception is kept on the record so the finally block can hand it to the
				// return layout.
				call.setException(e);
				throw e;
			}
		} finally {
			// end pops the top of the stack, which is this call once any inner interceptions have
			// ended.
			end(call.getException());
		}

	}

	// Maps snapshot names to layouts; a name without an entry only has its time recorded.
	private Map<String, PatternLayout> snapshot = new HashMap<String, PatternLayout>();

	public void setSnapshot(final Map<String, PatternLayout> snapshot) {
		this.snapshot = snapshot;
	}

	// Records the current time under snapshotName. If a layout is configured for that name, writes
	// it for the innermost open record with ex and the elapsed time. Failures are logged, not
	// thrown.
	@Override
	public void snapshot(final String snapshotName, final Throwable ex) {

		if (logger.isEnableFor(LogMsgJournal.KSSFRWJNL00008)) {
			InverseLookupManager inverce = Injector.getInstance(InverseLookupManager.class);
			String name = inverce.search(this);
			logger.log(LogMsgJournal.KSSFRWJNL00008, name, snapshotName, snapshot.containsKey(snapshotName));
		}

		if (snapshotName == null) {
			return;
		}

		Map<String, Object> itmes = getItems();

		Date now = new Date(SystemTime.getCurrentTimeMillis());
		snapshots().put(snapshotName, now);

		Object date = itmes.put("snapshot", now);

		if (snapshot != null && snapshot.containsKey(snapshotName)) {
			PatternLayout layout = snapshot.get(snapshotName);
			Record record = stack().peek();
			// With no open record there is no start time to measure from, so the event is logged
			// and nothing is written.
			if (record == null) {
				InverseLookupManager inverce = Injector.getInstance(InverseLookupManager.class);
				String name = inverce.search(this);
				logger.log(LogMsgJournal.KSSFRWJNL00014, name, snapshotName);
				itmes.put("snapshot", date);
				return;
			}
			record.injectTo(itmes);
			// Elapsed time since the record started: for example, a start of 1000 ms and a current
			// time of 1250 ms give 250.
			long time = now.getTime() - record.getStartTime();
			try {

				write(getItems(), layout, ex, time);

			} catch (Throwable e) {

				InverseLookupManager inverse = Injector.getInstance(InverseLookupManager.class);
				String name = inverse.search(this);
				logger.log(LogMsgJournal.KSSFRWJNL00011, e, name, StringUtil.toStringNoThrowable(layout));

			} finally {
				itmes.put("snapshot", date);
				record.removeFrom(itmes);
			}
		}

	}

	// For the outermost record, or for any record when immediate is set, stamps the end time and
	// writes the return layout with the elapsed time. A null call, from ending an empty stack, is
	// only logged, and all throwables are caught and logged.
	private void end(final Record call, final Throwable ex) {
		try {
			if (call == null) {
				InverseLookupManager inverce = Injector.getInstance(InverseLookupManager.class);
				String name = inverce.search(this);
				logger.log(LogMsgJournal.KSSFRWJNL00007, name);
				return;
			}

			try {
				// The record has already been popped, so a size of 0 means it was the outermost
				// one.
				if (stack().size() == 0 || immediate) {

					call.setEnd(SystemTime.getCurrentTimeMillis());
					call.injectTo(getItems());
					final long time = call.getEndTime() - call.getStartTime();

					try {
						write(getItems(), returnLayout, ex, time);
					} finally {
						call.removeFrom(getItems());
					}

				}
			} finally {
				// When the outermost record closes, items and records are cleared so the next
				// journal in the same scope starts empty; snapshot times are kept.
				if (stack().isEmpty()) {
					getItems().clear();
					getRecords().clear();
				}
			}

		} catch (Throwable e) {

			InverseLookupManager inverse = Injector.getInstance(InverseLookupManager.class);
			String name = inverse.search(this);
			logger.log(LogMsgJournal.KSSFRWJNL00009, e, name, StringUtil.toStringNoThrowable(returnLayout));
		}

	}

	// Appends the record to the list and pushes it on the stack. An outermost record, or any
	// record when immediate is set, gets its start time and writes the call layout with time 0.
	// Exceptions from writing propagate to the caller.
	private void start(final Record call) {
		getRecords().add(call);
		stack().addFirst(call);
		if (stack().size() == 1 || immediate) {
			call.setStart(SystemTime.getCurrentTimeMillis());
			call.injectTo(getItems());
			write(getItems(), callLayout, null, 0);
			call.removeFrom(getItems());
		}
	}

	// Lazily created list of every record started since the outermost one; write exposes it under
	// the records key.
	public List<Record> getRecords() {
		if (record.get() == null) {
			record.set(new ArrayList<Record>());
		}
		return record.get();
	}

	private String edit(final Object target) {
		return Layouts.edit(target, paramFactory, editor);
	}

	@Override
	public void end() {
		end((Throwable) null);
	}

	@Override
	public void end(final Throwable ex) {
		// poll returns null on an empty stack, and end(Record, Throwable) logs that case.
		end(stack().poll(), ex);
	}

	@Override
	public void start() {
		start(new HashMap<String, Object>());
	}

	// Copies each entry through setItem, so eagerEdit applies, then opens a TimeRecord whose
	// number is left at 0. Any throwable is logged rather than thrown.
	@Override
	public void start(final Map<String, Object> items) {
		try {
			for (Map.Entry<String, Object> en : items.entrySet()) {
				setItem(en.getKey(), en.getValue());
			}
			TimeRecord record = new TimeRecord();
			start(record);
		} catch (Throwable e) {
			InverseLookupManager inverse = Injector.getInstance(InverseLookupManager.class);
			String name = inverse.search(this);
			logger.log(LogMsgJournal.KSSFRWJNL00010, e, name, StringUtil.toStringNoThrowable(callLayout));
		}

	}

	public void setImmediate(final boolean immediate) {
		this.immediate = immediate;
	}

	@MBeanAttributeFactory
	public PatternLayout getCall() {
		return callLayout;
	}

	@MBeanAttributeFactory
	public PatternLayout getReturn() {
		return returnLayout;
	}

}
