/*
 * An operations interface for switching interceptors off, either globally by interceptor name or
 * per component by component and interceptor name, and for reading or replacing the regex patterns
 * that pick target and excluded methods. The @Description and @ParameterName annotations from the
 * framework's jmx annotation package label each operation and parameter. It also extends
 * Map<String,String>, so an implementation must supply the full map contract as well.
 */
package jp.co.pelvaza.kinshasa.framework.aop;

import com.google.inject.ImplementedBy;

import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.aop.internal.InterceptorOperatorImpl;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.Description;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.ParameterName;

/**
 * Guice uses InterceptorOperatorImpl when no explicit binding exists;
 * InterceptorManager.toInterceptorOperator obtains it this way.
 */
@ImplementedBy(InterceptorOperatorImpl.class)
public interface InterceptorOperator extends Map<String,String> {

        /**
         * Global state of one interceptor, addressed by interceptor name only.
         */
        @Description("インターセプタの状態を取得する")
        boolean isDisable(@Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName );

        /**
         * Changes the global state that isDisable reads.
         */
        @Description("インターセプタの状態を変更する")
        void setDisable(@Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName,
                        @Description("状態")@ParameterName("active") boolean active);

        /**
         * Lists the interceptors attached to one component.
         */
        String[] getInterceptors(@Description("コンポーネント名")@ParameterName("componentsName") String componentsName);

        /**
         * Per-component counterpart of isDisable, addressed by component name plus interceptor
         * name.
         */
        boolean isComponentDisable(@Description("コンポーネント名")@ParameterName("componentsName") String componentsName,
                                   @Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName);

        /**
         * Per-component counterpart of setDisable.
         */
        void setComponentDisable(@Description("コンポーネント名")@ParameterName("componentsName") String componentsName,
                                @Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName,
                                @Description("インターセプタ無効")@ParameterName("disable") boolean disable);

        /**
         * Reads the target-method regex for one interceptor on one component.
         */
        String getComponentTarget(@Description("コンポーネント名")@ParameterName("componentsName") String componentsName,
                                  @Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName);

        /**
         * Replaces that per-component target regex with the given pattern string.
         */
        void setComponentTarget(@Description("コンポーネント名")@ParameterName("componentsName") String componentsName,
                                @Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName,
                                @Description("インターセプタを差し込むメソッドの正規表現")@ParameterName("pattern") String pattern);

        /**
         * Reads the excluded-method regex for one interceptor on one component.
         */
        String getComponentExclude(@Description("コンポーネント名")@ParameterName("componentsName") String componentsName,
                                   @Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName);

        /**
         * Replaces that per-component exclude regex.
         */
        void setComponentExclude(@Description("コンポーネント名")@ParameterName("componentsName") String componentsName,
                                 @Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName,
                                 @Description("インターセプタを差し込まないメソッドの正規表現")@ParameterName("pattern") String pattern);

        /**
         * Global target regex of one interceptor, not tied to any component.
         */
        String getTarget(@Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName);

        /**
         * Replaces the global target regex.
         */
        void setTarget(@Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName,
                       @Description("インターセプタを差し込むメソッドの正規表現")@ParameterName("pattern") String pattern);

        /**
         * Global exclude regex of one interceptor.
         */
        String getExclude(@Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName);

        /**
         * Replaces the global exclude regex.
         */
        void setExclude(@Description("インターセプタ名")@ParameterName("interceptorName") String interceptorName,
                        @Description("インターセプタを差し込まないメソッドの正規表現")@ParameterName("pattern") String pattern);
}
