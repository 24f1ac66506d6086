/*
 * Source of view ID strings; Manager accepts one through setGatherViewId.
 */
package jp.co.pelvaza.kinshasa.framework.blockade;

import java.util.List;

public interface Gather {
	public List<String> getViewIds();
}
