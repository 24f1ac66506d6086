/*
 * Renders any object as text by choosing a Layout from a map keyed by class. Nulls and Numbers are
 * appended directly. Any other object first gets an exact-class search up its superclass chain,
 * then an interface search, and finally the injected default Layout. Setters can replace both the
 * map and the default.
 */
package jp.co.pelvaza.kinshasa.framework.layout;

import com.google.inject.Inject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * ClassTypeEditorクラスです.
 */
public class ClassTypeEditor implements Editor{
	/**
	 * Keys match by exact Class; a subtype reaches an entry only through the superclass and
	 * interface walks.
	 */
	private Map<Class, Layout> typeEditors = new HashMap<Class, Layout>();
	private Layout defualtConverter;
	
	@Inject
	public ClassTypeEditor(Layout defaultConverter) {
		this.defualtConverter = defaultConverter;
	}

	public String edit(Object object, LayoutParameter parameter) {
		StringBuilder sb = new StringBuilder();
		edit(sb, object, parameter);
		return sb.toString();
	}
	
	public void edit(StringBuilder builder, Object object, LayoutParameter parameter) {
		
		// A null object appends the text "null".
		if(object == null) { builder.append(object); return;}
		
		if(object.getClass().isPrimitive()) {
			builder.append(object);
			return;
		}

		// Numbers bypass the map, so a Layout registered for Integer or Number is never chosen.
		if(object instanceof Number) { 
			builder.append(object);
			return;
		}
		
		Class clazz = object.getClass();
		Layout layout = seach(clazz);
		layout.convert(builder, object, parameter);
	}

	/**
	 * A superclass entry wins over an interface entry. For example, an ArrayList with entries for
	 * both AbstractList and List gets AbstractList's Layout.
	 */
	private Layout seach(Class clazz) {
		Layout editor = null;
		if(editor == null) editor = searchClass(clazz);
		if(editor == null) editor = seachInterface(clazz);
		if(editor == null) editor = defaultEditor();
		return editor;
	}

	private Layout seachInterface(Class clazz) {
		
		LinkedList<Class> stack = new LinkedList<Class>();
		
		while (clazz != null) {
			stack.addLast(clazz);
			clazz = clazz.getSuperclass();
		}
		
		// All direct interfaces of the polled type are checked before any is expanded. Unmatched
		// ones are pushed to the front, so their super-interfaces are searched, last-pushed first,
		// before the next class in the chain.
		while (!stack.isEmpty()) {
			clazz = stack.poll();
			for (Class fi : clazz.getInterfaces()) {
				if (typeEditors.containsKey(fi)) {
					return typeEditors.get(fi);
				}
				stack.addFirst(fi);
			}
		}
		return null;
	}

	/**
	 * Climbs from the class to Object and returns the first exact map hit.
	 */
	private Layout searchClass(Class clazz) {
		while(clazz != null) {
			if(typeEditors.containsKey(clazz)) { 
				return typeEditors.get(clazz);
			}
			clazz = clazz.getSuperclass();
		}
		
		return null;
		
	}

	private Layout defaultEditor() {
		return defualtConverter;
	}
	

	public void setTypeEditors(Map<Class, Layout> typeEditors) {
		this.typeEditors = typeEditors;
	}

	public void setDefualtConverter(Layout defualtConverter) {
		this.defualtConverter = defualtConverter;
	}
}
