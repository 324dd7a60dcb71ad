/*
 * Stand-in for the outside CRM server whose daily reports erpsupport's CrmServiceImpl reads (setting crm.api.url,
 * paths under /crm/ of LocalHttpServices). It holds a few daily reports of its users, each with notes, and answers:
 *   /crm/login       uid, pwd: {ok, error, token}; the token is the user's uid, as the program passes its users' uid
 *   /crm/reportList  token, page (from 1), size, startDate, endDate (yyyy-MM-dd, either may be empty): {ok, error,
 *                    totalcount, res}: the user's reports written in the range, newest first, the page's reports
 *                    with their notes (id, create, time, info)
 * An unknown user, a wrong password or an unknown token answers ok false with the error.
 */
package stub.http;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalCrmServer implements HttpHandler {

	private static final Map<String, String> USERS = new LinkedHashMap<String, String>();
	/** uid, id, writer, time, text, then each note's id, writer, time and text */
	private static final List<String[]> REPORTS = new ArrayList<String[]>();

	static {
		USERS.put("admin", "crm123");
		USERS.put("staff", "crm123");
		REPORTS.add(new String[] { "admin", "101", "管理员", "2026-11-20 18:10:00", "拜访深圳云联，确认智能门锁方案的样品需求",
				"1011", "张伟", "2026-11-21 09:00:00", "样品已安排寄出" });
		REPORTS.add(new String[] { "admin", "102", "管理员", "2026-12-02 17:45:00", "与华星电子谈 STM32F103 年度备货",
				"1021", "李娜", "2026-12-03 10:20:00", "报价单已发客户", "1022", "张伟", "2026-12-03 14:00:00", "客户要求周五前回复交期" });
		REPORTS.add(new String[] { "admin", "103", "管理员", "2026-12-10 18:30:00", "电话跟进杭州智居电子的 Wi-Fi 模组项目" });
		REPORTS.add(new String[] { "staff", "201", "员工", "2026-12-09 17:00:00", "整理十二月发货计划",
				"2011", "管理员", "2026-12-10 08:30:00", "请补充香港仓部分" });
	}

	public void handle(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = LocalHttpServices.form(exchange);
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			if (path.endsWith("/login")) {
				login(params, answer);
			} else if (path.endsWith("/reportList")) {
				reportList(params, answer);
			} else {
				answer.put("ok", false);
				answer.put("error", "unknown path " + path);
			}
			byte[] bytes = new Gson().toJson(answer).getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private void login(Map<String, String> params, Map<String, Object> answer) {
		String uid = params.get("uid");
		boolean ok = uid != null && USERS.containsKey(uid) && USERS.get(uid).equals(params.get("pwd"));
		answer.put("ok", ok);
		answer.put("error", ok ? "" : "用户名或密码错误");
		answer.put("token", ok ? uid : "");
	}

	private void reportList(Map<String, String> params, Map<String, Object> answer) {
		String token = params.get("token");
		if (token == null || !USERS.containsKey(token)) {
			answer.put("ok", false);
			answer.put("error", "invalid token");
			answer.put("totalcount", 0);
			answer.put("res", new ArrayList<Object>());
			return;
		}
		String start = params.get("startDate");
		String end = params.get("endDate");
		List<String[]> found = new ArrayList<String[]>();
		for (String[] r : REPORTS) {
			String day = r[3].substring(0, 10);
			if (r[0].equals(token) && (start == null || start.isEmpty() || day.compareTo(start) >= 0)
					&& (end == null || end.isEmpty() || day.compareTo(end) <= 0)) {
				found.add(0, r);
			}
		}
		int page = number(params.get("page"), 1);
		int size = number(params.get("size"), 20);
		List<Map<String, Object>> res = new ArrayList<Map<String, Object>>();
		for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
			String[] r = found.get(i);
			Map<String, Object> report = item(r, 1);
			List<Map<String, Object>> notes = new ArrayList<Map<String, Object>>();
			for (int n = 5; n + 3 < r.length; n += 4) {
				notes.add(item(r, n));
			}
			report.put("notes", notes);
			res.add(report);
		}
		answer.put("ok", true);
		answer.put("error", "");
		answer.put("totalcount", found.size());
		answer.put("res", res);
	}

	private static Map<String, Object> item(String[] r, int from) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		List<String> v = Arrays.asList(r).subList(from, from + 4);
		m.put("id", v.get(0));
		m.put("create", v.get(1));
		m.put("time", v.get(2));
		m.put("info", v.get(3));
		return m;
	}

	private static int number(String s, int otherwise) {
		return s != null && s.matches("\\d+") && Integer.parseInt(s) > 0 ? Integer.parseInt(s) : otherwise;
	}
}
