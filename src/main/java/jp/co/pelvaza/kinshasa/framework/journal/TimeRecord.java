/*
 * Journal record that holds only start and end times in milliseconds plus a sequence number, and
 * exposes them to layouts as start and end Dates.
 */
package jp.co.pelvaza.kinshasa.framework.journal;

import java.util.Date;
import java.util.Map;

public class TimeRecord implements Record {

    long start;

    /**
     * A value of -1 means the record has not ended, so getTime returns -1; otherwise it returns
     * end minus start, for example 1000 and 1250 give 250.
     */
    long end = -1;

    int num;

    @Override
    public int getNum() {
        return num;
    }

    @Override
    public void setNum(final int num) {
        this.num = num;
    }

    @Override
    public long getTime() {
        if (end < 0) {
            return -1;
        }
        return end - start;
    }

    @Override
    public Date getStart() {
        return new Date(start);
    }

    @Override
    public long getStartTime() {
        return start;
    }

    @Override
    public void setStart(final long start) {
        this.start = start;
    }

    @Override
    public Date getEnd() {
        return new Date(end);
    }

    @Override
	public long getEndTime() {
		return end;
	}

    @Override
    public void setEnd(final long end) {
        this.end = end;
    }

    @Override
    public void injectTo(final Map<String, Object> items) {
        // Calling getEnd on a record that has not ended yields a Date built from -1.
        items.put("start", getStart());
        items.put("end", getEnd());
    }

    @Override
    public void removeFrom(final Map<String, Object> items) {
        items.remove("start");
        items.remove("end");
    }

	@Override
	public RecordType getType() {
		return RecordType.JOURNAL;
	}

}
