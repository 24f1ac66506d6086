/*
 * Implements Kleene's strong three-valued logic. not, and and or combine TRUE, FALSE and UNKNOWN
 * so that UNKNOWN survives only when the known operand cannot settle the result. The to and
 * toBoolean methods convert between this enum, Boolean and String, mapping null to and from
 * UNKNOWN.
 */
package jp.co.pelvaza.kinshasa.framework.util;

/**
 * 3値の真偽値を評価（3値論理演算）するための{@link Enum}
 * {@link #TRUE 真}、{@link #FALSE 偽}、{@link #UNKNOWN 不明}の3値で論理演算を行う。<br>
 * <b>ルール</b><br>
 * <table>
 * <tr><td><a href="http://ja.wikipedia.org/wiki/KL3#Kleene.E3.81.AE3.E5.80.A4.E8.AB.96.E7.90.86.E6.BC.94.E7.AE.97.E5.AD.90.28strong_logic_of_indeterminacy.2C_strict_3-valued.29">Kleene (strong logic of indeterminacy, strict 3-valued)</a></td>
 * <td>http://ja.wikipedia.org/wiki/KL3</td>
 * </tr>
 * </table>
 */
public enum ThreeBoolean{
	TRUE,
	FALSE,
	UNKNOWN,
	;
	
	public ThreeBoolean not() {
		switch(this){
			case TRUE:	{return FALSE;}
			case FALSE:	{return TRUE;}
			case UNKNOWN:	{return UNKNOWN;}
		}
		return null;
	}
	
	/**
	 * FALSE dominates: FALSE and anything is FALSE, TRUE returns the other operand unchanged, and
	 * UNKNOWN stays UNKNOWN unless the other side is FALSE.
	 */
	public ThreeBoolean and(final ThreeBoolean value) {
		switch(this){
			case TRUE:
				return value;
			case FALSE:
				return FALSE;
			case UNKNOWN:
				switch(value){
					case TRUE:
						return UNKNOWN;
					case FALSE:
						return FALSE;
					case UNKNOWN:
						return UNKNOWN;
				}
		}
		return null;
	}
	
	/**
	 * Mirror of and: TRUE dominates, FALSE returns the other operand, and UNKNOWN with FALSE or
	 * UNKNOWN gives UNKNOWN.
	 */
	public ThreeBoolean or(final ThreeBoolean value){
		switch(this){
			case TRUE:
				return TRUE;
			case FALSE:
				return value;
			case UNKNOWN:
				switch(value){
					case TRUE:
						return TRUE;
					case FALSE:
						return UNKNOWN;
					case UNKNOWN:
						return UNKNOWN;
				}
		}
		return null;		
	}
	
	
	public Boolean toBoolean(final Boolean unknown) {
		switch(this){
			case TRUE:
				return Boolean.TRUE;
			case FALSE:
				return Boolean.FALSE;
			case UNKNOWN:
				return unknown;
		}
		return unknown;
	}
	
	public Boolean toBoolean(){
		switch(this){
			case TRUE:
				return Boolean.TRUE;
			case FALSE:
				return Boolean.FALSE;
			case UNKNOWN:
				return null;
		}
		return null;
	}
	
	
	public static ThreeBoolean to(final String value) {
		if (value == null) {return UNKNOWN;}
		// Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" maps to TRUE
		// while "yes" or "1" map to FALSE, not UNKNOWN.
		return to(Boolean.valueOf(value));
	}

	public static ThreeBoolean to(final Boolean value) {
		if(value == null) {return UNKNOWN;}
		if(value) {
			return TRUE;
		}else{
			return FALSE;
		}
	}
	
	
}
