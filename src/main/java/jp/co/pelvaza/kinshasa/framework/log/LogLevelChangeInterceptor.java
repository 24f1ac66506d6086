/*
 * While an intercepted call runs, adds two listeners to the current request's log event listeners
 * that re-log a message at level `to` when its logger would not output it at its own level. A
 * message qualifies only if it meets the threshold and the ID and category patterns.
 * StandardLogEventListner handles default-category messages through the event's logger, and
 * CategoryLogEventListner handles messages with custom categories. A request-local flag keeps
 * nested interception from adding the listeners twice, and the original listener list is restored
 * when the call ends.
 */
package jp.co.pelvaza.kinshasa.framework.log;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInterceptor;
import jp.co.pelvaza.kinshasa.framework.log.annotation.LogLevel;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogEventListner;
import jp.co.pelvaza.kinshasa.framework.log.internal.LogMessageInfo;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;

/**
 * インターセプトしたメソッドの実行中に出力されるログのログレベルを、<br>
 * 設定された条件に従って変更するインターセプター。<br>
 * 条件を満たさないログはエントリポイントに設定されたログレベルがそのまま適用される。<br>
 *
 */
@Sort(within=KSSLifeCycleInterceptor.class,around=ExceptionInterceptor.class)
public class LogLevelChangeInterceptor implements KSSInterceptor{
    /**
     * Messages whose level number is below this threshold's number are never changed; the default
     * is DEBUG.
     */
    LogLevelAdaptor threadHold;

    public void setThreshold(LogLevelAdaptor logLevel){
        this.threadHold=logLevel;
    }

    /**
     * Each pattern is optional (null means no filter) and must match the whole ID or logger name,
     * since matches() is used.
     */
    Pattern targetLogId;
    Pattern excludeLogId;
    Pattern targetCategory;
    Pattern excludeCategory;

    public void setTargetLogId(Pattern targetLogId){
        this.targetLogId=targetLogId;
    }

    public void setExcludeLogId(Pattern excludeLogId){
        this.excludeLogId=excludeLogId;
    }

    public void setTargetCategory(Pattern targetCategory){
        this.targetCategory=targetCategory;
    }

    public void setExcludeCategory(Pattern excludeCategory){
        this.excludeCategory=excludeCategory;
    }

    /**
     * Level used when re-logging a qualifying message; the default is INFO.
     */
    LogLevelAdaptor to;
    final StandardLogEventListner standardListner;
    final CategoryLogEventListner categoryListner;

    public void setTo(LogLevelAdaptor to){
        this.to=to;
    }

    @Inject
    public LogLevelChangeInterceptor(LogManager manager){
        this.manager=manager;
        standardListner=new StandardLogEventListner();
        categoryListner=new CategoryLogEventListner();
        to=Logs.getLogLevel(LogLevel.INFO);
        threadHold=Logs.getLogLevel(LogLevel.DEBUG);

    }

    class CategoryLogEventListner implements LogEventListner{
        /**
         * カスタムカテゴリが設定されているログのみ、出力対象とする。
         *
         */
        @Override
        public boolean isEnableFor(final LoggerAdaptor logger,final LogMessageInfo info){
            // Returns true if at least one custom category would have the level changed.
            if(info.isDefaultCategory()){
                return false;
            }

            for(LoggerAdaptor category:info.getCustomCategory()){
                if(isEnabelChange(category,info)){
                    return true;
                }
            }

            return false;
        }

        /**
         * カスタムカテゴリーにログを表示する。
         *
         */
        @Override
        public void log(LogEvent event){
            LogMessageInfo info=event.getMessageInfo();
            String message=event.getMessage();
            Throwable e=event.getException();

            LoggerAdaptor[] categories=info.getCustomCategory();
            for(LoggerAdaptor category:categories){
                // Only categories that pass isEnabelChange on their own get the rewritten level;
                // the others keep the original level.
                if(isEnabelChange(category,info)){
                    category.log(info.getId(),to,message,e);
                }else{
                    category.log(info.getId(),info.getLevel(),message,e);
                }
            }
        }
    }

    /**
     *再設定される条件を満たしているかを判定。<br>
     * @return true 再設定<br>
     *         falseの場合、エントリポイントに設定されたものをそのまま使う。
     */
    private boolean isEnabelChange(LoggerAdaptor logger,final LogMessageInfo info){
        // 元のレベルで既に出力される場合は変更しない。
        if(logger.isEnableFor(info.getLevel())){
            // A message the logger already outputs at its own level is left to normal logging.
            return false;
        }

        // 変更先のレベルがロガー設定で出力されない場合は変更しない。
        if(!logger.isEnableFor(to)){
            return false;
        }

        // しきい値未満のレベルは変更しない。
        if(info.getLevel().getLevelInt()<threadHold.getLevelInt()){
            return false;
        }

        // The cheaper level checks run before the regex filters.
        if(!isEnableId(info)){
            return false;
        }

        if(!isEnableCategory(logger)){
            return false;
        }

        // Example with defaults: a DEBUG message on a logger enabled for INFO but not for DEBUG
        // passes both enable checks, is not below the DEBUG threshold, and with no patterns set is
        // re-logged at INFO.
        return true;
    }

    /**
     * カテゴリー条件フィルタ
     *
     */
    private boolean isEnableCategory(LoggerAdaptor logger){
        // The category is the logger's name. It must fully match targetCategory when that is set,
        // and it is rejected if it fully matches excludeCategory, so the exclusion wins when both
        // match.
        String category=logger.getName();

        if(targetCategory!=null&&!targetCategory.matcher(category).matches()){
            return false;
        }

        if(excludeCategory!=null&&excludeCategory.matcher(category).matches()){
            return false;
        }

        return true;
    }

    /**
     * ログID条件フィルタ
     *
     */
    private boolean isEnableId(LogMessageInfo info){
        // The same target-then-exclude rule as the category filter, applied to the message ID.
        String id=info.getId();

        if(targetLogId!=null&&!targetLogId.matcher(id).matches()){
            return false;
        }

        if(excludeLogId!=null&&excludeLogId.matcher(id).matches()){
            return false;
        }

        return true;
    }

    class StandardLogEventListner implements LogEventListner{
        @Override
        public boolean isEnableFor(LoggerAdaptor logger,final LogMessageInfo info){
            // Custom-category messages are left to categoryListner, so no message is handled by
            // both listeners.
            if(!info.isDefaultCategory()){
                return false;
            }
            return isEnabelChange(logger,info);
        }

        @Override
        public void log(LogEvent event){
            LoggerAdaptor logger=event.getLogger();
            String message=event.getMessage();
            Throwable e=event.getException();

            LogMessageInfo info=event.getMessageInfo();
            // Logs through the event's own logger at `to`.
            logger.log(info.getId(),to,message,e);

        }
    }

    /** 重複起動を抑止するためのフラグ。trueの場合は開始済みとして動作する。*/
    RequestLocal<Boolean> isStarted=new RequestLocal<Boolean>();

    /**
     * A flag never set in this request reads as null and counts as not started.
     */
    private boolean isStart(){
        if(isStarted.get()==null){
            return false;
        }
        return isStarted.get().booleanValue();
    }

    LogManager manager;
    /**
     * リクエスト中のログイベントリスナにレベル変更用のリスナを追加して処理を実行する。
     * @throws Exception
     */
    @Override
    public Object aroundInvoke(InvocationContext ic) throws Exception{
        // When an outer invocation has already installed the listeners, this one proceeds without
        // adding them again.
        if(isStart()){
            return ic.proceed();
        }

        // The current listeners are copied into a new list, so the original list object is left
        // unchanged and can be restored afterwards.
        List<LogEventListner> listners=manager.getCurrentThreadEventListner();
        List<LogEventListner> replace=new ArrayList<LogEventListner>();
        try{
            replace.addAll(listners);
            replace.add(standardListner);
            replace.add(categoryListner);
            isStarted.set(true);

            manager.setCurrentRequestEventListner(replace);
            return ic.proceed();
        }finally{
            // Runs even when proceed throws, so the request always gets its original listeners
            // back and the flag is cleared.
            manager.setCurrentRequestEventListner(listners);
            isStarted.set(false);
        }
    }
}
