/*
 * Wraps Java reflection and JavaBeans introspection so that checked exceptions come back as the
 * framework's runtime exceptions, tagged with the class and member involved. The method-lookup
 * overloads resolve parameter types from names, and primitive names such as "int" are looked up in
 * a static map. They feed invoke(Object, Method), which is also the path for property read/write
 * and for calling annotation members. invokeValue chains these steps: it finds an annotation
 * carrying a given meta-annotation, resolves its value() method with getMethod, calls it, and
 * checks the result's type. The remaining helpers convert primitive strings to wrapper objects,
 * create instances, detect and unwrap proxy classes, and find setters.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import javassist.util.proxy.ProxyObject;

import jp.co.pelvaza.kinshasa.framework.exception.RuntimeClassNotFoundException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIllegalAccessException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeInstantiationException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIntrospectionException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeInvocationTargetException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeNoSuchFieldException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeNoSuchMethodException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeSecurityException;
import jp.co.pelvaza.kinshasa.framework.jmx.JMXs;
import jp.co.pelvaza.kinshasa.framework.util.internal.LogMsgUtil;

import org.hibernate.collection.PersistentCollection;

/**
 * リフレクションを実施するユーティリティ
 * 指定する引数、メソッド名などにミスがある場合は、実行時例外を作って再スローする。
 */
public class Reflections {
	/**
	 * メソッド実行ユーティリティです。
	 * 目的のオブジェクトを指定する箇所に、nullを指定すると static メソッドとして実行可能です。
	 * 
	 * @param obj
	 *            スタティックな呼び出しなら null を指定します。
	 * @param m
	 * @param param
	 * @return
	 */
	public static Object invoke(Object obj, Method m, Object... param) {
		try {
			// param is passed on as the argument array. A null obj works only when m is static;
			// for an instance method, Method.invoke throws NullPointerException, and this method
			// does not catch it.
			return m.invoke(obj, param);
		} catch (IllegalArgumentException e) {
			// A wrong argument count or type is reported with the framework's own
			// IllegalArgumentException, which carries the message key, the method and the
			// arguments. It is fully qualified because its simple name clashes with
			// java.lang.IllegalArgumentException.
			throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(e, LogMsgUtil.KSSFRWUTL00029, m,
					param);
		} catch (IllegalAccessException e) {
			throw new RuntimeIllegalAccessException(e, m.getDeclaringClass(), m.getName());
		} catch (InvocationTargetException e) {
			// Unchecked exceptions thrown by the target method are rethrown unchanged, so callers
			// see the original type. Checked exceptions and Errors are wrapped, together with the
			// declaring class and the method name.
			Throwable roop = e.getCause();
			if (roop instanceof RuntimeException) {
				throw (RuntimeException) roop;
			}
			throw new RuntimeInvocationTargetException(e, m.getDeclaringClass(), m.getName());
		}
	}

	/**
	 * 指定したクラスのBeanInfoを取得します。
	 * 
	 * @param clazz
	 *            Beanのクラスを指定します。
	 * @return
	 */
	public static BeanInfo getBeanInfo(Class<?> clazz) {
		try {
			// The BeanInfo includes inherited properties, such as the read-only "class" property
			// that comes from Object.getClass.
			return Introspector.getBeanInfo(clazz);
		} catch (IntrospectionException e) {
			throw new RuntimeIntrospectionException(e, clazz);
		}
	}

	/**
	 * プロパティに代入します。
	 * 
	 * @param desc
	 * @param target
	 * @param value
	 */
	public static void write(PropertyDescriptor desc, Object target, Object value) {
		// The property must have a setter. For a read-only property, getWriteMethod returns null
		// and the call cannot succeed.
		Reflections.invoke(target, desc.getWriteMethod(), value);
	}

	/**
	 * プロパティを読み込みします。
	 * 
	 * @param desc
	 * @param target
	 * @return
	 */
	public static Object read(PropertyDescriptor desc, Object target) {
		// The getter is called with an empty argument array. A write-only property has no read
		// method, so this needs a readable property.
		return Reflections.invoke(target, desc.getReadMethod());
	}

	/**
	 * プリミティブな文字列を指定したラッパータイプに変換します。
	 * 
	 * @param str
	 *            プリミティブな文字列で記述された値です。型のチェックはしません。
	 * @param clazz
	 *            int.class, char.class など、プリミティブを指定します。
	 */
	@SuppressWarnings("unchecked")
	public static <T> T convertPrimitiveType(Class<T> clazz, String str) {
		// プリミティブからラッパー型への変換
		if (clazz.equals(int.class)) {
			// Each wrapper is built through its one-String constructor, so the string is parsed
			// there and not checked here. For example, int.class with "42" yields Integer 42.
			return (T) ClassUtil
					.newInstance(Integer.class, new Class[] { String.class }, new Object[] { str });
		} else if (clazz.equals(long.class)) {
			return (T) ClassUtil.newInstance(Long.class, new Class[] { String.class }, new Object[] { str });
		} else if (clazz.equals(short.class)) {
			return (T) ClassUtil.newInstance(Short.class, new Class[] { String.class }, new Object[] { str });
		} else if (clazz.equals(double.class)) {
			return (T) ClassUtil.newInstance(Double.class, new Class[] { String.class }, new Object[] { str });
		} else if (clazz.equals(float.class)) {
			return (T) ClassUtil.newInstance(Float.class, new Class[] { String.class }, new Object[] { str });
		} else if (clazz.equals(byte.class)) {
			return (T) ClassUtil.newInstance(Byte.class, new Class[] { String.class }, new Object[] { str });
		} else if (clazz.equals(boolean.class)) {
			// Boolean's String constructor yields true only for "true", ignoring case. Any other
			// text, including "1" or "yes", gives false.
			return (T) ClassUtil
					.newInstance(Boolean.class, new Class[] { String.class }, new Object[] { str });
		} else if (clazz.equals(char.class)) {
			// Only the first character is used, so "abc" with char.class yields 'a'. Null or empty
			// input is rejected before indexing.
			if (str == null || str.length() == 0) {
				throw new RuntimeInstantiationException(new IllegalArgumentException("argument is nul string"),
						Character.class);
			}
			return (T) ClassUtil.newInstance(Character.class, new Class[] { char.class },
					new Object[] { str.toCharArray()[0] });
		} else {
			// Any other class, including wrapper classes such as Integer.class and non-primitives
			// such as String.class, ends here with a message-less RuntimeException.
			throw new RuntimeException();
		}
	}

	/**
	 * 指定したクラスのメソッドを取得します。
	 * 
	 * @param clazz 対象のクラス
	 * @param methodName メソッド名
	 * @param signature メソッドの引数タイプ。
	 */
	public static Method getMethod(Class<?> clazz, String methodName, String... signature) {
		try {
			// Type names are resolved in order into the parameter array, e.g. {"int",
			// "java.lang.String"} becomes {int.class, String.class}.
			Class[] paramType = new Class[signature.length];
			for (int i = 0; i < paramType.length; i++) {
				paramType[i] = classforName(signature[i]);
			}
			// The Class[] overload does the actual lookup, so both overloads follow the same
			// matching rules.
			return getMethod(clazz, methodName, paramType);
		} catch (SecurityException e) {
			throw new RuntimeSecurityException(e);
		} catch (ClassNotFoundException e) {
			// The exception records the searched class and a class loader. The name that could not
			// be resolved is available only through the cause.
			throw new RuntimeClassNotFoundException(e, clazz, JMXs.class.getClassLoader());
		}

	}

	/**
	 * 指定したパラメータタイプのメソッドを取り出します。
	 * 
	 * @param clazz
	 * @param methodName
	 * @param paramType
	 * @return
	 */
	public static Method getMethod(Class<?> clazz, String methodName, Class[] paramType) {
		try {
			// Class.getMethod finds only public methods, declared or inherited, and needs exact
			// parameter types; there is no widening or boxing. For example, a method taking long
			// is not found with int.class.
			return clazz.getMethod(methodName, paramType);
		} catch (NoSuchMethodException e) {
			throw new RuntimeNoSuchMethodException(e, clazz, methodName);
		}
	}

	/**
	 * Class.forName cannot load primitive types by name, so primitive names such as "int" and
	 * "boolean" are mapped here to their Class objects. The map is filled once by the static block
	 * below and only read afterwards.
	 */
	private static HashMap<String, Class> primitiveTypes = new HashMap<String, Class>();
	static {
		primitiveTypes.put(byte.class.getName(), byte.class);
		primitiveTypes.put(short.class.getName(), short.class);
		primitiveTypes.put(int.class.getName(), int.class);
		primitiveTypes.put(long.class.getName(), long.class);
		primitiveTypes.put(float.class.getName(), float.class);
		primitiveTypes.put(double.class.getName(), double.class);
		primitiveTypes.put(char.class.getName(), char.class);
		primitiveTypes.put(boolean.class.getName(), boolean.class);
	}

	/**
	 * Names not in the primitive map go to Class.forName. That means array types need binary names
	 * such as "[I", and classes need fully qualified names.
	 */
	private static Class classforName(String clazz) throws ClassNotFoundException {
		if (primitiveTypes.containsKey(clazz)) {
			return primitiveTypes.get(clazz);
		}
		return Class.forName(clazz);
	}

	/**
	 * 指定したアノテーションのメソッドを実行します。<br>
	 * 見つからない場合はエラーです。
	 * 
	 * @param annotation
	 *            対象とするアノテーション
	 * @param method
	 *            実行するメソッド名
	 * @param sig
	 *            メソッドのパラメータ情報（引数のタイプ。より具体的な名称を入れる必要があります。
	 * @param args
	 *            アノテーションメソッドの引数
	 * @return メソッドの戻り値
	 */
	public static Object invoke(Annotation annotation, String method, String[] sig, Object[] args) {
		// The method is looked up on annotationType(), the annotation interface itself, rather
		// than on the runtime class of the annotation instance.
		Method m = getMethod(annotation.annotationType(), method, sig);
		return invoke(annotation, m, args);
	}

	/**
	 * 指定したアノテーションのメソッドを実行します。<br>
	 * 見つからない場合はエラーです。
	 * 
	 * @param annotation
	 *            対象とするアノテーション
	 * @param method
	 *            実行するメソッド名
	 * @param sig
	 *            メソッドのパラメータ情報（引数のタイプ
	 * @param args
	 *            アノテーションメソッドの引数
	 * @return メソッドの戻り値
	 */
	public static Object invoke(Annotation annotation, String method, Class[] sig, Object[] args) {
		// invokeValue uses this overload with empty arrays to call an annotation's value() member.
		Method m = getMethod(annotation.annotationType(), method, sig);
		return invoke(annotation, m, args);
	}

	/**
	 * インスタンス生成をします。ただし、例外が発生したら、クラス名を付加します。<br>
	 * 
	 * @param <T>
	 * @param clazz
	 * @return new instance.
	 */
	public static <T> T newInstance(Class<T> clazz) {
		try {
			// Class.newInstance needs an accessible no-argument constructor. Exceptions thrown
			// inside that constructor pass through unwrapped, including checked ones.
			return clazz.newInstance();
		} catch (IllegalAccessException e) {
			// "<init>" is the JVM's internal name for constructors. It stands in the method-name
			// slot of the exception.
			throw new RuntimeIllegalAccessException(e, clazz, "<init>");
		} catch (InstantiationException e) {
			throw new RuntimeInstantiationException(e, clazz);
		}
	}

	/**
	 * 指定した型のコンストラクタを取得します。<br>
	 * 見つからない場合はエラーです。
	 * 
	 * @param clazz
	 *            対象とするクラス名
	 * @param paramTypes
	 *            パラメータ型情報
	 * @return コンストラクタ
	 */
	public static Constructor getConstructor(Class clazz, Class... paramTypes) {
		try {
			// Only public constructors are found, and paramTypes must match exactly.
			return clazz.getConstructor(paramTypes);
		} catch (SecurityException e) {
			throw new RuntimeSecurityException(e);
		} catch (NoSuchMethodException e) {
			throw new RuntimeNoSuchMethodException(e, clazz, "<init>");
		}
	}

	/**
	 * インスタンス生成をします。ただし、例外が発生したら、クラス名を付加します。<br>
	 * 
	 * @param constructor
	 * @param paramArgs
	 * @return new instance.
	 */
	public static Object newInstance(Constructor constructor, Object[] paramArgs) {
		try {
			// Exceptions from the constructor body arrive as InvocationTargetException and are
			// wrapped without the class name. This differs from invoke(Object, Method), which
			// rethrows runtime causes as they are.
			return constructor.newInstance(paramArgs);
		} catch (IllegalAccessException e) {
			throw new RuntimeIllegalAccessException(e, constructor.getDeclaringClass(), "<init>");
		} catch (InstantiationException e) {
			throw new RuntimeInstantiationException(e, constructor.getDeclaringClass());
		} catch (InvocationTargetException e) {
			throw new RuntimeInvocationTargetException(e);
		}
	}

	/**
	 * 指定したクラスが、代理クラスであるかを判定します。
	 * 
	 * @param clazz
	 * @return
	 */
	public static boolean isWrapClass(Class clazz) {
		// javassist.
		if (ProxyObject.class.isAssignableFrom(clazz)) {
			// Any class implementing javassist's ProxyObject counts as a proxy, whatever its name.
			return true;
		}
		// google-guice.
		if (clazz.getName().matches(".*EnhancerByGuice.*")) {
			// Guice and CGLIB proxies are recognised only by a marker in the class name.
			// String.matches must match the whole name, hence the ".*" on both sides of the
			// marker.
			return true;
		}
		// cglib.
		if (clazz.getName().matches(".*EnhancerByCGLIB.*")) {
			return true;
		}
		// Every other class counts as not wrapped, including java.lang.reflect.Proxy classes.
		return false;
	}
	/**
	 * 指定したオブジェクトのクラスが、代理クラスであるかを判定します。
	 * 
	 * @param object
	 * @return
	 */
	public static boolean isWrapClass(Object object) {
		// object must be non-null, because getClass is called on it directly.
		Class clazz = object.getClass();
		return isWrapClass(clazz);
	}

	/**
	 * 代理クラスだった場合、対象のクラスを取得します。
	 * 
	 * @param clazz
	 *            対象とするクラス
	 * @return 本来のクラス
	 */
	public static Class<?> unwrapClass(Class clazz) {
		// 代理クラスはスーパークラスを元クラスとする
		if (isWrapClass(clazz)) {
			// A proxy is taken to extend its target directly, and only one level is removed. A
			// proxy of a proxy therefore returns the inner proxy class.
			return clazz.getSuperclass();
		}
		return clazz;
	}

	/**
	 * 代理クラスだった場合、対象のクラスを取得します。
	 * 
	 * @param object
	 * @return 本来のクラス
	 */
	public static Class<?> unwrapClass(Object object) {
		// 代理クラスはスーパークラスを元クラスとする
		if (isWrapClass(object)) {
			// Follows the same one-level rule as the Class overload, applied to the object's
			// runtime class.
			return  object.getClass().getSuperclass();
		}
		return object.getClass();
	}
	/**
	 * セッターメソッドを取り出す
	 * @param clazz クラス名
	 * @param destFieldName フィールド名（フィールド名を持つプロパティ）
	 * @return セッターメソッド。見つからなかった場合はnull.
	 */
	public static Method getSetter(Class<? extends Object> clazz, String destFieldName) {
		// Only the first character is upper-cased, so "userName" looks for "setUserName". An empty
		// name fails in substring with StringIndexOutOfBoundsException.
		String name = destFieldName.substring(0, 1).toUpperCase() + destFieldName.substring(1);
		for (Method m : clazz.getMethods()) {
			if (m.getName().equals("set" + name) == false) {
				continue;
			}
			// Only public one-argument methods qualify, inherited ones included. When a setter is
			// overloaded, the first in getMethods order wins, and that order is not specified.
			if (m.getParameterTypes() == null || m.getParameterTypes().length != 1) {
				continue;
			}
			return m;
		}
		return null;
	}
	/**
	 * @param <T>
	 * @param elements 対象の要素。フィールドやクラス、メソッド
	 * @param targetMetaAnnoation 対象とするメタアノテーション
	 * @param type
	 * @return
	 */
	public static <T> T invokeValue(AnnotatedElement elements, Class<? extends Annotation> targetMetaAnnoation,
			Class<T> type) {
		// Annotations are scanned in getAnnotations order, and the first one whose own type
		// carries the meta-annotation decides the result. The meta-annotation needs runtime
		// retention to be visible to isAnnotationPresent.
		for (Annotation an : elements.getAnnotations()) {
			if (an.annotationType().isAnnotationPresent(targetMetaAnnoation)) {
				// value() is called with no arguments. An annotation with no value member fails in
				// getMethod with RuntimeNoSuchMethodException. Annotation members cannot return
				// null, so o is non-null here.
				Object o = invoke(an, "value", new Class[] {}, new Object[] {});
				// Primitive members come back boxed, so type must be the wrapper. An int value()
				// passes with Integer.class but fails with int.class, because
				// int.class.isAssignableFrom(Integer.class) is false.
				if (type.isAssignableFrom(o.getClass())) {
					return (T) o;
				} else {
					throw new jp.co.pelvaza.kinshasa.framework.exception.IllegalArgumentException(
							LogMsgUtil.KSSFRWUTL00046, type, o.getClass());
				}
			}
		}
		// Null means no annotation on the element carries the meta-annotation. A type mismatch, by
		// contrast, throws.
		return null;
	}
	/**
	 * @param <T>
	 * @param syrdEnum 対象の列挙子
	 * @param targetMetaAnnotation 対象とするメタアノテーション
	 * @param exprecedType
	 * @return
	 */
	public static <T> T invokeValue(Enum syrdEnum, Class<? extends Annotation> targetMetaAnnotation,
			Class<T> exprecedType) {
		try {
			// Each enum constant is a public static field named after the constant, so the
			// annotations on the constant are read through getField(name()).
			return invokeValue(syrdEnum.getClass().getField(syrdEnum.name()), targetMetaAnnotation,
					exprecedType);
		} catch (NoSuchFieldException e) {
			throw new RuntimeNoSuchFieldException(e, syrdEnum.getClass(), syrdEnum.name());
		}
	}
    public static boolean isPersistentCollection(Class<?> clazz) {
          // True for Hibernate's persistent collection wrapper classes and any subtype.
          return PersistentCollection.class.isAssignableFrom(clazz);
    }
}
