/*
 * Names a fixed set of sort codes as string constants and turns a JSON object read from
 * configuration into a map of string keys to string values.
 */
package com.braverel.approval.po;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.util.ConfigDictionary;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.json.JSONObject;

public class SortEmail {
	// 522-CTI
	public final static String SORT_522_CTI = "522-CTI";

	// 522-CTC
	public final static String SORT_522_CTC = "522-CTC";

	// 263-CTC
	public final static String SORT_263_CTC = "263-CTC";

	// 298-CTC
	public final static String SORT_298_CTC = "298-CTC";

	// 298-CTI
	public final static String SORT_298_CTI = "298-CTI";
	
	// 160-CTI
	public final static String SORT_160_CTI = "160-CTI";
	
	// 156-CTI
	public final static String SORT_156_CTI = "156-CTI";
	// 298-ETS
		public final static String SORT_298_ETS = "298-ETS";

	// ETS
	public final static String SORT_ETS = "ETS";
	

	/**
	 * Reads the text configured under ConfigDictionary.SORT_EMAIL anew on every call, parses it as
	 * a JSON object and copies each top-level key with its value into a fresh HashMap. A value
	 * that is not a string makes the cast throw ClassCastException, and no partial map is returned
	 * then.
	 */
	public static Map getMap() {
		Map<String, String> map = new HashMap<String, String>();
		String emails = PropertyConfigurer.getString(ConfigDictionary.SORT_EMAIL);
		JSONObject emailjson = JSONObject.fromObject(emails);
		Iterator<String> keySet = emailjson.keys();
		String key = "";
		String value = "";
		while (keySet.hasNext()) {
			key = (String) keySet.next();
			value = (String) emailjson.get(key);
			map.put(key, value);
		}
		return map;
	}
}
