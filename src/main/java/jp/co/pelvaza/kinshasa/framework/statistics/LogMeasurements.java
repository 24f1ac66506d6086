/*
 * Writes each finished record as one log line. end renders the record through the pattern layout,
 * with the record bound as "record" and its number as "num", and passes the text to the LogWriter.
 * An optional Boolean expression gates the output, and with no condition every record is logged.
 * start only numbers records from a request-scoped counter and keeps nothing, so end works from
 * the record it is given. Any failure while evaluating the condition, rendering or writing is
 * logged under a framework message code and does not reach the caller.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import com.google.inject.Inject;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.journal.LogWriter;
import jp.co.pelvaza.kinshasa.framework.journal.Record;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutBody;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.LogLevelAdaptor;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;
import jp.co.pelvaza.kinshasa.framework.statistics.internal.LogMsgStatistics;
import jp.co.pelvaza.kinshasa.framework.util.KSSScope;
import jp.co.pelvaza.kinshasa.framework.util.ScopedCounter;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

public class LogMeasurements implements Measurements {

  /**
   * Replaced by the injected writer in the constructor; the level and logger accessors forward to
   * whichever writer is held.
   */
  LogWriter writer = new LogWriter();

  PatternLayout layout;
  LayoutParameterFactory factory;
  ValueExpression<Boolean> condition;

  @NotNullError
  public PatternLayout getLayout() {
    return layout;
  }

  public void setLayout(PatternLayout layout) {
    this.layout = layout;
  }

  @Inject
  public LogMeasurements(LogWriter logwriter, LayoutParameterFactory factory) {
    writer = logwriter;
    this.factory = factory;
  }

  final static String RECORD = "record";

  static Logger logger = LogManager.getLogger(LogMeasurements.class);

  @Override
  public void end(final Record record) {
    try {
      // A null condition means always log; a condition that yields false skips both rendering and
      // writing.
      if (condition == null || condition.getValue()) {
        final StringBuilder sb = new StringBuilder();
        factory.createParameter(false, false, new LayoutBody() {
          @Override
          public void invoke(final LayoutParameter param) {
            ELBinding.putItem(RECORD, record, new Callable<RuntimeException>() {
              @Override
              public void invoke() throws RuntimeException {
                ELBinding.putItem("num", record.getNum(), new Callable<RuntimeException>() {
                  @Override
                  public void invoke() throws RuntimeException {
                    // This uses the layout overload that also receives the record, besides the
                    // bound EL items.
                    layout.convert(sb, record, param);
                  };
                });
              };
            });
          }
        });
        // The whole rendered text goes out in a single write.
        writer.write(sb.toString(), null);
      }
    } catch (Throwable e) {
      // Catching Throwable keeps a measurement failure from breaking the measured call.
      logger.log(LogMsgStatistics.KSSFRWSTS00001, e);
    }
  }

  ScopedCounter num = new ScopedCounter(KSSScope.request);

  @Override
  public <T extends Record> T start(Class<T> clazz) {
    T r = create(clazz);
    start(r);
    return r;
  }

  @NotNullError
  public LogLevelAdaptor getLevel() {
    return writer.getLevel();
  }

  @NotNullError
  public LoggerAdaptor getLogger() {
    return writer.getLogger();
  }

  public void setLevel(LogLevelAdaptor level) {
    writer.setLevel(level);
  }

  public void setLogger(LoggerAdaptor logger) {
    writer.setLogger(logger);
  }

  public void setCondition(ValueExpression<Boolean> condition) {
    this.condition = condition;
  }

  @Override
  public <T extends Record> T create(Class<T> clazz) {
    T r = Injector.getInstance(clazz);
    return r;
  }

  @Override
  public void start(Record r) {
    // Nothing is stored here; the record only receives the next request-scoped number.
    r.setNum(num.getAndIncrement());
  }
}
