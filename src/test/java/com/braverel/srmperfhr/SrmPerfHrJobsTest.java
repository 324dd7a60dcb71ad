/*
 * Runs Struts actions end to end inside the Spring-backed test case and checks what they do. Each
 * test calls run, which builds an action proxy for a URI, sets the request parameters, attaches
 * the shared session map and executes the action without rendering its result. The test then
 * checks the returned result code, the mock response body, the action's getters, or table rows
 * read through a JdbcTemplate on the cogobuyDs bean. setUp logs in as the admin account first, so
 * every test starts with that login in the session map. Call tests point the callcenter.call.url
 * property at a local HTTP server and clear it again in finally.
 */
package com.braverel.srmperfhr;

import com.braverel.core.Message;
import com.braverel.db.po.Pages;
import com.braverel.srm.action.ContactAction;
import com.braverel.srm.action.SupplierAction;
import com.braverel.srm.po.SRMContact;
import com.braverel.srm.po.SRMMesRecord;
import com.braverel.srm.po.Supplier;
import com.braverel.performance.action.DeptAction;
import com.braverel.performance.action.IndexSetAction;
import com.braverel.performance.po.Dept;
import com.braverel.performance.po.IndexSet;
import com.braverel.hrEmp.action.RecruitAction;
import com.braverel.hrEmp.po.Interview;
import com.braverel.hrEmp.po.Recruit;
import com.braverel.performance.action.TaskCardAction;
import com.braverel.performance.po.TaskCard;
import com.braverel.performance.po.TaskCardDetail;
import com.braverel.srm.action.SupplierSourceAction;
import com.braverel.srm.po.PhoneRemark;
import com.braverel.srm.po.SupplierSource;
import com.braverel.srm.action.SRMVisitReportAction;
import com.braverel.srm.po.SRMVisitReport;
import com.braverel.srm.action.SalesReportAction;
import com.braverel.srm.po.SalesReport;
import com.braverel.performance.action.CheckAction;
import com.braverel.performance.po.Check;
import com.braverel.hrEmp.action.EmployeeApprovalAction;
import com.braverel.hrEmp.action.PositionApprovalAction;
import com.braverel.hrEmp.po.EmployeeApproval;
import com.braverel.hrEmp.po.HrDept;
import com.braverel.hrEmp.po.PositionApproval;
import com.opensymphony.xwork2.ActionProxy;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import com.sun.net.httpserver.HttpServer;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area srm-perf-hr (SRM suppliers and contacts, performance index sets and task cards, HR
 * recruiting), run through struts.xml and the Spring context on the seeded stand-in database.
 */
public class SrmPerfHrJobsTest extends StrutsSpringTestCase {

	/**
	 * Every run call in a test uses this same map, so the login written by /admin/login_login
	 * carries into later actions. Clearing the map drops the login; only after that does the next
	 * logIn switch the user.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Holds the proxy of the most recent run. Tests read the executed action from it, so they must
	 * do so before the next run replaces it.
	 */
	private ActionProxy proxy;

	/**
	 * Returns the result code of the action. Actions that write their answer straight into the
	 * response come back with null, which is why many tests assert null and then read the response
	 * body.
	 */
	private String run(String uri, String... params) throws Exception {
		// Gives each call a fresh mock request and response, so parameters and a body left by the
		// previous call in the same test don't leak into this one.
		initServletMockObjects();
		// The parameters are read as name/value pairs and i steps by two. For example run(uri,
		// "a", "1", "b", "2") sets a=1 and b=2. An odd count fails with an index error at params[i
		// + 1].
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		// The shared session is attached after the proxy is built and before execute, so the
		// action and its interceptors see the login and any values left by earlier calls.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// With result execution off, no page or JSON result is rendered. execute then yields only
		// the result code plus whatever the action wrote to the response itself.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	private void logIn(String email, String password) throws Exception {
		// Fails the test at once unless login answers toIndex. A changed seed account or password
		// therefore breaks every test through setUp.
		assertEquals("toIndex", run("/admin/login_login", "email", email, "password", password));
	}

	private JdbcTemplate db() {
		// Builds a new template on each call, but always on the same data source bean the actions
		// use, so reads see rows the actions have written.
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private Integer id(String sql, Object... args) {
		// queryForObject needs exactly one row: no row or several rows throw, and a NULL column
		// comes back as null. Every lookup through this helper must therefore hit one row.
		return db().queryForObject(sql, Integer.class, args);
	}

	private Integer supplierId(String name) {
		// Relies on supplier names being unique in the seeded table; a second row with the same
		// name makes the lookup throw.
		return id("SELECT id FROM T_SRM_Supplier WHERE name=?", name);
	}

	@Override
	protected void setUp() throws Exception {
		// The Struts dispatcher and applicationContext only exist after the parent setUp, so it
		// must run before logIn.
		super.setUp();
		logIn("admin@company.example", "admin123");
	}

	/* ------------------------------ SRM suppliers ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testSupplierIndexFindsSuppliersBySearchText() throws Exception {
		// The search text is only part of the stored name. The assertions below expect exactly one
		// hit, carrying the full name.
		assertEquals("index", run("/srm/supplier_index", "supplier.name", "华源"));
		Pages pages = ((SupplierAction) proxy.getAction()).getPages();
		assertEquals(1, pages.getCount());
		assertEquals("深圳华源电子", ((List<Supplier>) pages.getList()).get(0).getName());
	}

	public void testSupplierShowCarriesItsNewestContact() throws Exception {
		Integer sid = supplierId("深圳华源电子");
		// Passes the id as a string parameter because run only sets request parameters.
		assertEquals("show", run("/srm/supplier_show", "supplier.id", sid.toString()));
		SupplierAction action = (SupplierAction) proxy.getAction();
		// show is expected to attach the supplier's newest contact plus a contact count of one,
		// and to fill a non-empty province list for the form.
		assertEquals("李明", action.getSupplier().getContact().getName());
		assertEquals(Integer.valueOf(1), action.getSupplier().getContactCount());
		assertFalse(action.getProvinces().isEmpty());
	}

	public void testSupplierUpdateSavesTheEditedFieldsAndMarksItInvalid() throws Exception {
		Integer sid = supplierId("苏州恒达元件");
		// The update action answers in the response body, hence the null result. realProvince is
		// sent as an id and a name joined by a comma.
		assertNull(run("/srm/supplier_update", "supplier.id", sid.toString(), "supplier.realProvince", "2,江苏省",
				"supplier.realCity", "无锡", "supplier.legalPerson", "赵刚", "supplier.supplierState", "0",
				"supplier.invalidResult", "停产"));
		// A successful update writes success_ followed by the supplier id.
		assertEquals("success_" + sid, response.getContentAsString());
		Map<String, Object> row = db().queryForMap("SELECT * FROM T_SRM_Supplier WHERE id=?", sid);
		// Only the part after the comma of "2,江苏省" is expected in the realProvince column.
		assertEquals("江苏省", row.get("realProvince"));
		assertEquals("赵刚", row.get("legalPerson"));
		// Read through Number because the JDBC driver decides which integer type queryForMap
		// returns for this column.
		assertEquals(0, ((Number) row.get("supplierState")).intValue());
		assertEquals("停产", row.get("invalidResult"));
	}

	public void testSupplierAjaxLookupsAnswerWithTheSupplierAndItsMessages() throws Exception {
		Integer sid = supplierId("深圳华源电子");
		assertEquals("success", run("/srm/supplier_findById", "supplier.id", sid.toString()));
		Message message = ((SupplierAction) proxy.getAction()).getMessage();
		assertEquals("深圳华源电子", ((Supplier) message.getData()).getName());
		// Looks up message records by phone number. The list comes back in the ajax result map
		// under records, and the first entry must hold the seeded welcome text.
		assertEquals("success", run("/srm/supplier_findMesRecord", "record.phoneNum", "13800000001"));
		@SuppressWarnings("unchecked")
		List<SRMMesRecord> records = (List<SRMMesRecord>) ((SupplierAction) proxy.getAction()).getAjaxResultMap().get("records");
		assertEquals("您好，欢迎入驻", records.get(0).getContent());
	}

	public void testSupplierShareGivesAnotherUserAccessOnce() throws Exception {
		Integer sid = supplierId("杭州同创电子");
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		// Shares the same supplier with the same user twice. The count check below proves that the
		// second call adds no duplicate access row.
		run("/srm/supplier_shareSupplier", "sid", sid.toString(), "userId", staff.toString());
		// Only the first share's response body is checked; the second call is judged by the row
		// count alone.
		assertEquals("success", response.getContentAsString());
		run("/srm/supplier_shareSupplier", "sid", sid.toString(), "userId", staff.toString());
		assertEquals(Integer.valueOf(1), id("SELECT count(*) FROM T_SRM_SupplierAccess WHERE userId=? AND parentId=?", staff, sid));
	}

	@SuppressWarnings("unchecked")
	public void testAUsersSupplierListHonoursThePhoneRemarkFilter() throws Exception {
		// Both rows share the same follow user and source values, so the only difference the
		// filter can act on is the phone remark.
		String insert = "INSERT INTO T_SRM_Supplier (name, contactPhone, supplierState, followUser, source, registTime, createTime)"
				+ " VALUES (?, ?, 1, '员工', '员工', '2026-04-10 09:00:00', '2026-04-10 09:00:00')";
		db().update(insert, "佛山备注电子", "13700000051");
		db().update(insert, "佛山无备注电子", "13700000052");
		// The remark is linked by phone number to the first inserted supplier only.
		db().update("INSERT INTO T_SRM_PhoneRemark (telNum, content, userName, createTime)"
				+ " VALUES ('13700000051', '约好周五看厂', '员工', '2026-04-11 09:00:00')");
		// Clears the admin login so the list is built for the staff user, whom these inserted
		// suppliers are expected to reach.
		session.clear();
		logIn("staff@company.example", "staff123");
		// The filter text is a fragment of the remark content, so the match is by substring rather
		// than equality.
		assertEquals("index", run("/srm/supplier_index", "supplier.phoneRemark", "看厂"));
		List<Supplier> list = (List<Supplier>) ((SupplierAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("佛山备注电子", list.get(0).getName());
	}

	public void testCallingWithoutASeatNumberIsRefusedBeforeDialling() throws Exception {
		// No local call center is started here. The staff account is expected to be refused with
		// the message below before any dial attempt.
		session.clear();
		logIn("staff@company.example", "staff123");
		run("/srm/supplier_call", "supplier.id", supplierId("深圳华源电子").toString(), "supplier.contactPhone", "13800000001");
		assertEquals("您的座机暂时没有开通该功能，请联系管理员开通!", response.getContentAsString());
	}

	/**
	 * Click-to-call through a call center on this machine that answers with the given state code;
	 * the request bodies it received are collected in calls.
	 */
	private HttpServer callCenter(final String answer, final List<String> calls) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Each request to /call is read in full, stored as UTF-8 text in calls, and answered with
		// status 200 and the fixed answer body.
		server.createContext("/call", exchange -> {
			java.io.ByteArrayOutputStream in = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// read returns -1 at the end of the body, which ends the loop; the chunks are gathered
			// first so a body longer than the buffer is kept whole.
			for (int n; (n = exchange.getRequestBody().read(buffer)) > 0;) {
				in.write(buffer, 0, n);
			}
			calls.add(new String(in.toByteArray(), StandardCharsets.UTF_8));
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			// The declared length is the UTF-8 byte count of the answer, not its character count,
			// so answers with multibyte characters still match the body written.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			// Closing the exchange ends the response; without it the client would keep waiting for
			// more body.
			exchange.close();
		});
		server.start();
		// The port is only known once the server is bound. Callers must clear this property
		// afterwards, or later tests would post to a stopped server.
		System.setProperty("callcenter.call.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/call");
		return server;
	}

	public void testCallsDialTheSeatToTheNumberAndMarkItCalled() throws Exception {
		List<String> calls = new java.util.ArrayList<String>();
		// {"res":0} is the answer these assertions treat as a successful dial.
		HttpServer server = callCenter("{\"res\":0}", calls);
		try {
			Integer sid = supplierId("苏州恒达元件");
			run("/srm/supplier_call", "supplier.id", sid.toString(), "supplier.contactPhone", "13900000002");
			assertEquals("success", response.getContentAsString());
			// The exact form body the call center must receive: the admin's seat number 8001 and
			// the dialled number, URL-encoded form style.
			assertEquals("cno=8001&customerNumber=13900000002", calls.get(0));
			// A successful call is expected to set hasCall to 1 on the supplier row.
			assertEquals(Integer.valueOf(1), id("SELECT hasCall FROM T_SRM_Supplier WHERE id=?", sid));

			// The same server and property also serve the contact call and the supplier-source
			// call that follow, each checked by its own hasCall column.
			Integer cid = id("SELECT id FROM T_SRM_Contact WHERE name='王芳'");
			run("/srm/contact_call", "contact.id", cid.toString(), "contact.phone", "13900000002");
			assertEquals("success", response.getContentAsString());
			assertEquals(Integer.valueOf(1), id("SELECT hasCall FROM T_SRM_Contact WHERE id=?", cid));

			Integer sourceId = id("SELECT id FROM T_SRM_SupplierSource WHERE ingdanId=9001");
			run("/srm/supplierSource_call", "source.id", sourceId.toString(), "source.contactPhone", "13500000021");
			assertEquals("success", response.getContentAsString());
			assertEquals(Integer.valueOf(1), id("SELECT hasCall FROM T_SRM_SupplierSource WHERE id=?", sourceId));
		} finally {
			// Runs in finally, so the server stops and the property is cleared even when an
			// assertion above fails.
			server.stop(0);
			System.clearProperty("callcenter.call.url");
		}
	}

	public void testAWrongNumberStateLeavesTheSupplierUncalled() throws Exception {
		List<String> calls = new java.util.ArrayList<String>();
		// The plain answer 7 is the state code that should produce the wrong-number message.
		HttpServer server = callCenter("7", calls);
		try {
			Integer sid = supplierId("杭州同创电子");
			run("/srm/supplier_call", "supplier.id", sid.toString(), "supplier.contactPhone", "13300000031");
			// Besides the message, a failed call must leave hasCall untouched.
			assertEquals("电话拨打失败！电话号码不正确", response.getContentAsString());
			// hasCall is expected to stay NULL rather than become 0, so the query asserts null
			// directly.
			assertNull(db().queryForObject("SELECT hasCall FROM T_SRM_Supplier WHERE id=?", Integer.class, sid));
		} finally {
			server.stop(0);
			System.clearProperty("callcenter.call.url");
		}
	}

	/* ------------------------------ SRM supplier sources ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testSupplierSourceIndexAndAllotMakesAFollowedSupplier() throws Exception {
		// The name filter is again a fragment and must match exactly one source, whose id drives
		// the allotment.
		assertEquals("index", run("/srm/supplierSource_index", "source.name", "东莞精工"));
		List<SupplierSource> list = (List<SupplierSource>) ((SupplierSourceAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		Integer sourceId = list.get(0).getId();

		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		// Allotting one source to the staff user is expected to create a supplier row linked by
		// sourceId, a contact, an access row for that user, and to flag the source as allotted.
		assertNull(run("/srm/supplierSource_allotSupplier", "sid", sourceId.toString(), "userId", staff.toString(), "userName", "员工"));
		assertEquals("success", response.getContentAsString());
		Map<String, Object> supplier = db().queryForMap("SELECT * FROM T_SRM_Supplier WHERE sourceId=?", sourceId);
		assertEquals("东莞精工五金", supplier.get("name"));
		assertEquals("员工", supplier.get("followUser"));
		// The new supplier's id is read from the row so its contact and access rows can be found.
		Integer sid = ((Number) supplier.get("id")).intValue();
		assertEquals("周强", db().queryForObject("SELECT name FROM T_SRM_Contact WHERE sid=?", String.class, sid));
		assertEquals(staff, id("SELECT userId FROM T_SRM_SupplierAccess WHERE parentId=?", sid));
		// allotState 1 marks the source as allotted; the delete test below depends on that flag.
		assertEquals(Integer.valueOf(1), id("SELECT allotState FROM T_SRM_SupplierSource WHERE id=?", sourceId));
	}

	@SuppressWarnings("unchecked")
	public void testSupplierSourcePhoneRemarksAreSavedAndListed() throws Exception {
		// Saves one remark for the number; the action answers in the body, so the result is null.
		assertNull(run("/srm/supplierSource_savePhoneRemark", "remark.telNum", "13500000021", "remark.content", "已发资料"));
		assertEquals("success", response.getContentAsString());
		assertEquals("success", run("/srm/supplierSource_findPhoneRemark", "remark.telNum", "13500000021"));
		List<PhoneRemark> remarks = (List<PhoneRemark>) ((SupplierSourceAction) proxy.getAction()).getAjaxResultMap().get("remarks");
		// The expected two remarks are the one already present for this number plus the new one,
		// with the new one first and carrying the logged-in admin's user name.
		assertEquals(2, remarks.size());
		assertEquals("已发资料", remarks.get(0).getContent());
		assertEquals("管理员", remarks.get(0).getUserName());
	}

	public void testDeletingSourcesSparesTheAllottedOnes() throws Exception {
		Integer free = id("SELECT id FROM T_SRM_SupplierSource WHERE ingdanId=9003");
		Integer allotted = id("SELECT id FROM T_SRM_SupplierSource WHERE ingdanId=9002");
		// Sets the flag directly so this test doesn't depend on the allotment test running first.
		db().update("UPDATE T_SRM_SupplierSource SET allotState=1 WHERE id=?", allotted);
		// Both ids go in one comma-separated parameter. Only the free source should be
		// soft-deleted; the allotted one must keep isDelete 0.
		assertNull(run("/srm/supplierSource_deleteSource", "sourceIds", free + "," + allotted));
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM T_SRM_SupplierSource WHERE id=?", free));
		assertEquals(Integer.valueOf(0), id("SELECT isDelete FROM T_SRM_SupplierSource WHERE id=?", allotted));
	}

	/* ------------------------------ SRM visit reports ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testVisitReportSaveIndexShowAndUpdate() throws Exception {
		// The add form is expected to hand out a key, checked only as non-null.
		assertEquals("add", run("/srm/visitReport_addIndex"));
		assertNotNull(((SRMVisitReportAction) proxy.getAction()).getKey());

		Integer sid = supplierId("苏州恒达元件");
		assertNull(run("/srm/visitReport_save", "visitReport.sid", sid.toString(), "visitReport.visitDate", "2026-04-02",
				"visitReport.visitWay", "电话", "visitReport.content", "确认样品交期"));
		assertTrue(response.getContentAsString().startsWith("success_"));
		// substring(8) drops the eight characters of "success_". For example, "success_42" yields
		// 42.
		Integer vid = Integer.valueOf(response.getContentAsString().substring(8));
		// The creator name is taken from the logged-in admin, not from the request.
		assertEquals("管理员", db().queryForObject("SELECT createUserName FROM T_SRM_VisitReport WHERE id=?", String.class, vid));

		// Filtering by sid must list the new report with its supplier's name joined in.
		assertEquals("index", run("/srm/visitReport_index", "visitReport.sid", sid.toString()));
		List<SRMVisitReport> list = (List<SRMVisitReport>) ((SRMVisitReportAction) proxy.getAction()).getPages().getList();
		assertEquals("苏州恒达元件", list.get(0).getSupplierName());

		// The seeded report is found by its content. show must join its supplier name, its
		// contacts and exactly one next plan.
		Integer seeded = id("SELECT id FROM T_SRM_VisitReport WHERE content='洽谈年度供货协议'");
		assertEquals("show", run("/srm/visitReport_show", "visitReport.id", seeded.toString()));
		SRMVisitReport report = ((SRMVisitReportAction) proxy.getAction()).getVisitReport();
		assertEquals("深圳华源电子", report.getSupplierName());
		assertEquals("李明", report.getContacts().get(0).getName());
		assertEquals(1, report.getNextPlans().size());

		// The update sends the full form again with the new date and content; the stored content
		// is checked below.
		assertNull(run("/srm/visitReport_update", "visitReport.id", vid.toString(), "visitReport.sid", sid.toString(),
				"visitReport.visitDate", "2026-04-03", "visitReport.content", "样品交期确认为五月"));
		assertEquals("success_" + vid, response.getContentAsString());
		assertEquals("样品交期确认为五月", db().queryForObject("SELECT content FROM T_SRM_VisitReport WHERE id=?", String.class, vid));
	}

	public void testAVisitReportNeedsADateAndASupplier() throws Exception {
		// The parameters carry neither date nor supplier, and the date message is the one
		// expected, so the date is checked before the supplier.
		run("/srm/visitReport_save", "visitReport.content", "无日期");
		assertEquals("拜访时间不能为空", response.getContentAsString());
	}

	public void testVisitReportUpdateMailShowsTheReportsContact() throws Exception {
		String sid = supplierId("苏州恒达元件").toString();
		assertNull(run("/srm/visitReport_save", "visitReport.sid", sid, "visitReport.visitDate", "2026-04-05", "visitReport.content", "首次拜访"));
		String vid = response.getContentAsString().substring(8);
		// The mails parameter names the recipient. The contact name and email sent with the update
		// must appear together in the mail body.
		assertNull(run("/srm/visitReport_update", "visitReport.id", vid, "visitReport.sid", sid, "visitReport.visitDate", "2026-04-06",
				"visitReport.content", "复访", "visitReport.contactName", "周联系", "visitReport.contactEmail", "zhou@supplier.example",
				"mails", "srm-update@company.example"));
		assertEquals("success_" + vid, response.getContentAsString());
		stub.http.LocalHttpServices.Request mail = null;
		// Searches every request the local HTTP stub has recorded. A later match overwrites an
		// earlier one, so the last mail to this address wins.
		for (stub.http.LocalHttpServices.Request r : stub.http.LocalHttpServices.getRequests()) {
			// The recipient field is expected to end with a semicolon after each address.
			if ("srm-update@company.example;".equals(r.params.get("mailTo"))) {
				mail = r;
			}
		}
		assertNotNull(mail);
		// The mail body is passed as the assertion message, so a failure shows what was actually
		// sent.
		assertTrue(mail.params.get("mailBody"), mail.params.get("mailBody").contains("周联系 zhou@supplier.example"));
	}

	/* ------------------------------ SRM sales report ------------------------------ */

	public void testSalesReportCountsTheSalesPersonsSuppliersOfTheBusinessMonth() throws Exception {
		// Year, month and sales name select one row of the report, whose four supplier counts must
		// each be one for the seeded data of that month.
		assertEquals("index", run("/srm/salesReport_index", "year", "2026", "month", "2", "salesName", "陈销售"));
		SalesReportAction action = (SalesReportAction) proxy.getAction();
		SalesReport row = action.getSalesReport().get(0);
		assertEquals("陈销售", row.getSalesName());
		assertEquals(Integer.valueOf(1), row.getRealSupplier());
		assertEquals(Integer.valueOf(1), row.getInvalidSupplier());
		assertEquals(Integer.valueOf(1), row.getVipSupplier());
		assertEquals(Integer.valueOf(1), row.getDeleteSupplier());

		// Filtering by source, non-VIP and final state 1 selects the detail view. The isDelete
		// flag in the second query switches to the delDetail view.
		assertEquals("detail", run("/srm/salesReport_findSupplier", "year", "2026", "month", "2", "supplier.source", "陈销售",
				"supplier.isVip", "0", "supplier.finalState", "1"));
		List<Supplier> suppliers = ((SalesReportAction) proxy.getAction()).getSuppliers();
		assertEquals(1, suppliers.size());
		assertEquals("杭州同创电子", suppliers.get(0).getName());
		assertEquals("delDetail", run("/srm/salesReport_findSupplier", "year", "2026", "month", "2", "supplier.source", "陈销售",
				"isDelete", "1"));
		assertEquals("青岛海滨机电", ((SalesReportAction) proxy.getAction()).getSuppliers().get(0).getName());
	}

	public void testOnlyAModuleAdministratorDecidesOnASupplier() throws Exception {
		Integer sid = supplierId("深圳华源电子");
		// As admin the decision is stored as final state 2.
		assertNull(run("/srm/salesReport_decision", "supplier.id", sid.toString(), "supplier.finalState", "2"));
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(2), id("SELECT finalState FROM T_SRM_Supplier WHERE id=?", sid));
		session.clear();
		logIn("staff@company.example", "staff123");
		// After switching to the staff user, the same call must be refused and leave the stored
		// state at 2.
		run("/srm/salesReport_decision", "supplier.id", sid.toString(), "supplier.finalState", "0");
		assertEquals("您没有该操作的权限！", response.getContentAsString());
		assertEquals(Integer.valueOf(2), id("SELECT finalState FROM T_SRM_Supplier WHERE id=?", sid));
	}

	/* ------------------------------ SRM contacts ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testContactSaveIndexShowAndUpdate() throws Exception {
		Integer sid = supplierId("深圳华源电子");
		// Saving needs the supplier id, name and phone. The creator is taken from the login.
		assertNull(run("/srm/contact_save", "contact.sid", sid.toString(), "contact.name", "陈静", "contact.phone", "13700000003",
				"contact.position", "采购"));
		assertTrue(response.getContentAsString().startsWith("success_"));
		Integer cid = Integer.valueOf(response.getContentAsString().substring(8));
		assertEquals("管理员", db().queryForObject("SELECT createUser FROM T_SRM_Contact WHERE id=?", String.class, cid));

		// The condition parameter searches contacts by name, and the list must carry the supplier
		// name joined in.
		assertEquals("index", run("/srm/contact_index", "contact.condition", "陈静"));
		List<SRMContact> list = (List<SRMContact>) ((ContactAction) proxy.getAction()).getPages().getList();
		assertEquals("深圳华源电子", list.get(0).getSupplierName());

		assertEquals("show", run("/srm/contact_show", "contact.id", cid.toString()));
		assertEquals("深圳华源电子", ((ContactAction) proxy.getAction()).getContact().getSupplier().getName());

		// The update changes the phone number, which is read back from the table.
		assertNull(run("/srm/contact_update", "contact.id", cid.toString(), "contact.sid", sid.toString(), "contact.name", "陈静",
				"contact.phone", "13700000004"));
		assertEquals("success_" + cid, response.getContentAsString());
		assertEquals("13700000004", db().queryForObject("SELECT phone FROM T_SRM_Contact WHERE id=?", String.class, cid));
	}

	public void testAContactNeedsSupplierNameAndPhone() throws Exception {
		// With no supplier id the supplier message comes first, even though the phone is missing
		// too.
		run("/srm/contact_save", "contact.name", "无名");
		assertEquals("供应商名不能为空", response.getContentAsString());
		// Once the supplier is given, the phone check is the next one to fail.
		run("/srm/contact_save", "contact.sid", supplierId("深圳华源电子").toString(), "contact.name", "无名");
		assertEquals("手机不能为空", response.getContentAsString());
	}

	public void testAStaffUserSeesOnlyContactsOfSuppliersSharedWithHim() throws Exception {
		// The staff user is expected to see only contacts of suppliers shared with him.
		session.clear();
		logIn("staff@company.example", "staff123");
		assertEquals("success", run("/srm/contact_autoContact", "q", "王芳"));
		@SuppressWarnings("unchecked")
		List<SRMContact> contacts = (List<SRMContact>) ((ContactAction) proxy.getAction()).getAjaxResultMap().get("contacts");
		assertEquals(1, contacts.size());
		assertEquals("苏州恒达元件", contacts.get(0).getSupplierName());
		assertEquals("success", run("/srm/contact_autoContact", "q", "李明"));
		// For a contact of an unshared supplier the contacts key is absent from the map, so the
		// lookup gives null rather than an empty list.
		assertNull(((ContactAction) proxy.getAction()).getAjaxResultMap().get("contacts"));
	}

	public void testEveryShortMessageToAContactOrASourceIsRecorded() throws Exception {
		Integer cid = id("SELECT id FROM T_SRM_Contact WHERE name='李明'");
		// Sends two messages to the same contact and number; each send must add one record.
		for (String content : new String[] { "样品已寄出", "请查收样品" }) {
			assertNull(run("/srm/contact_SendMes", "contact.id", cid.toString(), "contact.phone", "13800000061", "content", content));
			assertEquals("success", response.getContentAsString());
		}
		// The count assumes no earlier records for this number, so the two rows are exactly the
		// two sends.
		assertEquals(Integer.valueOf(2), id("SELECT count(*) FROM T_SRM_MesRecord WHERE parent='Contact' AND phoneNum='13800000061'"));

		Integer sourceId = id("SELECT id FROM T_SRM_SupplierSource WHERE ingdanId=9003");
		for (String content : new String[] { "欢迎注册", "请完善资料" }) {
			// The same check for a supplier source, whose records are stored under a different
			// parent value.
			assertNull(run("/srm/supplierSource_SendMes", "source.id", sourceId.toString(), "source.contactPhone", "13500000063", "content", content));
			assertEquals("success", response.getContentAsString());
		}
		assertEquals(Integer.valueOf(2), id("SELECT count(*) FROM T_SRM_MesRecord WHERE parent='SupplierSource' AND phoneNum='13500000063'"));
	}

	/* ------------------------------ performance: index sets ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testIndexSetSaveListUpdateAndDelete() throws Exception {
		// firstDep is sent as an id and a name joined by a comma; only the name is expected in the
		// column, as for the supplier province.
		assertNull(run("/performance/indexSet_save", "indexSet.indexName", "回款及时率", "indexSet.indexType", "定量",
				"indexSet.checkWay", "月度考核", "indexSet.firstDep", "1,销售部", "indexSet.role", "销售"));
		assertTrue(response.getContentAsString().startsWith("success_"));
		Integer setId = Integer.valueOf(response.getContentAsString().substring(8));
		assertEquals("销售部", db().queryForObject("SELECT firstDep FROM IndexSet WHERE id=?", String.class, setId));

		// Searching by the new name must find exactly this set, and the form must get at least two
		// first-level departments.
		assertEquals("index", run("/performance/indexSet_index", "indexSet.indexName", "回款及时率"));
		IndexSetAction action = (IndexSetAction) proxy.getAction();
		assertEquals(1, action.getPages().getCount());
		assertEquals(setId, ((List<IndexSet>) action.getPages().getList()).get(0).getId());
		assertTrue(action.getFirstDept().size() >= 2);

		// The update renames the set and changes its check way, which is read back below.
		assertNull(run("/performance/indexSet_update", "indexSet.id", setId.toString(), "indexSet.indexName", "回款率",
				"indexSet.indexType", "定量", "indexSet.checkWay", "季度考核"));
		assertEquals("success_" + setId, response.getContentAsString());
		assertEquals("季度考核", db().queryForObject("SELECT checkWay FROM IndexSet WHERE id=?", String.class, setId));

		// After delete, an index search for the new name must count zero rows.
		assertNull(run("/performance/indexSet_delete", "indexSet.id", setId.toString()));
		assertEquals("success", response.getContentAsString());
		assertEquals("index", run("/performance/indexSet_index", "indexSet.indexName", "回款率"));
		assertEquals(0, ((IndexSetAction) proxy.getAction()).getPages().getCount());
	}

	public void testAnIndexSetNeedsANameAndACheckWay() throws Exception {
		// The name is present but the check way is not, and the check-way message is the one
		// expected.
		run("/performance/indexSet_save", "indexSet.indexName", "无方式");
		assertEquals("请填写考核方式", response.getContentAsString());
	}

	@SuppressWarnings("unchecked")
	public void testFindIndexSetGivesTheSetsOfTheRoleInTheDepartmentAndOfTheUser() throws Exception {
		// The lookup combines department, sub-department, role and user. The names below must
		// include a set of the role and a set of the user, and exclude a set of another
		// department.
		assertEquals("success", run("/performance/indexSet_findIndexSet", "indexSet.firstDep", "1,销售部",
				"indexSet.secondDep", "3,华南销售", "indexSet.role", "销售", "indexSet.userName", "员工"));
		List<IndexSet> sets = (List<IndexSet>) ((IndexSetAction) proxy.getAction()).getAjaxResultMap().get("indexSets");
		List<String> names = new java.util.ArrayList<String>();
		for (IndexSet set : sets) {
			names.add(set.getIndexName());
		}
		assertTrue(names.contains("销售额达成率"));
		assertTrue(names.contains("个人成长计划"));
		assertFalse(names.contains("采购成本控制"));
	}

	public void testDeptLookUpGivesItsConnectionBack() throws Exception {
		// Reads the active connection count of the DBCP pool before and after a direct DAO call.
		// Equal counts prove findDept(1, 0) gives its connection back.
		org.apache.commons.dbcp.BasicDataSource ds = (org.apache.commons.dbcp.BasicDataSource) applicationContext.getBean("cogobuyDs");
		int active = ds.getNumActive();
		assertEquals(2, ((com.braverel.performance.dao.DeptDao) applicationContext.getBean("deptDao")).findDept(1, 0).size());
		assertEquals(active, ds.getNumActive());
	}

	@SuppressWarnings("unchecked")
	public void testDeptFindDeptByLevListsTheSubDepartments() throws Exception {
		Integer sales = id("SELECT id FROM Dept WHERE name='销售部'");
		// Level and parent id select the sub-departments of the named department; exactly one is
		// expected.
		assertEquals("success", run("/performance/dept_findDeptByLev", "level", "2", "parentId", sales.toString()));
		List<Dept> depts = (List<Dept>) ((DeptAction) proxy.getAction()).getAjaxResultMap().get("depts");
		assertEquals(1, depts.size());
		assertEquals("华南销售", depts.get(0).getName());
	}

	/* ------------------------------ performance: checks ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testCheckListsShowScoreAndSuggest() throws Exception {
		Integer checkId = id("SELECT id FROM T_Per_Check WHERE cogobuyNo='CK202604001'");
		// The seeded check must head the pending list of the logged-in admin and the all list
		// filtered by creator name.
		assertEquals("pendding", run("/performance/check_penddingApproval"));
		assertEquals("CK202604001", ((List<Check>) ((CheckAction) proxy.getAction()).getPages().getList()).get(0).getCogobuyNo());
		assertEquals("all", run("/performance/check_allApproval", "check.createUserName", "员工"));
		assertEquals("CK202604001", ((List<Check>) ((CheckAction) proxy.getAction()).getPages().getList()).get(0).getCogobuyNo());

		// show must flag the viewer as the self-scorer and not the direct approver, and load both
		// detail rows.
		assertEquals("show", run("/performance/check_show", "check.id", checkId.toString()));
		CheckAction action = (CheckAction) proxy.getAction();
		assertTrue(action.isSelf());
		assertFalse(action.isDirect());
		assertEquals(2, action.getCheck().getDetails().size());

		Integer first = id("SELECT id FROM CheckDetail WHERE mainId=? AND indexName='销售额达成率'", checkId);
		Integer second = id("SELECT id FROM CheckDetail WHERE mainId=? AND indexName='新客户开发'", checkId);
		// The details are bound by index, as details[0] and details[1]. The stored sum is 50 + 35
		// = 85.
		assertNull(run("/performance/check_score", "details[0].id", first.toString(), "details[0].selfScore", "50",
				"details[1].id", second.toString(), "details[1].selfScore", "35"));
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(85), id("SELECT selfSum FROM T_Per_Check WHERE id=?", checkId));

		// The suggestion is written to the check row and read back as is.
		assertNull(run("/performance/check_addSuggest", "check.id", checkId.toString(), "check.suggest", "继续保持"));
		assertEquals("success", response.getContentAsString());
		assertEquals("继续保持", db().queryForObject("SELECT suggest FROM T_Per_Check WHERE id=?", String.class, checkId));
	}

	public void testAScoreNeedsAtLeastOneMark() throws Exception {
		Integer detailId = id("SELECT id FROM CheckDetail WHERE indexName='新客户开发'");
		// Only the detail id is sent, without any score, which must be refused.
		run("/performance/check_score", "details[0].id", detailId.toString());
		assertEquals("请填写完整评分!", response.getContentAsString());
	}

	/* ------------------------------ HR recruiting ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testRecruitIndexAndShowWithItsInterviews() throws Exception {
		// Filtering by position name must give exactly one recruitment, the seeded one.
		assertEquals("index", run("/hrEmp/recruit_index", "recruit.positionName", "销售代表"));
		List<Recruit> list = (List<Recruit>) ((RecruitAction) proxy.getAction()).getPages().getList();
		assertEquals(1, list.size());
		assertEquals("PA202603001", list.get(0).getCogobuyNo());

		// show must join the department name and load the recruitment's interviews, among them the
		// seeded candidate.
		assertEquals("show", run("/hrEmp/recruit_show", "recruit.id", list.get(0).getId().toString()));
		Recruit recruit = ((RecruitAction) proxy.getAction()).getRecruit();
		assertEquals("销售部", recruit.getDeptName());
		List<String> names = new java.util.ArrayList<String>();
		for (Interview interview : recruit.getInterviews()) {
			names.add(interview.getName());
		}
		assertTrue(names.contains("张伟"));
	}

	@SuppressWarnings("unchecked")
	public void testInterviewCreateUpdateAndIntoThePool() throws Exception {
		Integer recruitId = id("SELECT id FROM Recruit WHERE cogobuyNo='PA202603002'");
		// The interview is created under the second seeded recruitment; its creator name is taken
		// from the login.
		assertNull(run("/hrEmp/recruit_createInterview", "interview.recruitId", recruitId.toString(), "interview.name", "孙丽",
				"interview.education", "本科", "interview.major", "国际贸易", "interview.positionName", "采购专员"));
		assertTrue(response.getContentAsString().startsWith("success_"));
		Integer interviewId = Integer.valueOf(response.getContentAsString().substring(8));
		assertEquals("管理员", db().queryForObject("SELECT createUserName FROM T_HrEmp_Interview WHERE id=?", String.class, interviewId));

		// The update sets a result, which findInterViewById must then return through the ajax map.
		assertNull(run("/hrEmp/recruit_updateInterview", "interview.id", interviewId.toString(), "interview.name", "孙丽",
				"interview.education", "本科", "interview.major", "国际贸易", "interview.result", "通过"));
		assertEquals("success_" + interviewId, response.getContentAsString());

		assertEquals("success", run("/hrEmp/recruit_findInterViewById", "interview.id", interviewId.toString()));
		assertEquals("通过", ((Interview) ((RecruitAction) proxy.getAction()).getAjaxResultMap().get("interview")).getResult());

		// Moving the interview into the pool must stamp intoPoolTime, and a pool search by major
		// must find exactly this interview.
		assertNull(run("/hrEmp/recruit_intoPool", "interview.id", interviewId.toString()));
		assertEquals("success", response.getContentAsString());
		assertEquals("poolIndex", run("/hrEmp/recruit_pool", "interview.major", "国际贸易"));
		List<Interview> pool = (List<Interview>) ((RecruitAction) proxy.getAction()).getPoolPage().getList();
		assertEquals(1, pool.size());
		assertEquals(interviewId, pool.get(0).getId());
		assertNotNull(pool.get(0).getIntoPoolTime());
	}

	public void testAResumeUploadedBeforeTheInterviewIsSavedWithIt() throws Exception {
		// The temp file stands for an uploaded resume, with a small UTF-8 body.
		java.io.File resume = java.io.File.createTempFile("resume", ".pdf");
		java.nio.file.Files.write(resume.toPath(), "resume".getBytes(StandardCharsets.UTF_8));
		// The upload bypasses run because the file and its name are set on the action object
		// instead of being sent as request parameters. The proxy must be built before the setters
		// are called.
		initServletMockObjects();
		request.setRequestURI("/hrEmp/recruit_fileUpload");
		proxy = getActionProxy("/hrEmp/recruit_fileUpload");
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		((RecruitAction) proxy.getAction()).setFile(resume);
		((RecruitAction) proxy.getAction()).setFileName("孙丽简历.pdf");
		assertNull(proxy.execute());
		// The body 1 signals success. The saved name waits in the session under saveFileName and
		// must point to an existing file under the file root.
		assertEquals("1", response.getContentAsString());
		String saved = (String) session.get("saveFileName");
		assertTrue(new java.io.File(com.braverel.approval.po.Constants.getFileRootDir(), saved).isFile());

		Integer recruitId = id("SELECT id FROM Recruit WHERE cogobuyNo='PA202603001'");
		// Runs with the same session, so the interview created here picks up the pending upload.
		run("/hrEmp/recruit_createInterview", "interview.recruitId", recruitId.toString(), "interview.name", "钱进");
		Integer interviewId = Integer.valueOf(response.getContentAsString().substring(8));
		Map<String, Object> row = db().queryForMap("SELECT fileName, fileSaveName FROM T_HrEmp_Interview WHERE id=?", interviewId);
		assertEquals("孙丽简历.pdf", row.get("fileName"));
		assertEquals(saved, row.get("fileSaveName"));
		// The session key must be removed once used, so a later interview doesn't take the same
		// resume.
		assertNull(session.get("saveFileName"));
	}

	public void testAnInterviewNeedsItsRecruitment() throws Exception {
		// Without a recruitment id the interview must be refused with the empty-data message.
		run("/hrEmp/recruit_createInterview", "interview.name", "无岗位");
		assertEquals("添加失败，数据为空！", response.getContentAsString());
	}

	/* ------------------------------ performance: task cards ------------------------------ */

	private Integer taskCardId() {
		// Looks up the seeded task card by its number; id() makes sure that number is unique.
		return id("SELECT id FROM T_Per_TaskCard WHERE cogobuyNo='TA202603001'");
	}

	@SuppressWarnings("unchecked")
	public void testTaskCardListsAndShowOfACardWaitingForTheAdministrator() throws Exception {
		// The seeded card must head the admin's pending list and the all list filtered by creator
		// name.
		assertEquals("pendding", run("/performance/taskCard_penddingApproval"));
		List<TaskCard> pending = (List<TaskCard>) ((TaskCardAction) proxy.getAction()).getPages().getList();
		assertEquals("TA202603001", pending.get(0).getCogobuyNo());

		assertEquals("all", run("/performance/taskCard_allApproval", "taskCard.createUserName", "员工"));
		List<TaskCard> all = (List<TaskCard>) ((TaskCardAction) proxy.getAction()).getPages().getList();
		assertEquals("TA202603001", all.get(0).getCogobuyNo());

		// show must load the sub-department, at least two details and the admin's authority over
		// the card.
		assertEquals("show", run("/performance/taskCard_show", "taskCard.id", taskCardId().toString()));
		TaskCardAction action = (TaskCardAction) proxy.getAction();
		assertEquals("华南销售", action.getTaskCard().getSecondDep());
		assertTrue(action.getTaskCard().getDetails().size() >= 2);
		assertTrue(action.isHaveAuthority());
	}

	public void testTaskCardDetailsAreAddedChangedAndDeleted() throws Exception {
		Integer cardId = taskCardId();
		// The add action answers in the body, so the new detail's id has to be read back from the
		// table.
		assertNull(run("/performance/taskCard_addDetail", "detail.mainId", cardId.toString(), "detail.indexName", "回款及时率",
				"detail.checkWay", "月度考核", "detail.weight", "10", "detail.planMonth", "2"));
		assertEquals("success", response.getContentAsString());
		// max(id) picks the newest detail in case an earlier run left rows with the same index
		// name.
		Integer detailId = id("SELECT max(id) FROM TaskCardDetail WHERE mainId=? AND indexName='回款及时率'", cardId);

		// The update changes only weight and plan month; the weight is read back.
		assertNull(run("/performance/taskCard_updateDetail", "detail.id", detailId.toString(), "detail.weight", "20",
				"detail.planMonth", "3"));
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(20), id("SELECT weight FROM TaskCardDetail WHERE id=?", detailId));

		// Deleting is a soft delete that sets isDelete to 1, and show must then leave the detail
		// out of the card's list.
		assertNull(run("/performance/taskCard_deleteDetail", "detail.id", detailId.toString()));
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT isDelete FROM TaskCardDetail WHERE id=?", detailId));
		assertEquals("show", run("/performance/taskCard_show", "taskCard.id", cardId.toString()));
		for (TaskCardDetail d : ((TaskCardAction) proxy.getAction()).getTaskCard().getDetails()) {
			assertFalse(detailId.equals(d.getId()));
		}
	}

	public void testATaskCardDetailNeedsItsCard() throws Exception {
		// No card id is sent, which must be refused with the missing-id message.
		run("/performance/taskCard_addDetail", "detail.indexName", "无卡");
		assertEquals("任务卡Id为空!", response.getContentAsString());
	}

	/* ------------------------------ HR approvals ------------------------------ */

	@SuppressWarnings("unchecked")
	public void testPositionApprovalListsShowAndTheLastApprovalOpensARecruitment() throws Exception {
		Integer positionId = id("SELECT id FROM T_HREMP_PositionApproval WHERE cogobuyNo='PA202604001'");
		// The seeded position request must head the pending list, and the all list must count at
		// least one row.
		assertEquals("pendding", run("/hrEmp/position_penddingApproval"));
		List<PositionApproval> pending = (List<PositionApproval>) ((PositionApprovalAction) proxy.getAction()).getPages().getList();
		assertEquals("PA202604001", pending.get(0).getCogobuyNo());
		assertEquals("all", run("/hrEmp/position_allApproval"));
		assertTrue(((PositionApprovalAction) proxy.getAction()).getPages().getCount() >= 1);

		// show must load the position name and grant the admin authority to approve.
		assertEquals("show", run("/hrEmp/position_show", "positionApproval.id", positionId.toString()));
		PositionApprovalAction action = (PositionApprovalAction) proxy.getAction();
		assertEquals("采购经理", action.getPositionApproval().getPositionName());
		assertTrue(action.isHaveAuthority());

		// This approval is expected to be the last step: the status becomes B and a recruitment
		// row linked by positionId is created.
		assertNull(run("/hrEmp/position_approval", "positionApproval.id", positionId.toString()));
		assertEquals("success", response.getContentAsString());
		assertEquals("B", db().queryForObject("SELECT status FROM T_HREMP_PositionApproval WHERE id=?", String.class, positionId));
		Map<String, Object> recruit = db().queryForMap("SELECT * FROM Recruit WHERE positionId=?", positionId);
		assertEquals("采购经理", recruit.get("positionName"));
		// The recruitment must record the name stored for the request's user in the seed, not the
		// admin who approved it.
		assertEquals("员工", recruit.get("approvalUserName"));
	}

	@SuppressWarnings("unchecked")
	public void testPositionApprovalFormAndItsDepartments() throws Exception {
		// The create form hands out a key, and the department lookup must list active departments
		// only.
		assertEquals("create", run("/hrEmp/position_index"));
		assertNotNull(((PositionApprovalAction) proxy.getAction()).getKey());
		assertEquals("success", run("/hrEmp/position_findHrDept"));
		List<HrDept> depts = (List<HrDept>) ((PositionApprovalAction) proxy.getAction()).getAjaxResultMap().get("depts");
		List<String> names = new java.util.ArrayList<String>();
		for (HrDept d : depts) {
			names.add(d.getName());
		}
		assertTrue(names.contains("采购部"));
		assertFalse(names.contains("已撤销部门"));
		// Creating without a position name must be refused with that message.
		run("/hrEmp/position_create", "positionApproval.dept", "采购部", "positionApproval.type", "新增");
		assertEquals("职位不能为空", response.getContentAsString());
	}

	@SuppressWarnings("unchecked")
	public void testEmployeeApprovalListsAndShowWithTheInterview() throws Exception {
		// The seeded hiring request must head the pending list, and the all list must count at
		// least one row.
		assertEquals("pendding", run("/hrEmp/employee_penddingApproval"));
		List<EmployeeApproval> pending = (List<EmployeeApproval>) ((EmployeeApprovalAction) proxy.getAction()).getPages().getList();
		assertEquals("EA202603001", pending.get(0).getCogobuyNo());
		assertEquals("all", run("/hrEmp/employee_allApproval"));
		assertTrue(((EmployeeApprovalAction) proxy.getAction()).getPages().getCount() >= 1);

		Integer approvalId = id("SELECT id FROM T_HREMP_EmployeeApproval WHERE cogobuyNo='EA202603001'");
		// show must load the linked interview and grant the admin authority.
		assertEquals("show", run("/hrEmp/employee_show", "employeeApproval.id", approvalId.toString()));
		EmployeeApprovalAction action = (EmployeeApprovalAction) proxy.getAction();
		assertEquals("张伟", action.getInterview().getName());
		assertTrue(action.isHaveAuthority());
	}

	public void testAHiringRequestNeedsAnInterview() throws Exception {
		// No interview id is sent, which must be refused with the missing-interview message.
		run("/hrEmp/employee_create");
		assertEquals("数据异常，面试记录ID为空！", response.getContentAsString());
	}

	/* ------------------------------ approval flows from the configured nodes ------------------------------ */

	private String approverOf(String parent, Integer parentId, int index) {
		// Gives the mail of the user at one approval index of one record's flow. Exactly one flow
		// row must match, or queryForObject throws.
		return db().queryForObject("SELECT u.userMail FROM FlowApprovalProcess p JOIN T_User u ON u.id = p.approvalUserId"
				+ " WHERE p.parent=? AND p.parentId=? AND p.approvalIndex=?", String.class, parent, parentId, index);
	}

	private Integer createdId() throws Exception {
		String body = response.getContentAsString();
		// The body doubles as the assertion message, so a refusal text shows up on failure.
		assertTrue(body, body.startsWith("success_"));
		// Uses the prefix length instead of a fixed 8. For example, "success_15" yields 15.
		return Integer.valueOf(body.substring("success_".length()));
	}

	public void testTaskCardCreateGoesToTheCreatorsConfiguredApprover() throws Exception {
		// Creates a card with a single detail bound as taskCard.detail[0].
		run("/performance/taskCard_create", "taskCard.firstDep", "1,销售部", "taskCard.secondDep", "华南销售", "taskCard.role", "销售",
				"taskCard.year", "2026", "taskCard.assessPeriod", "季度", "taskCard.periodDetail", "第四季度", "taskCard.remark", "节点任务卡",
				"taskCard.detail[0].indexName", "销售额达成率", "taskCard.detail[0].checkWay", "月度考核",
				"taskCard.detail[0].weight", "100", "taskCard.detail[0].planMonth", "12");
		Integer card = createdId();
		// The second flow step must go to the admin and carry the status manager.
		assertEquals("admin@company.example", approverOf("T_Per_TaskCard", card, 2));
		assertEquals("manager", db().queryForObject("SELECT approvalStatus FROM FlowApprovalProcess WHERE parent='T_Per_TaskCard'"
				+ " AND parentId=? AND approvalIndex=2", String.class, card));
		// out of the way of the other tests' lists of cards waiting for the administrator
		db().update("DELETE FROM FlowApprovalProcess WHERE parent='T_Per_TaskCard' AND parentId=?", card);
	}

	public void testCheckCreateOfTheOwnTaskCardStartsWithTheSelfScore() throws Exception {
		// Logs in as staff on top of the admin login, without clearing the session map.
		logIn("staff@company.example", "staff123");
		Integer card = id("SELECT id FROM T_Per_TaskCard WHERE cogobuyNo='TA202603001'");
		// Creating a check from the staff member's own card must start with his self score at step
		// 2 and pass to the admin at step 3.
		assertNull(run("/performance/check_create", "taskCard.id", card.toString()));
		Integer check = createdId();
		assertEquals("staff@company.example", approverOf("T_Per_Check", check, 2));
		assertEquals("admin@company.example", approverOf("T_Per_Check", check, 3));
		// The card's perforState must become 1 once a check exists for it.
		assertEquals(Integer.valueOf(1), id("SELECT perforState FROM T_Per_TaskCard WHERE id=?", card));
	}

	public void testPositionCreateGoesToTheDepartmentsHrNode() throws Exception {
		Integer dept = id("SELECT id FROM HrDept WHERE name='销售部'");
		// Creates a request with the department id, so its HR node decides the approver.
		run("/hrEmp/position_create", "positionApproval.dept", "销售部", "positionApproval.deptId", dept.toString(),
				"positionApproval.positionName", "大客户经理", "positionApproval.type", "新增", "positionApproval.level", "3",
				"positionApproval.nature", "全职", "positionApproval.quantity", "2", "positionApproval.needTime", "2027-01-15",
				"positionApproval.workPlace", "深圳");
		Integer position = createdId();
		// The second flow step for the new request must go to the admin.
		assertEquals("admin@company.example", approverOf("T_HREMP_PositionApproval", position, 2));
	}

	public void testEmployeeCreateFromAnInterviewOfASeededRecruit() throws Exception {
		Integer interview = id("SELECT id FROM T_HrEmp_Interview WHERE name='刘洋'");
		// The department id of the hiring request is expected to come from the interview's
		// recruitment, not from the request parameters.
		assertNull(run("/hrEmp/employee_create", "interview.id", interview.toString()));
		Integer approval = createdId();
		assertEquals(id("SELECT id FROM HrDept WHERE name='采购部'"), id("SELECT deptId FROM T_HREMP_EmployeeApproval WHERE id=?", approval));
		// the recruit's requester confirms first, then the department's node
		assertEquals("admin@company.example", approverOf("T_HREMP_EmployeeApproval", approval, 2));
		// The flow of the new request must hold four rows in all.
		assertEquals(Integer.valueOf(4), id("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent='T_HREMP_EmployeeApproval' AND parentId=?", approval));
	}

	/* ------------------------------ the call centre of the settings ------------------------------ */

	public void testTheCallRecordsOfANumberAreTheCallsPlacedToIt() throws Exception {
		Integer sid = supplierId("苏州恒达元件");
		// No local server is started and callcenter.call.url is not set here, so the call goes
		// wherever the application's settings point.
		run("/srm/supplier_call", "supplier.id", sid.toString(), "supplier.contactPhone", "13900000077");
		assertEquals("success", response.getContentAsString());
		// The call records of the dialled number come back as a JSON array in the ajax map,
		// holding one entry with the number and seat 8001.
		assertEquals("success", run("/srm/supplier_findCallRecord", "phoneNum", "13900000077"));
		net.sf.json.JSONArray records = (net.sf.json.JSONArray) ((com.braverel.srm.action.SupplierAction) proxy.getAction())
				.getAjaxResultMap().get("records");
		assertEquals(1, records.size());
		assertEquals("13900000077", records.getJSONObject(0).getString("customerNumber"));
		assertEquals("8001", records.getJSONObject(0).getString("cno"));
		// A number that was never dialled must give an empty array rather than null.
		assertEquals("success", run("/srm/supplier_findCallRecord", "phoneNum", "13900000078"));
		assertEquals(0, ((net.sf.json.JSONArray) ((com.braverel.srm.action.SupplierAction) proxy.getAction())
				.getAjaxResultMap().get("records")).size());
	}
}
