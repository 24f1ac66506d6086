/*
 * Checks that the form renderer writes the current control parameters into the form as a hidden
 * input, and that a later request can post that value back to restore them. Every call made on the
 * response writer and the context doubles is recorded in one shared list, in order. This lets the
 * whole sequence of writes be compared as one string. The first request renders the form and the
 * second reads the value back, so control parameters pass between them only through the posted
 * string.
 */
package jp.co.pelvaza.kinshasa.framework.ui.renderkit;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIForm;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycle;
import jp.co.pelvaza.kinshasa.framework.jsf.FacesDouble;
import jp.co.pelvaza.kinshasa.framework.util.ParameterManager;

import org.junit.Test;

/**
 * FormRenderer writes the request's control parameters into the form (the ResponseWriter is a
 * FacesDouble), and the next request reads the posted value back.
 */
public class FormRendererTest {

    @Test
    public void controlParametersWrittenIntoTheFormComeBackOnTheNextRequest() throws Exception {
        // One list is shared by both doubles, so calls on the writer and on the context are
        // interleaved in the order they happen.
        List<String> calls = new ArrayList<String>();
        ResponseWriter writer = FacesDouble.of(ResponseWriter.class, Collections.<String, Object>emptyMap(), calls);
        // The context double answers getResponseWriter with the writer double, so the renderer and
        // its delegate both write through the same recorder.
        FacesContext context = FacesDouble.of(FacesDouble.class, Collections.singletonMap("getResponseWriter", writer),
                calls);
        ParameterManager parameters = Injector.getInstance(ParameterManager.class);
        // create() is called once, before either request scope below uses the manager.
        parameters.create();
        FormRenderer renderer = new FormRenderer();
        // The delegate only closes the form. Because its endElement comes last in the recorded
        // list, the hidden input must be written before the delegate runs.
        renderer.setRenderer(new Renderer() {
            public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
                context.getResponseWriter().endElement("form");
            }
        });
        UIForm form = new UIForm();

        KSSLifeCycle.startRequest();
        try {
            // Set inside the request scope, because control parameters belong to the current
            // request.
            parameters.setControlParameter("step", "2");
            renderer.encodeEnd(context, form);
        } finally {
            KSSLifeCycle.endRequest(true);
        }
        // The hidden input's value is the encoded form of the control parameters. That same string
        // is posted back in the second request.
        assertEquals("[startElement[input, " + form + "], writeAttribute[type, hidden, type], "
                + "writeAttribute[name, controlParam, name], writeAttribute[value, c3RlcDoy, value], endElement[input], "
                + "endElement[form]]", calls.toString());

        KSSLifeCycle.startRequest();
        try {
            // In a fresh request scope, posting the rendered value restores step as "2".
            parameters.setRequestParameter("c3RlcDoy");
            assertEquals("2", parameters.getControlParameter("step"));
        } finally {
            KSSLifeCycle.endRequest(true);
        }
    }
}
