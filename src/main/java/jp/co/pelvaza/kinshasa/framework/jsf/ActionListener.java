package jp.co.pelvaza.kinshasa.framework.jsf;

/**
 * アクションの制御をするためのフック用インターフェースです.<br/>
 */
public interface ActionListener {

	/**
	 * モデル値の適用後に呼び出されるフック用メソッドです.<br/>
	 * 
	 * @param clickedUIParentIndex	アクションが実行されたUIBeanの親のインデックス
	 * @param  clickedUICommandName	アクションが実行されたUICommandの名前
	 */
	public boolean processAfterApplyModelValues(String clickedUIParentIndex, String clickedUICommandName);
}
