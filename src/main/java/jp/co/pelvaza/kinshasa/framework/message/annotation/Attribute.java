package jp.co.pelvaza.kinshasa.framework.message.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link Message}アノテーションの属性値を示します。<br>
 * 
 * 例えば、次のように宣言すると<br>
 * 
 * <pre>
 * public enum MessageBundle {
 *   &#064;Message(
 *     &quot;発生した例外に対するハンドラが定義されていません。[type=&#064;ExceptionType &#064;Detail]&quot;)
 *   &#064;Attributes({
 *     &#064;Attribute(&quot;x&quot;), &#064;Attribute(&quot;y&quot;)
 *   }) HANDLER_NOT_DEFINED,
 * }
 * </pre>
 * 
 * <code>MessageBundle.HANDLER_NOT_DEFINED</code>の<code>x</code>と<code>y</code>属性として設定されます。<br>
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Attribute {
    /**
     * 属性値です。<br>
     * 
     * @return 属性値
     */
    String value();
}
