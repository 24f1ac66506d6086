/*
 * Holds the timing and content of one JDBC statement: its SQL texts, one parameter map per batch
 * entry, per-execution start and end times, and the exceptions seen. A flag marks that the next
 * bound parameter opens a new map. The flag starts set and addBatch sets it again, so parameters
 * bound after each addBatch land in a fresh map. Index 0 of the SQL list holds the statement's own
 * SQL, and later entries come from addSql.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.co.pelvaza.kinshasa.framework.journal.RecordType;
import jp.co.pelvaza.kinshasa.framework.journal.TimeRecord;

public class SQLRecord extends TimeRecord {

  List<Long> executeStart = new ArrayList<Long>();
  List<Long> executeEnd = new ArrayList<Long>();
  boolean callAddBatch = true;
  List<String> sqls = new ArrayList<String>();
  /**
   * TreeMaps keep each batch's parameters in key order, for example {1=a, 2=b} whatever order they
   * were bound in.
   */
  LinkedList<Map<Object, Object>> parameters = new LinkedList<Map<Object, Object>>();
  List<Exception> exceptions = new ArrayList<Exception>();

  public SQLRecord() {
    addBatch();
  }

  public String getSql() {
    // With no SQL set, as after clearBatch, get(0) throws IndexOutOfBoundsException.
    return sqls.get(0);
  }

  public void setSql(String sql) {
    if (sqls.size() == 0) {
      sqls.add(sql);
    } else {
      sqls.set(0, sql);
    }
  }

  public List<String> getSqls() {
    return sqls;
  }

  public List<Map<Object, Object>> getParameters() {
    return parameters;
  }

  public void addParameters(Map<Object, Object> parameters) {
    this.parameters.add(parameters);
  }

  public void removeParameters(Map<Object, Object> parameters) {
    this.parameters.remove(parameters);
  }

  public List<Exception> getExceptions() {
    return exceptions;
  }

  public void addException(Exception exception) {
    this.exceptions.add(exception);
  }

  public void clearParamerter() {
    // Clears the last parameter map. With none yet bound, there is nothing to clear.
    if (!this.parameters.isEmpty()) {
      this.parameters.getLast().clear();
    }
  }

  public void addBatch() {
    callAddBatch = true;
  }

  public void setBindingParameter(Object key, Object value) {
    if (callAddBatch) {
      // Binding 1 and 2, calling addBatch, then binding 1 again yields two maps, {1, 2} and {1}.
      addParameterList();
    }
    parameters.getLast().put(key, value);
  }

  private void addParameterList() {
    parameters.add(new TreeMap<Object, Object>());
    callAddBatch = false;
  }

  private List<Date> toDateList(List<Long> times) {
    ArrayList<Date> lists = new ArrayList<Date>();
    for (Long l : times) {
      long l1 = l;
      lists.add(new Date(l1));
    }
    return lists;
  }

  public List<Date> getExecuteStarts() {
    return toDateList(executeStart);
  }

  public List<Long> getExecuteStartTime() {
    return executeStart;
  }

  public void addExecuteStart(long executeStart) {
    this.executeStart.add(executeStart);
  }

  public List<Date> getExecuteEnds() {
    return toDateList(executeEnd);
  }

  public List<Long> getExecuteEndTimes() {
    return executeEnd;
  }

  public void addExecuteEnd(long executeEnd) {
    this.executeEnd.add(executeEnd);
  }

  /**
   * Pairs starts and ends by index, and an execution with no end yet gives -1; for example, starts
   * [100, 250] and ends [180] yield [80, -1].
   */
  public List<Long> getExecuteTimes() {
    ArrayList<Long> times = new ArrayList<Long>();
    for (int i = 0; i < executeStart.size(); i++) {
      if (i < executeEnd.size()) {
        times.add(executeEnd.get(i) - executeStart.get(i));
      } else {
        times.add(-1L);
      }
    }
    return times;
  }

  public void clearBatch() {
    this.parameters.clear();
    this.sqls.clear();
    // Sets the flag again, so the first bind after clearing opens a new map.
    addBatch();
  }

  public void addSql(String sql) {
    this.sqls.add(sql);
  }

  @Override
  public RecordType getType() {
    return RecordType.SQL;
  }

  @Override
  public String toString() {
    // Tab-separated: number, SQL list, elapsed time, parameter maps and exceptions.
    return getNum() + "\t" + sqls + "\t" + getTime() + "\t" + parameters + "\t" + exceptions;
  }
}
