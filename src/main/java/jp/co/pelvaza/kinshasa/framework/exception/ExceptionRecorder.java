/*
 * Keeps a per-request list of throwables behind one injected singleton, so that code can mark an
 * exception, or its root cause, as recorded and later ask whether it was. record and
 * recordRootCause add to the list held in the request-local holder. isRecorded,
 * isRootCauseRecorded and toString only read that list and never create one.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import com.google.inject.Singleton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.util.ExceptionUtil;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

/**
 * 例外を記録します。<br>
 * 記録した例外は{@link RequestLocal}で保持します。<br>
 */
@Singleton
public class ExceptionRecorder implements Serializable {

    /**
     * 識別子
     */
    private static final long serialVersionUID = 3521135992094165765L;

    //内部保持リスト(リクエスト変数として定義。)
    private RequestLocal<List<Throwable>> recordedExceptionHolder = new RequestLocal<List<Throwable>>();

    /**
     * インスタンスを取得します。
     * @return {@link ExceptionRecorder}
     */
    public static ExceptionRecorder instance() {
        // Obtained through Injector, so callers share the singleton and its holder rather than
        // building their own.
        return Injector.getInstance(ExceptionRecorder.class);
    }

    /**
     * {@link Throwable}を記録します。<br>
     * @param throwable 記録する例外
     */
    public void record(Throwable throwable) {
        // getRecordedExceptionList returns a new, unstored list when nothing is held yet, so the
        // set below is what makes the first record visible; later calls store the same list again.
        List<Throwable> list = getRecordedExceptionList();
        list.add(throwable);
        recordedExceptionHolder.set(list);
    }

    /**
     * {@link Throwable}のRootCauseを記録します。<br>
     * @param throwable 記録する例外
     */
    public void recordRootCause(Throwable throwable) {
        record(ExceptionUtil.getRootCause(throwable));
    }

    /**
     * Throwableが記録されていればtrue
     * @param throwable 確認する例外
     * @return 記録されていればtrue
     */
    public boolean isRecorded(Throwable throwable) {
        // A null list means nothing was recorded in this request; contains matches entries by
        // equals.
        List<Throwable> list = recordedExceptionHolder.get();
        if(list == null){
            return false;
        }else{
            return list.contains(throwable);
        }
    }

    /**
     * Throwableのroot causeが記録されていればtrue
     * @param throwable 確認する例外
     * @return root causeが記録されていればtrue
     */
    public boolean isRootCauseRecorded(Throwable throwable) {
        return isRecorded(ExceptionUtil.getRootCause(throwable));
    }

    /**
     * 記録された例外リストを返します。<br>
     * @return 記録された例外リスト
     */
    public List<Throwable> getRecordedExceptionList(){
        List<Throwable> list = recordedExceptionHolder.get();
        // The new list is not stored, so adding to it has no effect until record stores it.
        if(list == null) {
            list = new ArrayList<Throwable>();
        }
        return list;
    }

    /**
     * 内部情報の文字列表現を返します。
     */
    @Override
    public String toString() {
        List<Throwable> list = recordedExceptionHolder.get();
        if(list == null) {
            return "Exception isn't recorded.";
        }
        return list.toString();
    }
    

}
