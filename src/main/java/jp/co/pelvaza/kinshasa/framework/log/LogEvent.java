/*
 * Holds, in final fields, one log call as passed to listeners: the target logger, the message ID,
 * its LogMessageInfo, the formatted message text and an optional exception. The level and
 * categories are read from the message info when asked for.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import jp.co.pelvaza.kinshasa.framework.log.internal.LogMessageInfo;

/**
 * ログイベントクラス。<br>
 *
 */
public class LogEvent{
    private final LogMessageInfo messageInfo;
    private final LoggerAdaptor logger;
    private final String message;
    private final Throwable throwable;
    private final String id;

    public LogEvent(LoggerAdaptor logger,String id,LogMessageInfo messageInfo,String message,Throwable e){
        this.logger=logger;
        this.messageInfo=messageInfo;
        this.message=message;
        this.throwable=e;
        this.id=id;
    }

    /** ログメッセージの設定情報 */
    public LogMessageInfo getMessageInfo(){
        return messageInfo;
    }

    /** エントリポイントから抽出した後のログ出力先 */
    public LoggerAdaptor getLogger(){
        return logger;
    }

    /** エントリポイントから抽出した後のログメッセージ */
    public String getMessage(){
        return message;
    }

    /** エントリポイントに設定されたの例外 */
    public Throwable getException(){
        return throwable;
    }

    /** ログのカテゴリー一覧 */
    public LoggerAdaptor[] getCategories(){
        // A default-category message goes only to the event's own logger, as a one-element array;
        // otherwise the custom category loggers from the message info are used.
        if(messageInfo.isDefaultCategory()){
            return new LoggerAdaptor[]{getLogger()};
        }else{
            return messageInfo.getCustomCategory();
        }

    }

    public String getId(){
        return id;
    }

    public LogLevelAdaptor getLevel(){
        return messageInfo.getLevel();
    }
}
