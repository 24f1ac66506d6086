/*
 * Builds LayoutParameters and makes one current for the request while a LayoutBody runs.
 * createParameter installs a new parameter in a RequestLocal, invokes the body, then restores
 * whatever was current before, so nested calls stack and unwind in order.
 * getCurrentThreadParameter returns the installed parameter, or a fresh default when none is
 * installed.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import jp.co.pelvaza.kinshasa.framework.el.ELFunction;
import jp.co.pelvaza.kinshasa.framework.util.RequestLocal;

/**
 * LayoutParameterFactoryクラスです.
 */
@Singleton
public class LayoutParameterFactory {
	private Editor editor;
	private ELFunction function;
	RequestLocal<LayoutParameter> currentThreadParam;

	/**
	 * Builds the fallback on each call without storing it, so changes to it are lost. It masks and
	 * encrypts EL values but not parameters, and it has no param array.
	 */
	public LayoutParameter getCurrentThreadParameter() {
		LayoutParameter parameter = currentThreadParam.get();
		if(parameter != null) return parameter;
		
		parameter = new LayoutParameter();
		parameter.setEditor(editor);
		parameter.setFunction(function);
		parameter.setElMask(true);
		parameter.setElEncrypt(true);
		parameter.setParamMask(false);
		parameter.setParamEncrypt(false);
		parameter.setNestedCount(-1);
		return parameter;
	}
	
	/**
	 * A null argument clears the slot instead of storing null; restoring with no outer parameter
	 * takes this path.
	 */
	private void setCurrentThreadParameter(LayoutParameter parameter) {
		if(parameter == null) {
			currentThreadParam.remove();
			return;
		}
		currentThreadParam.set(parameter);		
	}

	@Inject
	public LayoutParameterFactory(Editor editor, RequestLocal<LayoutParameter> layoutParameter) {
		this.editor = editor;
		this.currentThreadParam = layoutParameter;
	}

	public ELFunction getFunction() {
		return function;
	}

	/**
	 * Set by method injection rather than by the constructor.
	 */
	@Inject
	public void setFunction(ELFunction function) {
		this.function = function;
	}

	public void createParameter(
			boolean elMask, boolean elEncrypt, boolean parmMask, boolean paramEncrypt,
			Object[] param, LayoutBody body) {

		// A null array becomes one null parameter, so the body never sees a null array.
		if(param == null) param = new Object[]{null};
		// The rest of the method works on a copy in which each PatternLayout argument is replaced
		// by its layout string.
		param = Layouts.escapePatternLayout(param);
		LayoutParameter parameter = new LayoutParameter();
		parameter.setParam(param);
		parameter.setEditor(editor);
		parameter.setFunction(function);
		parameter.setElMask(elMask);
		parameter.setElEncrypt(elEncrypt);
		parameter.setParamMask(parmMask);
		parameter.setParamEncrypt(paramEncrypt);
		parameter.setNestedCount(-1);
		
		// Saves the outer parameter first, and the finally block restores it even if the body
		// throws. An inner createParameter nested in a body therefore hands the outer parameter
		// back when it finishes.
		LayoutParameter layoutParam = currentThreadParam.get();
		setCurrentThreadParameter(parameter);
		try {
			body.invoke(parameter);
		} finally {
			setCurrentThreadParameter(layoutParam);
		}
		
	}

	/**
	 * These overloads never mask or encrypt parameters. This one passes an empty array, not a null
	 * one, so it avoids the single null parameter.
	 */
	public void createParameter(boolean elMask, boolean elEncrypt, LayoutBody body) {
		
		createParameter(elMask, elEncrypt, false, false,  new Object[0], body);
		
	}

	public void createParameter(boolean elMask, boolean elEncrypt, Object[] params, LayoutBody body) {
		
		createParameter(elMask, elEncrypt, false, false,  params, body);
		
	}

}
