/*
 * Evaluates a source string as an expression built by the injected factory and returns its value,
 * using one shared instance.
 */
package jp.co.pelvaza.kinshasa.framework.script;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;

@Singleton
public class EL implements Script {
  ValueExpressionFactory factory;

  @Inject
  public EL(ValueExpressionFactory f) {
    factory = f;
  }

  @Override
  public Object eval(String source) {
    return this.factory.<Object> createExpression(source).getValue();
  }
}
