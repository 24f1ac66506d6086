/*
 * Formats Dates with a configured SimpleDateFormat. Each thread gets its own clone of it, kept in
 * a ThreadLocalObject, because SimpleDateFormat instances are not thread-safe.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.pelvaza.kinshasa.framework.util.ThreadLocalObject;

/**
 * DateLayoutクラスです.
 */
public class DateLayout implements Layout<Date> {
	ThreadLocalObject<SimpleDateFormat> f;
	SimpleDateFormat format;

	/**
	 * Leaves format and f null, so setFormat must run before convert or toString.
	 */
	public DateLayout() {
	}

	public DateLayout(SimpleDateFormat format) {
		this.format = format;
		this.f = new ThreadLocalObject<SimpleDateFormat>();
	}
	
	public void convert(StringBuilder sb, Date target, LayoutParameter param) {
		sb.append(getFormat().format(target));
	}

	public String toString() {
		return format.toPattern();
	}


	/**
	 * The first call on a thread clones the configured format; later calls on that thread reuse
	 * the clone.
	 */
	public SimpleDateFormat getFormat() {
		SimpleDateFormat out = f.get();
		if(out == null) {
			out = (SimpleDateFormat) format.clone();
			f.set(out);
		}
		return out;
	}
	
	/**
	 * Swapping in a new holder keeps threads from reusing clones of the previous format.
	 */
	public void setFormat(SimpleDateFormat format) {
		this.format = format;
		this.f = new ThreadLocalObject<SimpleDateFormat>();
	}

}
