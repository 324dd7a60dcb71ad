package com.braverel.approvalcore;

import com.braverel.approval.action.ApprovalAction;
import com.braverel.approval.action.ApprovalStatusAction;
import com.braverel.approval.po.ApprovalStatus;
import com.opensymphony.xwork2.ActionProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.struts2.StrutsSpringTestCase;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Jobs of area approval-core, run through struts.xml and the Spring context on the seeded stand-in
 * database: the shared approval machinery (status flows moved by approve / reject / invalid /
 * abandon, the lookups of the approval forms, statuses, comments, attachments, flow processes and
 * nodes). The flows act as approver@company.example, so that the administrator's signed count that
 * core's test reads stays as seeded.
 */
public class ApprovalCoreJobsTest extends StrutsSpringTestCase {

	private static final String RP = "T_ReturnPurchaseApproval";

	private Map<String, Object> session = new HashMap<String, Object>();

	private ActionProxy proxy;

	private String run(String uri, String... params) throws Exception {
		initServletMockObjects();
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		request.setRequestURI(uri);
		proxy = getActionProxy(uri);
		proxy.getInvocation().getInvocationContext().setSession(session);
		proxy.setExecuteResult(false);
		return proxy.execute();
	}

	private void logIn(String email) throws Exception {
		session.clear();
		assertEquals("toIndex", run("/admin/login_login", "email", email, "password", "admin123"));
	}

	private JdbcTemplate db() {
		return new JdbcTemplate((DataSource) applicationContext.getBean("cogobuyDs"));
	}

	private Integer id(String sql, Object... args) {
		return db().queryForObject(sql, Integer.class, args);
	}

	private Integer record(String name) {
		return id("SELECT id FROM T_ReturnPurchaseApproval WHERE name=?", name);
	}

	private Integer step(String approvalStatus) {
		return id("SELECT id FROM T_ApprovalStatus WHERE typeCode='RTN' AND approvalStatus=?", approvalStatus);
	}

	private Map<String, Object> current(Integer parentId) {
		return db().queryForMap("SELECT statusId, nextStatusId FROM ApprovalCurrentStatus WHERE parent=? AND parentId=?", RP, parentId);
	}

	private String body() throws Exception {
		return response.getContentAsString();
	}

	// ---------------------------------------------------------------- ApprovalAction

	public void testApproveMovesTheRecordToTheNextStepAndLogsIt() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-APPROVE");
		run("/approval/approval_approval", "parent", RP, "parentId", rec.toString());
		assertEquals("success", body());
		Map<String, Object> cur = current(rec);
		assertEquals(step("rtn_pm"), cur.get("statusId"));
		assertEquals(step("rtn_gm"), cur.get("nextStatusId"));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='done' AND statusId=?",
				RP, rec, step("rtn_pm")));
		assertEquals("N", db().queryForObject("SELECT status FROM T_ReturnPurchaseApproval WHERE id=?", String.class, rec));
	}

	public void testApprovingTheLastStepFinishesTheRecord() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-LAST");
		// waits at rtn_gm after the step before it; approving it reaches the end step
		db().update("UPDATE ApprovalCurrentStatus SET statusId=?, nextStatusId=? WHERE parent=? AND parentId=?",
				step("rtn_pm"), step("rtn_gm"), RP, rec);
		run("/approval/approval_approval", "parent", RP, "parentId", rec.toString());
		assertEquals("success", body());
		assertEquals(step("rtn_done"), current(rec).get("nextStatusId"));
		assertEquals("B", db().queryForObject("SELECT status FROM T_ReturnPurchaseApproval WHERE id=?", String.class, rec));
	}

	public void testRejectSendsTheRecordBackToTheStartStep() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-REJECT");
		run("/approval/approval_reject", "parent", RP, "parentId", rec.toString(), "approvalType", "RTN");
		assertEquals("success", body());
		Map<String, Object> cur = current(rec);
		assertNull(cur.get("statusId"));
		assertEquals(step("rtn_create"), cur.get("nextStatusId"));
		assertEquals(Integer.valueOf(0), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='done'", RP, rec));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='back'", RP, rec));
	}

	public void testRejectWithoutTheApprovalTypeAnswersError() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-REJECT");
		Map<String, Object> before = current(rec);
		run("/approval/approval_reject", "parent", RP, "parentId", rec.toString());
		assertEquals("error", body());
		assertEquals(before, current(rec));
	}

	public void testInvalidMarksTheRecordVoid() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-INVALID");
		run("/approval/approval_invalid", "parent", RP, "parentId", rec.toString());
		assertEquals("success", body());
		assertEquals("D", db().queryForObject("SELECT status FROM T_ReturnPurchaseApproval WHERE id=?", String.class, rec));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='invalid'", RP, rec));
	}

	public void testAbandonWithdrawsTheLastApprovalOneStep() throws Exception {
		logIn("approver@company.example");
		Integer rec = record("RC-ABANDON");
		run("/approval/approval_abandon", "parent", RP, "parentId", rec.toString());
		assertEquals("success", body());
		Map<String, Object> cur = current(rec);
		assertEquals(step("rtn_create"), cur.get("statusId"));
		assertEquals(step("rtn_pm"), cur.get("nextStatusId"));
		// the withdrawn approval is marked, and the withdrawal itself is logged
		assertEquals(Integer.valueOf(2), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='giveup'", RP, rec));
		assertEquals(Integer.valueOf(1), id("SELECT COUNT(*) FROM T_ApprovalLog WHERE parent=? AND parentId=? AND action='done'", RP, rec));
	}

	public void testAnApprovalWithoutARecordAnswersError() throws Exception {
		logIn("approver@company.example");
		run("/approval/approval_approval", "parent", RP);
		assertEquals("error", body());
	}

	@SuppressWarnings("unchecked")
	public void testLookupsByBusinessUnit() throws Exception {
		logIn("approver@company.example");
		String bu = id("SELECT id FROM T_Bu WHERE name='审批测试事业部'").toString();
		assertEquals("success", run("/approval/approval_findLedgerByBu", "buId", bu));
		ApprovalAction action = (ApprovalAction) proxy.getAction();
		assertEquals("APRLEDGER", ((List<String>) action.getAjaxResultMap().get("ledgerList")).get(0));

		run("/approval/approval_findProductLineByBu", "buId", bu);
		assertEquals(2, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("productLineList")).size());
		run("/approval/approval_findProductLineByBuAndLedger", "buId", bu, "ledgerList", "APRLEDGER");
		assertEquals(1, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("productLineList")).size());
		run("/approval/approval_findDepartmentListByBu", "buId", bu);
		assertEquals(1, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("departmentList")).size());
		run("/approval/approval_findPersonListByBu", "buId", bu);
		assertEquals(1, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("personList")).size());
		run("/approval/approval_findDispatchByBu", "buId", bu);
		assertEquals(1, ((List<?>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("dispatchList")).size());

		run("/approval/approval_findLedgerByBu");
		assertTrue(((ApprovalAction) proxy.getAction()).getAjaxResultMap().isEmpty());
	}

	public void testEmailListGivesTheFlowsApproversAndTheNextOne() throws Exception {
		logIn("approver@company.example");
		assertEquals("email", run("/approval/approval_emailList", "approvalType", "RTN", "parent", RP));
		ApprovalAction action = (ApprovalAction) proxy.getAction();
		assertEquals("approver", action.getUserMails().get("approver@company.example"));
		assertEquals("approver@company.example", action.getDefaultUsers().get(0));
	}

	@SuppressWarnings("unchecked")
	public void testPmListJoinsTheUsersOfEachInventoryClass() throws Exception {
		logIn("approver@company.example");
		String ic = id("SELECT id FROM T_InventoryClass WHERE code='APRIC'").toString();
		assertEquals("success", run("/approval/approval_pmList", "inventoryClassIdList", ic));
		Map<String, String[]> map = (Map<String, String[]>) ((ApprovalAction) proxy.getAction()).getAjaxResultMap().get("inventoryUserMap");
		String[] names = map.get(ic);
		assertEquals("审批存货分类", names[0]);
		assertTrue(names[1].contains("审批人"));
		assertTrue(names[1].contains(","));
	}

	// ---------------------------------------------------------------- ApprovalStatusAction

	@SuppressWarnings("unchecked")
	public void testStatusListShowsEachFlowInStepOrder() throws Exception {
		logIn("admin@company.example");
		assertEquals("list", run("/approval/approvalStatus_list"));
		ApprovalStatusAction action = (ApprovalStatusAction) proxy.getAction();
		List<ApprovalStatus> flow = action.getStatuses().get("RTN_default");
		assertEquals(4, flow.size());
		assertEquals("rtn_create", flow.get(0).getApprovalStatus());
		assertEquals("rtn_pm", flow.get(1).getApprovalStatus());
		assertEquals("rtn_done", flow.get(3).getApprovalStatus());
		assertEquals("流程审批人", action.getRoles().get(flow.get(1).getRoleId().toString()).getName());
	}

	public void testStatusAddFormListsTypeCodesAndConfigs() throws Exception {
		logIn("admin@company.example");
		assertEquals("add", run("/approval/approvalStatus_add"));
		ApprovalStatusAction action = (ApprovalStatusAction) proxy.getAction();
		assertTrue(action.getTypeCodes().contains("RTN"));
		assertFalse(action.getConfigs().isEmpty());
		assertFalse(action.getRoles().isEmpty());
	}

	public void testStatusCreateUpdateAndDeleteAFlow() throws Exception {
		logIn("admin@company.example");
		String role = id("SELECT id FROM T_Role WHERE code='FLOWAPPROVER'").toString();
		run("/approval/approvalStatus_create", "status.typeCode", "TSTFLOW", "status.subCode", "c1",
				"approvalStatusList[0].approvalStatus", "t_start", "approvalStatusList[0].notes", "开始", "approvalStatusList[0].roleId", role,
				"approvalStatusList[1].approvalStatus", "t_check", "approvalStatusList[1].notes", "审批", "approvalStatusList[1].roleId", role,
				"approvalStatusList[2].approvalStatus", "t_end", "approvalStatusList[2].notes", "完成", "approvalStatusList[2].roleId", role);
		assertEquals("success", body());
		Integer start = id("SELECT id FROM T_ApprovalStatus WHERE typeCode='TSTFLOW' AND flag='S'");
		Integer check = id("SELECT id FROM T_ApprovalStatus WHERE typeCode='TSTFLOW' AND flag='N'");
		Integer end = id("SELECT id FROM T_ApprovalStatus WHERE typeCode='TSTFLOW' AND flag='E'");
		assertEquals(check, id("SELECT nextStatusId FROM T_ApprovalStatus WHERE id=?", start));
		assertEquals(end, id("SELECT nextStatusId FROM T_ApprovalStatus WHERE id=?", check));

		run("/approval/approvalStatus_update", "status.id", check.toString(), "status.approvalStatus", "t_check2",
				"status.notes", "复核", "status.roleId", role);
		assertEquals("success", body());
		assertEquals("复核", db().queryForObject("SELECT notes FROM T_ApprovalStatus WHERE id=?", String.class, check));

		run("/approval/approvalStatus_delete", "status.typeCode", "TSTFLOW", "status.subCode", "c1");
		assertEquals("success", body());
		assertEquals(Integer.valueOf(3), id("SELECT COUNT(*) FROM T_ApprovalStatus WHERE typeCode='TSTFLOW' AND isDelete=1"));
	}

	public void testStatusDeleteNeedsTypeAndSubCode() throws Exception {
		logIn("admin@company.example");
		run("/approval/approvalStatus_delete", "status.typeCode", "RTN");
		assertEquals("error", body());
		assertEquals(Integer.valueOf(0), id("SELECT COUNT(*) FROM T_ApprovalStatus WHERE typeCode='RTN' AND isDelete=1"));
	}
}
