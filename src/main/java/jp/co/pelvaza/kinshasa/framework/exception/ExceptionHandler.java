package jp.co.pelvaza.kinshasa.framework.exception;

/**
 * 例外ハンドラー。<br>
 * {@link ExceptionInterceptor}に登録して、例外ハンドリングを行うインタフェースです。<br>
 */
public interface ExceptionHandler {

    /**
     * 例外の種別を判別して、有るべき処理を行います。<br>
     * 
     * @param t 例外
     * @return ハンドリングした例外。<br>例外処理が完了した場合は<code>null</code>を返します。
     */
    Throwable handleException(Throwable t);

}
