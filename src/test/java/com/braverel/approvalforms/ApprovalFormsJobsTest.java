/*
 * Drives the approval-form actions end to end. Each test logs in, calls action URIs through run,
 * and then checks what the call left behind: the result code it returns, the getters of the action
 * held in proxy, and rows read back with JdbcTemplate queries. One session map carries the login
 * across all calls of a test, so logIn must come before any other call, and a second logIn
 * replaces the user. formJobs runs the sequence shared by forms that have a record number.
 * waitingRequest inserts a request and its three flow rows straight into the tables, so the
 * generic flow approval can be run on every form table.
 */
package com.braverel.approvalforms;

import com.braverel.action.BaseAction;
import com.braverel.approval.action.ApprovalBaseAction;
import com.braverel.db.po.Pages;
import com.opensymphony.xwork2.ActionProxy;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area approval-forms, run through struts.xml and the Spring context on the seeded stand-in
 * database: the HR, IT and office approval forms. Each form is filled in (index), shows the approvers its
 * flow goes to (showConfirmMail), is submitted (create: the record and its flow process are written),
 * shown with the viewer's right to approve (show), and listed as waiting for the approver
 * (penddingApproval) and in the list of all (allApproval). The seeded flows have the administrator as
 * approver (db/data-approval-forms.sql).
 */
public class ApprovalFormsJobsTest extends StrutsSpringTestCase {

	/**
	 * Plays the HTTP session for the calls of one test. run hands this same map to every
	 * invocation, so what the login action stores in it is seen by later actions; JUnit builds a
	 * new test instance, and so a new map, for each test method.
	 */
	private Map<String, Object> session = new HashMap<String, Object>();

	/**
	 * Proxy of the latest call. action(), listHolds and the tests read the executed action's state
	 * through it, so it must be read before the next run replaces it.
	 */
	private ActionProxy proxy;

	/**
	 * Executes one action through the Struts and Spring configuration without rendering its
	 * result, and returns the result code. params are name/value pairs: {"a","1","b","2"} adds a=1
	 * and b=2. An odd count throws ArrayIndexOutOfBoundsException when the last name is paired.
	 */
	private String run(String uri, String... params) throws Exception {
		// Gives each call a fresh mock request and response, so response.getContentAsString()
		// afterwards holds only what this action wrote.
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		// Attaching the shared map lets the call see the logged-in user; without it every action
		// would find an empty session.
		proxy.getInvocation().getInvocationContext().setSession(session);
		// Actions that answer Ajax calls write straight to the response, so their body can still
		// be read even though no result is executed.
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	/**
	 * Logs in through the real login action and requires the toIndex result. It clears the session
	 * first so no earlier user survives. The password is chosen by prefix: accounts starting with
	 * staff@ use staff123, and every other account, including the forms account, uses admin123.
	 */
	private void logIn(String email) throws Exception {
		session.clear();
		String password = email.startsWith("staff@") ? "staff123" : "admin123";
		assertEquals("toIndex", run("/admin/login_login", "email", email, "password", password));
		// The language key is set only after the login call, because session.clear() above removed
		// it; the cleared session gets it back for the calls that follow.
		session.put("request_language", "cn");
	}

	/**
	 * Builds a new JdbcTemplate over the application's data source bean on each call, so queries
	 * see the same database the actions wrote to.
	 */
	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	/**
	 * Reads a single Integer. Spring throws when the query returns no row or more than one, so
	 * each lookup by a seed value relies on that value being unique; a NULL column comes back as
	 * null.
	 */
	private Integer id(String sql, Object... args) {
		return db().queryForObject(sql, Integer.class, args);
	}

	/**
	 * The cast holds only for form actions derived from ApprovalBaseAction, and only right after
	 * run has executed such an action.
	 */
	private ApprovalBaseAction action() {
		return (ApprovalBaseAction) proxy.getAction();
	}

	/**
	 * Looks for a record number in the page list of the last list action. The element type differs
	 * per form, so the getter is found by reflection; an element without it throws
	 * NoSuchMethodException. A missing page or list counts as not found.
	 */
	private boolean listHolds(String no) throws Exception {
		Pages pages = ((BaseAction) proxy.getAction()).getPages();
		if (pages == null || pages.getList() == null) {
			return false;
		}
		for (Object o : pages.getList()) {
			Method m = o.getClass().getMethod("getCogobuyNo");
			if (no.equals(m.invoke(o))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The pattern every form shares: index, showConfirmMail, create (with the given form fields), show
	 * of the seeded waiting request, penddingApproval and allApproval. Returns the new record's id.
	 */
	private Integer formJobs(String act, String obj, String table, String waitingNo, String doneNo, String... fields)
			throws Exception {
		// The whole sequence runs as the administrator, who is the approver on every seeded flow
		// and also becomes the creator of the new record.
		logIn("admin@company.example");
		assertEquals("create", run("/approval/" + act + "_index"));

		// The confirm screen must list the administrator among the approvers and must report that
		// no node is left without an approver.
		assertEquals("mail", run("/approval/" + act + "_showConfirmMail"));
		assertTrue(action().getUserMails().containsKey("admin@company.example"));
		assertFalse(action().isNodeNoApprovalUser());

		// create gives its answer in the response body, not in the result code. fields are posted
		// under the form's own parameter names.
		run("/approval/" + act + "_create", fields);
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		// The body is success_ followed by the new id: "success_57" gives 57. Any other answer
		// fails the assertion above before it is parsed.
		Integer created = Integer.valueOf(body.substring("success_".length()));
		// The new record must have three flow rows, and the row at index 2 must name the
		// administrator; waitingRequest lays out the same three rows as start, approver node and
		// end.
		assertEquals(Integer.valueOf(3), id("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent=? AND parentId=?", table, created));
		assertEquals(id("SELECT id FROM T_User WHERE userMail='admin@company.example'"),
				id("SELECT approvalUserId FROM FlowApprovalProcess WHERE parent=? AND parentId=? AND approvalIndex=2", table, created));
		// The record must have received a number on save. queryForObject also fails if the id
		// matched no row.
		assertNotNull(db().queryForObject("SELECT cogobuyNo FROM " + table + " WHERE id=?", String.class, created));

		// The show and list checks use seeded requests, not the new one: the request numbered
		// waitingNo was made by staff and waits at the administrator, while doneNo no longer waits
		// on him.
		Integer waiting = id("SELECT id FROM " + table + " WHERE cogobuyNo=?", waitingNo);
		// obj is the action's property prefix, so obj + ".id" binds the record id into the form
		// object.
		assertEquals("show", run("/approval/" + act + "_show", obj + ".id", waiting.toString()));
		assertTrue(action().isHaveAuthority());
		assertFalse(action().isFlowIsDelOrDone());
		assertEquals("staff@company.example", action().getFlowProcess().getCreateUserMail());

		// The pending list holds only what waits on the current user, so the waiting seed must be
		// in it and doneNo must not; the all list below must hold both.
		assertEquals("pendding", run("/approval/" + act + "_penddingApproval"));
		assertTrue(listHolds(waitingNo));
		assertFalse(listHolds(doneNo));

		assertEquals("all", run("/approval/" + act + "_allApproval"));
		assertTrue(listHolds(waitingNo));
		assertTrue(listHolds(doneNo));
		return created;
	}

	// ---------------------------------------------------------------- StationeryApprovalAction

	public void testStationeryRequest() throws Exception {
		// formJobs checks the flow. The lines below check the form's own columns, looked up by the
		// id formJobs returned.
		Integer created = formJobs("stationery", "stationeryApproval", "T_StationeryApproval", "STA-SEED-001", "STA-SEED-002",
				"stationeryApproval.title", "四楼文具领用", "stationeryApproval.place", "四楼前台",
				"stationeryApproval.detail[0].stationeryName", "笔记本", "stationeryApproval.detail[0].quantity", "5");
		// The detail[0] fields are bound into the first detail line, which the create stored with
		// mainId pointing at the new record.
		assertEquals(Integer.valueOf(5), id("SELECT quantity FROM T_StationeryApprovalDetail WHERE mainId=?", created));
		assertTrue(db().queryForObject("SELECT cogobuyNo FROM T_StationeryApproval WHERE id=?", String.class, created).startsWith("STA"));
	}

	public void testStationeryRequestWithoutPlaceIsRefused() throws Exception {
		logIn("admin@company.example");
		// No place is posted, so the create must be refused with the place message, and the count
		// below proves that no row with this title was written.
		run("/approval/stationery_create", "stationeryApproval.title", "无地点");
		assertEquals("领取地点不能为空", response.getContentAsString());
		assertEquals(Integer.valueOf(0), id("SELECT COUNT(*) FROM T_StationeryApproval WHERE title='无地点'"));
	}
	// ---------------------------------------------------------------- FileAccessApprovalAction

	public void testFileAccessRequest() throws Exception {
		Integer created = formJobs("fileAccess", "fileAccessApproval", "T_FileAccessApproval", "FAC-SEED-001", "FAC-SEED-002",
				"fileAccessApproval.title", "人事目录权限", "fileAccessApproval.remark", "入职资料",
				"fileAccessApproval.detail[0].filePath", "\\\\fs\\hr", "fileAccessApproval.detail[0].see", "1");
		// The Java literal "\\\\fs\\hr" is the text \\fs\hr; reading it back equal shows that the
		// path is stored without changes to its backslashes.
		assertEquals("\\\\fs\\hr", db().queryForObject("SELECT filePath FROM T_FileAccessApprovalDetail WHERE mainId=?", String.class, created));
	}

	// ---------------------------------------------------------------- ITSuppliesApprovalAction

	public void testITSuppliesRequest() throws Exception {
		Integer created = formJobs("itSupplies", "itSuppliesApproval", "T_ITSuppliesApproval", "ITS-SEED-001", "ITS-SEED-002",
				"itSuppliesApproval.title", "硒鼓", "itSuppliesApproval.remark", "打印不清", "itSuppliesApproval.place", "四楼");
		assertEquals("四楼", db().queryForObject("SELECT place FROM T_ITSuppliesApproval WHERE id=?", String.class, created));
	}

	// ---------------------------------------------------------------- HrCardApprovalAction

	public void testHrCardRequest() throws Exception {
		Integer created = formJobs("hrCard", "hrCardApproval", "T_HrCardApproval", "HRC-SEED-001", "HRC-SEED-002",
				"hrCardApproval.deptName", "行政部");
		// No creator name is posted, so the stored name must come from the logged-in
		// administrator.
		assertEquals("管理员", db().queryForObject("SELECT createUserName FROM T_HrCardApproval WHERE id=?", String.class, created));
	}
	// ---------------------------------------------------------------- ITEquipmentApprovalAction

	public void testITEquipmentRequest() throws Exception {
		Integer created = formJobs("itEquiment", "itEquipmentApproval", "T_ITEquipmentApproval", "ITE-SEED-001", "ITE-SEED-002",
				"itEquipmentApproval.title", "测试机", "itEquipmentApproval.type", "新增", "itEquipmentApproval.equipment", "台式机",
				"itEquipmentApproval.remark", "测试用", "itEquipmentApproval.place", "四楼",
				"itEquipmentApproval.detail[0].equipment", "台式机", "itEquipmentApproval.detail[0].currency", "CNY");
		assertEquals("台式机", db().queryForObject("SELECT equipment FROM ITEquipmentApprovalDetail WHERE mainId=?", String.class, created));
	}

	public void testITEquipmentDetailUpdatedByTheApproverAndByPurchasing() throws Exception {
		logIn("admin@company.example");
		// This test works on the seeded waiting request; the lookup of its detail line expects
		// exactly one line.
		Integer main = id("SELECT id FROM T_ITEquipmentApproval WHERE cogobuyNo='ITE-SEED-001'");
		Integer line = id("SELECT id FROM ITEquipmentApprovalDetail WHERE mainId=?", main);
		// updateDetail posts the line's actual price and the header sum together, and both must be
		// stored.
		run("/approval/itEquiment_updateDetail", "detail.id", line.toString(), "detail.equipment", "笔记本电脑", "detail.actualPrice", "5600",
				"detail.currency", "CNY", "itEquipmentApproval.id", main.toString(), "itEquipmentApproval.sum", "5600");
		assertEquals("success", response.getContentAsString());
		// BigDecimal compareTo ignores scale, so a stored 5600.00 still counts as 5600, whereas
		// equals would fail on the scale difference.
		assertEquals(0, new java.math.BigDecimal("5600").compareTo(
				db().queryForObject("SELECT actualPrice FROM ITEquipmentApprovalDetail WHERE id=?", java.math.BigDecimal.class, line)));
		assertEquals(0, new java.math.BigDecimal("5600").compareTo(
				db().queryForObject("SELECT sum FROM T_ITEquipmentApproval WHERE id=?", java.math.BigDecimal.class, main)));

		// purUpdateDetail changes the same line a second time, here its supplier and price.
		run("/approval/itEquiment_purUpdateDetail", "detail.id", line.toString(), "detail.supplier", "戴尔", "detail.actualPrice", "5500");
		assertEquals("success", response.getContentAsString());
		assertEquals("戴尔", db().queryForObject("SELECT supplier FROM ITEquipmentApprovalDetail WHERE id=?", String.class, line));

		// With no detail id at all, the call must answer with its failure message instead of
		// success.
		run("/approval/itEquiment_purUpdateDetail");
		assertEquals("修改不成功，请重新操作或联系管理员！", response.getContentAsString());
	}

	// ---------------------------------------------------------------- ITProjectApprovalAction

	public void testITProjectRequest() throws Exception {
		Integer created = formJobs("itProject", "itProjectApproval", "T_ITProjectApproval", "ITP-SEED-001", "ITP-SEED-002",
				"itProjectApproval.title", "考勤系统", "itProjectApproval.remark", "打卡数据", "itProjectApproval.detail[0].realPrice", "800");
		assertEquals(0, new java.math.BigDecimal("800").compareTo(
				db().queryForObject("SELECT realPrice FROM ITProjectApprovalDetail WHERE mainId=?", java.math.BigDecimal.class, created)));

		// After the create, the seeded waiting request's first line gets its real prices through
		// updateDetail, together with the header's real sum.
		Integer main = id("SELECT id FROM T_ITProjectApproval WHERE cogobuyNo='ITP-SEED-001'");
		Integer line = id("SELECT id FROM ITProjectApprovalDetail WHERE mainId=?", main);
		run("/approval/itProject_updateDetail", "detail.id", line.toString(), "detail.realPrice", "28000", "detail.realSumPrice", "28000",
				"itProjectApproval.id", main.toString(), "itProjectApproval.realSum", "28000");
		assertEquals("success", response.getContentAsString());
		assertEquals(0, new java.math.BigDecimal("28000").compareTo(
				db().queryForObject("SELECT realSumPrice FROM ITProjectApprovalDetail WHERE id=?", java.math.BigDecimal.class, line)));
	}
	// ---------------------------------------------------------------- EDPPortalApprovalAction

	@SuppressWarnings("unchecked")
	public void testEDPPortalRequest() throws Exception {
		// formJobs ends on the all list, so index is run again to get the action that holds the
		// parent lookup list.
		formJobs("edpPortal", "edpPortalApproval", "T_EDPPortalApproval", "EDP-SEED-001", "EDP-SEED-002",
				"edpPortalApproval.title", "库存查看权限", "edpPortalApproval.productLine", "电源", "edpPortalApproval.ledger", "001",
				"edpPortalApproval.location", "深圳", "edpPortalApproval.roles", "仓库");
		assertEquals("create", run("/approval/edpPortal_index"));
		java.util.List<String> parents = ((com.braverel.approval.action.EDPPortalApprovalAction) proxy.getAction()).getChsParents();
		assertTrue(parents.contains("销售管理"));
		assertTrue(parents.contains("采购管理"));

		// findFunByCHSParent answers through the Ajax map, and the seeds give two entries under
		// this parent.
		assertEquals("success", run("/approval/edpPortal_findFunByCHSParent", "oaEDPFunction.chsParent", "销售管理"));
		Map<String, Object> result = ((com.braverel.approval.action.EDPPortalApprovalAction) proxy.getAction()).getAjaxResultMap();
		assertEquals(2, ((java.util.List<Object>) result.get("list")).size());
	}

	// ---------------------------------------------------------------- ERPOperateApprovalAction

	@SuppressWarnings("unchecked")
	public void testERPOperateRequest() throws Exception {
		formJobs("erpOperate", "erpOperateApproval", "T_ERPOperateApproval", "ERP-SEED-001", "ERP-SEED-002",
				"erpOperateApproval.title", "存货查询权限", "erpOperateApproval.remark", "盘点", "erpOperateApproval.erpNumber", "U8003");
		assertEquals("create", run("/approval/erpOperate_index"));
		// a keeps the index action. The loop below runs new calls but does not change a, so the
		// ledger check reads the list that index loaded.
		com.braverel.approval.action.ERPOperateApprovalAction a = (com.braverel.approval.action.ERPOperateApprovalAction) proxy.getAction();
		assertTrue(a.getOaErpModules().contains("应付"));
		// Every module offered by index must be answerable by findComByModule.
		for (String module : a.getOaErpModules()) {
			assertEquals("success", run("/approval/erpOperate_findComByModule", "oaErpModule.module", module));
		}
		assertTrue(a.getOaLedgers().size() >= 2);

		// For this module the seeds give exactly two entries in the Ajax map's list.
		assertEquals("success", run("/approval/erpOperate_findComByModule", "oaErpModule.module", "总账"));
		Map<String, Object> result = ((com.braverel.approval.action.ERPOperateApprovalAction) proxy.getAction()).getAjaxResultMap();
		assertEquals(2, ((java.util.List<Object>) result.get("list")).size());
	}
	// ---------------------------------------------------------------- StaffEnrollingApprovalAction

	public void testStaffEnrollingRequest() throws Exception {
		// the flow is saved under the type's parent name T_STAFFENROLLINGAPPROVAL, the lists ask for
		// T_StaffEnrollingApproval: SQL Server compares them without case, as the stand-in's column does
		Integer created = formJobs("staffEnrolling", "staffEnrollingApproval", "T_StaffEnrollingApproval", "SEN-SEED-001", "SEN-SEED-002",
				"staffEnrollingApproval.name", "王五");
		assertEquals("王五", db().queryForObject("SELECT name FROM T_StaffEnrollingApproval WHERE id=?", String.class, created));
		// typeCode limits the query to this form's flow rows and approvalIndex=1 to the start row,
		// whose parent holds the table name in the form the flow saved it.
		assertEquals("T_STAFFENROLLINGAPPROVAL", db().queryForObject(
				"SELECT parent FROM FlowApprovalProcess WHERE parentId=? AND typeCode='STAFFENROLLING' AND approvalIndex=1", String.class, created));
	}
	// ---------------------------------------------------------------- DimissionApprovalAction

	private String dimissionColumn(String column, Integer id) {
		// Reads one text column of a T_DimissionApproval record. The column name is pasted into
		// the SQL, so only names written in the tests are passed.
		return db().queryForObject("SELECT " + column + " FROM T_DimissionApproval WHERE id=?", String.class, id);
	}

	public void testDimissionRequest() throws Exception {
		Integer created = formJobs("dimission", "dimissionApproval", "T_DimissionApproval", "DIM-SEED-001", "DIM-SEED-002",
				"dimissionApproval.telephone", "已归还", "dimissionApproval.workDays", "15");
		// workDays is read back as text, which is how dimissionColumn returns it.
		assertEquals("15", dimissionColumn("workDays", created));
	}

	public void testDimissionChecksFilledInByEachDepartment() throws Exception {
		logIn("admin@company.example");
		// Every department endpoint below works on the same seeded waiting request.
		String id = id("SELECT id FROM T_DimissionApproval WHERE cogobuyNo='DIM-SEED-001'").toString();
		// Each call writes one department's column, and each must answer success before all the
		// columns are read back together.
		run("/approval/dimission_updateDimission", "dimissionApproval.id", id, "dimissionApproval.cancelUofCrm", "已注销");
		assertEquals("success", response.getContentAsString());
		run("/approval/dimission_adminDimission", "dimissionApproval.id", id, "dimissionApproval.keys", "已交还");
		assertEquals("success", response.getContentAsString());
		run("/approval/dimission_finacialDimission", "dimissionApproval.id", id, "dimissionApproval.loanBack", "无借款");
		assertEquals("success", response.getContentAsString());
		run("/approval/dimission_customerDimission", "dimissionApproval.id", id, "dimissionApproval.borrowAndOthers", "已交接");
		assertEquals("success", response.getContentAsString());
		run("/approval/dimission_humanResourceDimission", "dimissionApproval.id", id, "dimissionApproval.workDays", "18");
		assertEquals("success", response.getContentAsString());
		Integer rec = Integer.valueOf(id);
		assertEquals("已注销", dimissionColumn("cancelUofCrm", rec));
		assertEquals("已交还", dimissionColumn("keys", rec));
		assertEquals("无借款", dimissionColumn("loanBack", rec));
		assertEquals("已交接", dimissionColumn("borrowAndOthers", rec));
		assertEquals("18", dimissionColumn("workDays", rec));

		// Without an id, the admin endpoint answers with its database error message instead of
		// success.
		run("/approval/dimission_adminDimission");
		assertEquals("数据库连接异常，请联系管理员或稍后再试", response.getContentAsString());
	}
	// ---------------------------------------------------------------- FunctionTestReleaseApprovalAction

	public void testFunctionTestReleaseRequest() throws Exception {
		Integer created = formJobs("functionTestRelease", "functionTestReleaseApproval", "T_FunctionTestReleaseApproval",
				"FTR-SEED-001", "FTR-SEED-002", "functionTestReleaseApproval.title", "登录页改版", "functionTestReleaseApproval.remark", "体验优化",
				"functionTestReleaseApproval.detail[0].functionName", "登录页");
		assertEquals("登录页", db().queryForObject("SELECT functionName FROM FunctionTestReleaseApprovalDetail WHERE mainId=?", String.class, created));
	}

	public void testFunctionTestReleaseFilledInByTestersAndOperations() throws Exception {
		logIn("admin@company.example");
		// The detail line is reached by joining on mainId to the header that carries the seeded
		// number.
		String line = id("SELECT d.id FROM FunctionTestReleaseApprovalDetail d JOIN T_FunctionTestReleaseApproval t ON t.id=d.mainId"
				+ " WHERE t.cogobuyNo='FTR-SEED-001'").toString();
		// The FromAjax parameters carry the tester's fields. The engineer, manager and operations
		// submits run in sequence on one line, and each must answer success.
		run("/approval/functionTestRelease_testEngineerSumbit", "detailidFromAjax", line, "testSceneFromAjax", "导出100行",
				"testProcessFromAjax", "点击导出", "testResultFromAjax", "通过", "riskAssessmentFromAjax", "低", "assessmentResultFromAjax", "可发布");
		assertEquals("success", response.getContentAsString());
		run("/approval/functionTestRelease_testManagerSumbit", "detailidFromAjax", line, "testManagerAssResultFromAjax", "同意");
		assertEquals("success", response.getContentAsString());
		run("/approval/functionTestRelease_operationTeamSumbit", "detailidFromAjax", line, "updateServerListFromAjax", "web01",
				"updatePathFromAjax", "/opt/app", "updateFilesFromAjax", "app.war", "updateDataBaseFromAjax", "无", "updateConfigFromAjax", "无");
		assertEquals("success", response.getContentAsString());
		// One query reads a column written by each role, which shows that all three submits landed
		// on the same line.
		Map<String, Object> row = db().queryForMap("SELECT testScene, testManagerAssResult, updateServerList FROM FunctionTestReleaseApprovalDetail WHERE id=?",
				Integer.valueOf(line));
		assertEquals("导出100行", row.get("testScene"));
		assertEquals("同意", row.get("testManagerAssResult"));
		assertEquals("web01", row.get("updateServerList"));
	}

	public void testFunctionTestReleaseSubmitIsRefusedToAUserNotOnTheCurrentNode() throws Exception {
		// The forms account is not on the current node of this flow, so its manager submit must be
		// refused.
		logIn("forms@company.example");
		String line = id("SELECT d.id FROM FunctionTestReleaseApprovalDetail d JOIN T_FunctionTestReleaseApproval t ON t.id=d.mainId"
				+ " WHERE t.cogobuyNo='FTR-SEED-001'").toString();
		run("/approval/functionTestRelease_testManagerSumbit", "detailidFromAjax", line, "testManagerAssResultFromAjax", "不同意");
		assertEquals("error", response.getContentAsString());
		// The stored value must not be the refused one; any other content, including null, passes.
		assertFalse("不同意".equals(db().queryForObject("SELECT testManagerAssResult FROM FunctionTestReleaseApprovalDetail WHERE id=?",
				String.class, Integer.valueOf(line))));
	}
	// ---------------------------------------------------------------- EmployeeInfoChangeAction

	private boolean changeListed(String name) {
		// Works like listHolds, but employee changes are matched by name and each element is cast,
		// so an element of another type throws ClassCastException.
		Pages pages = ((BaseAction) proxy.getAction()).getPages();
		if (pages == null || pages.getList() == null) {
			return false;
		}
		for (Object o : pages.getList()) {
			if (name.equals(((com.braverel.approval.po.EmployeeInfoChange) o).getName())) {
				return true;
			}
		}
		return false;
	}

	public void testEmployeeInfoChange() throws Exception {
		logIn("admin@company.example");
		assertEquals("create", run("/approval/employeeInfoChange_showAdd"));

		// add answers toResult, and the new id is read from the action's own form object, which
		// the save filled in.
		assertEquals("toResult", run("/approval/employeeInfoChange_add", "empInfoChange.name", "孙八", "empInfoChange.changeType", "入职"));
		Integer created = ((com.braverel.approval.action.EmployeeInfoChangeAction) proxy.getAction()).getEmpInfoChange().getId();
		assertEquals("孙八", db().queryForObject("SELECT name FROM T_EmployeeInfoChange WHERE id=?", String.class, created));
		// isCurrent=1 picks the node that is waiting now, and that node must be the
		// administrator's.
		assertEquals(id("SELECT id FROM T_User WHERE userMail='admin@company.example'"), id(
				"SELECT approvalUserId FROM FlowApprovalProcess WHERE parent='T_EmployeeInfoChange' AND parentId=? AND isCurrent=1", created));

		// The seeded waiting change is found by its name, the same way waitingRequest keys this
		// table.
		Integer waiting = id("SELECT id FROM T_EmployeeInfoChange WHERE name='EIC-SEED-赵六'");
		assertEquals("detail", run("/approval/employeeInfoChange_detail", "empInfoChange.id", waiting.toString()));
		com.braverel.approval.action.EmployeeInfoChangeAction a = (com.braverel.approval.action.EmployeeInfoChangeAction) proxy.getAction();
		assertTrue(a.isHaveAuthority());
		assertEquals(2, a.getScList().size());

		assertEquals("pendding", run("/approval/employeeInfoChange_penddingApproval"));
		assertTrue(changeListed("EIC-SEED-赵六"));
		assertFalse(changeListed("EIC-SEED-钱七"));
		assertEquals("all", run("/approval/employeeInfoChange_allApproval"));
		assertTrue(changeListed("EIC-SEED-钱七"));
	}
	// ---------------------------------------------------------------- ProjectApprovalAction

	public void testProjectRequest() throws Exception {
		// The forms account must be able to open the form; the rest of the test runs as the
		// administrator.
		logIn("forms@company.example");
		assertEquals("create", run("/approval/project_index"));
		logIn("admin@company.example");
		// the flow is chosen by the system the project belongs to
		assertEquals("mail", run("/approval/project_showConfirmMail", "projectApproval.systemName", "erp"));
		assertTrue(action().getUserMails().containsKey("admin@company.example"));
		// A system without a flow is reported by the confirm screen as a node without an approver,
		// not as an error.
		assertEquals("mail", run("/approval/project_showConfirmMail", "projectApproval.systemName", "unknown"));
		assertTrue(action().isNodeNoApprovalUser());

		// The create takes the flow of the erp system and must write its three flow rows.
		run("/approval/project_create", "projectApproval.systemName", "erp", "projectApproval.deptId", "1",
				"projectApproval.type", "新功能", "projectApproval.nature", "对内服务");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		Integer created = Integer.valueOf(body.substring("success_".length()));
		assertEquals(Integer.valueOf(3), id("SELECT COUNT(*) FROM FlowApprovalProcess WHERE parent='T_ProjectApproval' AND parentId=?", created));

		// the approver records the project's progress, which approves the step
		run("/approval/project_addProjectProgram", "projectApproval.id", created.toString(), "projectProgram[0].createUserName", "x");
		assertEquals("success", response.getContentAsString());
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ProjectProgram WHERE mainId=?", created));
		// isApproval=1 on the index-2 row shows that recording progress approved the
		// administrator's step.
		assertEquals(Integer.valueOf(1), id("SELECT isApproval FROM FlowApprovalProcess WHERE parent='T_ProjectApproval' AND parentId=? AND approvalIndex=2", created));

		Integer waiting = id("SELECT id FROM T_ProjectApproval WHERE cogobuyNo='PRJ-SEED-001'");
		assertEquals("show", run("/approval/project_show", "projectApproval.id", waiting.toString()));
		assertTrue(action().isHaveAuthority());
		// The waiting seed's show must report project_admin as its node code.
		assertEquals("project_admin", ((com.braverel.approval.action.ProjectApprovalAction) proxy.getAction()).getNodeCode());

		assertEquals("pendding", run("/approval/project_penddingApproval"));
		assertTrue(listHolds("PRJ-SEED-001"));
		assertFalse(listHolds("PRJ-SEED-002"));
		assertEquals("all", run("/approval/project_allApproval"));
		assertTrue(listHolds("PRJ-SEED-002"));

		// the review's conclusion, saved with the approval of the step
		run("/approval/project_addFinal", "projectApproval.id", waiting.toString(), "projectApproval.finalPro", "立项", "projectApproval.finalPriority", "高");
		assertEquals("success", response.getContentAsString());
		assertEquals("立项", db().queryForObject("SELECT finalPro FROM T_ProjectApproval WHERE id=?", String.class, waiting));
		// Status B is the result of the approval that addFinal saves.
		assertEquals("B", db().queryForObject("SELECT status FROM T_ProjectApproval WHERE id=?", String.class, waiting));
		// A second addFinal on the same request is refused with the no-right message, because the
		// step the first call approved no longer waits on the administrator.
		run("/approval/project_addFinal", "projectApproval.id", waiting.toString(), "projectApproval.finalPro", "再议");
		assertEquals("用户没有审批权限", response.getContentAsString());
	}

	// ---------------------------------------------------------------- FlowApprovalAction on the forms' tables

	/** A request of staff@ waiting at the administrator, as the seeds hold them. */
	private Integer waitingRequest(String table, String type) {
		Integer staff = id("SELECT id FROM T_User WHERE userMail='staff@company.example'");
		Integer admin = id("SELECT id FROM T_User WHERE userMail='admin@company.example'");
		// The number is built from the table name, so it differs per table. Calling this twice for
		// one table in the same database would make the id lookup below find two rows and fail.
		String no = "FLOW-" + table;
		// This table is filled and looked up by name and addTime instead of the number and creator
		// columns the other forms take.
		if ("T_EmployeeInfoChange".equals(table)) {
			db().update("INSERT INTO T_EmployeeInfoChange (name, changeType, status, isDelete, addTime) VALUES (?, '入职', 'N', 0, CURRENT_TIMESTAMP)", no);
		} else {
			db().update("INSERT INTO " + table + " (cogobuyNo, status, isDelete, createUserId, createUserName, createTime) VALUES (?, 'N', 0, ?, '员工', CURRENT_TIMESTAMP)", no, staff);
		}
		Integer request = id("SELECT id FROM " + table + " WHERE " + ("T_EmployeeInfoChange".equals(table) ? "name" : "cogobuyNo") + "=?", no);
		// Writes three flow rows in one insert. Index 1 is the start, done by staff
		// (isApproval=1); index 2 is the administrator's node and is current; index 3 is the end
		// with no approver. The arguments repeat table, request and type once per row, with staff
		// on row 1 and admin on row 2.
		db().update("INSERT INTO FlowApprovalProcess (parent, parentId, typeCode, subCode, approvalStatus, flag, approvalIndex, approvalUserId, isApproval, isCurrent, createTime)"
				+ " VALUES (?, ?, ?, 'def', 'start', 'S', 1, ?, 1, 0, CURRENT_TIMESTAMP), (?, ?, ?, 'def', 'admin_node', 'N', 2, ?, 0, 1, CURRENT_TIMESTAMP),"
				+ " (?, ?, ?, 'def', 'done', 'E', 3, NULL, 0, 0, CURRENT_TIMESTAMP)",
				table, request, type, staff, table, request, type, admin, table, request, type);
		return request;
	}

	public void testFlowApprovalOfEachFormEndsItsFlowAndNamesTheApprover() throws Exception {
		String[][] forms = { { "T_StationeryApproval", "STATIONERY" }, { "T_FileAccessApproval", "FILEACCESS" },
				{ "T_ITSuppliesApproval", "ITSUPPLIES" }, { "T_ITEquipmentApproval", "ITEQUIPMENT" }, { "T_EDPPortalApproval", "EDPPORTAL" },
				{ "T_ERPOperateApproval", "ERPOPERATE" }, { "T_StaffEnrollingApproval", "STAFFENROLLING" }, { "T_DimissionApproval", "DIMISSION" },
				{ "T_FunctionTestReleaseApproval", "FUN_TEST_RELEASE" }, { "T_ITProjectApproval", "ITPROJECT" } };
		logIn("admin@company.example");
		for (String[] form : forms) {
			// Each form gets a fresh waiting request, which the administrator approves through the
			// generic flow action, with the staff account posted as mails.
			Integer request = waitingRequest(form[0], form[1]);
			run("/approval/flowApproval_approval", "parent", form[0], "parentId", request.toString(), "mails", "staff@company.example");
			assertEquals(form[0], "success", response.getContentAsString());
			// After the last node, the form's status must be B and the approver's display name
			// must be stored on the record. The table name is the assertion message, so a failure
			// names the form.
			assertEquals(form[0], "B", db().queryForObject("SELECT status FROM " + form[0] + " WHERE id=?", String.class, request));
			assertEquals(form[0], "管理员", db().queryForObject("SELECT approvalUserName FROM " + form[0] + " WHERE id=?", String.class, request));
		}
		// The employee change's approval is checked through updateTime being set, not through a
		// status or approver name.
		Integer change = waitingRequest("T_EmployeeInfoChange", "EmpInfoChange");
		run("/approval/flowApproval_approval", "parent", "T_EmployeeInfoChange", "parentId", change.toString(), "mails", "staff@company.example");
		assertEquals("success", response.getContentAsString());
		assertNotNull(db().queryForObject("SELECT updateTime FROM T_EmployeeInfoChange WHERE id=?", java.util.Date.class, change));
	}

	public void testProjectCreateByTheReadmesFormsUserWithHisBu() throws Exception {
		// The forms account creates the project, and the index-2 row must still name the
		// administrator as the erp flow's approver.
		logIn("forms@company.example");
		assertEquals("create", run("/approval/project_index"));
		run("/approval/project_create", "projectApproval.systemName", "erp", "projectApproval.deptId", "1",
				"projectApproval.type", "新功能", "projectApproval.nature", "表单立项");
		String body = response.getContentAsString();
		assertTrue(body, body.startsWith("success_"));
		assertEquals(id("SELECT id FROM T_User WHERE userMail='admin@company.example'"), id("SELECT approvalUserId FROM FlowApprovalProcess"
				+ " WHERE parent='T_ProjectApproval' AND parentId=? AND approvalIndex=2", Integer.valueOf(body.substring("success_".length()))));
	}
}
