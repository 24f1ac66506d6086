/*
 * Servlet filter that evaluates configured expressions before passing each request down the chain.
 * The first entry whose condition is true has its second expression evaluated; if none matches,
 * the default expression runs. Both entry and defaultExpression come from the setters, and init
 * and destroy do nothing. Any exception during evaluation is logged, and the request still
 * continues down the chain.
 */
package jp.co.pelvaza.kinshasa.framework.web;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.pelvaza.kinshasa.framework.el.ValueExpression;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionPair;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.web.internal.LogMsgWeb;

/**
 * 予めdefaultタグ、entryタグにてセットされた処理を実行するフィルター。
 * <ul>
 * <li>entryタグに設定されたValueExpressionは第一引数のValueExpressionを評価し、trueの場合に第二引数を評価する。
 * 最初に条件を満たしたentryのみが評価される。
 * <li>いずれのentryも条件を満たさなかった場合（entryが設定されていない場合を含む）、defaultタグに設定されたValueExpressionを評価する。
 * <li>評価中のエラーはログに出力し、処理を続行する。
 * </ul>
 */
public class ValueSetterFilter implements Filter {

  /**
   * ログ出力インターフェース。
   */
  private static final Logger logger = LogManager.getLogger(ValueSetterFilter.class);

  /**
   * デフォルトで評価するValueExpression。
   */
  ValueExpression<Void> defaultExpression;

  /**
   * 条件と評価する式の組を保持するリスト。
   */
  List<ValueExpressionPair> entry;

  @Override
  public void destroy() {
    //nop
  }

  @Override
  public void doFilter(
      ServletRequest request,
      ServletResponse response,
      FilterChain chain)
      throws IOException,
             ServletException {
    try {
      boolean matched = false;
      if (entry != null) {
        for (ValueExpressionPair pair : entry) {
          // The condition result is cast to Boolean and unboxed, so a null or non-Boolean value
          // throws. The catch below logs it, and the default is then skipped as well.
          if ((Boolean) pair.getFirst().getValue()) {
            pair.getSecond().getValue();
            matched = true;
            // Stopping here means later entries are never evaluated, even if their conditions are
            // also true.
            break;
          }
        }
      }

      // No entry list, or an empty one, counts as no match, so the default runs.
      if (!matched && defaultExpression != null) {
        defaultExpression.getValue();
      }
    }
    catch (Exception e) {
      // The exception is logged with KSSFRWWEB00008 and not rethrown, so an expression error does
      // not stop the request.
      logger.log(LogMsgWeb.KSSFRWWEB00008, e);
    }

    // This call sits outside the try, so the chain continues whether or not evaluation succeeded,
    // and exceptions from downstream filters are not caught here.
    chain.doFilter(request, response);
  }

  @Override
  public void init(final FilterConfig config) throws ServletException {
    //nop
  }

  /**
   * @return デフォルトで評価するValueExpression
   */
  public ValueExpression<Void> getDefault() {
    return defaultExpression;
  }

  /**
   * デフォルトで評価するValueExpressionを設定する。
   *
   * @param defaultExpression defaultタグの処理
   */
  public void setDefault(final ValueExpression<Void> defaultExpression) {
    this.defaultExpression = defaultExpression;
    return;
  }

  /**
   * 条件と評価する式の組を保持するリストを取得する。
   *
   * @return 条件と評価する式の組を保持するリスト
   */
  public List<ValueExpressionPair> getEntry() {
    return entry;
  }

  /**
   * 条件と評価する式の組を保持するリストを設定する。
   *
   * @param entry 条件と評価する式の組を保持するリスト
   */
  public void setEntry(final List<ValueExpressionPair> entry) {
    this.entry = entry;
    return;
  }
}
