/*
 * Base class holding request parameters in a TreeMap, so subclasses iterate normalized names in
 * sorted order.
 */
package net.rentarex;

import java.util.TreeMap;

public class ParamMap {

	protected TreeMap<String, String> params = new TreeMap<String, String>();
	
	protected void putParam(String name, String value) {
		// Null names or values are dropped. Names are trimmed and lowercased, so " Page " and
		// "page" share one entry and the later put wins; values are trimmed but keep their case.
		if (name == null || value == null) {
			return;
		}
		String trimStr = name.trim();
		trimStr = trimStr.toLowerCase();
		
		params.put(trimStr, value.trim());
	}
	
	public ParamMap() {
	}

}
