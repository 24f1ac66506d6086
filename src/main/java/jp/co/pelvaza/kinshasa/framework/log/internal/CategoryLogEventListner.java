/*
 * Routes a log event to the custom categories stored on its LogMessageInfo. isEnableFor reports
 * whether any of those categories accepts the message level, and log writes the message and
 * exception to every one of them.
 */
package jp.co.pelvaza.kinshasa.framework.log.internal;

import jp.co.pelvaza.kinshasa.framework.log.LogEvent;
import jp.co.pelvaza.kinshasa.framework.log.LoggerAdaptor;

public class CategoryLogEventListner implements LogEventListner{
	public boolean isEnableFor(LoggerAdaptor<?> logger, LogMessageInfo info) {
		LoggerAdaptor[] categories = info.getCustomCategory();
			// 1つのカテゴリだけ取得できればそう返す 
		if(categories != null && categories.length != 0){
			for (LoggerAdaptor category : categories) {
				if(category.isEnableFor(info.getLevel())){
					return true;
				}
			}
			return false;
		}else{
			// カテゴリ指定なし
			return false;
		}
	}
	
	/**
	 * Categoryでログを出力します。
	 */
	public void log(LogEvent event){
		LogMessageInfo info = event.getMessageInfo();
		String message = event.getMessage();
		Throwable e  = event.getException();
		LoggerAdaptor[] categories = info.getCustomCategory();
		// getCustomCategory returns an array that is empty when no category is set, and in that
		// case this loop writes nothing.
		for (LoggerAdaptor category : categories) {
			category.log(info.getId(),info.getLevel(), message,e);
		}
	}
}
