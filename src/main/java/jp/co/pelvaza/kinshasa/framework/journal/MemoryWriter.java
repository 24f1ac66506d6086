/*
 * Writer that keeps every written line, in order, in a per-request list created on first access;
 * the throwable is ignored.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

public class MemoryWriter implements Writer {

	protected RequestLocal<List<String>> builder = new RequestLocal<List<String>>();

	public List<String> getList() {
		if (builder.get() == null) {
			builder.set(new ArrayList<String>());
		}
		return builder.get();
	}

	@Override
	public void write(final String obj, final Throwable e) {
		getList().add(obj);
	}

}
