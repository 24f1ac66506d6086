package jp.co.pelvaza.kinshasa.framework.test;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * リクエスト時に利用されるインタフェースです。<br>
 */
public interface RequestBody extends Filter {

	/**
	 * リクエストを実行します。<br>
	 * @param request リクエスト
	 * @param response レスポンス
	 * @param chain チェイン
	 * @throws IOException IO例外
	 * @throws ServletException サーブレット例外
	 */
	void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException;

	/**
	 * リクエスト時に実行されるアクションです。<br>
	 * @throws Exception 例外
	 */
	void action() throws Exception;

}
