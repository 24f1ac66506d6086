/*
 * Wraps a record so a pattern layout can render it as text, and passes every Record method
 * straight to the wrapped record. convert builds a layout parameter and applies the editor if one
 * is set. It then binds the wrapped record as "record" and its number as "num" for EL, and lets
 * the layout write into a buffer. The text is cached after the first successful call, so later
 * changes to the record do not alter it.
 */
package jp.co.pelvaza.kinshasa.framework.statistics;

import java.util.Date;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.journal.Record;
import jp.co.pelvaza.kinshasa.framework.journal.RecordType;
import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutBody;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;

/**
 * Layoutによって表現可能なレコード
 */
public class LayoutRecord implements Record {
  final PatternLayout layout;
  final LayoutParameterFactory factory;
  final Record delegate;
  final Editor editor;

  @Override
  public int getNum() {
    return delegate.getNum();
  }

  @Override
  public void setNum(int num) {
    delegate.setNum(num);
  }

  public LayoutRecord(Record delegate, PatternLayout layout, LayoutParameterFactory factory, Editor editor) {
    this.layout = layout;
    this.factory = factory;
    this.delegate = delegate;
    this.editor = editor;
  }

  /**
   * layoutの結果を取得します。
   *
   * @return 結果
   */
  public String getResult() {
    // Renders on the first call and returns the cached text after that.
    return convert();
  }

  /**
   * Cached rendered text, null until convert first completes.
   */
  String convert = null;

  public String convert() {
    if (convert != null) {
      return convert;
    }
    final StringBuilder sb = new StringBuilder();
    factory.createParameter(false, false, new LayoutBody() {
      @Override
      public void invoke(final LayoutParameter param) {
        if (editor != null) {
          param.setEditor(editor);
        }
        // The layout runs inside both nested callbacks, so "record" and "num" are both bound while
        // it writes.
        ELBinding.putItem("record", delegate, new Callable<RuntimeException>() {
          @Override
          public void invoke() throws RuntimeException {
            ELBinding.putItem("num", delegate.getNum(), new Callable<RuntimeException>() {
              @Override
              public void invoke() throws RuntimeException {
                layout.convert(sb, param);
              };
            });
          };
        });
      }
    });
    // If the layout throws, this line is not reached and convert stays null, so the next call
    // renders again.
    convert = sb.toString();
    return convert;

  }

  @Override
  public Date getEnd() {
    return delegate.getEnd();
  }

  @Override
  public long getEndTime() {
    return delegate.getEndTime();
  }

  @Override
  public Date getStart() {
    return delegate.getStart();
  }

  @Override
  public long getStartTime() {
    return delegate.getStartTime();
  }

  @Override
  public long getTime() {
    return delegate.getTime();
  }

  @Override
  public void injectTo(Map<String, Object> map) {
    delegate.injectTo(map);
  }

  @Override
  public void removeFrom(Map<String, Object> map) {
    delegate.removeFrom(map);
  }

  @Override
  public void setEnd(long end) {
    delegate.setEnd(end);
  }

  @Override
  public void setStart(long start) {
    delegate.setStart(start);
  }

  @Override
  public String toString() {
    return delegate.toString();
  }

  @Override
  public RecordType getType() {
    return delegate.getType();
  }
}
