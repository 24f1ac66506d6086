package jp.co.pelvaza.kinshasa.framework.core;

/**
 * 
 * 返り値ありのサービス向けインターフェースです。例外も出ます。
 * 
 * @param <R>
 *            sevice返り値型
 * @param <E>
 *            service による例外
 */
public interface ReturnCallable<R, E extends Throwable> {
  /**
   * Unlike Callable, this returns a result of type R, and E may be any Throwable.
   */
  public R invoke() throws E;
}
