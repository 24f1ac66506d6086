/*
 * Wraps an intercepted call so that any Error or Exception thrown by proceed() goes through the
 * configured ExceptionHandler list, and if the handlers treat it as handled, the call returns a
 * default value built from the method's declared return type instead of throwing. aroundInvoke
 * catches the throwable and execHandlers runs every handler on it to decide what remains.
 * returnObject and its private helpers build the default value. The handler list is the only
 * mutable state; setExceptionHandlers must be called before the first intercepted call, because
 * execHandlers iterates the list without a null check, while initComponent only validates it.
 */
package jp.co.pelvaza.kinshasa.framework.exception;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import jp.co.pelvaza.kinshasa.framework.aop.KSSInterceptor;
import jp.co.pelvaza.kinshasa.framework.core.KSSLifeCycleInterceptor;
import jp.co.pelvaza.kinshasa.framework.exception.internal.LogMsgException;
import jp.co.pelvaza.kinshasa.framework.log.LogManager;
import jp.co.pelvaza.kinshasa.framework.log.Logger;
import jp.co.pelvaza.kinshasa.framework.util.ClassUtil;
import jp.co.pelvaza.kinshasa.framework.util.annotation.Sort;
import jp.co.pelvaza.kinshasa.framework.validator.ComponentValidator;
import jp.co.pelvaza.kinshasa.framework.validator.annotation.NotNullError;

/**
 * {@link Throwable}のインターセプタです。<br>
 * インターセプタの{@link InvocationContext#proceed()}メソッドから取得した例外を登録された{@link ExceptionHandler}を使用して、
 * 例外の変換を行うインターセプタです。<br>
 * {@link ExceptionHandler}は{@code List}にセットした順番で処理を行います。<br>
 * 各{@link ExceptionHandler}には発生した元の例外が渡されるため、以下のような連鎖的な変換の登録は行わないでください。
 * <pre>
 * &lt;list>
 * &lt;!-- 例外Aを例外Bに変換 -->
 * &lt;ref bean="KSSFramework.exceptionHandler.ExceptionClassConvertHandler.convertAToB"/>
 * &lt;!-- 例外Bを例外Cに変換 -->
 * &lt;ref bean="KSSFramework.exceptionHandler.ExceptionClassConvertHandler.convertBToC"/>
 * &lt;!-- 例外Cを例外Dに変換 -->
 * &lt;ref bean="KSSFramework.exceptionHandler.ExceptionClassConvertHandler.convertCToD"/>
 * &lt;/list>
 * </pre>
 */
@Sort(within={KSSLifeCycleInterceptor.class})
public class ExceptionInterceptor implements KSSInterceptor {
    /**
     * ロガー。
     */
    private static final Logger logger = LogManager.getLogger(ExceptionInterceptor.class);

    // -------------------------------------------------------------------------
    //
    // インタセプタ処理
    //
    // -------------------------------------------------------------------------
    /**
     * {@link InvocationContext#proceed()}を呼び出して、
     * {@link InvocationContext#proceed()}の呼出しで発生した<br>
     * <ul>
     * <li>{@link Error}</li>
     * <li>{@link RuntimeException}</li>
     * <li>{@link Exception}</li>
     * </ul>
     * に対応して、適切なハンドリングを行います。<br>
     * 例外がハンドリングされた場合はコンテキストのメソッドの戻り値の型に応じて、初期値を返します。<br>
     *
     * @param context {@link InvocationContext}
     *
     * @return 呼出し結果。例外がハンドリングされた場合は初期値
     * @throws Exception
     * @see ExceptionHandler
     */
    @AroundInvoke
    public Object aroundInvoke(InvocationContext context) throws Exception {
        // Only a normal return leaves through this try. RuntimeException is listed before
        // Exception so the narrower clause takes it, though both clauses do the same work.
        try {
            return context.proceed();
        } catch (RuntimeException e) {
            // 例外ハンドリング処理
            Throwable ret = execHandlers(e);

            // 戻された例外を返します。
            if(ret != null) {
                // An Error returned by the handlers is thrown with its own type, because the cast
                // to Exception below would not accept it; for example, a RuntimeException that a
                // handler turns into an Error is rethrown as that Error.
                if(ret instanceof Error) {
                    throw (Error)ret;
                }
                // Any other non-null result is rethrown as an Exception, checked or unchecked,
                // which the throws clause of aroundInvoke permits.
                throw (Exception)ret;
            }
        } catch (Exception e) {
            // 例外ハンドリング処理
            Throwable ret = execHandlers(e);

            // 戻された例外を返します。
            if(ret != null) {
                // A handler may also turn a checked exception into an Error, so the Error test is
                // repeated here.
                if(ret instanceof Error) {
                    throw (Error)ret;
                }
                throw (Exception)ret;
            }
        } catch (Error e) {
            // 例外ハンドリング処理
            Throwable ret = execHandlers(e);

            // 戻された例外を返します。
            if(ret != null) {

                // A replacement Error keeps its type when thrown; any other result is thrown as an
                // exception.
                if(ret instanceof Error) {
                    throw (Error)ret;
                } else {
                    throw (Exception)ret;
                }
            }
        }

        // Reached only when some handler returned null, meaning the exception counts as handled;
        // the caller then receives the default value instead of the exception.
        return returnObject(context);
    }

    /**
     * 例外発生時の初期値を設定します。<br>
     * <ul>
     * <li>戻り値が<code>void</code>もしくは<code>Void</code>の場合はnullを返します。</li>
     * <li>戻り値が配列の場合は要素数0の配列を返します。</li>
     * <li>戻り値がプリミティブ型、数値型のクラスの場合は<code>0</code>(<code>boolean</code>はfalse)を返します。</li>
     * <li>戻り値が<code>List</code>、<code>Set</code>、<code>Map</code>の場合は<br>
     * <code>ArrayList</code>、<code>HashSet</code>、<code>HashMap</code>を返します。</li>
     * <li>戻り値が<code>Boolean</code>の場合はfalse、<code>Character</code>の場合は<code>'\0'</code>を返します。</li>
     * </ul>
     * <p>
     * これ以外の型ではデフォルトコンストラクタを使用して値を取得します。<br>
     * 取得できない場合は{@link IllegalArgumentException}をスローします。<br>
     * </p>
     * @param context コンテキスト ({@link #aroundInvoke(InvocationContext)}から取得します。)
     * @return 例外発生時の初期値
     * @throws IllegalArgumentException 戻り値の型の初期値を生成できなかった場合に発生します。
     *
     */
    @SuppressWarnings("unchecked")
    protected Object returnObject(InvocationContext context) throws IllegalArgumentException  {

        // コンテキストから、メソッドの戻り値を取得します。
        Class<?> returnType = context.getMethod().getReturnType();

        // 戻り値があるメソッドの場合は例外発生時のデータ構成にあった値を設定します。
        if(returnType.isAssignableFrom(void.class) || returnType.isAssignableFrom(Void.class)) {
            // Object.class.isAssignableFrom(Void.class) is true, so a method declared to return
            // Object also takes this branch and gets null, as void and Void methods do.
            logger.debug("メソッドの戻り値の型はvoid型なので何も返しません。 method=[$0]" ,context.getMethod());
            return null;
        } else {

            // 返り値が配列の場合には種類に応じたよく使う配列を返します。
            if(returnType.isArray()) {
                // Arrays are tested first, because an array class is neither primitive nor a
                // Number, List, Set or Map.
                return returnArray(returnType);
            }

            // 返り値がプリミティブ型の場合には種類に応じたプリミティブ型でよく使う値を返します。
            if(returnType.isPrimitive()) {
                // Wrapper types are not primitive, so int is handled here while Integer falls
                // through to the Number test below.
                return returnPrimitive(returnType);
            }

            // The test runs in the subclass direction: Integer, BigDecimal or Number itself match.
            // A declared Number return type reaches returnNumber, matches none of its specific
            // tests and gets Integer 0.
            if(Number.class.isAssignableFrom(returnType)) {
                return returnNumber(returnType);
            }

            // リストの場合はArrayListで返します。
            if(List.class.isAssignableFrom(returnType)) {
                // List.class.isAssignableFrom matches List and its subtypes. The order List, Set,
                // Map decides which helper a type implementing several of these interfaces gets.
                return returnList(returnType);
            }

            // Setの場合はHashSetで返します。
            if(Set.class.isAssignableFrom(returnType)) {
                return returnSet(returnType);
            }

            // Mapの時はハッシュマップを返します。
            if(Map.class.isAssignableFrom(returnType)) {
                return returnMap(returnType);
            }

            // Unlike the tests above, this is returnType.isAssignableFrom(Boolean.class), so it
            // matches Boolean and any type Boolean implements that was not caught earlier, such as
            // Serializable or Comparable; all of them receive false.
            if(returnType.isAssignableFrom(Boolean.class)) {
                return false;
            }

            // Same direction as the Boolean test; a Character return type gets the NUL character
            // boxed as Character.
            if(returnType.isAssignableFrom(Character.class)) {
                return (char)0;
            }

            // Every other type is created through ClassUtil.newInstance. When that reports failure
            // with RuntimeInstantiationException, the failure becomes the framework
            // IllegalArgumentException with the method as the message parameter; other exceptions
            // from it pass through unchanged.
            try {
                logger.debug("メソッドの戻り値の型を、引数なしのコンストラクタでnewします。 method=[$0]" ,context.getMethod());
                return ClassUtil.newInstance(context.getMethod().getReturnType());
            } catch (RuntimeInstantiationException ex) {
                // 指定されたクラスの場合はnewもできないので例外終了します。
                throw new IllegalArgumentException(LogMsgException.KSSFRWEXC00021, context.getMethod());
            }
        }
    }

    /**
     * 数値の場合の初期値を取得します。<br>
     * @param type 戻り値の型
     * @return 数値の初期値
     */
    private Object returnNumber(Class<?> type) {

        // The wrapper classes tested here are final, so each test matches only the exact type, and
        // the boxed zero of that same wrapper is returned so that the value fits the declared
        // type.
        if(Byte.class.isAssignableFrom(type)) {
            return (byte)0;
        }

        if(Short.class.isAssignableFrom(type)) {
            return (short)0;
        }

        if(Integer.class.isAssignableFrom(type)) {
            return 0;
        }

        if(Long.class.isAssignableFrom(type)) {
            return 0L;
        }

        if(Double.class.isAssignableFrom(type)) {
            return 0.0D;
        }

        if(Float.class.isAssignableFrom(type)) {
            return 0.0F;
        }

        if(BigDecimal.class.isAssignableFrom(type)) {
            return new BigDecimal(0);
        }

        if(BigInteger.class.isAssignableFrom(type)) {
            return new BigInteger("0");
        }


        // Reached, for example, for a declared Number return type, which gets Integer 0.
        return 0;
    }

    /**
     * Set型の場合の初期値を取得します。<br>
     *
     * @param returnType 戻り値の型
     * @return 空の{@link HashSet}
     */
    private Object returnSet(Class<?> returnType) {
        // StringとしてもNumber型としてもインターフェースの定義にそっているハッシュセットを返します。
        return new HashSet<Object>();
    }

    /**
     * Map型の戻り値の場合の初期値を取得します。<br>
     * @param returnType 戻り値の型
     * @return 空の{@link HashMap}
     */
    private Object returnMap(Class<?> returnType) {
        // StringとしてもNumber型としてもインターフェースの定義にそっているハッシュマップを返します。
        return new HashMap<Object, Object>();

    }

    /**
     * List型の戻り値の場合の初期値を取得します。<br>
     * @param returnType 戻り値の型
     * @return 空の{@link ArrayList}
     */
    private Object returnList(Class<?> returnType) {
        // StringとしてもNumber型としてもインターフェースの定義にそっているArrayListを返します。
        return new ArrayList<Object>();
    }

    /**
     * 配列の戻り値に対して、初期値を配列を設定します。<br>
     * @param type 配列の型
     * @return 要素数0の配列
     */
    private Object returnArray(Class<?> type) {

        // 配列の型に応じて初期値を設定します。
        if(type.isAssignableFrom(boolean[].class)) {
            // Primitive array classes are assignable only to themselves among array types, so each
            // of these eight tests matches exactly one declared type.
            return new boolean[0];
        }

        if(type.isAssignableFrom(byte[].class)) {
            return new byte[0];
        }

        if(type.isAssignableFrom(char[].class)) {
            return new char[0];
        }

        if(type.isAssignableFrom(short[].class)) {
            return new short[0];
        }

        if(type.isAssignableFrom(int[].class)) {
            return new int[0];
        }

        if(type.isAssignableFrom(long[].class)) {
            return new long[0];
        }

        if(type.isAssignableFrom(double[].class)) {
            return new double[0];
        }

        if(type.isAssignableFrom(float[].class)) {
            return new float[0];
        }

        // This test also matches Object[], CharSequence[] and other arrays of types that String
        // implements, and those return types then receive a String[0]; any other array, such as
        // Integer[], gets an empty array of its own component type below.
        if(type.isAssignableFrom(String[].class)) {
            return new String[0];
        }

        // 配列の場合は空の配列を返します。
        return Array.newInstance(type.getComponentType(), 0);
    }

    /**
     * プリミティブ型の場合の初期値を設定します。<br>
     * @param returnType プリミティブ型
     * @return プリミティブ型の初期値
     */
    private Object returnPrimitive(Class<?> returnType) {

        // void is primitive too, but returnObject has already returned null for it, so only the
        // eight value types arrive here; each gets its zero boxed in the matching wrapper.
        if(returnType.isAssignableFrom(boolean.class)) {
            return false;
        }

        if(returnType.isAssignableFrom(byte.class)) {
            return (byte)0;
        }

        if(returnType.isAssignableFrom(char.class)) {
            return (char)0;
        }

        if(returnType.isAssignableFrom(short.class)) {
            return (short)0;
        }

        if(returnType.isAssignableFrom(int.class)) {
            return 0;
        }

        if(returnType.isAssignableFrom(long.class)) {
            return 0L;
        }

        if(returnType.isAssignableFrom(double.class)) {
            return 0.0D;
        }

        if(returnType.isAssignableFrom(float.class)) {
            return 0.0F;
        }

        return 0;
    }


    // -------------------------------------------------------------------------
    //
    // 例外ハンドラー
    //
    // -------------------------------------------------------------------------
    /**
     * 登録されている{@link ExceptionHandler}に対して、順番に<br>
     * {@link ExceptionHandler#handleException(Throwable)}の処理を実行します。
     * @param t 例外
     * @return いずれかの{@link ExceptionHandler#handleException(Throwable)}が<code>null</code>を返した場合は<code>null</code>。<br>
     * それ以外の場合は最後のハンドラーが返した例外が返ります。
     */
    protected Throwable execHandlers(Throwable t) {

        // Every handler runs, even after one has returned null, and each receives the original t
        // rather than the previous handler's result.
        List<Throwable> retExceptionList = new ArrayList<Throwable>();
        for(ExceptionHandler handler : exceptionHandlers) {
            // 例外ハンドラーの呼び出し
            Throwable ret = handler.handleException(t);

            retExceptionList.add(ret);
        }

        // 処理後、最後の処理で発生した例外がハンドリングできなかった例外です。
        Throwable throwable = null;
        // A single null anywhere means the exception is handled: results [B, null, D] give null,
        // while results [B, C] give C.
        if(retExceptionList.contains(null)) {
            throwable = null;
        } else {
            // 最後のハンドラーの戻り値を例外とします。
            int end = retExceptionList.size()-1;

            // With an empty handler list, end is -1 and the original exception is returned
            // unchanged, so aroundInvoke rethrows it.
            throwable = end < 0 ? t : retExceptionList.get(end);
        }

        return throwable;
    }

    /**
     * 例外ハンドラーのセッタ。<br>
     * @param exceptionHandlers 例外ハンドラー。
     */
    public void setExceptionHandlers(List<ExceptionHandler> exceptionHandlers) {
        // Stores the given list itself, so later changes to that list change which handlers run.
        this.exceptionHandlers = exceptionHandlers;
    }

    /**
     * 例外ハンドラー。<br>
     * コンフィグレーションにより設定されます。
     */
    @NotNullError
    private List<ExceptionHandler> exceptionHandlers;

    /**
     * コンポーネントを初期化します。
     */
    public void initComponent() {
        // Validation runs before the loop below reads exceptionHandlers.
        ComponentValidator.validate(this, LogMsgException.KSSFRWEXC00007);

        // ハンドラはExceptionHandlerを尊守して作られているかチェック
        for(int i=0; i<exceptionHandlers.size(); i++) {
            // The element is read as Object because a list filled by configuration can hold other
            // types despite its generic type, which is erased at run time. Such an entry is logged
            // with its class name and rejected with an IllegalArgumentException.
            Object o = exceptionHandlers.get(i);

            if(!(o instanceof ExceptionHandler)) {
                logger.log(LogMsgException.KSSFRWEXC00023, o.getClass().getName());
                throw new IllegalArgumentException(LogMsgException.KSSFRWEXC00023, o.getClass().getName());
            }
        }

    }
}
