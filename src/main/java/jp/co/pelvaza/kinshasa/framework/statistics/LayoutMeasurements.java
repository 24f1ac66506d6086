/*
 * Keeps the records started during a request, each wrapped in a LayoutRecord that renders it
 * through the configured pattern layout. start wraps the record, appends the wrapper to a
 * request-local list and numbers it from a request-scoped counter. end finds the matching wrapper
 * and, when immediate is on, renders its text at once. The layout and editor are read when start
 * builds the wrapper, so they must be set before records are started.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.journal.Record;
import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.util.KSSScope;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;
import jp.co.pelvaza.kinshasa.framework.util.ScopedCounter;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

public class LayoutMeasurements implements Measurements {
  @NotNullError
  PatternLayout layout;
  LayoutParameterFactory factory;
  RequestLocal<List<LayoutRecord>> list;
  ScopedCounter num = new ScopedCounter(KSSScope.request);
  boolean immediate = true;
  Editor editor;

  public void setLayout(PatternLayout layout) {
    this.layout = layout;
  }

  @Inject
  public LayoutMeasurements(RequestLocal requestLocal, LayoutParameterFactory factory) {
    list = requestLocal;
    this.factory = factory;
  }

  /**
   * Creates the request's list lazily, so the first call in each request stores an empty
   * ArrayList.
   */
  public List<LayoutRecord> getRecords() {
    if (list.get() == null) {
      list.set(new ArrayList<LayoutRecord>());
    }
    return list.get();
  }

  public void end(Record record) {
    // With immediate off, nothing is rendered here; the text is built on the first getResult call.
    // convert caches, so rendering happens at most once per wrapper.
    // Callers pass the record they started, which the list holds inside its LayoutRecord wrapper.
    for (LayoutRecord r : getRecords()) {
      if ((r == record || r.delegate == record) && immediate) {
        r.convert();
      }
    }
  }

  public <T extends Record> T start(Class<T> clazz) {
    T t = create(clazz);
    start(t);
    return t;
  }

  /**
   * The record comes from the injector and stays out of the list until start(Record) is called.
   */
  public <T extends Record> T create(Class<T> clazz) {
    T t = Injector.getInstance(clazz);
    return t;
  }

  public void setEditor(Editor editor) {
    this.editor = editor;
  }

  public void start(Record revord) {
    LayoutRecord record = new LayoutRecord(revord, layout, factory, editor);
    getRecords().add(record);
    // Each started record takes the next counter value, which is stored on the wrapped record
    // through setNum.
    record.setNum(num.getAndIncrement());
  }

  public void setImmediate(boolean immediate) {
    this.immediate = immediate;
  }
}
