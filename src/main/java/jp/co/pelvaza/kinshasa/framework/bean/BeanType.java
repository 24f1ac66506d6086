/*
 * Kinds of value a parse context can describe during the bean walk.
 */
package jp.co.pelvaza.kinshasa.framework.bean;

public enum BeanType {
	Primitive, Bean, Map, Collection, String, Array, Property, NoBean, Null
}
