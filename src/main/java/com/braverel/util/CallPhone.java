package com.braverel.util;

import com.appleframework.config.core.PropertyConfigurer;

import java.io.IOException;
import java.net.URLEncoder;

import net.sf.json.JSONObject;

/**
 * Click-to-call through the call-center service: the service rings the agent's seat (cno) and
 * then connects it to the customer's number.
 */
public class CallPhone {

	/**
	 * Setting holding the address of the call-center's call request.
	 */
	public static final String CALL_URL_KEY = "callcenter.call.url";

	/**
	 * Asks the call center to connect the seat to the phone number.
	 * 
	 * @param phone
	 *            number to dial
	 * @param cno
	 *            the calling user's seat number
	 * @return the service's state code: 0 the call is placed, 7 the number is wrong, any other
	 *         value another failure
	 * @throws IOException
	 *             when the service cannot be reached or its answer carries no state code
	 */
	public static Integer call(String phone, String cno) throws IOException {
		String url = PropertyConfigurer.getString(CALL_URL_KEY);
		if (url == null || url.trim().length() == 0) {
			throw new IllegalStateException("setting " + CALL_URL_KEY + " is not set");
		}
		// Encoding keeps a '+' or '&' in a number from breaking the form body. A null value goes
		// out as an empty one.
		String param = "cno=" + URLEncoder.encode(cno == null ? "" : cno, "UTF-8")
				+ "&customerNumber=" + URLEncoder.encode(phone == null ? "" : phone, "UTF-8");
		String answer = HttpUtils.sendPost(url.trim(), param);
		return parseState(answer);
	}

	/**
	 * The answer is either the bare code ("0") or a JSON object with the code in "res"
	 * ({"res":0}).
	 */
	private static Integer parseState(String answer) throws IOException {
		// A null answer ends in the "no state code" IOException, not a NullPointerException.
		String text = answer == null ? "" : answer.trim();
		try {
			if (text.startsWith("{")) {
				JSONObject json = JSONObject.fromObject(text);
				if (json.has("res")) {
					// getString reads "res" whether the service sends it as a number or as a
					// quoted string.
					return Integer.valueOf(json.getString("res").trim());
				}
			} else if (text.length() > 0) {
				return Integer.valueOf(text);
			}
		} catch (RuntimeException e) {
			// NumberFormatException and JSON errors become IOException, so callers handle one
			// checked type.
			throw new IOException("unreadable call-center answer: " + text, e);
		}
		throw new IOException("call-center answer carries no state code: " + text);
	}
}
