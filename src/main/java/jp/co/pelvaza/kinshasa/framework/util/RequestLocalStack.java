/*
 * Gives each request its own java.util.Stack, stored in a RequestLocal and created on first
 * access. Every method delegates to the current request's stack.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * request毎にstackを提供します。<br>
 * リクエストに関するものは、{@link KSSContexts}を利用してください。
 * 
 * @param <T>
 *            スタックの要素の型。
 */
public class RequestLocalStack<T> {
	private RequestLocal<Stack<T>> stackHolder;
	{
		// The instance initializer gives each RequestLocalStack its own RequestLocal, and with it
		// its own key.
		stackHolder = new RequestLocal<Stack<T>>();
	}

	public T push(T t) {
		return getStack().push(t);
	}

	public T get(int index) throws ArrayIndexOutOfBoundsException {
		// index counts from the bottom, so 0 is the first element pushed.
		return getStack().get(index);
	}

	public T pop() throws EmptyStackException {
		return getStack().pop();
	}

	public T peek() throws EmptyStackException {
		return getStack().peek();
	}

	public int size() {
		return getStack().size();
	}

	public void clear() {
		getStack().clear();
	}

	public boolean contains(Object item) {
		return getStack().contains(item);
	}

	public boolean empty() {
		return getStack().empty();
	}

	public int search(Object o) {
		// search counts from the top starting at 1, and returns -1 when the item is absent.
		return getStack().search(o);
	}

	private Stack<T> getStack() {
		Stack<T> stack = stackHolder.get();
		// Even read-only calls such as size() or empty() create and store an empty stack for the
		// request when none exists.
		if (stack == null) {
			stack = new Stack<T>();
			stackHolder.set(stack);
		}
		return stack;
	}

	@Override
	public String toString() {
		return stackHolder.toString();
	}
}
