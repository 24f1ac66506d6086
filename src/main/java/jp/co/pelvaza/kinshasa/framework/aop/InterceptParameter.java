package jp.co.pelvaza.kinshasa.framework.aop;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * Interceptorの注入条件を管理するクラス
 *
 */
public class InterceptParameter {
    private String targetName;
    private String interceptorName;
    private Class targetClass;

    /**
     * Either pattern may be null, which imposes no condition.
     */
    private Pattern targetMethod;
    private Pattern excludeMethod;
    private String type;

    /**
     * コンポーネントのインターセプタ注入条件
     *
     * @param interceptorName   インターセプタ名
     * @param targetName        コンポーネント
     * @param targetClass       コンポーネントのクラス
     * @param targetMethod      インターセプタを差し込むメソッド名
     * @param excludeMethod     インターセプタを差し込まないメソッド名
     */
    public InterceptParameter(String interceptorName, String targetName , Class<?> targetClass,   Pattern targetMethod, Pattern excludeMethod) {
        this.interceptorName = interceptorName;
        this.targetClass = targetClass;
        this.targetMethod = targetMethod;
        this.excludeMethod = excludeMethod;
        this.targetName = targetName;
        // The five-argument form always sets the type to "SERVER".
        this.type = "SERVER";
    }


    /**
     * コンポーネントのインターセプタ注入条件
     *
     * @param interceptorName   インターセプタ名
     * @param targetName        コンポーネント
     * @param targetClass       コンポーネントのクラス
     * @param targetMethod      インターセプタを差し込むメソッド名
     * @param excludeMethod     インターセプタを差し込まないメソッド名
     * @param interceptorType   インターセプタ種別
     */
    public InterceptParameter(String interceptorName, String targetName , Class<?> targetClass,   Pattern targetMethod, Pattern excludeMethod, String interceptorType) {
        this.interceptorName = interceptorName;
        this.targetClass = targetClass;
        this.targetMethod = targetMethod;
        this.excludeMethod = excludeMethod;
        this.targetName = targetName;
        this.type = interceptorType;
    }

    /**
     * コンポーネント名を取得します
     * @return コンポーネント名
     */
    public String getTargetName() {
        return targetName;
    }

    /**
     * コンポーネントのクラスを取得します
     * @return コンポーネントのクラス
     */
    public Class getTargetClass() {
        return targetClass;
    }

    /**
     * 指定したメソッドがインターセプタ注入対象か否かを返します
     *
     * @param method 対象メソッド
     * @return インターセプタ注入対象ならtrue 対象外ならfalse
     */
    public boolean isTargetMethod(Method method) {
        // Both patterns are tested against the method name, using find(), so a hit anywhere in
        // the name counts.
        String name = method.getName();

        // The target pattern must match and the exclude pattern must not, so exclusion wins when
        // both match. Example: target "find" and exclude "Mock" give false for findMock and true
        // for findOrder.
        if(targetMethod != null && !targetMethod.matcher(name).find()){
            return false;
        }
        if(excludeMethod != null && excludeMethod.matcher(name).find()){
            return false;
        }
        return true;
    }

    /**
     * インターセプタ名を取得します
     * @return インターセプタ名
     */
    public String getInterceptorName(){
        return interceptorName;
    }
}
