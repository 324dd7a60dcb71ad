/*
 * Stand-in for the outside HTTP services the program posts to, on this machine (setting
 * http.stub.port): the company's mail API (util/MailSendUtil, mail.api.url, path /message/sendMail),
 * the SMS gateway (util/SendShortMes, sms.url, path /send/msg) and the supplier site's export
 * (quartz/DownloadSupplier, supplier.api.url, paths /supplier_ext/...). Every request is recorded
 * (getRequests); mail and SMS are answered "success". The supplier export answers, for the posted
 * date, one supplier registered that day (get_supplier_info) and its recommendation count
 * (get_supplier_recommend), its id taken from the date (yyyyMMdd). A wrong pwd gets "error".
 * The call centre (util/CallPhone, callcenter.call.url, path /callcenter/call; util/GetCallRecord,
 * callcenter.record.url, path /callcenter/record): a call to a number of digits is placed and
 * recorded ({"res":0}), any other number gets 7 (wrong number); the records of a number are the
 * calls placed to it.
 * The outside CRM server's daily reports are answered under /crm/ by LocalCrmServer.
 * Started by the Spring context while http.stub.enabled is true.
 */
package stub.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalHttpServices {

	/** One request taken: its path and its form fields. */
	public static class Request {
		public final String path;
		public final Map<String, String> params;

		Request(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}
	}

	private static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<Request>());
	/** The calls placed through the call centre, one JSON object each. */
	private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

	private boolean enabled;
	private int port;
	private String supplierPwd;
	private HttpServer server;

	public void start() throws Exception {
		if (!enabled) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) {
				try {
					answer(exchange);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					exchange.close();
				}
			}
		});
		// the CRM server's daily reports (crm.api.url)
		server.createContext("/crm/", new LocalCrmServer());
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** The requests taken so far, oldest first. */
	public static List<Request> getRequests() {
		synchronized (REQUESTS) {
			return new ArrayList<Request>(REQUESTS);
		}
	}

	private void answer(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = form(exchange);
		REQUESTS.add(new Request(path, params));
		String body = "success";
		if (path.startsWith("/supplier_ext/")) {
			body = supplierExport(path, params);
		} else if (path.equals("/callcenter/call")) {
			body = callCentreCall(params);
		} else if (path.equals("/callcenter/record")) {
			body = callCentreRecords(params.get("customerNumber"));
		}
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String supplierExport(String path, Map<String, String> params) {
		String date = params.get("date");
		if (supplierPwd == null || !supplierPwd.equals(params.get("pwd")) || date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
			return "error";
		}
		String id = date.replace("-", "");
		if (path.endsWith("/get_supplier_info")) {
			return "[{\"id\":\"" + id + "\",\"company_name\":\"Supplier " + date + "\",\"contact_name\":\"Contact " + id
					+ "\",\"contact_phone\":\"138 0000 0000\",\"province\":\"Guangdong\",\"city\":\"Shenzhen\",\"contact_email\":\"s"
					+ id + "@supplier.example\",\"status\":\"1\",\"supplier_type\":\"1\",\"create_date\":\"" + date
					+ " 09:00:00\",\"referrer\":null,\"payment_type\":\"1\",\"channel_code\":\"38481ba334f49df58b52caab947269ae\",\"upgrade_time\":null}]";
		}
		if (path.endsWith("/get_supplier_recommend")) {
			return "[{\"id\":\"" + id + "\",\"recommend\":\"" + date.substring(8) + "\"}]";
		}
		return "[]";
	}

	/** Places the call when the number is all digits: records it and answers state 0, else 7. */
	private String callCentreCall(Map<String, String> params) {
		String number = params.get("customerNumber");
		if (number == null || !number.matches("\\d+")) {
			return "{\"res\":7}";
		}
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String cno = params.get("cno") == null ? "" : params.get("cno").replace("\"", "");
		CALLS.add("{\"cno\":\"" + cno + "\",\"customerNumber\":\"" + number
				+ "\",\"startTime\":\"" + time + "\"}");
		return "{\"res\":0}";
	}

	/** The calls placed to the number, oldest first. */
	private String callCentreRecords(String number) {
		StringBuilder list = new StringBuilder("[");
		synchronized (CALLS) {
			for (String call : CALLS) {
				if (number != null && call.contains("\"customerNumber\":\"" + number + "\"")) {
					list.append(list.length() > 1 ? "," : "").append(call);
				}
			}
		}
		return list.append("]").toString();
	}

	/** the form fields of a request: its body and its query */
	static Map<String, String> form(HttpExchange exchange) throws Exception {
		Map<String, String> params = parse(read(exchange.getRequestBody()));
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			params.putAll(parse(query));
		}
		return params;
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}

	private static Map<String, String> parse(String form) throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setSupplierPwd(String supplierPwd) {
		this.supplierPwd = supplierPwd;
	}
}
