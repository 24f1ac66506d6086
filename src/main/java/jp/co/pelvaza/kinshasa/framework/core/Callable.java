package jp.co.pelvaza.kinshasa.framework.core;

/**
 * 活性コンテキスト上で自動的な処理の関数を管理するインターフェースです。<br>
 * <br>
 * {@link KSSContexts#active(Callable)}を利用します。<br>
 * {@link ThreadLocal}などといったコンテキストの値を活性化し、<br>
 * 処理を一括に行う際に利用します。<br>
 * 
 * @param <E> 処理で発生する例外の型
 */
public interface Callable<E extends Throwable> {

  /**
   * 自動的な処理を行います。<br>
   * 
   * @throws E 何らけの処理に失敗した時
   */
  public void invoke() throws E;
}
