package jp.co.pelvaza.kinshasa.framework.message.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.co.pelvaza.kinshasa.framework.system.log.annotation.MessageAnnotation;

/**
 * メッセージに記述を追加します。
 */
@MessageAnnotation
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.TYPE })
public @interface Message {
    
    /**
     * メッセージ本文。<br>
     * 
     * 次のようにして動的に内容を変更できます。
     * <ul>
     * <li>ログID：<code>${logId}</code></li>
     * <li>ログレベル：<code>${logLevel}</code></li>
     * <li>0番目の引数値：<code>${0}</code> （0を挿入引数の連番に置き換えてください。）</li>
     * <li>com.hoge.Logの変数foo：<code>${com.hoge.Log::foo}</code></li>
     * <li>OGNLを用いての実行結果：<code>${@java.util.Calendar@getToday() @this.getDateFormat()}</code></li>
     * </ul>
     * <br>
     * 「${*}」は実行独自の値が設定されるため変更できません。<br>
     * trueのOGNLは設定されませんので注意してください。
     * 
     * @return メッセージ本文
     */
    String value();
    
}
