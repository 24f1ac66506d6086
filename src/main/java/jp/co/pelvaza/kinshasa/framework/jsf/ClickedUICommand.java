/*
 * Holds, per request, the UICommand that triggered the current JSF action, inside one
 * injector-managed singleton that callers obtain through instance(). Code running during JSF
 * processing stores the command first, and the getters then read it back. getClickedCommandName
 * looks up the request parameter keyed by that command's client ID in the current FacesContext.
 * Because each value sits in a RequestLocal, the shared singleton still gives each request only
 * what that request stored.
 */
package jp.co.pelvaza.kinshasa.framework.jsf;

import com.google.inject.Singleton;

import java.util.Map;

import javax.el.MethodExpression;
import javax.faces.component.UICommand;
import javax.faces.context.FacesContext;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

/**
 * JSFのリクエストに応じたUICommandの情報を保持するオブジェクトです.<br/>
 */
@Singleton
public class ClickedUICommand {

	// 押されたUICommand
	private RequestLocal<UICommand> uiCommand = new RequestLocal<UICommand>();
	
	// 表現式
	private RequestLocal<MethodExpression> actionMethodExpression = new RequestLocal<MethodExpression>();


	/**
	 * JSFの処理中でのみ有効な、リクエストで「uiCommand」を保持する。
	 * 
	 * @param uiCommand uiCommand ボタンなどの操作してアクションを発生させるコマンドオブジェクト
	 */
	public void set(UICommand uiCommand) {
		this.uiCommand.set(uiCommand);
	}

	public void set(MethodExpression actionMethodExpression) {
		this.actionMethodExpression.set(actionMethodExpression);
	}


	/**
	 * 保持している「uiCommand」を取得する。JSFの処理中でのみ利用可能。
	 * 
	 * @return uiCommand ボタンなどの操作してアクションを発生させるコマンドオブジェクト
	 */
	public UICommand get() {
		return uiCommand.get();
	}


	/**
	 * 押されたUICommandのクライアントIDに対応するリクエストパラメータ値を取得する。JSFの処理中でのみ利用可能。
	 * 
	 * @return commandId
	 */
	public String getClickedCommandName() {

		// FacesContextから外部へのアクセス用の情報を取得
		FacesContext facesContext = FacesContext.getCurrentInstance();
		// リクエストパラメータのMapを取得
		Map<String, String> request_map = facesContext.getExternalContext().getRequestParameterMap();

		// Needs a current FacesContext and a command already stored for this request; if either is
		// missing, this line throws NullPointerException. It returns null when the request has no
		// parameter under the command's client ID.
		String commandId = request_map.get(uiCommand.get().getClientId(facesContext));

		return commandId;
	}


	public String getActionExpressionString() {
		UICommand command = get();
		// Null-safe, unlike getClickedCommandName: it returns null when no command was stored for
		// this request, and again at the next check when the command has no action expression.
		if (command == null) return null;
		
		MethodExpression methodExpression = command.getActionExpression();
		if (methodExpression == null) return null;
		
		return methodExpression.getExpressionString();
	}	

	/**
	 * Does the same lookup as getActionExpressionString but returns the MethodExpression itself,
	 * or null when there is no command or no expression.
	 */
	public MethodExpression getActionExpression() {
		UICommand command = get();
		if (command == null) return null;
		
		return command.getActionExpression();
	}
	
	//////////////////////////////////////////////////////////////////////
	// カプセル化処理
	//////////////////////////////////////////////////////////////////////

	
	/**
	 * インスタンスを取得する。
	 * 
	 * @return インスタンス
	 */
	public static ClickedUICommand instance() {
		
		// IoC経由でClickedUICommandクラスのインスタンスを取得
		return Injector.getInstance(ClickedUICommand.class);
	}
}
