/*
 * Adds nothing to ElResolveInterceptor except its Sort annotation, which lists
 * KSSLifeCycleInterceptor and MethodMetricsInterceptor as within.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.statistics.MethodMetricsInterceptor;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;

@Sort(within = { KSSLifeCycleInterceptor.class,
        MethodMetricsInterceptor.class})
public class PostElResolveInterceptor extends ElResolveInterceptor {
}
