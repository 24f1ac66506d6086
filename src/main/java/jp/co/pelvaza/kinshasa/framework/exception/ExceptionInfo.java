package jp.co.pelvaza.kinshasa.framework.exception;

import jp.co.pelvaza.kinshasa.framework.system.exception.ManagedException;

/**
 * 例外情報取得用インターフェース。<br>
 * フレームワークが発生させる例外は全てこのインターフェースを実装します。<br>
 * <br>
 * 例外に任意の情報を含める場合その情報の値が{@link Attribute#put(Object)}に渡されるようにしてください。<br>
 */
public interface ExceptionInfo extends ManagedException {
}
