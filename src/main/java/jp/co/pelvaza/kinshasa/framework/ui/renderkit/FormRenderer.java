/*
 * JSF form renderer that wraps another Renderer, given through setRenderer. It forwards decoding,
 * encoding, value conversion and the Object methods to that renderer. Its only addition is in
 * encodeEnd, which writes a hidden input holding ParameterManager's request parameter key and
 * value just before the inner renderer finishes the form. setRenderer must be called before any
 * other instance method, since each forwarded call dereferences the inner renderer.
 */
package jp.co.pelvaza.kinshasa.framework.ui.renderkit;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.ConverterException;
import javax.faces.render.Renderer;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.util.ParameterManager;

public class FormRenderer extends Renderer implements CompositeRenderer{

	private Renderer formRenderer;

	public void setRenderer(Renderer formRenderer) {
		this.formRenderer = formRenderer;
	}

	public Renderer getRenderer() {
		return formRenderer;
	}

	public String convertClientId(FacesContext context, String clientId) {
		return formRenderer.convertClientId(context, clientId);
	}

	public void decode(FacesContext context, UIComponent component) {
		formRenderer.decode(context, component);
	}

	public void encodeBegin(FacesContext context, UIComponent component) throws IOException {
		formRenderer.encodeBegin(context, component);
	}

	public void encodeChildren(FacesContext context, UIComponent component) throws IOException {
		formRenderer.encodeChildren(context, component);
	}

	/**
	 * The hidden field is written before delegating because the standard form renderer's encodeEnd
	 * emits the closing form tag. Writing it afterwards would place the input outside the form.
	 */
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
		ParameterManager parameterManager = Injector.getInstance(ParameterManager.class);
		String key = parameterManager.getRequestParameterKey();
		String param = parameterManager.getRequestParameter();
		renderHidden(component, context.getResponseWriter(), key, param);
		formRenderer.encodeEnd(context, component);
	}

	/**
	 * Writes one hidden input element. The third argument of each writeAttribute call is the
	 * matching component property name, here the same as the attribute name.
	 */
	public static void renderHidden(UIComponent component, ResponseWriter writer, String name, Object value)
			throws IOException {
		writer.startElement("input", component);
		writer.writeAttribute("type", "hidden", "type");
		writer.writeAttribute("name", name, "name");
		writer.writeAttribute("value", value, "value");
		writer.endElement("input");
	}

	public boolean equals(Object obj) {
		return formRenderer.equals(obj);
	}

	public Object getConvertedValue(FacesContext context, UIComponent component, Object submittedValue)
			throws ConverterException {
		return formRenderer.getConvertedValue(context, component, submittedValue);
	}

	public boolean getRendersChildren() {
		return formRenderer.getRendersChildren();
	}

	public int hashCode() {
		return formRenderer.hashCode();
	}

	public String toString() {
		return formRenderer.toString();
	}
}
