/*
 * Holds one instance created at class load and returns it from getInstance, so every caller gets
 * the same object to lock on.
 */
package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

/** Semaphoreの生成同期オブジェクトです。
 * このクラスではsynchronized句のロックオブジェクトのみを
 * ファクトリメソッドで提供します。
 */
public class SemaphoreCreationLockObject
{
	private static final SemaphoreCreationLockObject obj =
			new SemaphoreCreationLockObject();

	public static SemaphoreCreationLockObject getInstance(){
		return obj;
	}
}
