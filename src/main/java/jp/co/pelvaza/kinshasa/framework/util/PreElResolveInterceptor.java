/*
 * Adds nothing to ElResolveInterceptor except its Sort annotation, naming KSSLifeCycleInterceptor
 * as within and ExceptionInterceptor as around.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.exception.ExceptionInterceptor;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;

@Sort(within = KSSLifeCycleInterceptor.class, around = ExceptionInterceptor.class)
public class PreElResolveInterceptor extends ElResolveInterceptor {
}
