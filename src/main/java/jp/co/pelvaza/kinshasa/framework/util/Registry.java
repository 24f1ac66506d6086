/*
 * Keeps one value per combination of several element lists; for example, lists of sizes 2 and 3
 * give 6 slots. The constructor builds a Selector for each combination up front. All selectors
 * share one AtomicReference array, and each is indexed by its toString form. Lookup by element
 * values goes through toNum, which turns the values into a mixed-radix slot number. Lookup by
 * string uses the index map. The set of slots never changes after construction; only the values in
 * them are swapped atomically.
 */
package jp.co.pelvaza.kinshasa.framework.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 静的な組み合わせを保持して置きたい場合に利用します。<br>
 * 指定した各要素の全ての組み合わせに対して、値を一つずつ保持します。
 * 
 * @param <T>
 */
public class Registry<T> {
	/**
	 * The keys are Selector.toString forms, such as "A_x". Two combinations with the same string
	 * form collide, and the later put replaces the earlier one.
	 */
	private final Map<String, Selector<T>> index;
	private final SelectorElements<?>[] elements;
	private final Selector<T>[] selector;

	/**
	 * @param elements
	 */
	public Registry(SelectorElements... elements) {
		this.elements = elements;
		selector = createSelector(elements);

		index = new ConcurrentHashMap<String, Selector<T>>();
		for (int i = 0; i < selector.length; i++) {
			// Selectors are indexed in slot order, so getSelector(String) and toNum agree on the
			// same Selector instance.
			index.put(selector[i].toString(), selector[i]);
		}
	}

	private Selector[] createSelector(SelectorElements<?>[] elements) {
		// The slot count is the product of the list sizes. If any list is empty, the size is zero
		// and no selectors are made.
		int size = 1;
		for (int i = 0; i < elements.length; i++) {
			size *= elements[i].size();
		}

		// There is one shared array of value holders. Each Selector keeps the whole array plus its
		// own index into it.
		AtomicReference<T>[] ref = new AtomicReference[size];
		for (int i = 0; i < ref.length; i++) {
			ref[i] = new AtomicReference<T>();
		}

		Selector[] selector = new Selector[size];

		for (int i = 0; i < selector.length; i++) {
			Object[] selectorItems = new Object[elements.length];
			for (int j = 0; j < elements.length; j++) {
				// num is the place value of list j, the product of the sizes of all later lists,
				// so the last list varies fastest.
				int num = 1;
				for (int k = j + 1; k < elements.length; k++) {
					num *= elements[k].size();
				}
				// Example with sizes [2,3] and i=4: for j=0, num=3 and 4/3%2=1 picks the second
				// item; for j=1, num=1 and 4%3=1 picks the second item.
				selectorItems[j] = elements[j].getElements()[(i / num) % elements[j].size()];
			}

			selector[i] = new Selector<T>(ref, i, selectorItems);
		}

		return selector;
	}

	/**
	 * 値を取得します。
	 * 
	 * @param selectElement
	 * @return
	 */
	public T get(Object... selectElement) {
		// A wrong number of elements gives null rather than an exception, through toNum.
		int num = 0;
		num = toNum(selectElement);
		if (num < 0) {
			return null;
		}
		return selector[num].get();
	}

	/**
	 * 値を取得します。
	 * 
	 * @param selector
	 * @return
	 */
	public T get(Selector<T> selector) {
		// There is no check that the selector belongs to this registry; it reads from whatever
		// array it carries.
		return selector.get();
	}

	/**
	 * 値を取得します。
	 * 
	 * @param selector
	 * @return
	 */
	public T get(String selector) {
		// The string must equal the Selector's toString form exactly, items joined by "_".
		Selector<T> s = getSelector(selector);
		if (s == null) {
			return null;
		}
		return s.get();
	}

	/**
	 * 利用している要素を取得します。<br>
	 * 
	 * @return
	 */
	public SelectorElements<?>[] getElements() {
		// The internal array is returned itself, so changes to it affect this registry.
		return elements;
	}
	/**
	 * 指定した要素のセレクタを取得します。
	 * 
	 * @param selectElement
	 * @return
	 */
	public Selector<T> getSelector(Object... selectElement) {
		int num = toNum(selectElement);
		if (num < 0) {
			return null;
		}
		return selector[num];
	}

	/**
	 * セレクタの情報を元に、選択するものを取り出します。
	 * 
	 * @param selector
	 * @return
	 */
	public Selector<T> getSelector(String selector) {
		return index.get(selector);
	}

	/**
	 * 全てのセレクタを取得します。
	 * 
	 * @return
	 */
	public Selector<T>[] getSelectors() {
		return selector;
	}

	/**
	 * 値を設定します。
	 * 
	 * @param selectElement
	 * @param obj
	 * @return
	 */
	public T set(Object[] selectElement, T obj) {
		Selector<T> s = getSelector(selectElement);
		if (s == null) {
			// An unknown combination throws instead of adding a slot, because the slots are fixed
			// at construction.
			throw new NullPointerException();
		}
		return set(s, obj);
	}

	/**
	 * 値を設定します。
	 * 
	 * @param s
	 * @param obj
	 * @return
	 */
	public T set(Selector<T> s, T obj) {
		// Returns the slot's previous value, or null if the slot was empty.
		return s.set(obj);
	}

	/**
	 * 値を設定します。
	 * 
	 * @param selector
	 * @param obj
	 * @return
	 */
	public T set(String selector, T obj) {
		Selector<T> s = getSelector(selector);
		if (s == null) {
			throw new NullPointerException();
		}
		return set(s, obj);
	}

	/**
	 * 入力をもとに、対応するセレクタの番号を返します。
	 * 
	 * @param input
	 * @return セレクタの番号。該当する要素がない場合は -1
	 */
	private int toNum(Object... input) {
		// Fails with -1 when the input count differs from the number of lists.
		if (input.length != this.elements.length) {
			return -1;
		}
		int num = 0;
		// Works like Horner's rule: num = num*size + position, with i advanced only after a match.
		// Example with sizes [2,3] and input (second, second): 0*2+1=1, then 1*3+1=4, the same
		// slot that createSelector built.
		for (int i = 0; i < input.length;) {
			SelectorElements element = this.elements[i];
			// 入力に対して、決まった値を戻します。
			Object[] items = element.getElements();
			num *= element.size();
			boolean match = false;
			for (int j = 0; j < element.size(); j++) {
				// items[j] is the receiver of equals, so a null input never matches. With
				// duplicate items in a list, the first position wins.
				if (items[j].equals(input[i])) {
					match = true;
					num = num + j;
					i++;
					break;
				}
			}
			if (match == false) {
				return -1;
			}
		}
		return num;
	}

	/**
	 * 指定した要素があるかを確認します。
	 * 
	 * @param input
	 * @return
	 */
	public boolean contains(Object... input) {
		return toNum(input) != -1;
	}
}
