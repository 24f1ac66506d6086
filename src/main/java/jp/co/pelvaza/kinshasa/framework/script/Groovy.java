/*
 * Runs source as a Groovy script in a fresh shell on each call, with the EL evaluator bound as the
 * variable el.
 */
package jp.co.pelvaza.kinshasa.framework.script;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import groovy.lang.GroovyShell;

@Singleton
public class Groovy implements Script {

  EL el;

  @Inject
  public Groovy(EL el) {
    this.el = el;
  }

  @Override
  public Object eval(String source) {
    GroovyShell shell = new GroovyShell();
    shell.setProperty("el", el);
    return shell.evaluate(source);
  }
}
