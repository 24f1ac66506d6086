/*
 * Returns the semaphore for any non-blank key, without conditions, through the inherited
 * lookup-or-create step; a null or whitespace-only key raises the framework's
 * IllegalArgumentException.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

import java.util.concurrent.Semaphore;

import jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException;

/** キーごとにSemaphoreを取得します。
 */
public class SemaphoreGetterImpl extends BaseSemaphoreGetter {

	/** ターゲットキーに対応するSemaphoreを取得します。
	 * @throws IllegalArgumentException keyがnullまたは空文字の場合
	 */
	@Override
	public Semaphore getSemaphore(String key) {
		if (key == null || key.trim().length() == 0)
			throw new IllegalArgumentException(LogMsgFlowControl.KSSFRWFCL00017,key);
		Semaphore semaphore = getCreateSemaphore(key);
		return semaphore;
	}
}
