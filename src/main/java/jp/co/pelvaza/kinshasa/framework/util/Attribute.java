/*
 * A ClassMap subclass, used as a raw type, that adds no members of its own.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import jp.co.pelvaza.kinshasa.framework.system.util.ClassMap;

@SuppressWarnings("rawtypes")
public class Attribute extends ClassMap{
}
