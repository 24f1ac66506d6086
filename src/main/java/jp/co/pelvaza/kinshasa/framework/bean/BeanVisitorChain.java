/*
 * Walks an object graph depth first, calling the visitor at each node and rebuilding any container
 * or bean whose parts the visitor replaced. The visitor calls proceed on its context; nulls and
 * strings stop there, while select routes arrays, collections, maps and beans, whose elements or
 * properties go back through visit so the visitor sees each one. A replacement is marked by a
 * transferred context, and the flag travels upward: a parent with a transferred child is copied
 * into a new instance holding the children's results, and an untouched parent keeps its original
 * object.
 */
package jp.co.pelvaza.kinshasa.framework.bean;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.pelvaza.kinshasa.framework.util.Reflections;

import org.apache.commons.collections.map.IdentityMap;

public class BeanVisitorChain {
	BeanFactory factory;
	final BeanVisitor visotor;

	public BeanVisitorChain(BeanVisitor visitor, BeanFactory factory) {
		this.visotor = visitor;
		this.factory = factory;
	}

	/**
	 * Keyed by identity, not equals. Each visit method registers its context here before
	 * descending, so a shared or cyclic reference gets the existing, possibly unfinished, context
	 * instead of being walked again.
	 */
	Map<Object, BeanParseContext> beanCache = new IdentityMap();

	/**
	 * Used for the root and for every element, key, value and array slot: the visitor runs first,
	 * and without a replacement the value itself becomes the result.
	 */
	public BeanParseContext visit(Object t) {
		BeanParseContext context = new BeanParseContext(BeanType.Bean, factory, this);
		visotor.visit(t, context);
		if (!context.isTrancefered())
			context.setResult(t);
		return context;
	}

	/**
	 * Nulls and strings return without another visitor call. Any other value goes to select, and a
	 * transferred outcome is copied onto the caller's context, which is how a property's
	 * replacement reaches visitBeans.
	 */
	public BeanParseContext proceed(BeanParseContext context, Object property) {
		if (property == null) {
			BeanParseContext conext = new BeanParseContext(BeanType.Null, factory, this);
			conext.setTrancefered(false);
			conext.setResult(property);
			return conext;
		}
		if (property.getClass().isPrimitive()) {
			BeanParseContext conext = new BeanParseContext(BeanType.Primitive, factory, this);
			conext.setTrancefered(false);
			conext.setResult(property);
			return conext;
		}
		if (property instanceof String) {
			BeanParseContext conext = new BeanParseContext(BeanType.String, factory, this);
			conext.setTrancefered(false);
			conext.setResult(property);
			return conext;
		}

		BeanParseContext results = select(property);
		if (results.isTrancefered()) {
			context.setTrancefered(true);
			context.setResult(results.getResult());
		}
		return results;
	}

	/**
	 * First match wins. Arrays are tested before the constructor check because array classes have
	 * no public constructors, and that check comes before the cache, so objects lacking a
	 * no-argument constructor are never cached and are returned unchanged as NoBean.
	 */
	private BeanParseContext select(Object property) {
		BeanParseContext conext = null;
		if (conext == null && property == null) {
			conext = new BeanParseContext(BeanType.Null, factory, this);
			conext.setTrancefered(false);
			conext.setResult(property);
		}

		if (conext == null && property.getClass().isPrimitive()) {
			conext = visitPrimitive(property);
		}

		if (conext == null && property.getClass().isArray()) {
			conext = beanCache.containsKey(property) ? beanCache.get(property) : visitArray(property);
		}

		if (conext == null && !factory.canCreate(property.getClass())) {
			conext = new BeanParseContext(BeanType.NoBean, factory, this);
			conext.setTrancefered(false);
			conext.setResult(property);
		}
		if (conext == null && beanCache.containsKey(property)) {
			conext = beanCache.get(property);
		}
		if (conext == null && property instanceof String) {
			conext = visitString(property);
		}
		if (conext == null && property instanceof Collection) {
			conext = visitCollection((Collection) property);
		}
		if (conext == null && property instanceof Map) {
			conext = visitMap((Map) property);
		}
		if (conext == null) {
			conext = visitBeans(property);
		}
		return conext;
	}

	private BeanParseContext visitPrimitive(Object property) {
		BeanParseContext conext = new BeanParseContext(BeanType.Primitive, factory, this);
		visotor.visit(property, conext);
		if (!conext.isTrancefered())
			conext.setResult(property);
		return conext;
	}

	private BeanParseContext visitString(Object property) {
		BeanParseContext context = new BeanParseContext(BeanType.String, factory, this);
		beanCache.put(property, context);
		visotor.visit(property, context);
		if (!context.isTrancefered()) {
			context.setTrancefered(false);
			context.setResult(property);
		}
		return context;
	}

	private BeanParseContext visitMap(Map map) {
		BeanParseContext[] keys = new BeanParseContext[map.size()];
		BeanParseContext[] values = new BeanParseContext[map.size()];

		BeanParseContext context = new BeanParseContext(BeanType.Map, factory, this);
		beanCache.put(map, context);

		int i = -1;
		boolean isTrancefered = false;
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			i++;
			Object k = it.next();
			keys[i] = visit(k);
			values[i] = visit(map.get(k));
			if (keys[i].isTrancefered())
				isTrancefered = true;
			if (values[i].isTrancefered())
				isTrancefered = true;
		}

		Map c;
		context.setTrancefered(false);
		// Example: for {a=1, b=2} where the visitor replaces 2 with 3, a new map of the same
		// class, or a HashMap for a persistent one, receives a=1 and b=3; with no replacement the
		// original map is kept.
		if (isTrancefered) {
			c = restructoreMap(map, keys, values);
			context.setTrancefered(true);
			context.setResult(c);
		} else {
			context.setTrancefered(false);
			context.setResult(map);
		}
		return context;
	}

	// Persistent map classes are rebuilt as a plain HashMap
	private Class<? extends Map> toMapMapping(Class<? extends Map> clazz) {
		if (Reflections.isPersistentCollection(clazz)) {
			return HashMap.class;
		} else {
			return clazz;
		}
	}

	private Map restructoreMap(Map map, BeanParseContext[] keys, BeanParseContext[] values) {
		Map c = factory.newInstance(toMapMapping(map.getClass()));
		for (int k = 0; k < values.length; k++) {
			c.put(keys[k].getResult(), values[k].getResult());
		}
		return c;
	}

	private BeanParseContext visitCollection(Collection collection) {
		BeanParseContext[] dest = new BeanParseContext[collection.size()];
		boolean isTranceferd = false;
		Iterator it = collection.iterator();
		int i = -1;

		BeanParseContext context = new BeanParseContext(BeanType.Collection, factory, this);
		beanCache.put(collection, context);
		while (it.hasNext()) {
			i++;
			Object o1 = it.next();
			dest[i] = visit(o1);
			if (dest[i].isTrancefered()) {
				isTranceferd = true;
			}
		}

		Collection c;
		context.setTrancefered(false);
		// Unlike maps, a persistent collection is copied into a plain JDK collection even when no
		// element was replaced.
		if (isTranceferd || Reflections.isPersistentCollection(collection.getClass())) {
			c = restructoreCollection(collection, dest);
			context.setTrancefered(true);
			context.setResult(c);
		} else {
			context.setTrancefered(false);
			context.setResult(collection);
		}
		return context;
	}

	// Persistent collection classes are rebuilt as plain JDK collections
	private Class<? extends Collection> collectionMapping(Class<? extends Collection> clazz) {
		if (Reflections.isPersistentCollection(clazz)) {
			if (List.class.isAssignableFrom(clazz))
				return ArrayList.class;
			if (Set.class.isAssignableFrom(clazz))
				return HashSet.class;
			return ArrayList.class;
		} else {
			return clazz;
		}
	}

	private Collection restructoreCollection(Collection collection, BeanParseContext[] dest) {
		Collection c = factory.newInstance(collectionMapping(collection.getClass()));
		for (int k = 0; k < dest.length; k++) {
			c.add(dest[k].getResult());
		}
		return c;
	}

	/**
	 * Example: for [x, y] where the visitor replaces y with z, a new array of the same component
	 * type holding [x, z] becomes the result and the input array is unchanged.
	 */
	private BeanParseContext visitArray(final Object t) {
		int size = Array.getLength(t);
		BeanParseContext[] dest = new BeanParseContext[size];
		boolean trancefered = false;

		BeanParseContext context = new BeanParseContext(BeanType.Array, factory, this);
		beanCache.put(t, context);

		for (int i = 0; i < size; i++) {
			dest[i] = visit(Array.get(t, i));
			if (dest[i].isTrancefered()) {
				trancefered = true;
			}
		}

		context.setTrancefered(false);
		if (trancefered) {
			Object out = restructureArray(t, size, dest);
			context.setTrancefered(true);
			context.setResult(out);
		} else {
			context.setTrancefered(false);
			context.setResult(t);
		}
		return context;
	}

	private Object restructureArray(final Object t, int size, BeanParseContext[] dest) {
		// Array.set unwraps boxed values for primitive component types and throws if a replacement
		// does not fit.
		Object out = factory.createArray(t.getClass().getComponentType(), size);
		for (int i = 0; i < size; i++) {
			Array.set(out, i, dest[i].getResult());
		}
		return out;
	}

	private BeanParseContext visitBeans(Object t) {
		BeanParseContext context = new BeanParseContext(BeanType.Bean, factory, this);
		beanCache.put(t, context);

		boolean trancefered = false;
		Class clazz = factory.newInstanceClass(t.getClass());
		BeanInfo info = Reflections.getBeanInfo(clazz);
		ArrayList<BeanParseContext> propertiesContexts = new ArrayList<BeanParseContext>();
		// Only properties with a getter, a setter and a non-null value are visited and later
		// copied, so in a rebuilt bean the read-only and null properties keep whatever the new
		// instance's constructor set.
		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			if (pd.getReadMethod() == null) {
				continue;
			}
			if (pd.getWriteMethod() == null) {
				continue;
			}

			Object property = Reflections.invoke(t, pd.getReadMethod());
			if (property == null) {
				continue;
			}

			BeanParseContext c = visitProperty(context, clazz, pd, property);

			if (c.isTrancefered()) {
				trancefered = true;
			}
			propertiesContexts.add(c);
		}
		Object dist;
		if (!trancefered) {
			context.setTrancefered(false);
			context.setResult(t);
		} else {
			// Example: with name "n" and child c, replacing c with c2 gives a new instance holding
			// "n" and c2, while t still holds c.
			dist = restructureBeans(t, propertiesContexts);
			context.setTrancefered(true);
			context.setResult(dist);
		}
		return context;
	}

	private Object restructureBeans(Object t, ArrayList<BeanParseContext> propertiesContexts) {
		Object dist = factory.newInstance(t.getClass());
		for (BeanParseContext c : propertiesContexts) {
			Method setter = c.getPropertyDescriptor().getWriteMethod();
			Reflections.invoke(dist, setter, c.getResult());
		}
		return dist;
	}

	/**
	 * The Property context carries the descriptor and declaring class so the visitor can decide
	 * per property; a replacement also marks the owning bean's context, otherwise the property
	 * value is its own result.
	 */
	private BeanParseContext visitProperty(BeanParseContext context, Class clazz, PropertyDescriptor pd, Object property) {
		BeanParseContext propertiesContext = new BeanParseContext(BeanType.Property, factory, this);
		propertiesContext.setPropertyDescriptor(pd);
		propertiesContext.setDeclaredClass(clazz);
		visotor.visit(property, propertiesContext);
		if (propertiesContext.isTrancefered()) {
			context.setTrancefered(true);
		} else {
			propertiesContext.setResult(property);
		}
		return propertiesContext;
	}
}
