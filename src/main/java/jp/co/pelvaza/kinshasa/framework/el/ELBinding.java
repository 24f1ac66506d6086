/*
 * Keeps, for each thread, a stack of variable maps whose last element is the current context.
 * setParameter pushes a new map, runs a callback and pops the map in a finally block, so a context
 * lives only for the callback. put and putWithReturn instead overwrite one entry of the top map
 * for the duration of a callback and then restore the previous value. The static helpers fetch the
 * singleton from the Injector, so they work on the same per-thread stack as instance calls.
 */
package jp.co.pelvaza.kinshasa.framework.el;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.pelvaza.kinshasa.framework.Injector;
import jp.co.pelvaza.kinshasa.framework.core.Callable;
import jp.co.pelvaza.kinshasa.framework.core.ReturnCallable;

/**
 * 変数を保持する共有可能なマップのスタックを表す。
 */
@Singleton
public class ELBinding {

    /**
     * The ThreadLocal lets the one singleton be shared across threads while each thread sees only
     * its own list.
     */
    private ThreadLocal<List<Map<String, Object>>> stack = new ThreadLocal<List<Map<String, Object>>>();


    /**
     * 属性名のプレフィックス
     */
    public static final String PREFIX = ".";

    /**
     * パラメータ値を表す名前。
     */
    public static final String PARAMETER_VALUES = "params";

    /**
     * 戻り値を表す名前。
     */
    public static final String RESULTING_VALUE = "return";

    /**
     * 例外値を表す名前。
     */
    public static final String EXCEPTION_VALUE = "exception";

    /**
     * コンテキストのために現在設定されている Map オブジェクトを返す。
     */
    public Map<String, Object> map() {
        List<Map<String, Object>> stack = stack();
        // On an empty stack a new map is pushed and left there, so later calls on this thread get
        // the same base map.
        if (0 == stack.size()) {
            Map<String, Object> m = new HashMap<String, Object>();
            stack.add(m);
            return m;
        } else {
            Map<String, Object> map = stack.get(stack.size() - 1);
            return map;
        }
    }


    /**
     * 現在のスレッドのスタックを返す。未作成の場合は新たに作成する。
     */
    public List<Map<String, Object>> stack() {
        // The list is created the first time a thread calls this method, and every later call on
        // that thread reuses it.
        if (null == stack.get()) {
            ArrayList<Map<String, Object>> obj = new ArrayList<Map<String, Object>>();
            stack.set(obj);
            return obj;
        } else {
            return stack.get();
        }
    }

    /**
     * 新しいコンテキストを設定し、新しいコンテキストのもとで Callable インタフェースを呼び出す。
     */
    public static <T extends Exception> void setParameter(final Object[] objects, final Callable<T> call)
    throws T {
        Map<String, Object> context = new HashMap<String, Object>();
        if (null != objects) {
            // The whole array goes under "." and each element under "." plus its index, so {a, b}
            // gives ".", ".0" -> a and ".1" -> b; with null objects an empty map is still pushed.
            context.put(PREFIX, objects);
            for (int i = 0; i < objects.length; i++) {
                context.put(PREFIX + i, objects[i]);
            }
        }
        setParameter(context, call);
    }

    /**
     * 新しいコンテキストを設定し、新しいコンテキストのもとで Callable インタフェースを呼び出す。
     */
    public static <T extends Exception> void setParameter(final Map<String, Object> param, final Callable<T> call)
    throws T {
        // The stack comes from the injected singleton, so static callers share the thread's stack
        // with instance callers.
        ELBinding binding = Injector.getInstance(ELBinding.class);
        List<Map<String, Object>> list = binding.stack();
        list.add(param);
        try {
            call.invoke();
        } finally {
            // This pops by position, not by identity, so it removes the pushed map only if the
            // callback leaves the stack as deep as it found it.
            list.remove(list.size()-1);
        }
    }

    /**
     * スタック最後のマップのエントリを変更して call を呼び出し、呼び出し後に元の値へ戻す。
     * @param name 変数名前
     * @param value 変数コンテキストの値。
     * @param call 実行時に name 変数名と value を設定するコンテキストコールバック。
     */
    public <T extends Throwable> void put(final String name, final Object value, final Callable<T> call)
    throws T {
        Map<String, Object> map = map();
        // If name was absent, o is null, and the restore leaves the key present with a null value.
        Object o = map.get(name);
        try {
            map.put(name, value);
            call.invoke();
        } finally {
            // The restore runs in finally, so the old value comes back even when call throws.
            map.put(name, o);
        }
    }

    /**
     * ELBinding のインスタンスを取得して put を呼び出す。
     * @param name 変数名前
     * @param value 変数コンテキストの値。
     * @param call 実行時に name 変数名と value を設定するコンテキストコールバック。
     */
    public static <T extends Throwable> void putItem(final String name, final Object value, final Callable<T> call)
    throws T {
        ELBinding binding = Injector.getInstance(ELBinding.class);
        // The caller does not need an ELBinding reference to override one entry of the current
        // map.
        binding.put(name, value, call);
    }

    /**
     * ELBinding のインスタンスを取得して putWithReturn を呼び出す。
     * @param name 変数名前
     * @param value 変数コンテキストの値。
     * @param call 実行時に name 変数名と value を設定するコンテキストコールバック。
     */
    public static <R, T extends Throwable> R putItemWithReturn(final String name, final Object value, final ReturnCallable<R, T> call)
    throws T {
        ELBinding binding = Injector.getInstance(ELBinding.class);
        return binding.putWithReturn(name, value, call);
    }

    /**
     * スタック最後のマップのエントリを変更して call を呼び出し、呼び出し後に元の値へ戻す。
     * @param name 変数名前
     * @param value 変数コンテキストの値。
     * @param call 実行時に name 変数名と value を設定するコンテキストコールバック。
     */
    public <R, T extends Throwable> R putWithReturn(final String name, final Object value, final ReturnCallable<R, T> call)
    throws T {
        Map<String, Object> map = map();
        // This works like put, but the callback's result is computed before the finally block
        // restores the old value.
        Object o = map.get(name);
        try {
            map.put(name, value);
            return call.invoke();
        } finally {
            map.put(name, o);
        }
    }

}
