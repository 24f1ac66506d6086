/*
 * Picks one of several layouts at conversion time. Each entry pairs an EL condition with a
 * PatternLayout, and entries are tested in list order. The first entry whose condition evaluates
 * to Boolean.TRUE writes the output. If none does, the optional default layout writes it, and with
 * no default nothing is written. Entries and the default can be changed at run time through the
 * SwitchLayoutOperator JMX methods, which build them from text with Parser and
 * ValueExpressionAndLayoutFactory. The list is null until setLayouts assigns it, so setLayouts
 * must run before any conversion or list accessor. For one conversion, this switch's
 * skipWhiteSpace flag replaces the chosen layout's own flag.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.Inject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.el.ELException;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.el.ELBinding;
import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.MBeanInterface;
import jp.co.pelvaza.kinshasa.framework.journal.internal.LogMsgJournal;
import jp.co.pelvaza.kinshasa.framework.layout.internal.LogMsgLayout;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;

/**
 * 実行時に、ExpressionLanguageで値を評価し、その値次第で出力形式を変更する。
 * 
 */
@MBeanInterface(SwitchLayoutOperator.class)
public class SwitchLayout implements PatternLayout, SwitchLayoutOperator {
    /**
     * Copied onto whichever layout is chosen, replacing that layout's own flag only while it
     * converts. Starts as true.
     */
    boolean skipWhiteSpace = true;
    Logger logger = LogManager.getLogger(SwitchLayout.class);
    /**
     * Copy-on-write, so convert can iterate while JMX calls add or remove entries. An iteration
     * sees the list as it was when the loop began.
     */
    CopyOnWriteArrayList<ValueExpressionAndLayout> list;
    /**
     * Null means there is no fallback, and convert then writes nothing when no entry matches.
     */
    AtomicReference<PatternLayout> defaultLayout = new AtomicReference<PatternLayout>();
    final Parser parser;
    private final LayoutParameterFactory factory;

    /**
     * デフォルトのレイアウトを取得する。
     * 
     * @return デフォルトのレイアウト
     */
    public PatternLayout getDefault() {
        return defaultLayout.get();
    }

    /**
     * デフォルトのレイアウトを設定する。
     * 
     * @param defaultLayout
     *            デフォルトのレイアウト
     */
    public void setDefault(final PatternLayout defaultLayout) {
        this.defaultLayout.set(defaultLayout);
    }

    /**
     * constructor
     */
    @Inject
    public SwitchLayout(final Parser parser,
            final LayoutParameterFactory factory) {
        this.parser = parser;
        this.factory = factory;
    }

    @Override
    public String convert(final LayoutParameter info) {
        final StringBuilder sb = new StringBuilder();
        convert(sb, info);
        return sb.toString();
    }

    @Override
    public void convert(final StringBuilder sb, final LayoutParameter param) {
        // Example: with entries [a:false, b:"yes", c:true], a is skipped and b is logged and
        // skipped because it is not a Boolean. c writes its layout and the method returns, so
        // later entries and the default are never consulted.
        for (final ValueExpressionAndLayout entry : list) {
            try {
                final Object o = entry.getValueExpression().getValue();
                if (!(o instanceof Boolean)) {
                    logger.log(
                            LogMsgJournal.KSSFRWJNL00012,
                            new Object[] { entry.getValueExpression(), o });
                    continue;
                }

                if (!((Boolean) o)) {
                    continue;
                }
                final PatternLayout layout = entry.getLayout();
                // The lock keeps two conversions through the same layout from interleaving their
                // save, override and restore of its skipWhiteSpace flag. The finally block puts
                // the saved value back even if convert throws.
                synchronized (layout) {
                    final boolean tmp = layout.isSkipWhiteSpace();
                    try {
                        layout.setSkipWhiteSpace(skipWhiteSpace);
                        layout.convert(sb, param);
                    } finally {
                        layout.setSkipWhiteSpace(tmp);
                    }
                }
                // The first match wins, and returning here skips the default layout.
                return;
            } catch (final ELException e) {
                logger.log(LogMsgJournal.KSSFRWJNL00012,
                        new Object[] { entry.getValueExpression() });
            }
        }
        // Reached when the list is empty or every entry was false, non-Boolean or failed. The
        // default gets the same temporary flag override as a matched entry.
        if (defaultLayout.get() != null) {
            final PatternLayout l = defaultLayout.get();
            synchronized (l) {
                final boolean tmp = l.isSkipWhiteSpace();
                try {
                    l.setSkipWhiteSpace(skipWhiteSpace);
                    l.convert(sb, param);
                } finally {
                    l.setSkipWhiteSpace(tmp);
                }
            }
        }
    }

    @Override
    public String toString() {
        return "[" + list + ",defualt=" + defaultLayout + "]";
    }

    /**
     * targetをvalueとしてバインドした状態でレイアウトを適用する。
     * 
     * @param sb
     *            出力先
     * @param target
     *            valueとしてバインドする値
     * @param param
     *            レイアウトパラメータ
     */
    public void convert(final StringBuilder sb, final Object target,
            final LayoutParameter param) {
        ELBinding.putItem("value", target, new Callable<RuntimeException>() {
            @Override
            public void invoke() {
                convert(sb, param);
            }
        });
    }

    /**
     * レイアウトの文字列表現を取得する。
     * 
     * @return レイアウトの文字列表現
     */
    @Override
    public String getLayout() {
        return toString();
    }

    /**
     * JMX用set(default:...)アクセサ
     * 
     * @see SwitchLayoutOperator#setDefaultLayout(String)
     */
    @Override
    public void setDefaultLayout(final String layout) {
        defaultLayout.set(parser.parse(layout));
    }

    /**
     * JMX用add(switch-layout)アクセサ
     * 
     * @see SwitchLayoutOperator#addSwitchLayout(int,String)
     */
    @Override
    public void addSwitchLayout(final int index, final String valueAndLayout) {
        // Valid indexes run from 0 to size inclusive. With two entries, index 2 appends, and index
        // 3 raises the framework IllegalArgumentException carrying the index and text. Any failure
        // inside create is not caught here and passes through unchanged.
        try {
            final ValueExpressionAndLayoutFactory factory = Injector
                    .getInstance(ValueExpressionAndLayoutFactory.class);
            final ValueExpressionAndLayout vea = factory.create(valueAndLayout);
            list.add(index, vea);
        } catch (final IndexOutOfBoundsException e) {
            throw new IllegalArgumentException(e, LogMsgLayout.KSSFRWLAY00006,
                    Integer.valueOf(index), valueAndLayout);
        }
    }

    /**
     * JMX用get(switch-layout)アクセサ
     * 
     * @see SwitchLayoutOperator#getSwitchLayout(int)
     */
    @Override
    public String getSwitchLayout(final int index) {
        try {
            return list.get(index).toString();
        } catch (final IndexOutOfBoundsException e) {
            throw new IllegalArgumentException(e, LogMsgLayout.KSSFRWLAY00005,
                    Integer.valueOf(index));
        }
    }

    /**
     * 条件式とレイアウトの組を設定する。
     * 
     * @param layout
     *            設定する組のリスト
     */
    public void setLayouts(final List<ValueExpressionAndLayout> layout) {
        // Replaces all existing entries with a new list holding the argument's elements, so later
        // changes to the argument list do not reach this switch.
        list = new CopyOnWriteArrayList<ValueExpressionAndLayout>();
        list.addAll(layout);
    }

    /**
     * JMX用get(switch-layouts)アクセサ
     * 
     * @see SwitchLayoutOperator#getSwitchLayouts()
     */
    @Override
    public String[] getSwitchLayouts() {
        final String[] output = new String[list.size()];
        for (int i = 0; i < output.length; i++) {
            output[i] = list.get(i).toString();
        }
        return output;
    }

    /**
     * JMX用remove(switch-layout)アクセサ
     * 
     * @see SwitchLayoutOperator#removeSwitchLayout(int)
     */
    @Override
    public void removeSwitchLayout(final int index) {
        try {
            // Removing shifts every later entry down by one index.
            list.remove(index);
        } catch (final IndexOutOfBoundsException e) {
            throw new IllegalArgumentException(e, LogMsgLayout.KSSFRWLAY00003,
                    Integer.valueOf(index));
        }
    }

    /**
     * JMX用remove(switch-layout)アクセサ
     * 
     * @see SwitchLayoutOperator#removeSwitchLayout(String)
     */
    @Override
    public void removeSwitchLayout(final String valueAndLayout) {
        final ValueExpressionAndLayoutFactory factory = Injector
                .getInstance(ValueExpressionAndLayoutFactory.class);
        final ValueExpressionAndLayout vea = factory.create(valueAndLayout);
        // Matching uses ValueExpressionAndLayout.equals, which compares text forms, so the parsed
        // entry must print the same "expression:layout" text as an existing one. Only the first
        // equal entry is removed.
        final boolean b = list.remove(vea);
        if (!b) {
            throw new IllegalArgumentException(LogMsgLayout.KSSFRWLAY00004,
                    valueAndLayout);
        }
    }

    /**
     * JMX用get(default:...)アクセサ
     * 
     * @see SwitchLayoutOperator#getDefaultLayout()
     */
    @Override
    public String getDefaultLayout() {
        if (defaultLayout.get() == null) {
            return null;
        }
        return defaultLayout.get().toString();
    }

    /**
     * 新しいパラメータを生成してレイアウトを適用する。
     * 
     * @see PatternLayout#convert()
     */
    @Override
    public String convert() {
        final String[] result = new String[1];
        // createParameter hands the new parameter to the callback, and the one-element array
        // carries the result out of the anonymous class. result[0] stays null if the callback
        // never runs.
        factory.createParameter(true, true, new LayoutBody() {
            @Override
            public void invoke(final LayoutParameter param) {
                result[0] = convert(param);
            }
        });
        return result[0];
    }

    @Override
    public boolean isSkipWhiteSpace() {
        return skipWhiteSpace;
    }

    @Override
    public void setSkipWhiteSpace(final boolean skipWhiteSpace) {
        this.skipWhiteSpace = skipWhiteSpace;
    }
}
