/*
 * Collects every started record in a request-local list, which getRecords returns for later
 * reading. start appends the record and numbers it from a request-scoped counter. end does
 * nothing, because the listed record is the same object the caller goes on filling in.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.journal.Record;
import jp.co.pelvaza.kinshasa.framework.util.KSSScope;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;
import jp.co.pelvaza.kinshasa.framework.util.ScopedCounter;

public class MemoryMeasurements implements Measurements {
  RequestLocal<List<Record>> list;

  @Inject
  public MemoryMeasurements(RequestLocal requestLocal) {
    list = requestLocal;
  }

  public List<Record> getRecords() {
    // The first call in each request creates and stores an empty list.
    if (list.get() == null) {
      list.set(new ArrayList<Record>());
    }
    return list.get();
  }

  @Override
  public void end(Record t) {

  }

  ScopedCounter num = new ScopedCounter(KSSScope.request);

  @Override
  public <T extends Record> T start(Class<T> clazz) {
    T t = create(clazz);
    start(t);
    return t;
  }

  @Override
  public <T extends Record> T create(Class<T> clazz) {
    return Injector.getInstance(clazz);
  }

  @Override
  public void start(Record record) {
    // The record is listed before it has a number or start time; both are set afterwards on the
    // same object.
    getRecords().add(record);
    record.setNum(num.getAndIncrement());
  }
}
