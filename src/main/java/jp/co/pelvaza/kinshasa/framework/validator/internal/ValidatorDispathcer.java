/*
 * Adapts a framework validation annotation to a Hibernate Validator. initialize follows the
 * annotation's @ValidationRef to a referenced type, builds a proxy of that type backed by an
 * AnnotationProxy over the original annotation, and hands the proxy to the validator named by that
 * type's @ValidatorClass. isValid only delegates, so it throws NullPointerException unless
 * initialize ran first.
 */
package jp.co.pelvaza.kinshasa.framework.validator.internal;

import java.lang.annotation.Annotation;

import javassist.util.proxy.ProxyObject;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.aop.AOPManager;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIllegalAccessException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeInstantiationException;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.ValidationRef;

import org.hibernate.validator.Validator;
import org.hibernate.validator.ValidatorClass;

public class ValidatorDispathcer implements Validator<Annotation> {

	private Validator validator;
	private Annotation annotation;

	public Annotation getAnnotation() {
		return annotation;
	}

	public void initialize(final Annotation annotation) {

		this.annotation = annotation;

		// getAnnotation returns null when @ValidationRef is absent, so such an annotation fails
		// here with NullPointerException.
		Class<?> ref = annotation.annotationType().getAnnotation(ValidationRef.class).value();

		try {

			AOPManager manager = Injector.getInstance(AOPManager.class);

			ProxyObject proxyClass = manager.getProxyClass(ref).newInstance();
			AnnotationProxy handler = new AnnotationProxy(ref, annotation);
			proxyClass.setHandler(handler);

			this.validator = (Validator)ref.getAnnotation(ValidatorClass.class).value().newInstance();
			// The cast throws ClassCastException unless the proxy for ref implements Annotation.
			this.validator.initialize((Annotation)proxyClass);

		} catch (InstantiationException e) {

			throw new RuntimeInstantiationException(e, ref);

		} catch (IllegalAccessException e) {

			throw new RuntimeIllegalAccessException(e, ref, "<init>");
		}
	}

	public boolean isValid(final Object value) {
		return this.validator.isValid(value);
	}
}
