package jp.co.pelvaza.kinshasa.framework.message.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * メッセージの挿入引数としてネストしたメッセージを使用する指定します。<br>
 * 単層ネストの場合は、挿入引数にネストするメッセージを直接指定します。
 * 
 * 例）次のメッセージが定義されているとします。<br>
 * MSG00001 = <${logLevel}> ${logId} 発生した例外に対するハンドラが定義されていません。[type=${@ExceptionType &gt;&gt; @Detail}]<br>
 * MSG00002 = テスト例外です。<br>
 * 
 * MSG00001の引数からMSG00002を使用する方法は次のように記述します。
 * 
 * <pre>
 * public enum MessageBundle {
 * 	&#064;Message(&quot;テスト例外です。&quot;) TEST;
 * 
 * 	&#064;DetailMessage(&quot;MSG00002&quot;)
 * 	&#064;Message(&quot;発生した例外に対するハンドラが定義されていません。[type=${0 &gt;&gt; @Detail}]&quot;)
 * 	MSG00001,
 * }
 * </pre>
 * 
 * この場合、MSG00001の挿入引数「0」にMSG00002で指定したメッセージがセットされます。<br>
 * さらに、ネストする場合は次のようになります。<br>
 * ※MSG00002がさらにMSG00003をネストしているとして<br>
 * <...><br>
 * &#064;DetailMessage(&quot;MSG00003&quot;)<br>
 * &#064;Message(&quot;テスト例外です。${0}&quot;) TEST;<br>
 * 
 * MSG00001<br>
 * こうすると、挿入引数「0」にMSG00002内でセットされたメッセージがセットされます。
 * </code>
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DetailMessage {
    /**
     * メッセージ本文です。<br>
     * 
     * メッセージの書式は {@link LogLevel} 、 {@link Message} と同様です。<br>
     * ネストしたメッセージ内で更にネストすることはできません。
     * @return 挿入引数に設定するメッセージ
     */
    String value();
}
