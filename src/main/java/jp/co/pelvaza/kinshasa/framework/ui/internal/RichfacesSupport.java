package jp.co.pelvaza.kinshasa.framework.ui.internal;

import com.google.inject.Inject;

import javax.servlet.ServletRequest;

import jp.co.pelvaza.kinshasa.framework.core.KSSContexts;
import jp.co.pelvaza.kinshasa.framework.ui.AjaxSupport;

public class RichfacesSupport implements AjaxSupport {
	public static final String AJAX_PARAMETER_NAME = "AJAXREQUEST";
	@Inject
	KSSContexts contexts;
	public boolean isAjax() {
		return isAjaxRequest(contexts.getRequest());
	}

	/**
	 * Checks whether the AJAXREQUEST is active.
	 *
	 * @param request
	 *            is the servletRequest
	 * @return boolean is AJAX refresh is active
	 */
	private boolean isAjaxRequest(ServletRequest request) {
		// No current request, or a parameter lookup that throws, counts as not Ajax.
		if (request == null) {
			return false;
		}
		try {
			// Only the parameter's presence matters, so an empty value still counts as Ajax.
			return null != request.getParameter(AJAX_PARAMETER_NAME);
		} catch (Exception e) {
			return false;
		}
	}
}
