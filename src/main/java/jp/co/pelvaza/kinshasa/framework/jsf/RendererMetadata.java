/*
 * Immutable value holder for one renderer registration: the component family, the renderer type,
 * the Renderer class to use and the Renderer class it decorates. The constructor fixes all four,
 * and only getters expose them.
 */
package jp.co.pelvaza.kinshasa.framework.jsf;

import javax.faces.render.Renderer;

/**
 * RendererMetadataクラスです.
 * 
 */
public class RendererMetadata {
	
	/** ファミリ */
	private String family;
	
	/** Rendererタイプ */
	private String rendererType;
	
	/** Rendererクラス */
	private Class<? extends Renderer> rendererClass;

	/** デコレートするRendererクラス */
	private Class<? extends Renderer> decoratedRendererClass;
	
	
	/**
	 * The third argument becomes rendererClass. Nothing checks the arguments, so any of them may
	 * be null.
	 */
	public RendererMetadata(String family, String rendererType, Class<? extends Renderer> renderer, Class<? extends Renderer> decoratedRendererClass) {
		this.family = family;
		this.rendererType = rendererType;
		this.rendererClass = renderer;
		this.decoratedRendererClass = decoratedRendererClass;
	}
	
	public String getFamily() {
		return this.family;
	}
	
	public String getRendererType(){
		return this.rendererType;
	}
	
	public Class<? extends Renderer> getRendererClass(){
		return this.rendererClass;
	}

	public Class<? extends Renderer> getDecoratedRendererClass(){
		return this.decoratedRendererClass;
	}
	
	/**
	 * Prints all four fields in a fixed order for logs; null fields appear as "null".
	 */
	public String toString() {
		return "family=" + this.family + ", rendererType=" + this.rendererType + ", rendererClass=" + this.rendererClass + ", decoratedRendererClass=" + this.decoratedRendererClass;
	}	
	
}
