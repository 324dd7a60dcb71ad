package com.braverel.util;

import com.appleframework.config.core.PropertyConfigurer;

import java.io.IOException;
import java.net.URLEncoder;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * Reads the call records of one phone number from the call-center service.
 */
public class GetCallRecord {

	/**
	 * Setting holding the address of the call-center's record query.
	 */
	public static final String RECORD_URL_KEY = "callcenter.record.url";

	/**
	 * The call records of the number, one JSON object each, as the service returns them.
	 * 
	 * @param phoneNum
	 *            customer number the calls were made to
	 * @return the records; empty when the service has none
	 * @throws IOException
	 *             when the service cannot be reached or answers with something other than a list
	 */
	public static JSONArray getRecord(String phoneNum) throws IOException {
		String url = PropertyConfigurer.getString(RECORD_URL_KEY);
		if (url == null || url.trim().length() == 0) {
			// This exception is unchecked, unlike the IOException of a failed call, so catching
			// IOException does not cover a missing setting.
			throw new IllegalStateException("setting " + RECORD_URL_KEY + " is not set");
		}
		String answer = HttpUtils.sendPost(url.trim(),
				"customerNumber=" + URLEncoder.encode(phoneNum == null ? "" : phoneNum, "UTF-8"));
		return parseRecords(answer);
	}

	/**
	 * The answer is either the list itself ([...]) or an object carrying it in "data"
	 * ({"data":[...]}); an empty answer means no records.
	 */
	private static JSONArray parseRecords(String answer) throws IOException {
		String text = answer == null ? "" : answer.trim();
		try {
			if (text.length() == 0) {
				return new JSONArray();
			}
			if (text.startsWith("[")) {
				return JSONArray.fromObject(text);
			}
			if (text.startsWith("{")) {
				JSONObject json = JSONObject.fromObject(text);
				// A missing "data" or a JSON null there counts as no records.
				if (!json.has("data") || json.get("data") instanceof JSONNull) {
					return new JSONArray();
				}
				Object data = json.get("data");
				if (data instanceof JSONArray) {
					return (JSONArray) data;
				}
			}
		} catch (RuntimeException e) {
			throw new IOException("unreadable call-center answer: " + text, e);
		}
		// Reached when the text starts with neither [ nor {, or when "data" holds something other
		// than a list.
		throw new IOException("call-center answer holds no record list: " + text);
	}
}
