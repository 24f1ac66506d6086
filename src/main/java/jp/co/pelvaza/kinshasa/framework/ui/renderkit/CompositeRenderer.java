/*
 * Contract for a renderer that wraps an inner Renderer, which can be set and read back.
 */
package jp.co.pelvaza.kinshasa.framework.ui.renderkit;

import javax.faces.render.Renderer;

public interface CompositeRenderer {
	public void setRenderer(Renderer r);

	public Renderer getRenderer();
}
