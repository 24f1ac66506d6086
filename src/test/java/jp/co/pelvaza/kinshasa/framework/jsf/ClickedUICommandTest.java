/*
 * Checks that ClickedUICommand remembers, for the current request, the last command component
 * whose ActionEvent was queued, along with its submitted value and action expression. A
 * FacesDouble context is made current and supplies a request parameter keyed by the button's
 * client id. A form holds a button with an action expression and a link without one. Events are
 * queued inside a request opened by KSSLifeCycle, and ending that request clears what was
 * recorded.
 */
package jp.co.pelvaza.kinshasa.framework.jsf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIForm;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;
import javax.faces.render.RenderKit;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.el.ValueExpressionFactory;
import jp.co.pelvaza.kinshasa.framework.ui.component.html.HtmlCommandButton;
import jp.co.pelvaza.kinshasa.framework.ui.component.html.HtmlCommandLink;

import org.junit.Test;

/**
 * The framework's command components record themselves in ClickedUICommand when the runtime (here
 * a FacesDouble playing its decode step) queues their ActionEvent.
 */
public class ClickedUICommandTest {

    @Test
    public void queuedActionRecordsTheClickedCommandForTheRequest() throws Exception {
        // Receives the name and arguments of every abstract method a double was asked for but had
        // no answer for.
        List<String> calls = new ArrayList<String>();
        Map<String, Object> answers = new HashMap<String, Object>();
        // The value "Save" sits under "order:save", the form id joined to the button id, which is
        // where the test expects the clicked name to be read from.
        answers.put("getExternalContext", FacesDouble.of(ExternalContext.class,
                Collections.singletonMap("getRequestParameterMap", Collections.singletonMap("order:save", "Save")), calls));
        // The render kit double answers from the same map, so abstract lookups on it that the map
        // does not name return null and are logged to calls.
        answers.put("getRenderKit", FacesDouble.of(RenderKit.class, answers, calls));
        UIViewRoot root = new UIViewRoot();
        answers.put("getViewRoot", root);
        FacesContext context = FacesDouble.of(FacesDouble.class, answers, calls);
        UIForm form = new UIForm();
        form.setId("order");
        root.getChildren().add(form);
        HtmlCommandButton button = new HtmlCommandButton();
        button.setId("save");
        button.setActionExpression(javax.el.ExpressionFactory.newInstance().createMethodExpression(
                Injector.getInstance(ValueExpressionFactory.class).createELContext(), "#{order.save}", String.class,
                new Class<?>[0]));
        // The link gets no action expression, so once it is the clicked command
        // getActionExpression is expected to be null.
        HtmlCommandLink link = new HtmlCommandLink();
        form.getChildren().add(button);
        form.getChildren().add(link);
        ClickedUICommand clicked = ClickedUICommand.instance();

        // The context is made current before the request starts, and it is cleared only after the
        // request has ended in the finally block.
        FacesDouble.setCurrent(context);
        KSSLifeCycle.startRequest();
        try {
            // A ValueChangeEvent is not an action, so nothing is recorded.
            link.queueEvent(new ValueChangeEvent(link, null, "x"));
            assertNull(clicked.get());
            button.queueEvent(new ActionEvent(button));
            assertSame(button, clicked.get());
            assertEquals("Save", clicked.getClickedCommandName());
            assertEquals("#{order.save}", clicked.getActionExpressionString());
            // A later action replaces the earlier one, so the record holds only the most recent
            // command.
            link.queueEvent(new ActionEvent(link));
            assertSame(link, clicked.get());
            assertNull(clicked.getActionExpression());
        } finally {
            KSSLifeCycle.endRequest(true);
            FacesDouble.setCurrent(null);
        }
        // Ending the request dropped the record, so the shared instance is empty again.
        assertNull(clicked.get());
    }
}
