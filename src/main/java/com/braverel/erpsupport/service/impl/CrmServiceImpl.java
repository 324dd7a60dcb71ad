/*
 * Logging in and listing reports each build a URL-encoded form and pass it to call, which posts it
 * to the configured server and parses the JSON answer into a map. It then turns totalcount into an
 * Integer and makes sure res is a list, so callers can read both keys without null checks. A
 * transport or parse failure comes back in the same map shape with ok false rather than as an
 * exception. reportMapToClass then turns the res list into CrmDailyReport objects and their notes.
 */
package com.braverel.erpsupport.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.erpsupport.model.CrmDailyReport;
import com.braverel.erpsupport.model.CrmDailyReportNote;
import com.braverel.erpsupport.service.ICrmService;
import com.braverel.util.HttpUtils;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The CRM server's daily reports over HTTP (setting crm.api.url): /login with uid and pwd answers
 * ok, error and token; /reportList with token, page, size and a yyyy-MM-dd date range answers ok,
 * error, totalcount and res, the reports of the page (id, create, time, info and their notes).
 * An empty or non-numeric size asks for 20 a page.
 */
public class CrmServiceImpl implements ICrmService {

	private static final Logger log = Logger.getLogger(CrmServiceImpl.class);

	private static final String TIME = "yyyy-MM-dd HH:mm:ss";

	public Map<String, Object> loginCrm(String uid, String pwd) {
		return call("/login", "uid=" + encode(uid) + "&pwd=" + encode(pwd));
	}

	public Map<String, Object> getCrmReportList(String token, String page, String size, Date startDate, Date endDate) {
		// SimpleDateFormat holds mutable state, so a fresh one is made for each call instead of
		// being shared in a field.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// A size of " 35 " is sent as 35, while null, blank or "abc" fall back to 20. Only digits
		// get through, so size needs no encoding, unlike token and page.
		String pageSize = size != null && size.trim().matches("\\d+") ? size.trim() : "20";
		// A null start or end date is sent as an empty value.
		return call("/reportList", "token=" + encode(token) + "&page=" + encode(page) + "&size=" + pageSize
				+ "&startDate=" + (startDate == null ? "" : day.format(startDate))
				+ "&endDate=" + (endDate == null ? "" : day.format(endDate)));
	}

	@SuppressWarnings("unchecked")
	public List<CrmDailyReport> reportMapToClass(List<Map<String, Object>> reportList) {
		List<CrmDailyReport> reports = new ArrayList<CrmDailyReport>();
		// A null list gives an empty list, not null.
		if (reportList == null) {
			return reports;
		}
		for (Map<String, Object> m : reportList) {
			CrmDailyReport r = new CrmDailyReport();
			r.setRid(text(m.get("id")));
			r.setRcreate(text(m.get("create")));
			r.setRtime(time(m.get("time")));
			r.setRinfo(text(m.get("info")));
			List<CrmDailyReportNote> notes = new ArrayList<CrmDailyReportNote>();
			// Missing or non-list notes leave the report with an empty notes list. Each element of
			// the list is cast to a map.
			if (m.get("notes") instanceof List) {
				for (Map<String, Object> n : (List<Map<String, Object>>) m.get("notes")) {
					CrmDailyReportNote note = new CrmDailyReportNote();
					note.setNid(text(n.get("id")));
					note.setNcreate(text(n.get("create")));
					note.setNtime(time(n.get("time")));
					note.setNinfo(text(n.get("info")));
					notes.add(note);
				}
			}
			r.setNotes(notes);
			reports.add(r);
		}
		return reports;
	}

	/** posts to the CRM server; a failure answers ok false with the error, no reports and a count of 0 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> call(String path, String form) {
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			// Gson reads every JSON number as a Double, which is why text and the totalcount step
			// convert them. An empty body parses to null, and putAll then throws into the catch
			// below.
			Map<String, Object> answer = new Gson().fromJson(HttpUtils.sendPost(PropertyConfigurer.getString("crm.api.url") + path, form), Map.class);
			result.putAll(answer);
		} catch (Exception e) {
			log.error("CRM " + path + ": " + e.getMessage(), e);
			result.put("ok", Boolean.FALSE);
			result.put("error", e.getMessage());
		}
		Object count = result.get("totalcount");
		// A count of 57.0 becomes 57, and a missing or non-numeric count becomes 0.
		result.put("totalcount", count instanceof Number ? ((Number) count).intValue() : 0);
		if (!(result.get("res") instanceof List)) {
			result.put("res", new ArrayList<Map<String, Object>>());
		}
		return result;
	}

	private static String encode(String s) {
		try {
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch exists only to satisfy the
			// checked exception.
			throw new IllegalStateException(e);
		}
	}

	private static String text(Object o) {
		// A whole number parsed as a Double loses its fraction: 42.0 gives "42", 3.5 stays "3.5",
		// and strings pass through unchanged.
		if (o instanceof Double && ((Double) o) == Math.floor((Double) o)) {
			return String.valueOf(((Double) o).longValue());
		}
		return o == null ? null : o.toString();
	}

	private static Date time(Object o) {
		try {
			// A value that does not match TIME gives null instead of an error.
			return o == null ? null : new SimpleDateFormat(TIME).parse(o.toString());
		} catch (ParseException e) {
			return null;
		}
	}
}
