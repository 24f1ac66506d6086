/*
 * Reports whether the current request is Ajax. Guice supplies RichfacesSupport when no other
 * binding is given.
 */
package jp.co.pelvaza.kinshasa.framework.ui;

import com.google.inject.ImplementedBy;

import jp.co.pelvaza.kinshasa.framework.ui.internal.RichfacesSupport;

@ImplementedBy(RichfacesSupport.class)
public interface AjaxSupport {
	public boolean isAjax();
}
