/*
 * Mutable settings carried through one layout run: the editor and EL function, masking and
 * encryption flags for EL values and parameters, the positional parameters, a nesting counter and
 * a whitespace flag. The constructor is package-private, so instances come from this package, such
 * as LayoutParameterFactory.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import jp.co.pelvaza.kinshasa.framework.el.ELFunction;

/**
 * LayoutParameterクラスです.
 */
public class LayoutParameter {
	private ELFunction function;
	private boolean elMask;
	private boolean elEncrypt;
	private boolean paramMask;
	private boolean paramEncrypt;
	LayoutParameter() {}
	/**
	 * The field is package-private as well as reachable through its accessors, so classes in this
	 * package can read or set it directly.
	 */
	boolean skipWhiteSpace = false;
	private Object[] param;
	private Editor editor;
	private int nestedCount;

	public boolean isElMask() {
		return elMask;
	}

	public void setElMask(boolean mask) {
		this.elMask = mask;
	}
	
	public boolean isElEncrypt() {
		return elEncrypt;
	}

	public void setElEncrypt(boolean encrypt) {
		this.elEncrypt = encrypt;
	}
	
	public Object[] getParam() {
		return param;
	}

	public void setParam(Object[] param) {
		this.param = param;
	}

	public Editor getEditor() {
		return editor;
	}

	public void setEditor(Editor editor) {
		this.editor = editor;
	}

	/**
	 * LayoutParameterFactory sets this to -1 on every parameter it builds.
	 */
	public int getNestedCount() {
		return nestedCount;
	}

	public void setNestedCount(int nestedCount) {
		this.nestedCount = nestedCount;
	}

	public boolean isParamMask() {
		return paramMask;
	}

	public void setParamMask(boolean paramMask) {
		this.paramMask = paramMask;
	}

	public boolean isParamEncrypt() {
		return paramEncrypt;
	}

	public void setParamEncrypt(boolean paramEncrypt) {
		this.paramEncrypt = paramEncrypt;
	}

	public ELFunction getFunction() {
		return function;
	}

	public void setFunction(ELFunction function) {
		this.function = function;
	}

	public boolean isSkipWhiteSpace() {
		return skipWhiteSpace;
	}

	public void setSkipWhiteSpace(boolean skipWhiteSpace) {
		this.skipWhiteSpace = skipWhiteSpace;
	}
}
