/*
 * Data holder pairing an object with a target class and two sets of classes, around and within.
 * toString prints the target's simple name and both sets.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.HashSet;
import java.util.Set;

/**
 * ソートの要素
 */
public class SortItem {
	Object object;
	Class targetClass;
	Set<Class> around = new HashSet<Class>();
	Set<Class> within = new HashSet<Class>();

	public SortItem(Object object, Class targetClass, Set<Class> around, Set<Class> within) {
		this.object = object;
		this.targetClass = targetClass;
		// The constructor's arguments replace the empty sets from the field initializers, so a
		// null argument leaves that field null.
		this.around = around;
		this.within = within;
	}
	@Override
	public String toString() {
		return "[target :" + targetClass.getSimpleName() + " within "+ within + " around:"+ around + "]";
	}
}
