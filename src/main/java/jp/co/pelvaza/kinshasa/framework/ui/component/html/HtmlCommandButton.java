/*
 * Command button that records itself in ClickedUICommand's instance whenever an action event is
 * queued on it, before the standard JSF queuing runs.
 */
package jp.co.pelvaza.kinshasa.framework.ui.component.html;

import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;

import jp.co.pelvaza.kinshasa.framework.jsf.ClickedUICommand;

public class HtmlCommandButton extends javax.faces.component.html.HtmlCommandButton {
	@Override
	public void queueEvent(FacesEvent event) {
		if (event instanceof ActionEvent) {
			ClickedUICommand.instance().set(this);
		}
		super.queueEvent(event);
	}
}
