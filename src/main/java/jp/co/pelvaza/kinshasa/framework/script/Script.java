/*
 * Common contract for evaluators that turn a source string into a value.
 */
package jp.co.pelvaza.kinshasa.framework.script;

/**
 * ScriptのIF
 */
public interface Script {
  Object eval(String source);
}
