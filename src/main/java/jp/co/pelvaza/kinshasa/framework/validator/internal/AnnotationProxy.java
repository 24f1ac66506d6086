package jp.co.pelvaza.kinshasa.framework.validator.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import javassist.util.proxy.MethodHandler;

import jp.co.pelvaza.kinshasa.framework.util.Reflections;

/**
 * Presents a framework validator annotation as the Hibernate Validator annotation
 * <code>ref</code>: annotationType() answers ref, and every other member is read from the
 * framework annotation, or is the member's default when the framework annotation lacks it.
 */
public class AnnotationProxy implements MethodHandler {

	private final Class<?> ref;

	private final Annotation annotation;

	/**
	 * @param ref Hibernate Validatorのアノテーション
	 * @param annotation フレームワークのアノテーション
	 */
	public AnnotationProxy(Class<?> ref, Annotation annotation) {
		this.ref = ref;
		this.annotation = annotation;
	}

	public Object invoke(Object self, Method thisMethod, Method proceed, Object[] args)
			throws Throwable {
		String name = thisMethod.getName();
		if (name.equals("annotationType")) {
			return ref;
		}
		if (name.equals("toString")) {
			return "@" + ref.getName() + "(" + annotation + ")";
		}
		if (name.equals("hashCode")) {
			return System.identityHashCode(self);
		}
		if (name.equals("equals")) {
			return self == args[0];
		}
		Method member;
		try {
			member = annotation.annotationType().getMethod(name);
		} catch (NoSuchMethodException e) {
			return thisMethod.getDefaultValue();
		}
		return Reflections.invoke(annotation, member);
	}
}
