/*
 * Provides helper functions for EL expressions in layout patterns: masking and encrypting values
 * according to the current thread's LayoutParameter, serialising beans to XML or Base64 after a
 * mask-and-encrypt visitor pass, and rendering a PatternLayout once per element of arrays,
 * Iterables, Enumerations or Maps. Most other methods forward to exception, request-id, XML,
 * transaction and class utilities, with String overloads resolving class names through
 * Class.forName. The singleton is wired by init, which stores the layout parameter factory, parser
 * and Base64 codec and hands itself to the factory. mask, encrypt and foreach read the per-thread
 * LayoutParameter from that factory, so init must run first.
 */
package jp.co.pelvaza.kinshasa.framework.el;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.beans.IntrospectionException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.soap.SOAPMessage;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.bean.BeanParser;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.crypto.StringEncryptor;
import jp.co.pelvaza.kinshasa.framework.el.internal.LogMsgEL;
import jp.co.pelvaza.kinshasa.framework.el.internal.MaskAndEncryptVisitor;
import jp.co.pelvaza.kinshasa.framework.el.internal.UnwrapBeanParser;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIOException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeIntrospectionException;
import jp.co.pelvaza.kinshasa.framework.exception.RuntimeSAXException;
import jp.co.pelvaza.kinshasa.framework.layout.Editor;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameter;
import jp.co.pelvaza.kinshasa.framework.layout.LayoutParameterFactory;
import jp.co.pelvaza.kinshasa.framework.layout.Parser;
import jp.co.pelvaza.kinshasa.framework.layout.PatternLayout;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.log.RequestIdManager;
import jp.co.pelvaza.kinshasa.framework.system.exception.ManagedException;
import jp.co.pelvaza.kinshasa.framework.ui.AjaxSupport;
import jp.co.pelvaza.kinshasa.framework.util.Base64;
import jp.co.pelvaza.kinshasa.framework.util.ClassUtil;
import jp.co.pelvaza.kinshasa.framework.util.ExceptionUtil;
import jp.co.pelvaza.kinshasa.framework.util.StringUtil;
import jp.co.pelvaza.kinshasa.framework.util.TransactionUtil;
import jp.co.pelvaza.kinshasa.framework.xml.XMLUtil;

import org.apache.commons.betwixt.io.BeanWriter;
import org.xml.sax.SAXException;

@Singleton
public class ELFunction
{
	 /**
	  * Shared by every instance; foreachArray uses it to log each layout before conversion when
	  * debug is enabled.
	  */
	 static Logger logger = LogManager.getLogger(ELFunction.class);

	/**
	 * Supplies the per-thread LayoutParameter read by mask, encrypt and the foreach loops; it
	 * stays null until init runs.
	 */
	LayoutParameterFactory factory;
	/**
	 * Turns the layout strings given to foreach into PatternLayout objects.
	 */
	Parser parser;

	/**
	 * Encodes the serialised bytes in beanToBinary; it stays null until init runs.
	 */
	Base64 base64;

	/**
	 * Default encryptor, used until setEncryptor replaces it: encrypt appends the literal suffix
	 * ".encyrpt" and decrypt strips that many trailing characters, so "abc" becomes "abc.encyrpt"
	 * and back again.
	 */
	StringEncryptor encryptor = new StringEncryptor()
	{
		public String encrypt(String message) {
			return message + ".encyrpt";
		}

		public String decrypt(String encryptedMessage) {
			// Assumes the input ends with the suffix; a string shorter than the suffix makes
			// substring throw StringIndexOutOfBoundsException.
			return encryptedMessage.substring(0, encryptedMessage.length() - ".encyrpt".length());
		}
	};

	/**
	 * 暗号化処理をInjectorを使わずに設定したい場合に呼び出す。
	 *
	 * @param encryptor 暗号化の実装
	 */
	public void setEncryptor(StringEncryptor encryptor)
	{
		this.encryptor = encryptor;
	}

	@Inject
	public void init(LayoutParameterFactory factory, Parser parser, Base64 base64)
	{
		this.factory = factory;
		this.parser = parser;
		this.base64 = base64;
		// Hands this instance to the factory. mask, encrypt and foreach dereference the factory
		// stored here, so calling them before injection ends in a NullPointerException.
		factory.setFunction(this);
	}

	public boolean instanceOf(Object o, String clazz) throws ClassNotFoundException
	{
		// Class.forName throws ClassNotFoundException for an unknown name.
		return instanceOf(o, Class.forName(clazz));
	}

	public boolean instanceOf(Object o, Class<?> clazz)
	{
		// True when o's runtime class is clazz or a subtype of it; o must be non-null because
		// getClass is called on it.
		return clazz.isAssignableFrom(o.getClass());
	}

	/**
	 * Appended once per character of the edited value, so a multi-character value multiplies the
	 * output length: "##" over four characters gives eight.
	 */
	String maskCharactor = "*";

	/**
	 * マスク時に使用する文字列を変更する場合に利用する。
	 *
	 * @param maskCharactor マスク文字列
	 */
	public void setMaskCharactor(String maskCharactor)
	{
		this.maskCharactor = maskCharactor;
	}

	/**
	 * Replaces a value with mask characters only when the current LayoutParameter has EL masking
	 * on; null input or a disabled flag returns o unchanged. The value is first rendered with the
	 * parameter's Editor so that the mask length matches its printed form: a value printed as
	 * "1234" becomes "****" with the default "*".
	 */
	@SuppressWarnings("critical")
	public Object mask(Object o)
	{
		LayoutParameter param = factory.getCurrentThreadParameter();
		Editor editors = param.getEditor();

		if((o != null) && param.isElMask())
		{
			StringBuilder sb = new StringBuilder();

			editors.edit(sb, o, param);
			int length = sb.toString().length();

			StringBuilder buildMask = new StringBuilder();
			for(int i = 0; i < length; i++)
			{
				buildMask.append(maskCharactor);
			}
			return buildMask.toString();
		}
		return o;
	}

	/**
	 * Renders o through the current Editor and encrypts that text only when the LayoutParameter
	 * has EL encryption on; null input or a disabled flag returns o unchanged, so the result is
	 * either a String or the original object.
	 */
	@SuppressWarnings("critical")
	public Object encrypt(Object o) {
		LayoutParameter param = factory.getCurrentThreadParameter();
		Editor editors = param.getEditor();

		if((o != null) && param.isElEncrypt())
		{
			StringBuilder sb = new StringBuilder();
			editors.edit(sb, o, param);
			return encryptor.encrypt(sb.toString());
		}
		return o;
	}

	/**
	 * Returns the literal text "null" for null input. Otherwise it unwraps the bean, runs the
	 * BeanParser with the mask-and-encrypt visitor, and writes the result to memory with Betwixt's
	 * BeanWriter; checked IO, SAX and introspection failures are rethrown as the framework's
	 * runtime exceptions.
	 */
	public String beanToXml(Object o)
	{
		try {
			if(o == null)
			{
				return "null";
			}
			UnwrapBeanParser unwrap = Injector.getInstance(UnwrapBeanParser.class);
			o = unwrap.trancefer(o);

			MaskAndEncryptVisitor visotor = Injector.getInstance(MaskAndEncryptVisitor.class);
			BeanParser transfer = Injector.getInstance(BeanParser.class);
			// The parse result replaces o, so the visited object is what gets written.
			o = transfer.parse(o, visotor);

			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			BeanWriter writer = new BeanWriter(bao);
			writer.write(o);
			writer.close();

	        byte[] b = bao.toByteArray();
		    // The bytes are decoded with the platform default charset.
		    return new String(b);
		}
		catch (IOException e) {
			// 独自例外を設定
			throw new RuntimeIOException(e, LogMsgEL.KSSFRWELF00006, o.getClass());
		}
		catch (SAXException e) {
			// 独自例外を設定
			throw new RuntimeSAXException(e, LogMsgEL.KSSFRWELF00006, o.getClass());
		}
		catch (IntrospectionException e) {
			throw new RuntimeIntrospectionException(e, o.getClass());
		}
	}

	/**
	 * Applies the same unwrap and visitor pass as beanToXml, then Java serialisation into memory
	 * and Base64 encoding of the bytes. The visited object must be Serializable or writeObject
	 * throws, and that surfaces as RuntimeIOException.
	 */
	@SuppressWarnings("critical")
	public String beanToBinary(Object o)
	{
		try {
			UnwrapBeanParser unwrap = Injector.getInstance(UnwrapBeanParser.class);
			o = unwrap.trancefer(o);

			MaskAndEncryptVisitor visotor = Injector.getInstance(MaskAndEncryptVisitor.class);
			BeanParser transfer = Injector.getInstance(BeanParser.class);
			o = transfer.parse(o, visotor);

			ByteArrayOutputStream bao = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bao);
			oos.writeObject(o);
			// Closing flushes buffered data before the bytes are read.
			oos.close();
		    return base64.encodeBytes(bao.toByteArray());
		}
		catch (IOException e) {
			// 独自例外を設定
			throw new RuntimeIOException(e, LogMsgEL.KSSFRWELF00005, o.getClass());
		}
	}

	/**
	 * Parses the layout string on every call before delegating; a null separator is treated as
	 * empty.
	 */
	public String foreach(Object o, String layoutString, String separator)
	{
		if(separator == null)
		{
			separator = "";
		}
		PatternLayout layout = parser.parse(layoutString);
		return foreach(o, layout, separator);
	}

	public String foreach(Object o, String layoutString)
	{
		return foreach(o, layoutString, "");
	}

	/**
	 * Chooses how to walk o: arrays by reflection, Iterable and Enumeration by copying into an
	 * array, a Map entry by entry, and anything else as a one-element array so the layout renders
	 * once.
	 */
	public String foreach(Object o, PatternLayout layout, String separator)
	{
		if(separator == null)
		{
			separator = "";
		}

		if(o == null)
		{
			// Null becomes a one-element array, so the layout still renders once, with a null
			// item.
			return foreachArray(1, new Object[] { o }, layout, separator);
		}

		if(o.getClass().isArray())
		{
			return foreachArray(Array.getLength(o), o, layout, separator);
		}

		if(o instanceof Iterable)
		{
			return foreachIterable((Iterable<?>) o, layout, separator);
		}
		if(o instanceof Enumeration)
		{
			// Reading an Enumeration consumes it, so the same instance cannot be walked again
			// afterwards.
			return foereachEnumeration((Enumeration<?>) o, layout, separator);
		}

		if(o instanceof Map)
		{
			return foreachMap((Map<?, ?>) o, layout, separator);
		}

		return foreachArray(1, new Object[] { o }, layout, separator);
	}

	public String foreach(Object o, PatternLayout layout) {
		return foreach(o, layout, "");
	}

	/**
	 * Renders the layout once for each index from 0 to length-1, binding the index as "num"
	 * through ELBinding while that conversion runs, and appends the separator after every item.
	 * For example, items a and b with separator "," build "a,b," and the final delete trims this
	 * to "a,b".
	 */
	private String foreachArray(int length, Object o, PatternLayout layout, String separator)
	{
		final LayoutParameter parameter = factory.getCurrentThreadParameter();

		StringBuilder sb = new StringBuilder();
		// Without this early return, the trailing-separator trim below would compute a negative
		// start for a non-empty separator.
		if(length == 0)
		{
			return "";
		}

		for(int i = 0; i < length; i++)
		{
			// Copied into a final local so the anonymous Callable can capture it.
			final int num = i;

			ELBinding.putItem("num", num, new Callable<RuntimeException>()
			{
				public void invoke() {
					if(logger.isDebugEnable())
					{
						logger.debug("convert layout $0", new Object[] { layout.toString() });
					}
					// Array.get handles both object and primitive arrays, boxing primitive
					// elements.
					layout.convert(sb, Array.get(o, num), parameter);
				}
			});
	        sb.append(separator);
		}
		// Removes only the separator added after the last item; with an empty separator it deletes
		// nothing.
		sb.delete(sb.length() - separator.length(), sb.length());
		return sb.toString();
	}

	/**
	 * Copies the elements into a list so foreachArray can index them, keeping the Iterable's
	 * order.
	 */
	private <T> String foreachIterable(Iterable<T> iterable, PatternLayout layout, String separator)
	{
		ArrayList<T> list = new ArrayList<T>();
		Iterator<T> it = iterable.iterator();
		while(it.hasNext())
		{
			list.add(it.next());
		}
		return foreachArray(list.size(), list.toArray(), layout, separator);
	}

	private <T> String foereachEnumeration(Enumeration<T> it, PatternLayout layout, String separator)
	{
		ArrayList<T> list = new ArrayList<T>();
		while(it.hasMoreElements())
		{
			list.add(it.nextElement());
		}
		return foreachArray(list.size(), list.toArray(), layout, separator);
	}

	/**
	 * Unlike the array path, the item is not passed to the layout directly: each entry is exposed
	 * as a map holding "key" and "value", bound through ELBinding.setParameter while the layout
	 * converts. Entries come in whatever order the map's entrySet yields.
	 */
	private String foreachMap(Map<?, ?> map, PatternLayout layout, String separator)
	{
		// This early return keeps the separator trim below from running on an empty builder.
		if(map.isEmpty())
		{
			return "";
		}
		final LayoutParameter parameter = factory.getCurrentThreadParameter();
		StringBuilder sb = new StringBuilder();

		for(Map.Entry<?, ?> entry : map.entrySet())
		{
			// A fresh map for each entry keeps one entry's bindings out of the next.
			Map<String, Object> out =
			    new HashMap<String, Object>();
			out.put("key", entry.getKey());
			out.put("value", entry.getValue());
			ELBinding.setParameter(out, new Callable<RuntimeException>()
			{
				public void invoke(){
					layout.convert(sb, parameter);
				}
			});
	        sb.append(separator);
		}

		sb.delete(sb.length() - separator.length(), sb.length());
		return sb.toString();
	}

	/**
	 * Same as {@link ExceptionUtil#hasLogMessageId(Throwable)}.
	 */
	public boolean hasLogMessageId(Throwable t)
	{
		return ExceptionUtil.hasLogMessageId(t);
	}

	/**
	 * Same as {@link ExceptionUtil#hasLogMessageIdNest(Throwable)}.
	 */
	public boolean hasLogMessageIdNest(Throwable t)
	{
		return ExceptionUtil.hasLogMessageIdNest(t);
	}

	/**
	 * Same as {@link ExceptionUtil#matchCause(Throwable, Class)}.
	 */
	public boolean matchCause(Throwable t, String exceptionClassName) throws ClassNotFoundException
	{
		Class<? extends Exception> exceptionClass =
		    (Class<? extends Exception>)Class.forName(exceptionClassName);
		return matchCause(t, exceptionClass);
	}

	/**
	 * Same as {@link ExceptionUtil#matchCause(Throwable, Class)}.
	 */
	public boolean matchCause(Throwable t, Class<?> clazz)
	{
		return ExceptionUtil.matchCause(t, clazz);
	}

	/**
	 * Same as {@link ExceptionUtil#isAssignableCause(Throwable, Class)}.
	 */
	public boolean isAssignableCause(Throwable t, String exceptionClassName) throws ClassNotFoundException
	{
		Class<?> exceptionClass = Class.forName(exceptionClassName);
		return isAssignableCause(t, exceptionClass);
	}

	/**
	 * Same as {@link ExceptionUtil#isAssignableCause(Throwable, Class)}.
	 */
	public boolean isAssignableCause(Throwable t, Class<?> clazz)
	{
		return ExceptionUtil.isAssignableCause(t, clazz);
	}

	/**
	 * Same as {@link RequestIdManager#getRequestId()}.
	 */
	public String getRequestId()
	{
		return RequestIdManager.getRequestId();
	}

	/**
	 * Same as {@link RequestIdManager#getPreviousId()}.
	 */
	public String getPreviousId()
	{
		return RequestIdManager.getPreviousId();
	}

	/**
	 * Creates the exception through {@link ClassUtil#newInstance(Class)}.
	 */
	public Exception newException(String className) throws ClassNotFoundException
	{
		// Resolves the name and delegates to the Class overload; an unknown name throws
		// ClassNotFoundException.
		return newException((Class<? extends Exception>) Class
		    .forName(className));
	}

	/**
	 * Creates the exception through {@link ClassUtil#newInstance(Class)}.
	 */
	public Exception newException(Class<? extends Exception> clazz)
	{
		return ClassUtil.newInstance(clazz);
	}

	/**
	 * Creates the exception through {@link ClassUtil#newInstance(Class,Class[],Object[])}.
	 */
	public Exception newException(String className, String message) throws ClassNotFoundException, Exception
	{
		return newException((Class<? extends Exception>)Class.forName(className), message);
	}

	/**
	 * Creates the exception through {@link ClassUtil#newInstance(Class,Class[],Object[])}.
	 */
	public Exception newException(Class<? extends Exception> clazz, String message) throws Exception
	{
		// Passes String as the only parameter type and message as the only argument.
		return ClassUtil.newInstance(clazz, new Class[]{String.class}, new Object[]{message});
	}

	/**
	 * Creates the exception through {@link ClassUtil#newInstance(Class,Class[],Object[])}.
	 */
	public Exception newException(String className, String message, Throwable cause) throws ClassNotFoundException
	{
		return newException((Class<? extends Exception>)Class.forName(className), message, cause);
	}

	/**
	 * Creates the exception through {@link ClassUtil#newInstance(Class,Class[],Object[])}.
	 */
	@SuppressWarnings("critical")
	public Exception newException(Class<? extends Exception> clazz, String message, Throwable cause)
	{
		// Passes String and Throwable as the parameter types, with message and cause as the
		// arguments in that order.
		return ClassUtil.newInstance(clazz, new Class[]{String.class, Throwable.class}, new Object[]{message, cause});
	}

	/**
	 * Same as {@link ExceptionUtil#getRootCause(Throwable)}.
	 */
	public Throwable getRootCause(Throwable t) {
		return ExceptionUtil.getRootCause(t);
	}

	/**
	 * Same as {@link ExceptionUtil#getMatchedCause(Throwable,Class)}.
	 */
	public Throwable getMatchedCause(
	    Throwable t, String exceptionClassName) throws ClassNotFoundException
	{
		@SuppressWarnings("unchecked")
		Class<? extends Exception> clazz = (Class<? extends Exception>)Class.forName(exceptionClassName);
		return getMatchedCause(t, clazz);
	}

	/**
	 * Same as {@link ExceptionUtil#getMatchedCause(Throwable,Class)}.
	 */
	@SuppressWarnings("unchecked")
	public Throwable getMatchedCause(
	    Throwable t, Class<?> exceptionClass)
	{
		return ExceptionUtil.getMatchedCause(
		    t, (Class<? extends Exception>)exceptionClass);
	}

	/**
	 * Same as {@link ExceptionUtil#getAssignableCause(Throwable,Class)}.
	 */
	public Throwable getAssignableCause(
	    Throwable t, String exceptionClassName) throws ClassNotFoundException
	{
		Class<?> clazz = Class.forName(exceptionClassName);
		return getAssignableCause(t, clazz);
	}

	/**
	 * Same as {@link ExceptionUtil#getAssignableCause(Throwable,Class)}.
	 */
	public Throwable getAssignableCause(
	    Throwable t, final Class<?> exceptionClass)
	{
		return ExceptionUtil.getAssignableCause(t, exceptionClass);
	}

	/**
	 * Same as {@link ExceptionUtil#logManagedException(String,Throwable,ManagedException)}.
	 */
	public void logManagedException(String category, Throwable throwable, ManagedException managedException)
	{
		ExceptionUtil.logManagedException(category, throwable, managedException);
	}

	/**
	 * Same as {@link ExceptionUtil#logUnManagedException(String,Throwable)}.
	 */
	public void logUnManagedException(String category, Throwable throwable)
	{
		ExceptionUtil.logUnManagedException(category, throwable);
	}

	/**
	 * Same as {@link ExceptionUtil#logException(String,Throwable)}.
	 */
	public void logException(String category, Throwable throwable)
	{
		ExceptionUtil.logException(category, throwable);
	}

	/**
	 * Same as {@link ExceptionUtil#getManagedException(Throwable)}.
	 */
	public ManagedException getManagedException(Throwable t) {
		return ExceptionUtil.getManagedException(t);
	}

	/**
	 * Same as {@link XMLUtil#soapMessage2String(SOAPMessage)}.
	 */
	public String soapMessageToString(SOAPMessage soapMessage)
	{
		return XMLUtil.soapMessage2String(soapMessage);
	}

	/**
	 * Same as {@link XMLUtil#soapMessage2String(SOAPMessage,String)}.
	 */
	public String soapMessageToString(SOAPMessage soapMessage, String encoding)
	{
		return XMLUtil.soapMessage2String(soapMessage, encoding);
	}

	/**
	 * Charactor Reference Expression
	 * &#[0-9]+; に当てはまる文字列を変換します。32bit文字コードコードポイントも使用することができます。
	 *
	 * @param source XML文字参照をふくむ文字列
	 * @return 変換後の文字列
	 */
	public String unescapeCharRef(String source)
	{
		return StringUtil.unescapeCharRef(source);
	}

	/**
	 * Ajaxであればtrue
	 * @return Ajaxであればtrue
	 */
	@SuppressWarnings("critical")
	public boolean isAjax()
	{
		// Looks up AjaxSupport from the Injector on each call instead of holding it in a field.
		return Injector.getInstance(AjaxSupport.class).isAjax();
	}

	/**
	 * 次の例外はロールバック例外とみなす:
	 * <br>
	 * 1.LogMessageIdアノテーション付き例外でロールバック属性trueの例外
	 * <br>
	 * 1.RuntimeExceptionかつロールバックされない例外セットに登録されていない例外
	 * @param t
	 * @return 次の例外はロールバック例外とみなす:
	 * <br>
	 * 1.LogMessageIdアノテーション付き例外でロールバック属性trueの例外
	 * <br>
	 * 1.RuntimeExceptionかつロールバックされない例外セットに登録されていない例外
	 */
	@SuppressWarnings("critical")
	public boolean isRollbackException(Throwable t)
	{
		return TransactionUtil.isRollbackException(t);
	}

    /**
     * Same as {@link ClassUtil#newInstance(String)}.
     */
    public Object newInstance(String className)
    {
        return ClassUtil.newInstance(className);
    }

    /**
     * Same as {@link XMLUtil#xpath(String,Object)}.
     */
    public String xpath(String expression, Object xmlNode)
    {
    	return XMLUtil.xpath(expression, xmlNode);
    }

    /**
     * カンマ区切り文字列を配列に変換して返す。
     * @param str カンマ区切り文字列
     * @return 配列(カンマ区切り文字列がnullの場合は大きさ0の配列)
     */
    @SuppressWarnings("critical")
    public String[] toArray(String str)
    {
        // Null yields an empty array rather than null.
        if(str == null){
            return new String[0];
        }else{
            // split drops trailing empty strings, so "a,," gives one element, while " a , b "
            // gives "a" and "b" after trimming; an empty string gives a single empty element.
            String[] split = str.split(",");
            String[] rtn = new String[split.length];
            for (int i = 0; i < rtn.length; i++) {
            	rtn[i] = split[i].trim();
			}
            return rtn;
        }
    }

}
