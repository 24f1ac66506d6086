package jp.co.pelvaza.kinshasa.framework.flowcontrol.internal;

/** Semaphore情報を保持します。
 */
public class SemaphoreInfo {

	private String name = null;
	private int activeThreadCount;
	private int waitThreadCount;
	
	/** 空コンストラクタです。
	 */
	public SemaphoreInfo(){};
	
	/** コンストラクタ。１Semaphoreの情報を保持します。
	 * @param name
	 * @param activeThreadCount
	 * @param waitThreadCount
	 */
	public SemaphoreInfo(String name,int activeThreadCount,int waitThreadCount){
		this.name = name;
		this.activeThreadCount = activeThreadCount;
		this.waitThreadCount = waitThreadCount;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return Returns the activeThreadCount.
	 */
	public int getActiveThreadCount() {
		return activeThreadCount;
	}
	/**
	 * @return Returns the waitThreadCount.
	 */
	public int getWaitThreadCount() {
		return waitThreadCount;
	}

}
