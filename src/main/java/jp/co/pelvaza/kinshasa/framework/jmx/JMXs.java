/*
 * Builds JMX metadata from reflection: operation, parameter and attribute descriptors for a class,
 * and attribute descriptors for a map's entries. Methods and bean properties are exposed only when
 * declared directly by the given class and not marked JMXPrivate. Names and descriptions come from
 * the ParameterName and Description annotations, and every type is given as Class.getName.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.Description;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.JMXPrivate;
import jp.co.pelvaza.kinshasa.framework.jmx.annotation.ParameterName;

/**
 * <p>JMXに関するユーティリティ
 */
public class JMXs {
	
	/**
	 * <p>Beanの操作情報を生成する。</p>
	 * 
	 * @param clazz クラス
	 * @return Beanの操作情報配列
	 */
	public static MBeanOperationInfo[] createOperations(Class<?> clazz){
		ArrayList<MBeanOperationInfo> list = new ArrayList<MBeanOperationInfo>();
		for(Method m : clazz.getMethods()){
			if(m.isAnnotationPresent(JMXPrivate.class)) continue;
			// getMethods includes inherited public methods, so this check keeps only those
			// declared by clazz itself; getters and setters declared there also become operations.
			if(!m.getDeclaringClass().equals(clazz)) continue;

			String name = m.getName();
			MBeanParameterInfo[] param = createParameter(m);
			String desc = getDescription(m);
			String returnType = createReturnType(m);

			// Every operation is reported as ACTION_INFO, whatever the method does.
			MBeanOperationInfo operation = new MBeanOperationInfo(name, desc, param, returnType, MBeanOperationInfo.ACTION_INFO);
			list.add(operation);
		}
		return list.toArray(new MBeanOperationInfo[list.size()]);
	}

	/**
	 * <p>Methodの戻り値のクラス名を返す。</p>
	 * 
	 * @param m Method
	 * @return Methodの戻り値のクラス名
	 */
	public static String createReturnType(Method m){
		// Both branches give Class.getName, so a void method yields "void" and an int[] return
		// yields "[I".
		if(m.getReturnType().equals(void.class)){
			return void.class.getName();
		}
		return getParameterType(m.getReturnType());
	}
	
	/**
	 * <p>パラメータ情報を生成する。</p>
	 * 
	 * @param m Method
	 * @return パラメータ情報
	 */
	public static MBeanParameterInfo[] createParameter(Method m){
		Class<?>[] params = m.getParameterTypes();
		MBeanParameterInfo[] infos = new MBeanParameterInfo[params.length];
		
		Annotation[][] paramAnn = m.getParameterAnnotations();

		for(int i = 0; i < infos.length; i++){
			// Defaults follow position, so the third parameter is "arg2" with an empty description
			// unless a ParameterName or Description annotation on it overrides them.
			String param = "arg"+i;
			String desc = "";
			
			Annotation[] ans = paramAnn[i];
			for(Annotation an : ans){
				if(an instanceof Description){
					Description descripton = (Description)an;
					desc = descripton.value();
				}else if(an instanceof ParameterName){
					ParameterName name = (ParameterName)an;
					param = name.value();
				}
			}
		
			String parameter = getParameterType(params[i]);

			infos[i] = new MBeanParameterInfo(param, parameter, desc);
		}

		return infos;
				
	}
	
	/**
	 * <p>クラス名を返す。</p>
	 * 
	 * @param clazz Class
	 * @return クラス名
	 */
	public static String getParameterType(Class<?> clazz){
		return clazz.getName();
	}
	
	/**
	 * <p>Beanのプロパティ情報を生成する。</p>
	 * 
	 * @param clazz クラス
	 * @param info BeanInfo
	 * @return プロパティ情報
	 */
	public static MBeanAttributeInfo[] createBeanAttribute(Class clazz, BeanInfo info){
		ArrayList<MBeanAttributeInfo> list = new ArrayList<MBeanAttributeInfo>();
		for(PropertyDescriptor desc : info.getPropertyDescriptors()){
			Method getter = desc.getReadMethod();
			Method setter = desc.getWriteMethod();
			
			// JMX非公開アノテーションが設定されている場合はMBeanに公開しない。
			if(getter != null && getter.isAnnotationPresent(JMXPrivate.class)){ 
				getter = null;
			}
			
			// 対象クラスで宣言されたメソッド以外は無効とする
			if(getter != null && !getter.getDeclaringClass().equals(clazz)){ 
				// A getter or setter inherited from a superclass is dropped just like a JMXPrivate
				// one; a property that loses both is skipped at the next check.
				getter = null;
			}

			// JMX非公開アノテーションが設定されている場合はMBeanに公開しない。
			if(setter != null && setter.isAnnotationPresent(JMXPrivate.class)){
				setter = null;
			}

			// 対象クラスで宣言されたメソッド以外は無効とする
			if(setter != null && !setter.getDeclaringClass().equals(clazz)){ 
				setter = null;
			}
			
			if(getter == null && setter == null) continue;
			
			// getter may be null here; getDescription then returns an empty string, which makes
			// the setter's description the fallback.
			String description = getDescription(getter);
			
			if(description == null || description.length() == 0){
				description = getDescription(setter);
			}
			
			String type = getParameterType(desc.getPropertyType());
			
			// isIs is set for any readable boolean or Boolean property, whatever its getter's
			// prefix.
			boolean isIs = getter != null && (type.equals(Boolean.class.getName()) || type.equals(boolean.class.getName()));

			MBeanAttributeInfo atb = new MBeanAttributeInfo(desc.getName(), type, description, getter != null, setter != null, isIs);
			
			list.add(atb);
		}
		
		return list.toArray(new MBeanAttributeInfo[list.size()]);
	}
	
	/**
	 * <p>Descriptionアノテーションの値を返す。無い場合は空文字を返す。</p>
	 * 
	 * @param an 対象要素
	 * @return 説明
	 */
	public static String getDescription(AnnotatedElement an){
		// Accepts null so createBeanAttribute can pass a getter or setter it dropped.
		if(an == null) return "";

		if(an.isAnnotationPresent(Description.class)){
			return an.getAnnotation(Description.class).value();
		}
		return "";
	}

	public static MBeanAttributeInfo[] createMapAttribute(Map<String, ?> map){
		List<MBeanAttributeInfo> infos = new ArrayList<MBeanAttributeInfo>();
		for(String key : map.keySet()){
			// The type comes from the runtime class of each value, so a null value fails here with
			// NullPointerException; every entry is reported readable and writable.
			infos.add(new MBeanAttributeInfo(key, getParameterType(map.get(key).getClass()), "", true, true, false));
		}
		return infos.toArray(new MBeanAttributeInfo[infos.size()]);
	}

	public static MBeanOperationInfo[] createMapOperation(Class<?> clazz){
		// Map-backed MBeans get the same operation list that createOperations gives for clazz.
		MBeanOperationInfo[] info = createOperations(clazz);
		return info;
	}
}
