/*
 * Turns JDBC statement events into SQLRecord timings reported to the configured Measurements.
 * createHandler starts a record for a statement. Bind, batch and clear events update that record,
 * and close or cancel stamps its end and calls end. When an execute event carries its own SQL,
 * preExecute starts a separate nested record keyed by the handler, and postExecute finishes and
 * reports that record, so each such execution is reported on its own. Without SQL, execution times
 * accumulate on the handler's own record.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import java.sql.SQLException;
import java.util.HashMap;

import jp.co.pelvaza.kinshasa.framework.persistence.SQLEventListener;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

public class SQLMetricsListener implements SQLEventListener<SQLRecord> {
  @NotNullError
  Measurements measurements;

  public void setMeasurements(Measurements measurements) {
    this.measurements = measurements;
  }

  @Override
  public void addBatch(SQLRecord h) {
    h.addBatch();
  }

  @Override
  public void addBatch(SQLRecord h, String sql) {
    h.addSql(sql);
  }

  @Override
  public void cancel(SQLRecord h) {
    end(h);
  }

  @Override
  public void clearBatch(SQLRecord h) {
    h.clearBatch();
  }

  @Override
  public void clearParameters(SQLRecord h) {
    h.clearParamerter();
  }

  @Override
  public void close(SQLRecord h) {
    end(h);
  }

  private void end(SQLRecord h) {
    h.setEnd(System.currentTimeMillis());
    measurements.end(h);
  }

  @Override
  public SQLRecord createHandler(String sql) {
    // The SQL is set before start registers the record, so the record already carries it when
    // listed.
    SQLRecord h = measurements.create(SQLRecord.class);
    h.setSql(sql);
    measurements.start(h);
    h.setStart(System.currentTimeMillis());
    return h;
  }

  @Override
  public void postExecute(SQLRecord h, SQLException exception) {
    // A nested record covers exactly one execution, so it ends here; the handler's own record ends
    // on close or cancel.
    if (nestSQL.containsKey(h)) {
      h = nestSQL.remove(h);
      h.addException(exception);
      h.addExecuteEnd(System.currentTimeMillis());
      h.setEnd(System.currentTimeMillis());
      measurements.end(h);
    } else {
      // A null exception is still added, which keeps exceptions aligned one-to-one with execute
      // ends.
      h.addException(exception);
      h.addExecuteEnd(System.currentTimeMillis());
    }
  }

  /**
   * Maps a handler to its pending nested record between preExecute and postExecute; a second put
   * for the same handler replaces the first.
   */
  HashMap<SQLRecord, SQLRecord> nestSQL = new HashMap<SQLRecord, SQLRecord>();

  @Override
  public void preExecute(SQLRecord h, String sql) {
    if (sql != null) {
      SQLRecord nest = measurements.create(SQLRecord.class);
      nest.setSql(sql);
      nestSQL.put(h, nest);
      h = nest;
      measurements.start(h);
      h.setStart(System.currentTimeMillis());
    }
    h.addExecuteStart(System.currentTimeMillis());
  }

  @Override
  public void set(SQLRecord h, int num, Object value) {
    h.setBindingParameter(num, value);
  }

  @Override
  public void set(SQLRecord h, int num, Object value, Object... param) {
    // The extra arguments are ignored; only the value is recorded.
    h.setBindingParameter(num, value);
  }

  @Override
  public void set(SQLRecord h, String name, Object value) {
    h.setBindingParameter(name, value);
  }

  @Override
  public void set(SQLRecord h, String name, Object value, Object... param) {
    h.setBindingParameter(name, value);
  }
}
